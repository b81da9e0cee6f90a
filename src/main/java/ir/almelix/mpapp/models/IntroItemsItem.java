/*
 * Holds one intro screen entry (text, description, image and colors), read from JSON by Gson and
 * exposed only through getters.
 */
package ir.almelix.mpapp.models;

import com.google.gson.annotations.SerializedName;

public class IntroItemsItem {
    @SerializedName("id")
    private int id;
    @SerializedName("app_id")
    private int appId;
    @SerializedName("text")
    private String text;
    @SerializedName("description")
    private String description;
    @SerializedName("img")
    private String img;
    @SerializedName("background_color")
    private String backgroundColor;
    @SerializedName("text_color")
    private String textColor;
    /**
     * active is an int flag, not a boolean, so the JSON must carry a number; a missing key reads
     * as 0.
     */
    @SerializedName("active")
    private int active;
    /**
     * The position is kept as sent; ordering is left to callers.
     */
    @SerializedName("pos")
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
