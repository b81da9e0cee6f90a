/*
 * Holds eleven settings decoded from JSON under @SerializedName keys, among them default_location,
 * default_zoom, height and radius, each kept as a String. fromJson builds the instance through
 * FontApplier.fromJson, the getters return stored values unchanged, and toJson serializes it back
 * with Gson using the same keys. There are no setters, so parsing is the only way values get in.
 */
package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;
import ir.tapsell.plus.FontApplier;

public class MapVal {

    /**
     * Both default_location and default_zoom are stored as plain text; this class does no
     * coordinate or number parsing, so malformed values only surface where the getters are used.
     */
    @SerializedName("default_location")
    private String defaultLocation;
    @SerializedName("default_zoom")
    private String defaultZoom;
    @SerializedName("height")
    private String height;
    @SerializedName("height_mobile")
    private String heightMobile;
    @SerializedName("radius")
    private String radius;
    @SerializedName("margin")
    private String margin;
    @SerializedName("margin_bottom")
    private String marginBottom;
    @SerializedName("visible_for")
    private String visibleFor;
    @SerializedName("custom_class")
    private String customClass;
    @SerializedName("text_weight")
    private String textWeight;
    @SerializedName("title")
    private String title;

    /**
     * Casts the result of FontApplier.fromJson to MapVal, which throws ClassCastException if
     * another type comes back; keys the parser leaves unset stay null.
     */
    public static MapVal fromJson(String json) {
        return (MapVal) FontApplier.fromJson(json, MapVal.class);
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

    public String toJson() {
        return new Gson().toJson(this);
    }

}
