/*
 * Collects the layout settings that line-post items share: theme, divider, spacing, margins,
 * colors, grid widths, order and limit, aspect ratio, and options for the first item and the
 * extreme card. convertToCommon builds one from any other object. It writes that object to JSON
 * with Gson, removes the ids, cat_id and type keys, and reads the rest back. Any source field
 * whose JSON key matches a key declared here is copied, and the others are dropped. fromJson
 * parses a string through FontApplier.fromJson, and toJson writes with Gson.
 */
package ir.almelix.mpapp.models.postitems.subitems;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.Primitives;
import com.google.gson.internal.bind.JsonTreeReader;
import java.util.Map;
import ir.tapsell.plus.FontApplier;

public class CommonLinePostVal {

    @SerializedName("theme")
    private String theme;

    @SerializedName("list_divider")
    private String listDivider;

    @SerializedName("custom_class")
    private String customClass;

    @SerializedName("space_between")
    private String spaceBetween;

    @SerializedName("margin")
    private String margin;

    @SerializedName("margin_bottom")
    private String marginBottom;

    @SerializedName("background_color")
    private String backgroundColor;

    @SerializedName("direction")
    private String direction;

    @SerializedName("round_corners")
    private String roundCorners;

    @SerializedName("text_weight")
    private String textWeight;

    @SerializedName("inner_root_padding")
    private String innerRootPadding;

    @SerializedName("grid_width")
    private String gridWidth;

    @SerializedName("grid_width_mobile")
    private String gridWidthMobile;

    @SerializedName("line_post_order")
    private String linePostOrder;

    @SerializedName("line_post_limit")
    private String linePostLimit;

    @SerializedName("root_background_color")
    private String rootBackgroundColor;

    /**
     * Unlike its neighbors, the field keeps the JSON spelling aspect_ratio. Its getter is
     * getAspectRatio.
     */
    @SerializedName("aspect_ratio")
    private String aspect_ratio;

    @SerializedName("visible_for")
    private String visibleFor;

    @SerializedName("line_post_first_item_as_image")
    private String linePostFirstItemAsImage;

    @SerializedName("line_post_first_item_as_image_intent_type")
    private String linePostFirstItemAsImageIntentType;

    @SerializedName("line_post_first_item_as_image_intent_data")
    private String linePostFirstItemAsImageIntentData;

    @SerializedName("line_post_extreme_card_bg_color")
    private String linePostExtremeCardBgColor;

    @SerializedName("line_post_extreme_card_txt_color")
    private String linePostExtremeCardTxtColor;


    /**
     * value must serialize to a JSON object. A null, a string, a number or a collection gives some
     * other element, and getAsJsonObject throws IllegalStateException. Example: a value whose JSON
     * is {"margin":"8","cat_id":3,"theme":"a"} loses cat_id and yields margin "8" and theme "a",
     * with every other field null.
     */
    public static CommonLinePostVal convertToCommon(Object value) {
        Gson gson = new Gson();
        JsonObject jsonObject = JsonParser.parseString(gson.toJson(value)).getAsJsonObject();
        // asMap returns a live view of jsonObject, so removing keys from it removes them from the
        // tree that the reader walks later.
        Map<String, JsonElement> jsonData = jsonObject.asMap();
        // Drop the keys that belong only to the source item before mapping the rest
        jsonData.remove("ids");
        jsonData.remove("cat_id");
        jsonData.remove("type");
        // This is a raw TypeToken for the target class. With a raw type the fromJson result is
        // typed Object, which is why it is cast below.
        TypeToken token = TypeToken.get(CommonLinePostVal.class);
        // Reader over the JSON tree, with the root object pushed
        JsonTreeReader jsonReader = new JsonTreeReader(jsonObject);
        // Gson matches each remaining key against this class's SerializedName keys and skips keys
        // with no match. A JSON number under a matching key is stored as its text, so 3 becomes
        // "3". A JSON object where a String is declared throws JsonSyntaxException.
        Object result = gson.fromJson(jsonReader, token);
        // Primitives.wrap returns a non-primitive class unchanged, so this is a plain cast to
        // CommonLinePostVal.
        return (CommonLinePostVal) Primitives.wrap(CommonLinePostVal.class).cast(result);
    }


    public static CommonLinePostVal fromJson(String json) {
        return (CommonLinePostVal) FontApplier.fromJson(json, CommonLinePostVal.class);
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
