package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import ir.tapsell.plus.fG;
import ir.tapsell.plus.q7;

/**
 * Location, zoom, sizes and radius are all kept as strings, so converting them to numbers or
 * coordinates is left to the reader. Any unset value reads as null.
 */
public class MapVal {

    @fG("default_location")
    private String defaultLocation;
    @fG("default_zoom")
    private String defaultZoom;
    @fG("height")
    private String height;
    @fG("height_mobile")
    private String heightMobile;
    @fG("radius")
    private String radius;
    @fG("margin")
    private String margin;
    @fG("margin_bottom")
    private String marginBottom;
    @fG("visible_for")
    private String visibleFor;
    @fG("custom_class")
    private String customClass;
    @fG("text_weight")
    private String textWeight;
    @fG("title")
    private String title;

    /**
     * The cast fails with ClassCastException on a result of another type.
     */
    public static MapVal fromJson(String json) {
        return (MapVal) q7.a(json, MapVal.class);
    }

    public String getDefaultLocation() {
        return defaultLocation;
    }

    public String getDefaultZoom() {
        return defaultZoom;
    }

    public String getHeight() {
        return height;
    }

    public String getHeightMobile() {
        return heightMobile;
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

    public String getVisibleFor() {
        return visibleFor;
    }

    public String getCustomClass() {
        return customClass;
    }

    public String getTextWeight() {
        return textWeight;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Null fields are left out by default Gson.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }

}
