/*
 * Read-only holder that Gson fills from the id, name and price keys.
 */
package ir.almelix.mpapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * One donation option of the root config: its label and its price.
 */
public class DonatesItem {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    /**
     * Price stays the raw JSON String; nothing here parses it as a number.
     */
    @SerializedName("price")
    private String price;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
