/*
 * Holds sixteen String settings decoded from JSON under @SerializedName keys, describing a text, a
 * separate button text, colors, corner rounding, gravity, an icon code and an intent type and data
 * pair. fromJson builds an instance through FontApplier.fromJson, the getters return stored values
 * unchanged, and toJson writes them back with Gson. There are no setters, so parsing is the only
 * source of values.
 */
package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;
import ir.tapsell.plus.FontApplier;

public class TextButtonVal {

    /**
     * text and button_text are separate keys with separate getters; a caller wanting one must not
     * read the other.
     */
    @SerializedName("text")
    private String text;
    @SerializedName("root_background_color")
    private String rootBackgroundColor;
    @SerializedName("inner_root_padding")
    private String innerRootPadding;
    @SerializedName("margin")
    private String margin;
    @SerializedName("margin_bottom")
    private String marginBottom;
    @SerializedName("visible_for")
    private String visibleFor;
    @SerializedName("custom_class")
    private String customClass;
    /**
     * intent_type and intent_data are stored independently with no check that both are present, so
     * either may be null while the other is set.
     */
    @SerializedName("intent_type")
    private String intentType;
    @SerializedName("intent_data")
    private String intentData;
    @SerializedName("button_text")
    private String buttonText;
    @SerializedName("text_color")
    private String textColor;
    @SerializedName("button_color")
    private String buttonColor;
    @SerializedName("round_corners")
    private String roundCorners;
    @SerializedName("text_weight")
    private String textWeight;
    /**
     * Raw text; this class does not map it to any layout constant.
     */
    @SerializedName("gravity")
    private String gravity;
    @SerializedName("icon_code")
    private String iconCode;

    /**
     * The cast throws ClassCastException if FontApplier.fromJson returns another type.
     */
    public static TextButtonVal fromJson(String json) {
        return (TextButtonVal) FontApplier.fromJson(json, TextButtonVal.class);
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

    public String toJson() {
        return new Gson().toJson(this);
    }

}
