package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import ir.tapsell.plus.FontApplier;
import ir.tapsell.plus.JsonKey;

/**
 * Single button post item: its label data, styling, layout and the intent triggered on a tap.
 */
public class ButtonVal {

    @JsonKey("color")
    private String color;

    @JsonKey("background_color")
    private String backgroundColor;

    @JsonKey("icon_code")
    private String iconCode;

    @JsonKey("button_data")
    private String buttonData;

    /**
     * The intent type and its data form a pair; one is read together with the other.
     */
    @JsonKey("intent_data")
    private String intentData;

    @JsonKey("intent_type")
    private String intentType;

    @JsonKey("custom_class")
    private String customClass;

    @JsonKey("radius")
    private String radius;

    @JsonKey("padding")
    private String padding;

    @JsonKey("gravity")
    private String gravity;

    @JsonKey("margin")
    private String margin;

    @JsonKey("margin_bottom")
    private String marginBottom;

    /**
     * Width flag stored as text rather than a boolean.
     */
    @JsonKey("btn_full_width")
    private String btnFullWidth;

    @JsonKey("visible_for")
    private String visibleFor;

    /**
     * Casts FontApplier.fromJson's result; there are no setters, so parsing fills every field.
     */
    public static ButtonVal fromJson(String jsonString) {
        return (ButtonVal) FontApplier.fromJson(jsonString,ButtonVal.class);
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getBtnFullWidth() {
        return btnFullWidth;
    }

    public String getButtonData() {
        return buttonData;
    }

    public String getColor() {
        return color;
    }

    public String getCustomClass() {
        return customClass;
    }

    public String getGravity() {
        return gravity;
    }

    public String getIconCode() {
        return iconCode;
    }

    public String getIntentData() {
        return intentData;
    }

    public String getIntentType() {
        return intentType;
    }

    public String getMargin() {
        return margin;
    }

    public String getMarginBottom() {
        return marginBottom;
    }

    public String getPadding() {
        return padding;
    }

    public String getRadius() {
        return radius;
    }

    public String getVisibleFor() {
        return visibleFor;
    }

    public String toJson(){
        return new Gson().toJson(this);
    }
}
