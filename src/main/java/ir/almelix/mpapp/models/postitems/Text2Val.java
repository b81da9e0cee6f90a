/*
 * Holds a rich-text block decoded from JSON: a QuillDelta for the content, a Box for framing, and
 * String settings for alignment, color, line height, direction, margins and visibility. fromJson
 * builds it through FontApplier.fromJson, and unlike most sibling classes every field also has a
 * setter, so an instance can be filled or changed in code before toJson writes it back with Gson.
 * Nested objects are handed out and stored by reference, so changes to them after setting show up
 * in later serialization.
 */
package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import ir.almelix.mpapp.models.postitems.subitems.Box;
import ir.almelix.mpapp.models.postitems.text2subitems.QuillDelta;
import com.google.gson.annotations.SerializedName;
import ir.tapsell.plus.FontApplier;

public class Text2Val {

    /**
     * A nested object, not a String; its structure comes from the QuillDelta class, and it is null
     * when the key is absent.
     */
    @SerializedName("quill_delta")
    private QuillDelta quillDelta;
    @SerializedName("align")
    private String align;
    @SerializedName("color")
    private String color;
    @SerializedName("line_height")
    private String lineHeight;
    @SerializedName("text_direction")
    private String textDirection;
    @SerializedName("margin")
    private String margin;
    /**
     * box_active is a String stored independently of box; nothing here keeps the flag consistent
     * with whether box is set.
     */
    @SerializedName("box_active")
    private String boxActive;
    @SerializedName("margin_bottom")
    private String marginBottom;
    @SerializedName("visible_for")
    private String visibleFor;
    @SerializedName("custom_class")
    private String customClass;
    @SerializedName("box")
    private Box box;

    /**
     * The cast throws ClassCastException if FontApplier.fromJson returns another type.
     */
    public static Text2Val fromJson(String json) {
        return (Text2Val) FontApplier.fromJson(json, Text2Val.class);
    }

    /**
     * Returns the same QuillDelta instance that is stored, so editing it changes what toJson later
     * writes.
     */
    public QuillDelta getQuillDelta() {
        return quillDelta;
    }

    public String getAlign() {
        return align;
    }

    public String getColor() {
        return color;
    }

    public String getLineHeight() {
        return lineHeight;
    }

    public String getTextDirection() {
        return textDirection;
    }

    public String getMargin() {
        return margin;
    }

    public String getBoxActive() {
        return boxActive;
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

    /**
     * Returns the stored Box by reference, like getQuillDelta.
     */
    public Box getBox() {
        return box;
    }

    /**
     * @param quillDelta The quill_delta
     */
    public void setQuillDelta(QuillDelta quillDelta) {
        this.quillDelta = quillDelta;
    }


    /**
     * @param textDirection The text_direction
     */
    public void setTextDirection(String textDirection) {
        this.textDirection = textDirection;
    }

    /**
     * @param align The align
     */
    public void setAlign(String align) {
        this.align = align;
    }

    /**
     * @param margin The margin
     */
    public void setMargin(String margin) {
        this.margin = margin;
    }

    /**
     * @param customClass The custom_class
     */
    public void setCustomClass(String customClass) {
        this.customClass = customClass;
    }

    public void setBoxActive(String boxActive) {
        this.boxActive = boxActive;
    }

    /**
     * Stores the given reference directly; later changes to that Box are seen by this instance.
     */
    public void setBox(Box box) {
        this.box = box;
    }

    public void setLineHeight(String lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setMarginBottom(String marginBottom) {
        this.marginBottom = marginBottom;
    }

    public void setVisibleFor(String visibleFor) {
        this.visibleFor = visibleFor;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

}
