package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import ir.tapsell.plus.fG;
import ir.tapsell.plus.q7;

/**
 * This has the same layout as LinePostByCatVal, with ids in place of cat_id. Every value is a
 * string, and any value that was never set reads as null.
 */
public class LinePostByIdsVal {

    /**
     * ids is one string, not a list, so splitting it into separate ids is left to the caller.
     */
    @fG("ids")
    private String ids;
    @fG("line_post_limit")
    private String linePostLimit;
    @fG("line_post_order")
    private String linePostOrder;
    @fG("grid_width")
    private String gridWidth;
    @fG("grid_width_mobile")
    private String gridWidthMobile;
    @fG("direction")
    private String direction;
    @fG("theme")
    private String theme;
    /**
     * The underscore name is kept here as in the sibling classes, so toJson output stays
     * consistent across all three line-post models.
     */
    @fG("aspect_ratio")
    private String aspect_ratio;
    @fG("text_weight")
    private String textWeight;
    @fG("background_color")
    private String backgroundColor;
    @fG("line_post_extreme_card_bg_color")
    private String linePostExtremeCardBgColor;
    @fG("line_post_extreme_card_txt_color")
    private String linePostExtremeCardTxtColor;
    @fG("round_corners")
    private String roundCorners;
    @fG("inner_root_padding")
    private String innerRootPadding;
    @fG("space_between")
    private String spaceBetween;
    @fG("list_divider")
    private String listDivider;
    @fG("line_post_first_item_as_image")
    private String linePostFirstItemAsImage;
    @fG("line_post_first_item_as_image_intent_type")
    private String linePostFirstItemAsImageIntentType;
    @fG("line_post_first_item_as_image_intent_data")
    private String linePostFirstItemAsImageIntentData;
    @fG("root_background_color")
    private String rootBackgroundColor;
    @fG("margin")
    private String margin;
    @fG("margin_bottom")
    private String marginBottom;
    @fG("visible_for")
    private String visibleFor;
    @fG("custom_class")
    private String customClass;

    /**
     * The cast throws ClassCastException if q7.a returns a different type.
     */
    public static LinePostByIdsVal fromJson(String json) {
        return (LinePostByIdsVal) q7.a(json, LinePostByIdsVal.class);
    }

    public String getIds() {
        return ids;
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

    /**
     * Default Gson omits null fields, so unset settings do not appear in the output.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }

}
