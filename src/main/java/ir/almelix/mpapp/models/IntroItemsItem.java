package ir.almelix.mpapp.models;

import ir.tapsell.plus.fG;

/**
 * Read-only after deserialization. Ints default to 0 and Strings to null.
 */
public class IntroItemsItem {
    @fG("id")
    private int id;
    @fG("app_id")
    private int appId;
    @fG("text")
    private String text;
    @fG("description")
    private String description;
    @fG("img")
    private String img;
    @fG("background_color")
    private String backgroundColor;
    @fG("text_color")
    private String textColor;
    /**
     * An int flag. A missing key gives 0, the same as an explicit 0.
     */
    @fG("active")
    private int active;
    @fG("pos")
    private int pos;

    public int getActive() {
        return active;
    }

    public int getAppId() {
        return appId;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    /**
     * Order comes from this field, not from list position. Ties are not broken here.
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

}
