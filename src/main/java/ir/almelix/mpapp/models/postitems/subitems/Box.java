/*
 * Holds the box styling that TextVal carries: corner radius, background, background and border
 * colors, padding and border width. It can be filled through the no-argument constructor and then
 * the setters, or all at once through the six-argument constructor, and it can be changed
 * afterwards. Being Serializable, it can also pass through Java serialization.
 */
package ir.almelix.mpapp.models.postitems.subitems;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Box implements Serializable {
    /**
     * radius, padding and border_width are Integer rather than int, so null can mark a value that
     * was never given, as distinct from 0.
     */
    @SerializedName("radius")
    private Integer radius;

    @SerializedName("background")
    private String background;

    @SerializedName("background_color")
    private String backgroundColor;

    @SerializedName("border_color")
    private String borderColor;

    @SerializedName("padding")
    private Integer padding;

    @SerializedName("border_width")
    private Integer borderWidth;

    /**
     * Fixed so that serialized Box objects stay readable. Changing it makes instances serialized
     * under the current value fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 802672652371601855L;

    public Box() {
    }

    public String getBackground() {
        return background;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public Integer getBorderWidth() {
        return borderWidth;
    }

    public Integer getPadding() {
        return padding;
    }

    public Integer getRadius() {
        return radius;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    public void setBorderWidth(Integer borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setPadding(Integer padding) {
        this.padding = padding;
    }

    public void setRadius(Integer radius) {
        this.radius = radius;
    }

    /**
     * Arguments come in field order, with padding before borderWidth. Every value is stored as
     * given, nulls included.
     */
    public Box(Integer radius, String background, String backgroundColor, String borderColor, Integer padding, Integer borderWidth) {

        this.radius = radius;
        this.background = background;
        this.backgroundColor = backgroundColor;
        this.borderColor = borderColor;
        this.padding = padding;
        this.borderWidth = borderWidth;
    }
}
