/*
 * Holds one title and value pair of a specification table and converts single pairs and whole
 * lists to and from JSON with Gson.
 */
package ir.almelix.mpapp.models.physicalproducts;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ir.tapsell.plus.FontApplier;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.util.List;

public class PpSpecTableItem {


    @SerializedName("title")
    private String title;

    @SerializedName("value")
    private String value;

    public PpSpecTableItem() {
    }

    public static PpSpecTableItem fromJson(String jsonString) {
        return (PpSpecTableItem) FontApplier.fromJson(jsonString, PpSpecTableItem.class);
    }

    /**
     * Returns null for null or empty input and an empty list for "[]"; malformed text throws
     * JsonSyntaxException.
     */
    public static List<PpSpecTableItem> fromJsonArray(String jsonString) {
        final Type listType = new TypeToken<List<PpSpecTableItem>>() {
        }.getType();
        return new Gson().fromJson(jsonString, listType);
    }

    /**
     * With Gson's default settings, a null title or value is left out of each written object.
     */
    public static String toJsonArray(List<PpSpecTableItem>list) {
        return new Gson().toJson(list);
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }


}
