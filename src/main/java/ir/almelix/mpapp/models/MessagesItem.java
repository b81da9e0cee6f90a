/*
 * Represents one message with its text, styling and an optional button intent, and converts it to
 * and from JSON with Gson. fromJson and toJson handle a single message and fromJsonArray handles a
 * list; toJson writes the same @SerializedName keys the parsers read, so its output parses back.
 */
package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.google.gson.annotations.SerializedName;
import ir.tapsell.plus.FontApplier;

import java.util.List;

public class MessagesItem {
    @SerializedName("id")
    private int id;
    @SerializedName("app_id")
    private int appId;
    @SerializedName("user_id")
    private int userId;
    @SerializedName("for_user")
    private String forUser;
    @SerializedName("title")
    private String title;
    @SerializedName("text")
    private String text;
    @SerializedName("date")
    private String date;
    @SerializedName("icon_code")
    private String iconCode;
    @SerializedName("color")
    private String color;
    @SerializedName("button_text")
    private String buttonText;
    /**
     * Button text, intent type and intent data are three independent strings; nothing here checks
     * that they appear together.
     */
    @SerializedName("intent_type")
    private String intentType;
    @SerializedName("intent_data")
    private String intentData;

    /**
     * Delegates parsing to FontApplier.fromJson; a result of any other type fails the cast with
     * ClassCastException.
     */
    public static MessagesItem fromJson(String json) {
        return (MessagesItem) FontApplier.fromJson(json, MessagesItem.class);
    }

    /**
     * The anonymous TypeToken subclass keeps List<MessagesItem> at runtime, so Gson builds
     * MessagesItem elements rather than maps.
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
     * A fresh default Gson omits null fields, so absent values are left out rather than written as
     * null.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
