package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import ir.almelix.mpapp.models.postitems.subitems.Box;
import ir.almelix.mpapp.models.postitems.subitems.Span;
import ir.tapsell.plus.fG;
import ir.tapsell.plus.q7;

import java.util.List;

/**
 * Model for a text post item, optionally styled by a list of spans and wrapped in a box.
 */
public class TextVal {
    @fG("text_data")
    private String textData;

    @fG("color")
    private String color;

    /**
     * Null when the JSON has no "spans" key, so callers must check before iterating.
     */
    @fG("spans")
    private List<Span> spans;


    @fG("align")
    private String align;

    @fG("justify")
    private String justify;

    @fG("margin")
    private String margin;


    @fG("box_active")
    private String boxActive;

    @fG("box")
    private Box box;

    /**
     * Primitive int, so a missing key yields 0 rather than null, and 0 cannot be told apart from
     * an explicit zero.
     */
    @fG("line_height")
    private int lineHeight;

    @fG("margin_bottom")
    private String marginBottom;

    /**
     * Also a primitive, defaulting to 0 when absent; the other flag, boxActive, is a String by
     * contrast.
     */
    @fG("load_with_webview")
    private int loadWithWebview;

    @fG("custom_class")
    private String customClass;

    @fG("visible_for")
    private String visibleFor;

    /**
     * Parses one text item through q7.a; nested spans and box are built from the same JSON.
     */
    public static TextVal fromJson(String json) {
        return (TextVal) q7.a(json, TextVal.class);
    }

    public String getTextData() {
        return textData;
    }

    public String getColor() {
        return color;
    }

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
