/*
 * Describes one button, all as strings: text and background colours, an icon code, label data, and
 * an intent type and data pair. It also keeps layout values: radius, padding, gravity, margins,
 * full width, a custom class and visibility. Values are filled through FontApplier.fromJson and
 * written back with toJson; with no setters, they change only by parsing.
 */
package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import ir.tapsell.plus.FontApplier;
import com.google.gson.annotations.SerializedName;

public class ButtonVal {

    @SerializedName("color")
    private String color;

    @SerializedName("background_color")
    private String backgroundColor;

    @SerializedName("icon_code")
    private String iconCode;

    @SerializedName("button_data")
    private String buttonData;

    /**
     * Intent type and data are separate strings, so code acting on the button needs both, and
     * either may be null if it was never set.
     */
    @SerializedName("intent_data")
    private String intentData;

    @SerializedName("intent_type")
    private String intentType;

    @SerializedName("custom_class")
    private String customClass;

    @SerializedName("radius")
    private String radius;

    @SerializedName("padding")
    private String padding;

    @SerializedName("gravity")
    private String gravity;

    @SerializedName("margin")
    private String margin;

    @SerializedName("margin_bottom")
    private String marginBottom;

    /**
     * Full width is a string rather than a boolean, so its meaning rests on text comparison by the
     * caller, for example "1" against "true".
     */
    @SerializedName("btn_full_width")
    private String btnFullWidth;

    @SerializedName("visible_for")
    private String visibleFor;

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

    /**
     * Default Gson settings leave null fields out, so a button with nothing set yields "{}".
     */
    public String toJson(){
        return new Gson().toJson(this);
    }
}
