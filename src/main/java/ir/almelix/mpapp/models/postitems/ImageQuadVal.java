/*
 * Model of an image-group post item whose images are listed as Slide entries under img_quad_data,
 * alongside background, text and spacing settings. fromJson fills it from JSON and toJson writes
 * it back, with values read only through getters. Nothing here limits the list to any length; it
 * holds as many entries as the JSON array does.
 */
package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import ir.almelix.mpapp.models.postitems.subitems.Slide;
import com.google.gson.annotations.SerializedName;
import ir.tapsell.plus.FontApplier;

import java.util.List;

public class ImageQuadVal {
    @SerializedName("background_color")
    private String backgroundColor;
    /**
     * img_height and img_height_mobile are separate text values; neither is derived from the
     * other.
     */
    @SerializedName("img_height")
    private String imgHeight;
    @SerializedName("img_height_mobile")
    private String imgHeightMobile;
    @SerializedName("direction")
    private String direction;
    @SerializedName("margin")
    private String margin;
    @SerializedName("margin_bottom")
    private String marginBottom;
    @SerializedName("custom_class")
    private String customClass;
    @SerializedName("space_between")
    private String spaceBetween;
    @SerializedName("text_color")
    private String textColor;
    @SerializedName("text_weight")
    private String textWeight;
    @SerializedName("text_padding")
    private String textPadding;
    @SerializedName("visible_for")
    private String visibleFor;
    @SerializedName("round_corners")
    private String roundCorners;
    /**
     * Null when the key is absent and empty when the JSON array is empty, so callers must tell the
     * two apart.
     */
    @SerializedName("img_quad_data")
    private List<Slide> imgQuadData;

    /**
     * Parsing is delegated to FontApplier.fromJson, and its result is cast to ImageQuadVal.
     */
    public static ImageQuadVal fromJson(String jsonData) {
        return (ImageQuadVal) FontApplier.fromJson(jsonData, ImageQuadVal.class);
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getImgHeight() {
        return imgHeight;
    }

    public String getImgHeightMobile() {
        return imgHeightMobile;
    }

    public String getDirection() {
        return direction;
    }

    public String getMargin() {
        return margin;
    }

    public String getMarginBottom() {
        return marginBottom;
    }

    public String getCustomClass() {
        return customClass;
    }

    public String getSpaceBetween() {
        return spaceBetween;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getTextWeight() {
        return textWeight;
    }

    public String getTextPadding() {
        return textPadding;
    }

    public String getVisibleFor() {
        return visibleFor;
    }

    public String getRoundCorners() {
        return roundCorners;
    }

    /**
     * Returns the stored list, not a copy, so edits to it show up in later toJson output.
     */
    public List<Slide> getImgQuadData() {
        return imgQuadData;
    }

    /**
     * Uses default Gson settings, so null fields are left out.
     */
    public String toJson(){
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
