package ir.almelix.mpapp.models.homeitems;

import com.google.gson.Gson;

import ir.tapsell.plus.FontApplier;
import ir.tapsell.plus.JsonKey;

/**
 * Read-only row of text with a single button; intentType and intentData say what the button does.
 */
public class TextButtonRow {

    @JsonKey("text")
    private String text;

    @JsonKey("button_text")
    private String buttonText;

    @JsonKey("button_color")
    private String buttonColor;

    @JsonKey("intent_type")
    private String intentType;

    @JsonKey("intent_data")
    private String intentData;

    /**
     * There are no setters, so this parse and Gson's field access are the only ways to fill the
     * fields.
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
