package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import ir.almelix.mpapp.models.postitems.subitems.Slide;
import ir.tapsell.plus.fG;
import ir.tapsell.plus.q7;

import java.util.List;

/**
 * Image-quad block model with string-typed layout and text styling. Its items live in imgQuadData,
 * and the class itself places no limit on how many items that list holds.
 */
public class ImageQuadVal {
    @fG("background_color")
    private String backgroundColor;
    @fG("img_height")
    private String imgHeight;
    @fG("img_height_mobile")
    private String imgHeightMobile;
    @fG("direction")
    private String direction;
    @fG("margin")
    private String margin;
    @fG("margin_bottom")
    private String marginBottom;
    @fG("custom_class")
    private String customClass;
    @fG("space_between")
    private String spaceBetween;
    @fG("text_color")
    private String textColor;
    @fG("text_weight")
    private String textWeight;
    @fG("text_padding")
    private String textPadding;
    @fG("visible_for")
    private String visibleFor;
    @fG("round_corners")
    private String roundCorners;
    /**
     * This list may be null or empty when the source omits it, so callers must guard before
     * indexing into it.
     */
    @fG("img_quad_data")
    private List<Slide> imgQuadData;

    /**
     * Parsing is delegated to q7.a, and its result is cast to ImageQuadVal.
     */
    public static ImageQuadVal fromJson(String jsonData) {
        return (ImageQuadVal) q7.a(jsonData, ImageQuadVal.class);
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
     * The backing list is returned directly, not a copy, so modifying it alters this model.
     */
    public List<Slide> getImgQuadData() {
        return imgQuadData;
    }

    /**
     * Each call uses a new Gson. Null fields are left out of the JSON.
     */
    public String toJson(){
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
