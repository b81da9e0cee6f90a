package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import ir.tapsell.plus.fG;
import ir.tapsell.plus.q7;

/**
 * Model for a text-and-image post item. Every field is a String, so numeric or flag values such as
 * height, radius or direction reach callers as raw text and must be parsed where used.
 */
public class TextImageVal {
    /**
     * The annotation value is the JSON key the field maps to; renaming the Java field is harmless,
     * but changing this string breaks reading stored or received data.
     */
    @fG("text")
    private String text;

    @fG("text_weight")
    private String textWeight;

    @fG("text_color")
    private String textColor;

    @fG("text_justify")
    private String textJustify;


    @fG("image_url")
    private String imageUrl;

    @fG("image_pos")
    private String imagePos;

    @fG("margin_bottom")
    private String marginBottom;

    @fG("space_between")
    private String spaceBetween;

    @fG("direction")
    private String direction;

    @fG("height")
    private String height;

    @fG("radius")
    private String radius;

    @fG("intent_data")
    private String intentData;

    @fG("intent_type")
    private String intentType;

    @fG("ver_arrange_on_mobile")
    private String verArrangeOnMobile;

    @fG("height_mobile")
    private String heightMobile;

    @fG("margin")
    private String margin;

    @fG("custom_class")
    private String customClass;

    @fG("visible_for")
    private String visibleFor;

    @fG("start_image_share")
    private String startImageShare;

    /**
     * Parses one item from a JSON string through q7.a; keys with no matching field are not mapped,
     * and absent keys leave their fields null.
     */
    public static TextImageVal fromJson(String json) {
        return (TextImageVal) q7.a(json, TextImageVal.class);
    }

    public String getText() {
        return text;
    }

    public String getTextWeight() {
        return textWeight;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getTextJustify() {
        return textJustify;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImagePos() {
        return imagePos;
    }

    public String getMarginBottom() {
        return marginBottom;
    }

    public String getSpaceBetween() {
        return spaceBetween;
    }

    public String getDirection() {
        return direction;
    }

    public String getHeight() {
        return height;
    }

    public String getRadius() {
        return radius;
    }

    public String getIntentData() {
        return intentData;
    }

    public String getIntentType() {
        return intentType;
    }

    public String getVerArrangeOnMobile() {
        return verArrangeOnMobile;
    }

    public String getHeightMobile() {
        return heightMobile;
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

    public String getStartImageShare() {
        return startImageShare;
    }

    /**
     * A new Gson instance is built on every call, so this is meant for occasional use rather than
     * tight loops.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
