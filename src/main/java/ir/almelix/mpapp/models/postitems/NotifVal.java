/*
 * Holds thirteen String settings decoded from JSON under @SerializedName keys, covering text,
 * colors, an icon code, spacing, visibility and an intent type and data pair. fromJson builds an
 * instance through FontApplier.fromJson, the getters return values as stored, and toJson writes
 * them back with Gson. With no setters, the parsed values are the only state.
 */
package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;
import ir.tapsell.plus.FontApplier;

public class NotifVal {

    @SerializedName("text")
    private String text;
    @SerializedName("text_color")
    private String textColor;
    @SerializedName("text_weight")
    private String textWeight;
    @SerializedName("round_corners")
    private String roundCorners;
    @SerializedName("background_color")
    private String backgroundColor;
    @SerializedName("direction")
    private String direction;
    /**
     * Kept as a String; this class does not map it to an icon or validate it, so a missing key
     * yields null.
     */
    @SerializedName("icon_code")
    private String iconCode;
    @SerializedName("margin")
    private String margin;
    @SerializedName("margin_bottom")
    private String marginBottom;
    @SerializedName("visible_for")
    private String visibleFor;
    @SerializedName("custom_class")
    private String customClass;
    /**
     * intent_type and intent_data are separate fields with no check that both are present; code
     * acting on one must handle the other being null.
     */
    @SerializedName("intent_type")
    private String intentType;
    @SerializedName("intent_data")
    private String intentData;

    /**
     * The cast throws ClassCastException if FontApplier.fromJson returns another type.
     */
    public static NotifVal fromJson(String json) {
        return (NotifVal) FontApplier.fromJson(json, NotifVal.class);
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

    public String toJson() {
        return new Gson().toJson(this);
    }

}
