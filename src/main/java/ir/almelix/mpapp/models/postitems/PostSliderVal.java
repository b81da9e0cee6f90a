package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import ir.tapsell.plus.fG;
import ir.tapsell.plus.q7;

/**
 * The limit, order and image height are strings, so they must be parsed before being used as
 * numbers. Any of them can be null.
 */
public class PostSliderVal {

    @fG("cat_id")
    private String catId;
    @fG("line_post_limit")
    private String linePostLimit;
    @fG("line_post_order")
    private String linePostOrder;
    @fG("text_weight")
    private String textWeight;
    @fG("text_color")
    private String textColor;
    @fG("background_color")
    private String backgroundColor;
    @fG("round_corners")
    private String roundCorners;
    @fG("direction")
    private String direction;
    @fG("img_height")
    private String imgHeight;
    @fG("margin")
    private String margin;
    @fG("margin_bottom")
    private String marginBottom;
    @fG("visible_for")
    private String visibleFor;
    @fG("custom_class")
    private String customClass;

    /**
     * The cast throws ClassCastException if q7.a returns another type.
     */
    public static PostSliderVal fromJson(String json) {
        return (PostSliderVal) q7.a(json, PostSliderVal.class);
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

    /**
     * A new default Gson is built per call and leaves out null fields.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }

}
