package ir.almelix.mpapp.models.postitems.subitems;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ir.tapsell.plus.Pc;
import ir.tapsell.plus.fG;
import ir.tapsell.plus.gs;
import ir.tapsell.plus.is;
import ir.tapsell.plus.js;
import ir.tapsell.plus.os;
import ir.tapsell.plus.ot;
import ir.tapsell.plus.q7;

/**
 * Shared settings for line-post list items, built either from JSON or by copying the matching keys
 * from another post-item object.
 */
public class CommonLinePostVal {

    @fG("theme")
    private String theme;

    @fG("list_divider")
    private String listDivider;

    @fG("custom_class")
    private String customClass;

    @fG("space_between")
    private String spaceBetween;

    @fG("margin")
    private String margin;

    @fG("margin_bottom")
    private String marginBottom;

    @fG("background_color")
    private String backgroundColor;

    @fG("direction")
    private String direction;

    @fG("round_corners")
    private String roundCorners;

    @fG("text_weight")
    private String textWeight;

    @fG("inner_root_padding")
    private String innerRootPadding;

    @fG("grid_width")
    private String gridWidth;

    @fG("grid_width_mobile")
    private String gridWidthMobile;

    @fG("line_post_order")
    private String linePostOrder;

    @fG("line_post_limit")
    private String linePostLimit;

    @fG("root_background_color")
    private String rootBackgroundColor;

    /**
     * Snake-case field name; its getter exposes it as getAspectRatio.
     */
    @fG("aspect_ratio")
    private String aspect_ratio;

    @fG("visible_for")
    private String visibleFor;

    @fG("line_post_first_item_as_image")
    private String linePostFirstItemAsImage;

    @fG("line_post_first_item_as_image_intent_type")
    private String linePostFirstItemAsImageIntentType;

    @fG("line_post_first_item_as_image_intent_data")
    private String linePostFirstItemAsImageIntentData;

    @fG("line_post_extreme_card_bg_color")
    private String linePostExtremeCardBgColor;

    @fG("line_post_extreme_card_txt_color")
    private String linePostExtremeCardTxtColor;


    /**
     * Converts any post-item value by round-tripping it through JSON: serialize, parse into a
     * tree, remove keys, then map the rest onto this class. Only keys whose names match an
     * annotated field here carry over.
     */
    public static CommonLinePostVal convertToCommon(Object value) {
        Gson gson = new Gson();
        is jsonObject = js.b(gson.toJson(value)).b();
        ot<String, gs> jsonData = jsonObject.a;
        // Drop the keys that belong only to the source item before mapping the rest
        jsonData.remove("ids");
        jsonData.remove("cat_id");
        jsonData.remove("type");
        TypeToken token = TypeToken.get(CommonLinePostVal.class);
        // Reader over the JSON tree, with its stack and path arrays set up
        os jsonReader = new os(os.e);
        // Each array starts at capacity 32 and must be set before j() pushes the root object,
        // because j() writes into them.
        jsonReader.a = new Object[32];
        // Stack size 0 marks an empty stack before the root is pushed.
        jsonReader.b_3 = 0;
        jsonReader.c = new String[32];
        jsonReader.d = new int[32];
        jsonReader.j(jsonObject);
        // Reads from the edited tree directly, so the JSON is not written out and parsed a second
        // time.
        Object result = gson.fromJson(jsonReader, token);
        return (CommonLinePostVal) Pc.e(CommonLinePostVal.class).cast(result);
    }


    /**
     * Parses the settings directly from a JSON string.
     */
    public static CommonLinePostVal fromJson(String json) {
        return (CommonLinePostVal) q7.a(json, CommonLinePostVal.class);
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    public String getTheme() {
        return theme;
    }

    public String getListDivider() {
        return listDivider;
    }

    public String getCustomClass() {
        return customClass;
    }

    public String getSpaceBetween() {
        return spaceBetween;
    }

    public String getMargin() {
        return margin;
    }

    public String getMarginBottom() {
        return marginBottom;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getDirection() {
        return direction;
    }

    public String getRoundCorners() {
        return roundCorners;
    }

    public String getTextWeight() {
        return textWeight;
    }

    public String getInnerRootPadding() {
        return innerRootPadding;
    }

    public String getGridWidth() {
        return gridWidth;
    }

    public String getGridWidthMobile() {
        return gridWidthMobile;
    }

    public String getLinePostOrder() {
        return linePostOrder;
    }

    public String getLinePostLimit() {
        return linePostLimit;
    }

    public String getRootBackgroundColor() {
        return rootBackgroundColor;
    }

    public String getAspectRatio() {
        return aspect_ratio;
    }

    public String getVisibleFor() {
        return visibleFor;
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

    public String getLinePostExtremeCardBgColor() {
        return linePostExtremeCardBgColor;
    }

    public String getLinePostExtremeCardTxtColor() {
        return linePostExtremeCardTxtColor;
    }
}
