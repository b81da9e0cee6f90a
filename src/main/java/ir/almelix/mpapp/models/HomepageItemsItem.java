/*
 * Describes one homepage block as Gson reads it from JSON: its type, position, visibility rule,
 * spacing, colors, text style and a set of line-post options, plus a free-form data string. Fields
 * are private and only read through getters, with no setters or conversion helpers here. Keys
 * missing from the JSON leave ints at 0 and strings null, so callers see 0 and null instead of
 * errors. Numeric style values are plain ints; colors, gravity, direction and ratios stay raw
 * strings for callers to interpret.
 */
package ir.almelix.mpapp.models;

import com.google.gson.annotations.SerializedName;

public class HomepageItemsItem {
    @SerializedName("id")
    private int id;
    @SerializedName("app_id")
    private int appId;
    @SerializedName("type")
    private String type;
    /**
     * margin is an int while marginBottom below is a string, so the JSON must send a number here
     * but may send text there.
     */
    @SerializedName("margin")
    private int margin;
    @SerializedName("inner_root_padding")
    private int innerRootPadding;
    @SerializedName("margin_bottom")
    private String marginBottom;
    @SerializedName("background_color")
    private String backgroundColor;
    /**
     * theme, boldText, listDivider and roundCorners are all ints; a JSON boolean in any of them
     * would make Gson fail to read the block.
     */
    @SerializedName("theme")
    private int theme;
    @SerializedName("text_color")
    private String textColor;
    @SerializedName("round_corners")
    private int roundCorners;
    @SerializedName("comments")
    private String comments;
    /**
     * The position value is kept as sent; no sorting happens in this class.
     */
    @SerializedName("pos")
    private int pos;
    /**
     * direction and gravity are strings and reach callers unchecked.
     */
    @SerializedName("direction")
    private String direction;
    @SerializedName("gravity")
    private String gravity;
    @SerializedName("space_between")
    private int spaceBetween;
    @SerializedName("grid_width")
    private int gridWidth;
    @SerializedName("img_height")
    private int imgHeight;
    @SerializedName("bold_text")
    private int boldText;
    @SerializedName("list_divider")
    private int listDivider;
    @SerializedName("text_on_img_location")
    private String textOnImgLocation;
    @SerializedName("text_padding")
    private int textPadding;
    @SerializedName("root_background_color")
    private String rootBackgroundColor;
    /**
     * The line_post_* group is read as-is; nothing here ties these values to the block's type.
     */
    @SerializedName("line_post_recycler_type")
    private int linePostRecyclerType;
    @SerializedName("line_post_extreme_card_bg_color")
    private String linePostExtremeCardBgColor;
    @SerializedName("line_post_extreme_card_txt_color")
    private String linePostExtremeCardTxtColor;
    /**
     * Kept as a string rather than a flag, so whatever text the JSON holds is passed through
     * unchanged.
     */
    @SerializedName("line_post_first_item_as_image")
    private String linePostFirstItemAsImage;
    @SerializedName("line_post_first_item_as_image_intent_type")
    private String linePostFirstItemAsImageIntentType;
    @SerializedName("line_post_first_item_as_image_intent_data")
    private String linePostFirstItemAsImageIntentData;
    @SerializedName("icon_code")
    private String iconCode;
    @SerializedName("line_post_order")
    private String linePostOrder;
    /**
     * The ratio stays a string; no numeric parsing or validation happens here.
     */
    @SerializedName("line_post_image_ratio")
    private String linePostImageRatio;
    /**
     * A missing limit reads as 0.
     */
    @SerializedName("line_post_limit")
    private int linePostLimit;
    @SerializedName("left_item_share")
    private int leftItemShare;
    /**
     * Raw payload string, not parsed here.
     */
    @SerializedName("data")
    private String data;
    /**
     * The visibility rule is kept as raw text, in the same form as the visibleFor field of
     * NavdrawerItemsItem.
     */
    @SerializedName("visible_for")
    private String visibleFor;

    public int getAppId() {
        return appId;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public int getBoldText() {
        return boldText;
    }

    public String getComments() {
        return comments;
    }

    public String getData() {
        return data;
    }

    public String getDirection() {
        return direction;
    }

    public String getGravity() {
        return gravity;
    }

    public int getGridWidth() {
        return gridWidth;
    }

    public String getIconCode() {
        return iconCode;
    }

    public int getId() {
        return id;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public int getInnerRootPadding() {
        return innerRootPadding;
    }

    public int getLeftItemShare() {
        return leftItemShare;
    }

    public String getLinePostExtremeCardBgColor() {
        return linePostExtremeCardBgColor;
    }

    public String getLinePostExtremeCardTxtColor() {
        return linePostExtremeCardTxtColor;
    }

    public String getLinePostFirstItemAsImage() {
        return linePostFirstItemAsImage;
    }

    public String getLinePostFirstItemAsImageIntentData() {
        return linePostFirstItemAsImageIntentData;
    }

    public String getLinePostFirstItemAsImageIntentType() {
        return linePostFirstItemAsImageIntentType;
    }

    public String getLinePostImageRatio() {
        return linePostImageRatio;
    }

    public int getLinePostLimit() {
        return linePostLimit;
    }

    public String getLinePostOrder() {
        return linePostOrder;
    }

    public int getLinePostRecyclerType() {
        return linePostRecyclerType;
    }

    public int getListDivider() {
        return listDivider;
    }

    public int getMargin() {
        return margin;
    }

    public String getMarginBottom() {
        return marginBottom;
    }

    public int getPos() {
        return pos;
    }

    public String getRootBackgroundColor() {
        return rootBackgroundColor;
    }

    public int getRoundCorners() {
        return roundCorners;
    }

    public int getSpaceBetween() {
        return spaceBetween;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getTextOnImgLocation() {
        return textOnImgLocation;
    }

    public int getTextPadding() {
        return textPadding;
    }

    public int getTheme() {
        return theme;
    }

    public String getType() {
        return type;
    }

    public String getVisibleFor() {
        return visibleFor;
    }
}
