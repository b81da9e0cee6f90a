/*
 * Describes a text row with one button: its label, its colour, and an intent type and data pair.
 * It has no setters, so values come only from fromJson, and toJson writes them back with Gson.
 */
package ir.almelix.mpapp.models.homeitems;

import com.google.gson.Gson;

import ir.tapsell.plus.FontApplier;
import com.google.gson.annotations.SerializedName;

public class TextButtonRow {

    @SerializedName("text")
    private String text;

    @SerializedName("button_text")
    private String buttonText;

    @SerializedName("button_color")
    private String buttonColor;

    @SerializedName("intent_type")
    private String intentType;

    @SerializedName("intent_data")
    private String intentData;

    /**
     * Parsing is delegated to FontApplier.fromJson and the result is cast, so a returned object of
     * any other class would throw ClassCastException.
     */
    public static TextButtonRow fromJson(String jsonString) {
        return (TextButtonRow) FontApplier.fromJson(jsonString, TextButtonRow.class);
    }

    public String getButtonColor() {
        return buttonColor;
    }

    public String getButtonText() {
        return buttonText;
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

    public String toJson() {
        return new Gson().toJson(this);
    }


}
