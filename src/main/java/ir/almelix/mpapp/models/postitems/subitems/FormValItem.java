/*
 * Holds one entry with text, an item code and a cond_val string. It converts single entries, or
 * lists of them, to and from JSON.
 */
package ir.almelix.mpapp.models.postitems.subitems;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;
import ir.tapsell.plus.FontApplier;

import java.lang.reflect.Type;
import java.util.List;

public class FormValItem {

    @SerializedName("text")
    private String text;

    @SerializedName("item_code")
    private String itemCode;

    @SerializedName("cond_val")
    private String condVal;

    /**
     * The anonymous Guava TypeToken subclass captures List<FormValItem>, so Gson builds
     * FormValItem elements rather than maps. A null input yields null.
     */
    public static List<FormValItem> fromJsonArray(String json) {
        Type type = new TypeToken<List<FormValItem>>() {
        }.getType();
        return (List) new Gson().fromJson(json, type);
    }

    public static FormValItem fromJson(String json) {
        return (FormValItem) FontApplier.fromJson(json, FormValItem.class);
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    /**
     * Serializes the list with a new Gson, writing each element under text, item_code and
     * cond_val. This is the inverse of fromJsonArray.
     */
    public static String toJsonArray(List<FormValItem> list) {
        return new Gson().toJson(list);
    }

    public String getCondVal() {
        return condVal;
    }

    public String getItemCode() {
        return itemCode;
    }

    public String getText() {
        return text;
    }


}
