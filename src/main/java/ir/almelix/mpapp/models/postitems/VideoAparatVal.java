package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import ir.tapsell.plus.fG;
import ir.tapsell.plus.q7;

/**
 * Model for an embedded video item whose content is a script string rather than a URL.
 */
public class VideoAparatVal {
    @fG("video_script")
    private String videoScript;

    @fG("height")
    private String height;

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
     * Parses one embedded-video item; height and radius remain strings.
     */
    public static VideoAparatVal fromJson(String json) {
        return (VideoAparatVal) q7.a(json, VideoAparatVal.class);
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

    /**
     * Serializes through a fresh Gson instance.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
