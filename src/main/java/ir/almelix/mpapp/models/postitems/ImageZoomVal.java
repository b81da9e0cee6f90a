/*
 * Model of an image post item keyed by image_zoom_url, with size, margin and visibility settings,
 * an insta_type_zoom value and an intent type and data pair. fromJson fills it from JSON, getters
 * read it, and toJson writes it back under the annotated keys; every value is a String and there
 * are no setters.
 */
package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;
import ir.tapsell.plus.FontApplier;

public class ImageZoomVal {
    @SerializedName("image_zoom_url")
    private String imageZoomUrl;
    @SerializedName("radius")
    private String radius;
    @SerializedName("margin")
    private String margin;
    @SerializedName("margin_bottom")
    private String marginBottom;
    @SerializedName("height")
    private String height;
    @SerializedName("height_mobile")
    private String heightMobile;
    @SerializedName("visible_for")
    private String visibleFor;
    @SerializedName("custom_class")
    private String customClass;
    /**
     * Kept as a String, so whatever form the JSON uses is passed on unchanged; no boolean or
     * number conversion happens here.
     */
    @SerializedName("insta_type_zoom")
    private String instaTypeZoom;
    /**
     * Type and data are separate strings, and either may be null on its own.
     */
    @SerializedName("intent_type")
    private String intentType;
    @SerializedName("intent_data")
    private String intentData;

    /**
     * Parsing is delegated to FontApplier.fromJson, and its result is cast to ImageZoomVal.
     */
    public static ImageZoomVal fromJson(String jsonData) {
        return (ImageZoomVal) FontApplier.fromJson(jsonData, ImageZoomVal.class);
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
     * Default Gson settings drop null fields from the output.
     */
    public String toJson(){
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
