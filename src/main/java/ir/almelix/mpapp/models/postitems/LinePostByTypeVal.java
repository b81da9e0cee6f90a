/*
 * Holds twenty-four configuration values decoded from JSON, keyed through @SerializedName, where
 * the type key is the selector and the other keys are the same as in LinePostByCatVal and
 * LinePostByIdsVal. fromJson creates an instance through FontApplier.fromJson, the getters expose
 * each stored value, and toJson writes it back with Gson. No setter exists, so values change only
 * by parsing a new instance. Every field is a String, leaving interpretation of limits, colors,
 * sizes and flags to callers.
 */
package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;
import ir.tapsell.plus.FontApplier;

public class LinePostByTypeVal {

    /**
     * Raw text of the type key; this class neither checks it against any set of values nor
     * supplies a default, so it is null when absent.
     */
    @SerializedName("type")
    private String type;
    @SerializedName("line_post_limit")
    private String linePostLimit;
    @SerializedName("line_post_order")
    private String linePostOrder;
    @SerializedName("grid_width")
    private String gridWidth;
    @SerializedName("grid_width_mobile")
    private String gridWidthMobile;
    @SerializedName("direction")
    private String direction;
    @SerializedName("theme")
    private String theme;
    @SerializedName("aspect_ratio")
    private String aspect_ratio;
    @SerializedName("text_weight")
    private String textWeight;
    @SerializedName("background_color")
    private String backgroundColor;
    @SerializedName("line_post_extreme_card_bg_color")
    private String linePostExtremeCardBgColor;
    @SerializedName("line_post_extreme_card_txt_color")
    private String linePostExtremeCardTxtColor;
    @SerializedName("round_corners")
    private String roundCorners;
    @SerializedName("inner_root_padding")
    private String innerRootPadding;
    @SerializedName("space_between")
    private String spaceBetween;
    @SerializedName("list_divider")
    private String listDivider;
    /**
     * Kept separately from the intent_type and intent_data values below; no check here requires
     * them to appear together.
     */
    @SerializedName("line_post_first_item_as_image")
    private String linePostFirstItemAsImage;
    @SerializedName("line_post_first_item_as_image_intent_type")
    private String linePostFirstItemAsImageIntentType;
    @SerializedName("line_post_first_item_as_image_intent_data")
    private String linePostFirstItemAsImageIntentData;
    @SerializedName("root_background_color")
    private String rootBackgroundColor;
    @SerializedName("margin")
    private String margin;
    @SerializedName("margin_bottom")
    private String marginBottom;
    @SerializedName("visible_for")
    private String visibleFor;
    @SerializedName("custom_class")
    private String customClass;

    /**
     * The cast throws ClassCastException if FontApplier.fromJson returns another type.
     */
    public static LinePostByTypeVal fromJson(String json) {
        // Fields have no initializers, so any key left unset by the parser stays null.
        return (LinePostByTypeVal) FontApplier.fromJson(json, LinePostByTypeVal.class);
    }

    public String getType() {
        return type;
    }

    public String getLinePostLimit() {
        return linePostLimit;
    }

    public String getLinePostOrder() {
        return linePostOrder;
    }

    public String getGridWidth() {
        return gridWidth;
    }

    public String getGridWidthMobile() {
        return gridWidthMobile;
    }

    public String getDirection() {
        return direction;
    }

    public String getTheme() {
        return theme;
    }

    public String getAspectRatio() {
        return aspect_ratio;
    }

    public String getTextWeight() {
        return textWeight;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getLinePostExtremeCardBgColor() {
        return linePostExtremeCardBgColor;
    }

    public String getLinePostExtremeCardTxtColor() {
        return linePostExtremeCardTxtColor;
    }

    public String getRoundCorners() {
        return roundCorners;
    }

    public String getInnerRootPadding() {
        return innerRootPadding;
    }

    public String getSpaceBetween() {
        return spaceBetween;
    }

    public String getListDivider() {
        return listDivider;
    }

    public String getLinePostFirstItemAsImage() {
        return linePostFirstItemAsImage;
    }

    public String getLinePostFirstItemAsImageIntentType() {
        return linePostFirstItemAsImageIntentType;
    }

    public String getLinePostFirstItemAsImageIntentData() {
        return linePostFirstItemAsImageIntentData;
    }

    public String getRootBackgroundColor() {
        return rootBackgroundColor;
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

    public String toJson() {
        return new Gson().toJson(this);
    }

}
