/*
 * Model of a post item with two images, each with its own address and intent type and data, plus
 * shared layout values. fromJson fills it from JSON, getters expose the values, and toJson writes
 * them back; no setters exist. Unlike the dual GIF model, every value here, radius and height
 * included, is a String, so the two models do not share field types even where their keys match.
 */
package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;
import ir.tapsell.plus.FontApplier;

public class ImageDualVal {
    @SerializedName("radius")
    private String radius;
    @SerializedName("margin")
    private String margin;
    @SerializedName("margin_bottom")
    private String marginBottom;
    @SerializedName("space_between")
    private String spaceBetween;
    @SerializedName("visible_for")
    private String visibleFor;
    @SerializedName("custom_class")
    private String customClass;
    /**
     * Held as text like the other sizes; nothing in this class converts it to a number.
     */
    @SerializedName("start_image_share")
    private String startImageShare;
    @SerializedName("image1_url")
    private String image1Url;
    @SerializedName("image2_url")
    private String image2Url;
    @SerializedName("intent1_type")
    private String intent1Type;
    @SerializedName("intent1_data")
    private String intent1Data;
    @SerializedName("intent2_type")
    private String intent2Type;
    @SerializedName("intent2_data")
    private String intent2Data;
    /**
     * height and height_mobile are separate keys; this class does not choose between them.
     */
    @SerializedName("height")
    private String height;
    @SerializedName("height_mobile")
    private String heightMobile;

    /**
     * Parsing is delegated to FontApplier.fromJson, and its result is cast to ImageDualVal.
     */
    public static ImageDualVal fromJson(String jsonData) {
        return (ImageDualVal) FontApplier.fromJson(jsonData, ImageDualVal.class);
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

    public String getVisibleFor() {
        return visibleFor;
    }

    public String getCustomClass() {
        return customClass;
    }

    public String getStartImageShare() {
        return startImageShare;
    }

    public String getImage1Url() {
        return image1Url;
    }

    public String getImage2Url() {
        return image2Url;
    }

    public String getIntent1Type() {
        return intent1Type;
    }

    public String getIntent1Data() {
        return intent1Data;
    }

    public String getIntent2Type() {
        return intent2Type;
    }

    public String getIntent2Data() {
        return intent2Data;
    }

    public String getHeight() {
        return height;
    }

    public String getHeightMobile() {
        return heightMobile;
    }

    /**
     * Default Gson output omits null fields, so a parse and toJson round trip keeps only the keys
     * that were present and non-null.
     */
    public String toJson(){
        Gson gson = new Gson();
        return gson.toJson(this);
    }

}
