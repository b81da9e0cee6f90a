/*
 * Describes two buttons. For button 1 and button 2 it keeps a background colour, a text colour,
 * label data, an icon code, and an intent type and data pair. Shared layout values cover gravity,
 * margins, padding, radius, full width, a custom class and visibility. Values are filled through
 * FontApplier.fromJson and written back with toJson; with no setters, they change only by parsing.
 */
package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import ir.tapsell.plus.FontApplier;
import com.google.gson.annotations.SerializedName;

public class ButtonDualVal {


    /**
     * The suffix 1 or 2 in each key selects the button, and every per-button value exists once for
     * each suffix, so adding a per-button key means adding both.
     */
    @SerializedName("background1_color")
    private String background1Color;

    @SerializedName("background2_color")
    private String background2Color;

    @SerializedName("button1_data")
    private String button1Data;

    @SerializedName("button2_data")
    private String button2Data;

    @SerializedName("color1")
    private String color1;

    @SerializedName("color2")
    private String color2;

    @SerializedName("custom_class")
    private String customClass;

    @SerializedName("gravity")
    private String gravity;

    @SerializedName("icon1_code")
    private String icon1Code;

    @SerializedName("icon2_code")
    private String icon2Code;

    /**
     * Intent type and data are separate strings, so code acting on a button needs both of the same
     * pair; an unset one is null, not an empty string.
     */
    @SerializedName("intent1_data")
    private String intent1Data;

    @SerializedName("intent1_type")
    private String intent1Type;

    @SerializedName("intent2_data")
    private String intent2Data;

    @SerializedName("intent2_type")
    private String intent2Type;

    @SerializedName("margin")
    private String margin;

    @SerializedName("margin_bottom")
    private String marginBottom;

    @SerializedName("padding")
    private String padding;

    @SerializedName("radius")
    private String radius;

    /**
     * Full width is a String rather than a boolean, so its meaning rests on how the caller
     * compares the text, for example "1" against "true".
     */
    @SerializedName("btn_full_width")
    private String btnFullWidth;

    @SerializedName("visible_for")
    private String visibleFor;

    /**
     * Parsing is delegated to FontApplier.fromJson with a cast back to ButtonDualVal, so a
     * returned object of another class throws ClassCastException.
     */
    public static ButtonDualVal fromJson(String jsonString) {
        return (ButtonDualVal) FontApplier.fromJson(jsonString,ButtonDualVal.class);
    }

    public String getBackground1Color() {
        return background1Color;
    }

    public String getBackground2Color() {
        return background2Color;
    }

    public String getBtnFullWidth() {
        return btnFullWidth;
    }

    public String getButton1Data() {
        return button1Data;
    }

    public String getButton2Data() {
        return button2Data;
    }

    public String getColor1() {
        return color1;
    }

    public String getColor2() {
        return color2;
    }

    public String getCustomClass() {
        return customClass;
    }

    public String getGravity() {
        return gravity;
    }

    public String getIcon1Code() {
        return icon1Code;
    }

    public String getIcon2Code() {
        return icon2Code;
    }

    public String getIntent1Data() {
        return intent1Data;
    }

    public String getIntent1Type() {
        return intent1Type;
    }

    public String getIntent2Data() {
        return intent2Data;
    }

    public String getIntent2Type() {
        return intent2Type;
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
     * Gson with default settings omits every null field, so an object with nothing set is written
     * as "{}".
     */
    public String toJson(){
        return new Gson().toJson(this);
    }
}
