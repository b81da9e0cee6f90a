package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import ir.tapsell.plus.fG;
import ir.tapsell.plus.q7;

/**
 * All settings are kept as strings exactly as received, including numbers, colors and flags, so
 * any parsing or defaulting is left to the code that reads them. Nothing in this class assigns a
 * field, so each getter returns null for a value that was never set.
 */
public class LinePostByCatVal {

    @fG("cat_id")
    private String catId;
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
     * This field name keeps the underscore while its getter is getAspectRatio; renaming the field
     * changes the key that toJson writes when no other name applies.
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
     * The cast throws ClassCastException if q7.a hands back anything other than a
     * LinePostByCatVal.
     */
    public static LinePostByCatVal fromJson(String json) {
        return (LinePostByCatVal) q7.a(json, LinePostByCatVal.class);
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

    /**
     * A fresh default Gson is built on each call, and it leaves null fields out of the output. A
     * round trip through fromJson and toJson can therefore drop keys that were absent from the
     * input.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }

}
