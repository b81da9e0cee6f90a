package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import ir.tapsell.plus.fG;
import ir.tapsell.plus.q7;

/**
 * Zoomable image block model. It mirrors ImageVal's sizing and intent fields and adds
 * instaTypeZoom, which is also held as a String.
 */
public class ImageZoomVal {
    @fG("image_zoom_url")
    private String imageZoomUrl;
    @fG("radius")
    private String radius;
    @fG("margin")
    private String margin;
    @fG("margin_bottom")
    private String marginBottom;
    @fG("height")
    private String height;
    @fG("height_mobile")
    private String heightMobile;
    @fG("visible_for")
    private String visibleFor;
    @fG("custom_class")
    private String customClass;
    @fG("insta_type_zoom")
    private String instaTypeZoom;
    @fG("intent_type")
    private String intentType;
    @fG("intent_data")
    private String intentData;

    /**
     * Parsing is delegated to q7.a, and its result is cast to ImageZoomVal.
     */
    public static ImageZoomVal fromJson(String jsonData) {
        return (ImageZoomVal) q7.a(jsonData, ImageZoomVal.class);
    }

    public String getImageZoomUrl() {
        return imageZoomUrl;
    }

    public String getRadius() {
        return radius;
    }

    public String getMargin() {
        return margin;
    }

    public String getMarginBottom() {
        return marginBottom;
    }

    public String getHeight() {
        return height;
    }

    public String getHeightMobile() {
        return heightMobile;
    }

    public String getCustomClass() {
        return customClass;
    }

    public String getInstaTypeZoom() {
        return instaTypeZoom;
    }

    public String getVisibleFor() {
        return visibleFor;
    }

    public String getIntentType() {
        return intentType;
    }

    public String getIntentData() {
        return intentData;
    }

    /**
     * Each call uses a new Gson, and null fields are omitted.
     */
    public String toJson(){
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
