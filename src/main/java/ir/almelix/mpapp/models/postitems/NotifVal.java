package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import ir.tapsell.plus.fG;
import ir.tapsell.plus.q7;

/**
 * intent_type and intent_data are carried as a pair of plain strings, and nothing here checks that
 * they match. Every field can be null.
 */
public class NotifVal {

    @fG("text")
    private String text;
    @fG("text_color")
    private String textColor;
    @fG("text_weight")
    private String textWeight;
    @fG("round_corners")
    private String roundCorners;
    @fG("background_color")
    private String backgroundColor;
    @fG("direction")
    private String direction;
    @fG("icon_code")
    private String iconCode;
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

    /**
     * The cast throws ClassCastException if q7.a returns another type.
     */
    public static NotifVal fromJson(String json) {
        return (NotifVal) q7.a(json, NotifVal.class);
    }

    public String getText() {
        return text;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getTextWeight() {
        return textWeight;
    }

    public String getRoundCorners() {
        return roundCorners;
    }

    public String getBackgroundColor() {
        return backgroundColor;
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

    /**
     * Default Gson drops null fields, so an unset intent leaves both keys out of the output.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }

}
