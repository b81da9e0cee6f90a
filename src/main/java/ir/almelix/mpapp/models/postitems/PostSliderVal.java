/*
 * Holds thirteen String settings decoded from JSON under @SerializedName keys, including cat_id,
 * line_post_limit, line_post_order, img_height and styling values. fromJson creates an instance
 * through FontApplier.fromJson, the getters return each stored value, and toJson serializes back
 * with Gson under the same keys. No setters exist, so values come only from parsing, and any
 * numeric reading of limit or height is left to callers.
 */
package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;
import ir.tapsell.plus.FontApplier;

public class PostSliderVal {

    /**
     * Same key names as the category, limit and order keys in LinePostByCatVal, kept as raw
     * Strings without range checks.
     */
    @SerializedName("cat_id")
    private String catId;
    @SerializedName("line_post_limit")
    private String linePostLimit;
    @SerializedName("line_post_order")
    private String linePostOrder;
    @SerializedName("text_weight")
    private String textWeight;
    @SerializedName("text_color")
    private String textColor;
    @SerializedName("background_color")
    private String backgroundColor;
    @SerializedName("round_corners")
    private String roundCorners;
    @SerializedName("direction")
    private String direction;
    /**
     * A String, not a number; null if the key was missing, since no field here has an initializer.
     */
    @SerializedName("img_height")
    private String imgHeight;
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
    public static PostSliderVal fromJson(String json) {
        return (PostSliderVal) FontApplier.fromJson(json, PostSliderVal.class);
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

    public String getTextWeight() {
        return textWeight;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getRoundCorners() {
        return roundCorners;
    }

    public String getDirection() {
        return direction;
    }

    public String getImgHeight() {
        return imgHeight;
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
