/*
 * Holds one title post item: the title text, its alignment, color, size, weight, icon code and
 * margins, each kept as a String exactly as the JSON gives it. fromJson parses through
 * FontApplier.fromJson and toJson writes with a new Gson, both keyed by the SerializedName names.
 */
package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;
import ir.tapsell.plus.FontApplier;

public class TitleVal {
    @SerializedName("title_data")
    private String titleData;

    @SerializedName("align")
    private String align;

    @SerializedName("color")
    private String color;

    @SerializedName("icon_code")
    private String iconCode;

    /**
     * size is a String, not a number. Callers convert it themselves and must handle values that do
     * not parse.
     */
    @SerializedName("size")
    private String size;

    @SerializedName("margin")
    private String margin;

    @SerializedName("margin_bottom")
    private String marginBottom;

    @SerializedName("text_weight")
    private String textWeight;

    @SerializedName("custom_class")
    private String customClass;

    @SerializedName("visible_for")
    private String visibleFor;

    /**
     * Parses one title item through FontApplier.fromJson; absent keys give null fields.
     */
    public static TitleVal fromJson(String json) {
        return (TitleVal) FontApplier.fromJson(json, TitleVal.class);
    }

    public String getTitleData() {
        return titleData;
    }

    public String getAlign() {
        return align;
    }

    public String getColor() {
        return color;
    }

    public String getIconCode() {
        return iconCode;
    }

    public String getSize() {
        return size;
    }

    public String getMargin() {
        return margin;
    }

    public String getMarginBottom() {
        return marginBottom;
    }

    public String getTextWeight() {
        return textWeight;
    }

    public String getCustomClass() {
        return customClass;
    }

    public String getVisibleFor() {
        return visibleFor;
    }

    /**
     * Gson's default settings drop null fields, so the output can have fewer keys than the JSON
     * the item came from.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
