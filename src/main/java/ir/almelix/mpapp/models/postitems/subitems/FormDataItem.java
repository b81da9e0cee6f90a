/*
 * Describes one field of a form: its title, input type, default value, hint, character and integer
 * limits, size and format limits, alignment, a forced setting, and visibility keys that refer to
 * another field by its id code. Every setting is a String except val. The class has only getters
 * and the implicit constructor, so its values can only be set by reflective JSON mapping against
 * the SerializedName keys.
 */
package ir.almelix.mpapp.models.postitems.subitems;

import com.google.gson.annotations.SerializedName;

public class FormDataItem {

    @SerializedName("title")
    private String title;

    @SerializedName("type")
    private String type;

    @SerializedName("default_value")
    private String defaultValue;

    @SerializedName("plus_minus_control_btns")
    private String plusMinusControlBtns;

    @SerializedName("multiple_choice")
    private String multipleChoice;

    /**
     * Declared as Object so the JSON value can take any shape. When Gson reads it, a string
     * arrives as a String, a number as a Double, an array as a List and an object as a Map, so
     * callers must check the type before casting.
     */
    @SerializedName("val")
    private Object val;

    @SerializedName("hint")
    private String hint;

    @SerializedName("maxchar")
    private String maxchar;

    @SerializedName("minchar")
    private String minchar;

    @SerializedName("forced")
    private String forced;

    @SerializedName("lines")
    private String lines;

    @SerializedName("description")
    private String description;

    @SerializedName("align")
    private String align;

    @SerializedName("visible")
    private String visible;

    /**
     * The key must stay spelled exactly visiblity_related_field_id_code to match the incoming
     * JSON. The getter name carries the same spelling.
     */
    @SerializedName("visiblity_related_field_id_code")
    private String visiblityRelatedFieldIdCode;

    @SerializedName("visible_if_field_value_code")
    private String visibleIfFieldValueCode;

    @SerializedName("id_code")
    private String idCode;

    /**
     * maxint, minint, maxchar and minchar are Strings. Callers parse them and must cope with a
     * missing or non-numeric value.
     */
    @SerializedName("maxint")
    private String maxint;

    @SerializedName("minint")
    private String minint;

    @SerializedName("max_size")
    private String maxSize;

    @SerializedName("allowed_format")
    private String allowedFormat;

    @SerializedName("get_user_location")
    private String getUserLocation;

    @SerializedName("conditional_operator")
    private String conditionalOperator;

    public String getAlign() {
        return align;
    }

    public String getAllowedFormat() {
        return allowedFormat;
    }

    public String getConditionalOperator() {
        return conditionalOperator;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public String getDescription() {
        return description;
    }

    public String getForced() {
        return forced;
    }

    /**
     * The getter is named getGetUserLocation because the field itself is getUserLocation. It
     * returns the raw get_user_location string.
     */
    public String getGetUserLocation() {
        return getUserLocation;
    }

    public String getHint() {
        return hint;
    }

    public String getIdCode() {
        return idCode;
    }

    public String getLines() {
        return lines;
    }

    public String getMaxchar() {
        return maxchar;
    }

    public String getMaxint() {
        return maxint;
    }

    public String getMaxSize() {
        return maxSize;
    }

    public String getMinchar() {
        return minchar;
    }

    public String getMinint() {
        return minint;
    }

    public String getMultipleChoice() {
        return multipleChoice;
    }

    public String getPlusMinusControlBtns() {
        return plusMinusControlBtns;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public Object getVal() {
        return val;
    }

    public String getVisibleIfFieldValueCode() {
        return visibleIfFieldValueCode;
    }

    public String getVisible() {
        return visible;
    }

    public String getVisiblityRelatedFieldIdCode() {
        return visiblityRelatedFieldIdCode;
    }
}
