/*
 * Read-only model of a grid post item: layout and text styling values plus a list of Slide entries
 * under grid_data, all filled from JSON by fromJson and written back by toJson. There are getters
 * but no setters, so after parsing the values change only through the returned list or by parsing
 * again. Every layout value, margins and widths included, is held as a String and not converted to
 * a number here.
 */
package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import ir.almelix.mpapp.models.postitems.subitems.Slide;
import com.google.gson.annotations.SerializedName;
import ir.tapsell.plus.FontApplier;

import java.util.List;

public class GridVal {
    /**
     * grid_width and grid_width_mobile are two separate keys; neither falls back to the other in
     * this class.
     */
    @SerializedName("grid_width")
    private String gridWidth;
    @SerializedName("grid_width_mobile")
    private String gridWidthMobile;
    @SerializedName("margin")
    private String margin;
    @SerializedName("margin_bottom")
    private String marginBottom;
    @SerializedName("aspect_ratio")
    private String aspectRatio;
    @SerializedName("space_between")
    private String spaceBetween;
    @SerializedName("round_corners")
    private String roundCorners;
    @SerializedName("text_color")
    private String textColor;
    @SerializedName("theme")
    private String theme;
    @SerializedName("visible_for")
    private String visibleFor;
    @SerializedName("text_weight")
    private String textWeight;
    @SerializedName("gravity")
    private String gravity;
    @SerializedName("custom_class")
    private String customClass;
    /**
     * Stays null when grid_data is absent from the JSON, so callers should check before iterating.
     */
    @SerializedName("grid_data")
    private List<Slide> gridData;

    /**
     * Parsing is delegated to FontApplier.fromJson, and its result is cast to GridVal. No field is validated here.
     */
    public static GridVal fromJson(String jsonData) {
        return (GridVal) FontApplier.fromJson(jsonData, GridVal.class);
    }

    public String getGridWidth() {
        return gridWidth;
    }

    public String getGridWidthMobile() {
        return gridWidthMobile;
    }

    public String getMargin() {
        return margin;
    }

    public String getMarginBottom() {
        return marginBottom;
    }

    public String getAspectRatio() {
        return aspectRatio;
    }

    public String getSpaceBetween() {
        return spaceBetween;
    }

    public String getRoundCorners() {
        return roundCorners;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getTheme() {
        return theme;
    }

    public String getVisibleFor() {
        return visibleFor;
    }

    public String getTextWeight() {
        return textWeight;
    }

    public String getGravity() {
        return gravity;
    }

    public String getCustomClass() {
        return customClass;
    }

    /**
     * Returns the stored list, not a copy, so changes made through it also change this object and
     * its later toJson output.
     */
    public List<Slide> getGridData() {
        return gridData;
    }

    /**
     * Default Gson settings omit null fields, so keys missing on input are also missing on output.
     */
    public String toJson(){
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
