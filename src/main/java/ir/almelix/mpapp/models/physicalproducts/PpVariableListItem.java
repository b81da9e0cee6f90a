/*
 * Holds one entry with a numeric id, a value, a text and a variable string, converted singly or in
 * lists to and from JSON with Gson.
 */
package ir.almelix.mpapp.models.physicalproducts;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ir.tapsell.plus.FontApplier;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.util.List;

public class PpVariableListItem {


    /**
     * In fromJsonArray, a missing id leaves 0 and a quoted "7" reads as 7. A value of 7.5, or one
     * past Integer.MAX_VALUE, makes the whole call throw JsonSyntaxException.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("value")
    private String value;

    @SerializedName("text")
    private String text;

    @SerializedName("variable")
    private String variable;

    public PpVariableListItem() {
    }

    public static PpVariableListItem fromJson(String jsonString) {
        return (PpVariableListItem) FontApplier.fromJson(jsonString, PpVariableListItem.class);
    }

    public static List<PpVariableListItem> fromJsonArray(String jsonString) {
        final Type listType = new TypeToken<List<PpVariableListItem>>() {
        }.getType();
        return new Gson().fromJson(jsonString, listType);
    }

    public static String toJsonArray(List<PpVariableListItem>list) {
        return new Gson().toJson(list);
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }

    public String getVariable() {
        return variable;
    }

    /**
     * The int id is always written, even when 0, while null string fields are omitted.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }


}
