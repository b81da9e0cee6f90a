/*
 * Holds one rich-text post item: the text body, its color, alignment and margins, a list of styled
 * Span entries, and an optional Box with a box_active string kept beside it. fromJson reads it
 * through FontApplier.fromJson. toJson writes it with Gson, including the nested Span and Box
 * objects under their own keys.
 */
package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import ir.almelix.mpapp.models.postitems.subitems.Box;
import ir.almelix.mpapp.models.postitems.subitems.Span;
import com.google.gson.annotations.SerializedName;
import ir.tapsell.plus.FontApplier;

import java.util.List;

public class TextVal {
    @SerializedName("text_data")
    private String textData;

    @SerializedName("color")
    private String color;

    @SerializedName("spans")
    private List<Span> spans;


    @SerializedName("align")
    private String align;

    @SerializedName("justify")
    private String justify;

    @SerializedName("margin")
    private String margin;


    @SerializedName("box_active")
    private String boxActive;

    @SerializedName("box")
    private Box box;

    /**
     * line_height and load_with_webview are the only int fields. They cannot be null and hold 0
     * unless the JSON sets them, unlike the String and object fields.
     */
    @SerializedName("line_height")
    private int lineHeight;

    @SerializedName("margin_bottom")
    private String marginBottom;

    @SerializedName("load_with_webview")
    private int loadWithWebview;

    @SerializedName("custom_class")
    private String customClass;

    @SerializedName("visible_for")
    private String visibleFor;

    /**
     * Parses one text item through FontApplier.fromJson; nested spans and box are built from the same JSON.
     */
    public static TextVal fromJson(String json) {
        return (TextVal) FontApplier.fromJson(json, TextVal.class);
    }

    public String getTextData() {
        return textData;
    }

    public String getColor() {
        return color;
    }

    /**
     * Returns the stored list itself, so a caller that edits it changes this item. The field can
     * be null when nothing set it, so check it before iterating.
     */
    public List<Span> getSpans() {
        return spans;
    }

    public String getAlign() {
        return align;
    }

    public String getJustify() {
        return justify;
    }

    public String getMargin() {
        return margin;
    }

    public String getBoxActive() {
        return boxActive;
    }

    /**
     * Box is a mutable object with setters, and this returns the same instance held by the item,
     * so changes made through it show up in a later toJson.
     */
    public Box getBox() {
        return box;
    }

    public int getLineHeight() {
        return lineHeight;
    }

    public String getMarginBottom() {
        return marginBottom;
    }

    public int getLoadWithWebview() {
        return loadWithWebview;
    }

    public String getCustomClass() {
        return customClass;
    }

    public String getVisibleFor() {
        return visibleFor;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
