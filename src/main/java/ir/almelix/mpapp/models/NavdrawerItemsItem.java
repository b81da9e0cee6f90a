/*
 * Describes one navigation drawer entry as Gson reads it from JSON: type, position, text with its
 * icon and colors, an intent type and data pair, and a visibility rule. Fields are read-only
 * through getters, and missing keys give 0 or null.
 */
package ir.almelix.mpapp.models;

import com.google.gson.annotations.SerializedName;

public class NavdrawerItemsItem {
    @SerializedName("id")
    private int id;
    @SerializedName("app_id")
    private int appId;
    @SerializedName("type")
    private String type;
    @SerializedName("icon_color")
    private String iconColor;
    @SerializedName("text_color")
    private String textColor;
    /**
     * Kept as an int, so the JSON must send a number; a missing key reads as 0.
     */
    @SerializedName("bold_text")
    private int boldText;
    @SerializedName("pos")
    private int pos;
    @SerializedName("intent_type")
    private String intentType;
    @SerializedName("intent_data")
    private String intentData;
    @SerializedName("text")
    private String text;
    @SerializedName("icon_code")
    private String iconCode;
    /**
     * Raw text, not parsed here, in the same form as the visibleFor field of HomepageItemsItem.
     */
    @SerializedName("visible_for")
    private String visibleFor;

    public int getAppId() {
        return appId;
    }

    public int getBoldText() {
        return boldText;
    }

    public String getIconCode() {
        return iconCode;
    }

    public String getIconColor() {
        return iconColor;
    }

    public int getId() {
        return id;
    }

    public String getIntentData() {
        return intentData;
    }

    public String getIntentType() {
        return intentType;
    }

    public int getPos() {
        return pos;
    }

    public String getText() {
        return text;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getType() {
        return type;
    }

    public String getVisibleFor() {
        return visibleFor;
    }
}
