/*
 * Model of a single-image post item: the image address, size and visibility settings, an intent
 * type and data pair, and a text value with its own color, background and gravity. fromJson fills
 * it from JSON, getters read it, and toJson writes it back under the annotated keys; there are no
 * setters and every value is a String.
 */
package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;
import ir.tapsell.plus.FontApplier;

public class ImageVal {
    @SerializedName("image_url")
    private String imageUrl;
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
     * size sits beside height and height_mobile as a separate key; the class does not relate them.
     */
    @SerializedName("size")
    private String size;
    /**
     * Intent type and data are two plain strings; nothing here checks that both are present
     * together.
     */
    @SerializedName("intent_type")
    private String intentType;
    @SerializedName("intent_data")
    private String intentData;
    /**
     * text and its three styling keys are independent, so any of them may be null on its own.
     */
    @SerializedName("text")
    private String text;
    @SerializedName("text_color")
    private String textColor;
    @SerializedName("text_background")
    private String textBackground;
    @SerializedName("text_gravity")
    private String textGravity;

    /**
     * Parsing is delegated to FontApplier.fromJson, and its result is cast to ImageVal.
     */
    public static ImageVal fromJson(String jsonData) {
        return (ImageVal) FontApplier.fromJson(jsonData, ImageVal.class);
    }

    public String getImageUrl() {
        return imageUrl;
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

    public String getVisibleFor() {
        return visibleFor;
    }

    public String getCustomClass() {
        return customClass;
    }

    public String getSize() {
        return size;
    }

    public String getIntentType() {
        return intentType;
    }

    public String getIntentData() {
        return intentData;
    }

    public String getText() {
        return text;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getTextBackground() {
        return textBackground;
    }

    public String getTextGravity() {
        return textGravity;
    }

    /**
     * A fresh Gson with default settings is made per call, so null fields are omitted from the
     * output.
     */
    public String toJson(){
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
