package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import ir.tapsell.plus.fG;
import ir.tapsell.plus.q7;

/**
 * The intent pair and the icon code are plain strings, and nothing here checks that they are
 * consistent. All fields can be null.
 */
public class TextButtonVal {

    @fG("text")
    private String text;
    @fG("root_background_color")
    private String rootBackgroundColor;
    @fG("inner_root_padding")
    private String innerRootPadding;
    @fG("margin")
    private String margin;
    @fG("margin_bottom")
    private String marginBottom;
    @fG("visible_for")
    private String visibleFor;
    @fG("custom_class")
    private String customClass;
    @fG("intent_type")
    private String intentType;
    @fG("intent_data")
    private String intentData;
    @fG("button_text")
    private String buttonText;
    @fG("text_color")
    private String textColor;
    @fG("button_color")
    private String buttonColor;
    @fG("round_corners")
    private String roundCorners;
    @fG("text_weight")
    private String textWeight;
    @fG("gravity")
    private String gravity;
    @fG("icon_code")
    private String iconCode;

    /**
     * The cast throws ClassCastException if q7.a returns another type.
     */
    public static TextButtonVal fromJson(String json) {
        return (TextButtonVal) q7.a(json, TextButtonVal.class);
    }

    public String getText() {
        return text;
    }

    public String getRootBackgroundColor() {
        return rootBackgroundColor;
    }

    public String getInnerRootPadding() {
        return innerRootPadding;
    }

    public String getMargin() {
        return margin;
    }

    public String getMarginBottom() {
        return marginBottom;
    }

    public String getVisibleFor() {
        return visibleFor;
    }

    public String getCustomClass() {
        return customClass;
    }

    public String getIntentType() {
        return intentType;
    }

    public String getIntentData() {
        return intentData;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getButtonColor() {
        return buttonColor;
    }

    public String getRoundCorners() {
        return roundCorners;
    }

    public String getTextWeight() {
        return textWeight;
    }

    public String getGravity() {
        return gravity;
    }

    public String getIconCode() {
        return iconCode;
    }

    /**
     * Default Gson leaves out null fields, so unset button settings are absent from the output.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }

}
