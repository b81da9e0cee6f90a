/*
 * Model of a two-column group post item: styling values for the whole group plus two lists of
 * column entries, read from JSON by fromJson and written back by toJson. The column entries stay
 * raw JsonObject values rather than typed models, so each entry can carry any shape and has to be
 * interpreted by the code that reads it. It has no setters and stores every setting as a String.
 */
package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonObject;
import ir.tapsell.plus.FontApplier;

import java.util.List;

public class GroupVal {
    @SerializedName("radius")
    private String radius;
    @SerializedName("margin")
    private String margin;
    @SerializedName("margin_bottom")
    private String marginBottom;
    @SerializedName("space_between")
    private String spaceBetween;
    @SerializedName("divider")
    private String divider;
    @SerializedName("divider_color")
    private String dividerColor;
    @SerializedName("background_color")
    private String backgroundColor;
    @SerializedName("visible_for")
    private String visibleFor;
    @SerializedName("custom_class")
    private String customClass;
    /**
     * start_col_share and the direction, gravity and ver_arrange_on_mobile values are stored as
     * text and not checked against any set of allowed values here.
     */
    @SerializedName("start_col_share")
    private String startColShare;
    @SerializedName("direction")
    private String direction;
    @SerializedName("gravity")
    private String gravity;
    @SerializedName("ver_arrange_on_mobile")
    private String verArrangeOnMobile;
    @SerializedName("inner_root_padding")
    private String innerRootPadding;
    /**
     * Each column list stays null when its key is absent, while an empty JSON array gives an empty
     * list, so callers need to handle both cases.
     */
    @SerializedName("group_col1_data")
    private List<JsonObject> groupCol1Data;
    @SerializedName("group_col2_data")
    private List<JsonObject> groupCol2Data;

    /**
     * Parsing is delegated to FontApplier.fromJson, and its result is cast to GroupVal.
     */
    public static GroupVal fromJson(String jsonData) {
        return (GroupVal) FontApplier.fromJson(jsonData, GroupVal.class);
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

    public String getSpaceBetween() {
        return spaceBetween;
    }

    public String getDivider() {
        return divider;
    }

    public String getDividerColor() {
        return dividerColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getVisibleFor() {
        return visibleFor;
    }

    public String getCustomClass() {
        return customClass;
    }

    public String getStartColShare() {
        return startColShare;
    }

    public String getDirection() {
        return direction;
    }

    public String getGravity() {
        return gravity;
    }

    public String getVerArrangeOnMobile() {
        return verArrangeOnMobile;
    }

    public String getInnerRootPadding() {
        return innerRootPadding;
    }

    /**
     * Returns the stored list, not a copy; the second column getter below does the same.
     */
    public List<JsonObject> getGroupCol1Data() {
        return groupCol1Data;
    }

    public List<JsonObject> getGroupCol2Data() {
        return groupCol2Data;
    }

    /**
     * Gson writes each JsonObject back as a nested object and, under its defaults, leaves out null
     * fields.
     */
    public String toJson(){
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
