package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import ir.tapsell.plus.fG;
import ir.tapsell.plus.q7;

/**
 * Single-image block model with an optional text overlay, which has its own colour, background and
 * gravity, and an optional intent. All values are Strings.
 */
public class ImageVal {
    @fG("image_url")
    private String imageUrl;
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
    @fG("size")
    private String size;
    /**
     * The intent type and the intent data are stored separately. Nothing here checks that they are
     * set together or that they match.
     */
    @fG("intent_type")
    private String intentType;
    @fG("intent_data")
    private String intentData;
    @fG("text")
    private String text;
    @fG("text_color")
    private String textColor;
    @fG("text_background")
    private String textBackground;
    @fG("text_gravity")
    private String textGravity;

    /**
     * Parsing is delegated to q7.a, and its result is cast to ImageVal.
     */
    public static ImageVal fromJson(String jsonData) {
        return (ImageVal) q7.a(jsonData, ImageVal.class);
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
     * A fresh Gson is built on each call. Null fields, such as an absent overlay text, are
     * omitted.
     */
    public String toJson(){
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
