/*
 * Holds one video post item: its URL, height, autoplay setting, corner radius, margins, custom
 * class and visibility, all as Strings. fromJson parses through FontApplier.fromJson, and toJson
 * serializes with a new Gson under the same snake_case keys.
 */
package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;
import ir.tapsell.plus.FontApplier;

public class VideoVal {
    @SerializedName("video_url")
    private String videoUrl;

    @SerializedName("height")
    private String height;

    /**
     * autoplay is a String, not a boolean, so callers compare its text. Nothing here converts it.
     */
    @SerializedName("autoplay")
    private String autoplay;

    @SerializedName("radius")
    private String radius;

    @SerializedName("margin_bottom")
    private String marginBottom;

    @SerializedName("margin")
    private String margin;

    @SerializedName("custom_class")
    private String customClass;

    @SerializedName("visible_for")
    private String visibleFor;

    /**
     * Parses one video item through FontApplier.fromJson; fields absent from the JSON stay null.
     */
    public static VideoVal fromJson(String json) {
        return (VideoVal) FontApplier.fromJson(json, VideoVal.class);
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getHeight() {
        return height;
    }

    public String getAutoplay() {
        return autoplay;
    }

    public String getRadius() {
        return radius;
    }

    public String getMarginBottom() {
        return marginBottom;
    }

    public String getMargin() {
        return margin;
    }

    public String getCustomClass() {
        return customClass;
    }

    public String getVisibleFor() {
        return visibleFor;
    }

    /**
     * Creates a new Gson per call, whose defaults leave null fields out of the result.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
