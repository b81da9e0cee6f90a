package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import ir.tapsell.plus.fG;
import ir.tapsell.plus.q7;

/**
 * Model for a video item played from a URL.
 */
public class VideoVal {
    @fG("video_url")
    private String videoUrl;

    @fG("height")
    private String height;

    /**
     * Kept as a string, not a boolean, so callers compare its text to decide whether to start
     * playback.
     */
    @fG("autoplay")
    private String autoplay;

    @fG("radius")
    private String radius;

    @fG("margin_bottom")
    private String marginBottom;

    @fG("margin")
    private String margin;

    @fG("custom_class")
    private String customClass;

    @fG("visible_for")
    private String visibleFor;

    /**
     * Parses one video item through q7.a; fields absent from the JSON stay null.
     */
    public static VideoVal fromJson(String json) {
        return (VideoVal) q7.a(json, VideoVal.class);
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

    public String toJson() {
        return new Gson().toJson(this);
    }
}
