/*
 * Carries display settings for one item: colours, an icon code, margins, corner rounding,
 * direction, text weight, a custom class and a visibility value. They are read through
 * FontApplier.fromJson and written back with Gson.
 */
package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import ir.tapsell.plus.FontApplier;
import com.google.gson.annotations.SerializedName;

public class AccountVal {

    @SerializedName("text_color")
    private String textColor;

    @SerializedName("background_color")
    private String backgroundColor;

    @SerializedName("icon_code")
    private String iconCode;

    /**
     * Margins are kept as raw strings; this class checks no unit or format.
     */
    @SerializedName("margin_bottom")
    private String marginBottom;

    @SerializedName("custom_class")
    private String customClass;

    /**
     * The only numeric field; as an int it holds 0 until assigned, so callers cannot tell a zero
     * from a value that was never set.
     */
    @SerializedName("round_corners")
    private int roundCorners;

    @SerializedName("margin")
    private String margin;

    @SerializedName("direction")
    private String direction;

    @SerializedName("text_weight")
    private String textWeight;

    @SerializedName("visible_for")
    private String visibleFor;

    /**
     * Delegates to FontApplier.fromJson and casts the result, so an object of another class would
     * throw ClassCastException.
     */
    public static AccountVal fromJson(String jsonString) {
        return (AccountVal) FontApplier.fromJson(jsonString,AccountVal.class);
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getCustomClass() {
        return customClass;
    }

    public String getDirection() {
        return direction;
    }

    public String getIconCode() {
        return iconCode;
    }

    public String getMargin() {
        return margin;
    }

    public String getMarginBottom() {
        return marginBottom;
    }

    public int getRoundCorners() {
        return roundCorners;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getTextWeight() {
        return textWeight;
    }

    public String getVisibleFor() {
        return visibleFor;
    }

    /**
     * Uses Gson with default settings, so null strings are left out of the output while
     * roundCorners is always written, 0 included.
     */
    public String toJson(){
        return new Gson().toJson(this);
    }

}
