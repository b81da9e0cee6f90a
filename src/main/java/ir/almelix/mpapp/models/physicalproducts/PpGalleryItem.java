/*
 * Wraps one gallery URL and converts single items and whole lists to and from JSON with Gson;
 * toJsonArray and fromJsonArray are the matching pair for a list.
 */
package ir.almelix.mpapp.models.physicalproducts;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ir.tapsell.plus.FontApplier;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.util.List;

public class PpGalleryItem {

    @SerializedName("url")
    private String url;

    /**
     * This is the only constructor. When fromJsonArray builds items, Gson finds no no-argument
     * constructor, allocates instances without running this one, and sets url only from the JSON.
     */
    public PpGalleryItem(String url) {
        this.url = url;
    }

    public static PpGalleryItem fromJson(String jsonString) {
        return (PpGalleryItem) FontApplier.fromJson(jsonString, PpGalleryItem.class);
    }

    public static List<PpGalleryItem> fromJsonArray(String jsonString) {
        final Type listType = new TypeToken<List<PpGalleryItem>>() {
        }.getType();
        return new Gson().fromJson(jsonString, listType);
    }

    public static String toJsonArray(List<PpGalleryItem>list) {
        return new Gson().toJson(list);
    }

    public String getUrl() {
        return url;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
