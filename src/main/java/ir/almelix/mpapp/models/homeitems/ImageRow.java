/*
 * Describes one image row: an image reference, a text, and an intent type and data pair, all under
 * snake_case JSON keys. A single row is read through FontApplier.fromJson and a list through
 * fromJsonArray, and toJson writes one row back with Gson. The setters and the full constructor
 * let a row be built in code.
 */
package ir.almelix.mpapp.models.homeitems;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ir.tapsell.plus.FontApplier;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

public class ImageRow implements Serializable {
    private static final long serialVersionUID = 7339911798363630487L;

    @SerializedName("img")
    private String img;

    @SerializedName("text")
    private String text;

    @SerializedName("intent_type")
    private String intentType;

    @SerializedName("intent_data")
    private String intentData;

    public ImageRow() {
    }

    public static ImageRow fromJson(String jsonString) {
        return (ImageRow) FontApplier.fromJson(jsonString, ImageRow.class);
    }

    public static List<ImageRow> fromJsonArray(String jsonString) {
        // The anonymous TypeToken subclass keeps the List<ImageRow> element type at runtime; with
        // plain List.class, Gson would return each element as a generic map rather than an
        // ImageRow.
        final Type listType = new TypeToken<List<ImageRow>>() {
        }.getType();
        // Null or empty input returns null rather than an empty list, and malformed text throws
        // JsonSyntaxException.
        return new Gson().fromJson(jsonString, listType);
    }

    public String getImg() {
        return img;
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

    public void setImg(String img) {
        this.img = img;
    }

    public void setIntentData(String intentData) {
        this.intentData = intentData;
    }

    public void setIntentType(String intentType) {
        this.intentType = intentType;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }


    public ImageRow(String img, String text, String intentType, String intentData) {
        this.img = img;
        this.text = text;
        this.intentType = intentType;
        this.intentData = intentData;
    }
}
