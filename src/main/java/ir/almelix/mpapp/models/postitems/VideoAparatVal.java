/*
 * Holds one video post item whose source is a script string rather than a URL, plus height, corner
 * radius, margins, a custom class and visibility. fromJson reads it through FontApplier.fromJson
 * and toJson writes it with Gson.
 */
package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;
import ir.tapsell.plus.FontApplier;

public class VideoAparatVal {
    /**
     * Stored and returned as is. Nothing here checks or alters its content, so whatever the JSON
     * holds reaches the caller.
     */
    @SerializedName("video_script")
    private String videoScript;

    @SerializedName("height")
    private String height;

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
     * Casts whatever FontApplier.fromJson returns. A null from that call passes through as null.
     */
    public static VideoAparatVal fromJson(String json) {
        return (VideoAparatVal) FontApplier.fromJson(json, VideoAparatVal.class);
    }

    public String getVideoScript() {
        return videoScript;
    }

    public String getHeight() {
        return height;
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

    public String toJson() {
        return new Gson().toJson(this);
    }
}
