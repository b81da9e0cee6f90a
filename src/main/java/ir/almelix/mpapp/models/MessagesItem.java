package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ir.tapsell.plus.fG;
import ir.tapsell.plus.q7;

import java.util.List;

/**
 * Parsed from JSON by the helpers below. Without setters, fields change only through
 * deserialization.
 */
public class MessagesItem {
    @fG("id")
    private int id;
    @fG("app_id")
    private int appId;
    @fG("user_id")
    private int userId;
    /**
     * Kept as a String, not parsed here.
     */
    @fG("for_user")
    private String forUser;
    @fG("title")
    private String title;
    @fG("text")
    private String text;
    @fG("date")
    private String date;
    @fG("icon_code")
    private String iconCode;
    @fG("color")
    private String color;
    @fG("button_text")
    private String buttonText;
    /**
     * Used together with intentData. Both are plain Strings with no check that they match each
     * other.
     */
    @fG("intent_type")
    private String intentType;
    @fG("intent_data")
    private String intentData;

    public static MessagesItem fromJson(String json) {
        return (MessagesItem) q7.a(json, MessagesItem.class);
    }

    /**
     * The anonymous TypeToken subclass keeps the element type, so the list holds MessagesItem
     * objects rather than maps. Gson returns null for empty input.
     */
    public static List<MessagesItem> fromJsonArray(String json) {
        return new Gson().fromJson(json, new TypeToken<List<MessagesItem>>() {
        }.getType());
    }

    public int getAppId() {
        return appId;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getColor() {
        return color;
    }

    public String getDate() {
        return date;
    }

    public String getForUser() {
        return forUser;
    }

    public String getIconCode() {
        return iconCode;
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

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Null fields are left out by Gson's default settings, so fromJson on this output gives back
     * the same nulls.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
