/*
 * Holds the settings of one text-with-image post item, read from JSON keyed by the snake_case
 * names in the SerializedName annotations and written back with Gson. fromJson hands parsing to
 * FontApplier.fromJson and casts the result, and toJson goes the other way. The getters are
 * read-only access in between, and nothing here sets a field after it is built. Every field is a
 * String, including number-like values such as height, radius and margin_bottom, so callers parse
 * them themselves.
 */
package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;
import ir.tapsell.plus.FontApplier;

public class TextImageVal {
    @SerializedName("text")
    private String text;

    @SerializedName("text_weight")
    private String textWeight;

    @SerializedName("text_color")
    private String textColor;

    @SerializedName("text_justify")
    private String textJustify;


    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("image_pos")
    private String imagePos;

    @SerializedName("margin_bottom")
    private String marginBottom;

    @SerializedName("space_between")
    private String spaceBetween;

    @SerializedName("direction")
    private String direction;

    /**
     * height and height_mobile are separate keys that are read independently, so one being set
     * says nothing about the other.
     */
    @SerializedName("height")
    private String height;

    @SerializedName("radius")
    private String radius;

    @SerializedName("intent_data")
    private String intentData;

    @SerializedName("intent_type")
    private String intentType;

    @SerializedName("ver_arrange_on_mobile")
    private String verArrangeOnMobile;

    @SerializedName("height_mobile")
    private String heightMobile;

    @SerializedName("margin")
    private String margin;

    @SerializedName("custom_class")
    private String customClass;

    @SerializedName("visible_for")
    private String visibleFor;

    /**
     * Like the other fields, start_image_share stays null unless the JSON supplies it, because no
     * constructor or setter here assigns it.
     */
    @SerializedName("start_image_share")
    private String startImageShare;

    /**
     * Parses one item from a JSON string through FontApplier.fromJson; keys with no matching field are not mapped,
     * and absent keys leave their fields null.
     */
    public static TextImageVal fromJson(String json) {
        return (TextImageVal) FontApplier.fromJson(json, TextImageVal.class);
    }

    public String getText() {
        return text;
    }

    public String getTextWeight() {
        return textWeight;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getTextJustify() {
        return textJustify;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImagePos() {
        return imagePos;
    }

    public String getMarginBottom() {
        return marginBottom;
    }

    public String getSpaceBetween() {
        return spaceBetween;
    }

    public String getDirection() {
        return direction;
    }

    public String getHeight() {
        return height;
    }

    public String getRadius() {
        return radius;
    }

    public String getIntentData() {
        return intentData;
    }

    public String getIntentType() {
        return intentType;
    }

    public String getVerArrangeOnMobile() {
        return verArrangeOnMobile;
    }

    public String getHeightMobile() {
        return heightMobile;
    }

    public String getMargin() {
        return margin;
    }

    public String getCustomClass() {
        return customClass;
    }

    public String getVisibleFor() {
        return visibleFor;
    }

    public String getStartImageShare() {
        return startImageShare;
    }

    /**
     * Builds a new Gson on each call and writes each field under its SerializedName key. Gson's
     * default settings leave null fields out, so an item parsed from sparse JSON serializes back
     * to just its non-null fields.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
