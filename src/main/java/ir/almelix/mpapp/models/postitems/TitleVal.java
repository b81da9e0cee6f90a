package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import ir.tapsell.plus.fG;
import ir.tapsell.plus.q7;

/**
 * Model for a title item; size and text weight are kept as strings and must be parsed by the
 * renderer.
 */
public class TitleVal {
    @fG("title_data")
    private String titleData;

    @fG("align")
    private String align;

    @fG("color")
    private String color;

    @fG("icon_code")
    private String iconCode;

    @fG("size")
    private String size;

    @fG("margin")
    private String margin;

    @fG("margin_bottom")
    private String marginBottom;

    @fG("text_weight")
    private String textWeight;

    @fG("custom_class")
    private String customClass;

    @fG("visible_for")
    private String visibleFor;

    /**
     * Parses one title item through q7.a; absent keys give null fields.
     */
    public static TitleVal fromJson(String json) {
        return (TitleVal) q7.a(json, TitleVal.class);
    }

    public String getTitleData() {
        return titleData;
    }

    public String getAlign() {
        return align;
    }

    public String getColor() {
        return color;
    }

    public String getIconCode() {
        return iconCode;
    }

    public String getSize() {
        return size;
    }

    public String getMargin() {
        return margin;
    }

    public String getMarginBottom() {
        return marginBottom;
    }

    public String getTextWeight() {
        return textWeight;
    }

    public String getCustomClass() {
        return customClass;
    }

    public String getVisibleFor() {
        return visibleFor;
    }

    /**
     * Builds a fresh Gson per call.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
