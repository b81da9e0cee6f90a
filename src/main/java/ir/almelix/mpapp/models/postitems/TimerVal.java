/*
 * Holds the settings of one timer post item: an ending date kept as the raw string from JSON,
 * colors, rounded corners, text weight, margins and an icon code. fromJson reads it through
 * FontApplier.fromJson and casts the result, and the getters only return the stored values.
 */
package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;
import ir.tapsell.plus.FontApplier;

public class TimerVal {
    /**
     * Kept as text. Nothing here parses or checks the date, so whatever format the JSON carries
     * comes back unchanged from getEndingDate.
     */
    @SerializedName("ending_date")
    private String endingDate;

    @SerializedName("round_corners")
    private String roundCorners;

    @SerializedName("text_weight")
    private String textWeight;

    @SerializedName("text_color")
    private String textColor;

    @SerializedName("background_color")
    private String backgroundColor;

    @SerializedName("margin")
    private String margin;

    @SerializedName("margin_bottom")
    private String marginBottom;

    @SerializedName("custom_class")
    private String customClass;

    @SerializedName("visible_for")
    private String visibleFor;

    @SerializedName("icon_code")
    private String iconCode;

    /**
     * Returns the FontApplier.fromJson result cast to TimerVal. The cast throws ClassCastException
     * if that call hands back another type, and a null passes through as null.
     */
    public static TimerVal fromJson(String json) {
        return (TimerVal) FontApplier.fromJson(json, TimerVal.class);
    }

    public String getEndingDate() {
        return endingDate;
    }

    public String getRoundCorners() {
        return roundCorners;
    }

    public String getTextWeight() {
        return textWeight;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getMargin() {
        return margin;
    }

    public String getMarginBottom() {
        return marginBottom;
    }

    public String getCustomClass() {
        return customClass;
    }

    public String getVisibleFor() {
        return visibleFor;
    }

    public String getIconCode() {
        return iconCode;
    }

    /**
     * Serializes with a default Gson rather than through the SerializedName-keyed path, so key names in the
     * output depend on how that Gson names fields.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
