/*
 * Holds five String settings decoded from JSON, an id plus margin, visibility and custom class
 * values, built by fromJson through FontApplier.fromJson and written back by toJson with Gson.
 */
package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;
import ir.tapsell.plus.FontApplier;

public class PollLoaderVal {

    /**
     * Stored as text and never checked here; it is null when the key is absent.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("margin")
    private String margin;
    @SerializedName("margin_bottom")
    private String marginBottom;
    @SerializedName("visible_for")
    private String visibleFor;
    @SerializedName("custom_class")
    private String customClass;

    public static PollLoaderVal fromJson(String json) {
        return (PollLoaderVal) FontApplier.fromJson(json, PollLoaderVal.class);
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

    public String getCustomClass() {
        return customClass;
    }

    /**
     * Null fields are omitted under Gson's defaults.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }

}
