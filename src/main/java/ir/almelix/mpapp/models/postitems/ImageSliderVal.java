package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import ir.almelix.mpapp.models.postitems.subitems.Slide;
import ir.tapsell.plus.fG;
import ir.tapsell.plus.q7;

import java.util.List;

/**
 * Image slider model whose slides are in sliderData. The indicator and its colour are kept as
 * Strings, as are all sizing values.
 */
public class ImageSliderVal {
    @fG("radius")
    private String radius;
    @fG("margin")
    private String margin;
    @fG("margin_bottom")
    private String marginBottom;
    @fG("height")
    private String height;
    @fG("height_mobile")
    private String heightMobile;
    @fG("visible_for")
    private String visibleFor;
    @fG("custom_class")
    private String customClass;
    @fG("text_background_color")
    private String textBackgroundColor;
    @fG("text_color")
    private String textColor;
    @fG("text_weight")
    private String textWeight;
    @fG("indicator")
    private String indicator;
    @fG("indicator_color")
    private String indicatorColor;
    /**
     * This list can be null or empty. A slider built from it should handle having zero slides.
     */
    @fG("slider_data")
    private List<Slide> sliderData;

    /**
     * Parsing is delegated to q7.a, and its result is cast to ImageSliderVal.
     */
    public static ImageSliderVal fromJson(String jsonData) {
        return (ImageSliderVal) q7.a(jsonData, ImageSliderVal.class);
    }

    public String getRadius() {
        return radius;
    }

    public String getMargin() {
        return margin;
    }

    public String getMarginBottom() {
        return marginBottom;
    }

    public String getHeight() {
        return height;
    }

    public String getHeightMobile() {
        return heightMobile;
    }

    public String getVisibleFor() {
        return visibleFor;
    }

    public String getCustomClass() {
        return customClass;
    }

    public String getTextBackgroundColor() {
        return textBackgroundColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getTextWeight() {
        return textWeight;
    }

    public String getIndicator() {
        return indicator;
    }

    public String getIndicatorColor() {
        return indicatorColor;
    }

    /**
     * This returns the stored list instance rather than a copy.
     */
    public List<Slide> getSliderData() {
        return sliderData;
    }

    /**
     * A new Gson is created per call. Null fields are omitted by Gson's default.
     */
    public String toJson(){
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
