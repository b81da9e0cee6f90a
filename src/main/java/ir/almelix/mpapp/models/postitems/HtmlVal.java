/*
 * Model of an HTML post item: a code string plus visibility and margin settings, read from JSON by
 * fromJson and written back by toJson, with no setters.
 */
package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;
import ir.tapsell.plus.FontApplier;

public class HtmlVal {
    /**
     * The code text is held exactly as given; nothing here escapes or checks it.
     */
    @SerializedName("code")
    private String code;
    @SerializedName("visible_for")
    private String visibleFor;
    @SerializedName("margin")
    private String margin;
    @SerializedName("margin_bottom")
    private String marginBottom;

    /**
     * Parsing is delegated to FontApplier.fromJson, and its result is cast to HtmlVal.
     */
    public static HtmlVal fromJson(String jsonData) {
        return (HtmlVal) FontApplier.fromJson(jsonData, HtmlVal.class);
    }

    public String getCode() {
        return code;
    }

    public String getVisibleFor() {
        return visibleFor;
    }

    public String getMargin() {
        return margin;
    }

    public String getMarginBottom() {
        return marginBottom;
    }

    /**
     * Default Gson settings omit null fields from the output.
     */
    public String toJson(){
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
