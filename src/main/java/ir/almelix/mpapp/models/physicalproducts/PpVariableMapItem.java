/*
 * Holds one entry with an id, price and price_off strings, an integer quantity, a status, a
 * variables string and a default value. Single entries and lists are converted to and from JSON,
 * with lists read and written directly by Gson.
 */
package ir.almelix.mpapp.models.physicalproducts;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ir.tapsell.plus.FontApplier;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.util.List;

public class PpVariableMapItem {


    @SerializedName("id")
    private int id;

    /**
     * Prices stay strings: when fromJsonArray reads a JSON number such as 12000, it keeps the text
     * "12000", so any arithmetic must parse it first.
     */
    @SerializedName("price")
    private String price;

    @SerializedName("price_off")
    private String priceOff;

    /**
     * A missing quantity stays 0 after Gson reads the list, the same as an explicit zero, so the
     * two cannot be told apart afterwards.
     */
    @SerializedName("quantity")
    private int quantity;

    @SerializedName("status")
    private String status;

    @SerializedName("variables")
    private String variables;

    /**
     * default is a Java keyword, so the JSON key is mapped onto a field with a different name.
     */
    @SerializedName("default")
    private String jsonMemberDefault;

    public PpVariableMapItem() {
    }

    public static PpVariableMapItem fromJson(String jsonString) {
        return (PpVariableMapItem) FontApplier.fromJson(jsonString, PpVariableMapItem.class);
    }

    public static List<PpVariableMapItem> fromJsonArray(String jsonString) {
        final Type listType = new TypeToken<List<PpVariableMapItem>>() {
        }.getType();
        return new Gson().fromJson(jsonString, listType);
    }

    public static String toJsonArray(List<PpVariableMapItem>list) {
        return new Gson().toJson(list);
    }

    public int getId() {
        return id;
    }

    public String getJsonMemberDefault() {
        return jsonMemberDefault;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceOff() {
        return priceOff;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getStatus() {
        return status;
    }

    public String getVariables() {
        return variables;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }


}
