package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import ir.tapsell.plus.fG;
import ir.tapsell.plus.q7;

/**
 * Model for a countdown timer item. The ending date stays as the unparsed string from the JSON.
 */
public class TimerVal {
    @fG("ending_date")
    private String endingDate;

    @fG("round_corners")
    private String roundCorners;

    @fG("text_weight")
    private String textWeight;

    @fG("text_color")
    private String textColor;

    @fG("background_color")
    private String backgroundColor;

    @fG("margin")
    private String margin;

    @fG("margin_bottom")
    private String marginBottom;

    @fG("custom_class")
    private String customClass;

    @fG("visible_for")
    private String visibleFor;

    @fG("icon_code")
    private String iconCode;

    /**
     * Parses one timer item; missing keys leave the matching fields null.
     */
    public static TimerVal fromJson(String json) {
        return (TimerVal) q7.a(json, TimerVal.class);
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
     * Serializes with a default Gson rather than through the fG-keyed path, so key names in the
     * output depend on how that Gson names fields.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
