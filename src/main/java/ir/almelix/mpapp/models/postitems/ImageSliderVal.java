/*
 * Model of an image-slider post item: slide entries under slider_data plus size, text and
 * indicator settings, read from JSON by fromJson and written back by toJson. It has only getters,
 * and every setting is a String, so values such as indicator or height are passed on just as the
 * JSON gave them.
 */
package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import ir.almelix.mpapp.models.postitems.subitems.Slide;
import com.google.gson.annotations.SerializedName;
import ir.tapsell.plus.FontApplier;

import java.util.List;

public class ImageSliderVal {
    @SerializedName("radius")
    private String radius;
    @SerializedName("margin")
    private String margin;
    @SerializedName("margin_bottom")
    private String marginBottom;
    @SerializedName("height")
    private String height;
    @SerializedName("height_mobile")
    private String heightMobile;
    @SerializedName("visible_for")
    private String visibleFor;
    @SerializedName("custom_class")
    private String customClass;
    @SerializedName("text_background_color")
    private String textBackgroundColor;
    @SerializedName("text_color")
    private String textColor;
    @SerializedName("text_weight")
    private String textWeight;
    /**
     * indicator and indicator_color are independent keys; this class does not tie the color to
     * whether indicator is set.
     */
    @SerializedName("indicator")
    private String indicator;
    @SerializedName("indicator_color")
    private String indicatorColor;
    /**
     * Null when slider_data is absent, so callers iterating it must check first.
     */
    @SerializedName("slider_data")
    private List<Slide> sliderData;

    /**
     * Parsing is delegated to FontApplier.fromJson, and its result is cast to ImageSliderVal.
     */
    public static ImageSliderVal fromJson(String jsonData) {
        return (ImageSliderVal) FontApplier.fromJson(jsonData, ImageSliderVal.class);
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
     * Returns the stored list itself rather than a copy.
     */
    public List<Slide> getSliderData() {
        return sliderData;
    }

    /**
     * Uses default Gson settings, so null fields are left out of the output.
     */
    public String toJson(){
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
