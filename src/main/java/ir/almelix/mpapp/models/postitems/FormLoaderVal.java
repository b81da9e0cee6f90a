/*
 * Holds an id string plus a custom class, margins and a visibility value, read through
 * FontApplier.fromJson and written back with Gson.
 */
package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import ir.tapsell.plus.FontApplier;
import com.google.gson.annotations.SerializedName;

public class FormLoaderVal {

    /**
     * The id stays a String, so a caller needing a number must parse it, and a non-numeric id
     * would make Integer.parseInt throw.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("custom_class")
    private String customClass;

    @SerializedName("margin_bottom")
    private String marginBottom;

    @SerializedName("margin")
    private String margin;

    @SerializedName("visible_for")
    private String visibleFor;

    public static FormLoaderVal fromJson(String jsonString) {
        return (FormLoaderVal) FontApplier.fromJson(jsonString,FormLoaderVal.class);
    }

    public String getCustomClass() {
        return customClass;
    }

    public String getId() {
        return id;
    }

    public String getMargin() {
        return margin;
    }

    public String getMarginBottom() {
        return marginBottom;
    }

    public String getVisibleFor() {
        return visibleFor;
    }

    public String toJson(){
        return new Gson().toJson(this);
    }

}
