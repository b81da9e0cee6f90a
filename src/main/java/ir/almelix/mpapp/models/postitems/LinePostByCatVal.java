/*
 * Holds twenty-four configuration values decoded from a JSON object, each bound to a snake_case
 * key through @SerializedName; cat_id is the one key that sets it apart from LinePostByIdsVal and
 * LinePostByTypeVal, which share every other key. The static fromJson builds an instance through
 * FontApplier.fromJson, the getters hand back each stored value unchanged, and toJson writes the
 * instance back out with Gson under the same keys. There are no setters, so an instance keeps
 * whatever the parser put in it. Every value is a raw String; nothing here parses numbers, colors
 * or flags.
 */
package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;
import ir.tapsell.plus.FontApplier;

public class LinePostByCatVal {

    /**
     * Kept as text, so anything that filters or queries by it gets the JSON value as written;
     * because no field has an initializer, it is null when the key was absent.
     */
    @SerializedName("cat_id")
    private String catId;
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
     * This value and the intent_type and intent_data values below are stored independently; this
     * class does not check that they are set together or agree.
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
     * The cast throws ClassCastException if FontApplier.fromJson hands back anything other than a
     * LinePostByCatVal.
     */
    public static LinePostByCatVal fromJson(String json) {
        // Whatever FontApplier.fromJson returns is passed straight back with no validation, so a
        // missing key shows up later as a null from its getter rather than as an error here.
        return (LinePostByCatVal) FontApplier.fromJson(json, LinePostByCatVal.class);
    }

    public String getCatId() {
        return catId;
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
