/*
 * Model of a post item set up by a cat_id plus card colors, padding, margins, grid widths and list
 * styling, read from JSON by fromJson and written back by toJson. It carries only the cat_id
 * reference and display settings; no list of entries is stored in it. Every value is a String and
 * there are no setters, so the parsed values are fixed for the life of the instance.
 */
package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;
import ir.tapsell.plus.FontApplier;

public class LineCatsByCatVal {
    @SerializedName("cat_id")
    private String catId;
    /**
     * The two line_post_extreme_card colors are kept apart from root_background_color and
     * background_color; this class gives none of the four a default.
     */
    @SerializedName("line_post_extreme_card_bg_color")
    private String linePostExtremeCardBgColor;
    @SerializedName("line_post_extreme_card_txt_color")
    private String linePostExtremeCardTxtColor;
    @SerializedName("root_background_color")
    private String rootBackgroundColor;
    /**
     * inner_root_padding sits beside margin and margin_bottom as a separate key; none is derived
     * from another here.
     */
    @SerializedName("inner_root_padding")
    private String innerRootPadding;
    @SerializedName("background_color")
    private String backgroundColor;
    @SerializedName("margin")
    private String margin;
    @SerializedName("margin_bottom")
    private String marginBottom;
    /**
     * The field keeps a snake_case name, but the annotation fixes the JSON key and getAspectRatio
     * exposes it, so renaming the field changes neither the JSON nor callers.
     */
    @SerializedName("aspect_ratio")
    private String aspect_ratio;
    @SerializedName("space_between")
    private String spaceBetween;
    @SerializedName("round_corners")
    private String roundCorners;
    @SerializedName("text_weight")
    private String textWeight;
    @SerializedName("visible_for")
    private String visibleFor;
    @SerializedName("custom_class")
    private String customClass;
    @SerializedName("direction")
    private String direction;
    /**
     * list_divider and direction are held as text and not checked against any allowed values here.
     */
    @SerializedName("list_divider")
    private String listDivider;
    /**
     * grid_width and grid_width_mobile are separate; neither falls back to the other.
     */
    @SerializedName("grid_width")
    private String gridWidth;
    @SerializedName("grid_width_mobile")
    private String gridWidthMobile;

    /**
     * Parsing is delegated to FontApplier.fromJson, and its result is cast to LineCatsByCatVal. catId is not
     * checked, so it may be null or empty.
     */
    public static LineCatsByCatVal fromJson(String jsonData) {
        return (LineCatsByCatVal) FontApplier.fromJson(jsonData, LineCatsByCatVal.class);
    }

    public String getCatId() {
        return catId;
    }

    public String getLinePostExtremeCardBgColor() {
        return linePostExtremeCardBgColor;
    }

    public String getLinePostExtremeCardTxtColor() {
        return linePostExtremeCardTxtColor;
    }

    public String getRootBackgroundColor() {
        return rootBackgroundColor;
    }

    public String getInnerRootPadding() {
        return innerRootPadding;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getMargin() {
        return margin;
    }

    public String getMarginBottom() {
        return marginBottom;
    }

    public String getAspectRatio() {
        return aspect_ratio;
    }

    public String getSpaceBetween() {
        return spaceBetween;
    }

    public String getRoundCorners() {
        return roundCorners;
    }

    public String getTextWeight() {
        return textWeight;
    }

    public String getVisibleFor() {
        return visibleFor;
    }

    public String getCustomClass() {
        return customClass;
    }

    public String getDirection() {
        return direction;
    }

    public String getListDivider() {
        return listDivider;
    }

    public String getGridWidth() {
        return gridWidth;
    }

    public String getGridWidthMobile() {
        return gridWidthMobile;
    }

    /**
     * Writes fields under their annotated keys and omits nulls by Gson default, so a parse and
     * toJson round trip drops keys that were absent.
     */
    public String toJson(){
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
