package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import ir.tapsell.plus.fG;
import ir.tapsell.plus.is;
import ir.tapsell.plus.q7;

import java.util.List;

/**
 * Two-column group block model. Every setting is a String, including divider and the column share,
 * so the caller must parse or interpret them. It exposes getters only, with no setters.
 */
public class GroupVal {
    @fG("radius")
    private String radius;
    @fG("margin")
    private String margin;
    @fG("margin_bottom")
    private String marginBottom;
    @fG("space_between")
    private String spaceBetween;
    @fG("divider")
    private String divider;
    @fG("divider_color")
    private String dividerColor;
    @fG("background_color")
    private String backgroundColor;
    @fG("visible_for")
    private String visibleFor;
    @fG("custom_class")
    private String customClass;
    @fG("start_col_share")
    private String startColShare;
    @fG("direction")
    private String direction;
    @fG("gravity")
    private String gravity;
    @fG("ver_arrange_on_mobile")
    private String verArrangeOnMobile;
    @fG("inner_root_padding")
    private String innerRootPadding;
    /**
     * The two column lists are independent of each other. Either one may be null or empty, and
     * nothing here enforces that they have equal lengths.
     */
    @fG("group_col1_data")
    private List<is> groupCol1Data;
    @fG("group_col2_data")
    private List<is> groupCol2Data;

    /**
     * Parsing is delegated to q7.a, and its result is cast to GroupVal.
     */
    public static GroupVal fromJson(String jsonData) {
        return (GroupVal) q7.a(jsonData, GroupVal.class);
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
     * This returns the live list rather than a copy.
     */
    public List<is> getGroupCol1Data() {
        return groupCol1Data;
    }

    public List<is> getGroupCol2Data() {
        return groupCol2Data;
    }

    /**
     * Each call constructs a new Gson. Null fields are omitted by Gson's default.
     */
    public String toJson(){
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
