package ir.almelix.mpapp.models;

import ir.tapsell.plus.fG;

/**
 * Read-only after deserialization. Missing keys read as 0 or null.
 */
public class NavdrawerItemsItem {
    @fG("id")
    private int id;
    @fG("app_id")
    private int appId;
    @fG("type")
    private String type;
    @fG("icon_color")
    private String iconColor;
    @fG("text_color")
    private String textColor;
    /**
     * An int flag. 0 when absent.
     */
    @fG("bold_text")
    private int boldText;
    @fG("pos")
    private int pos;
    @fG("intent_type")
    private String intentType;
    @fG("intent_data")
    private String intentData;
    @fG("text")
    private String text;
    @fG("icon_code")
    private String iconCode;
    /**
     * A raw String, not parsed here.
     */
    @fG("visible_for")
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

    /**
     * Position value. Duplicates are not resolved here.
     */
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
