/*
 * Holds the styling of one span inside a TextVal: a color, bold and underline values, a size, and
 * an intent type and intent data pair. It has a no-argument constructor for reflective mapping, a
 * full constructor and setters, and it is Serializable.
 */
package ir.almelix.mpapp.models.postitems.subitems;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Span implements Serializable {
    @SerializedName("color")
    private String color;

    /**
     * bold, underline and size are Integer, so null can stand apart from 0 when the JSON leaves
     * them out. Unboxing a null into an int throws NullPointerException.
     */
    @SerializedName("bold")
    private Integer bold;

    @SerializedName("underline")
    private Integer underline;

    @SerializedName("intent_type")
    private String intentType;

    @SerializedName("intent_data")
    private String intentData;

    @SerializedName("size")
    private Integer size;

    /**
     * Changing this value breaks reading Spans that were serialized under the current one.
     */
    private static final long serialVersionUID = -9069191158458274384L;

    public Span() {
    }

    public Integer getBold() {
        return bold;
    }

    public String getColor() {
        return color;
    }

    public String getIntentData() {
        return intentData;
    }

    public String getIntentType() {
        return intentType;
    }

    public Integer getSize() {
        return size;
    }

    public Integer getUnderline() {
        return underline;
    }

    public void setBold(Integer bold) {
        this.bold = bold;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setIntentData(String intentData) {
        this.intentData = intentData;
    }

    public void setIntentType(String intentType) {
        this.intentType = intentType;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public void setUnderline(Integer underline) {
        this.underline = underline;
    }

    /**
     * The argument order is color, bold, underline, intentType, intentData, size. This follows the
     * fields, not the alphabetical order of the getters.
     */
    public Span(String color, Integer bold, Integer underline, String intentType, String intentData, Integer size) {
        this.color = color;
        this.bold = bold;
        this.underline = underline;
        this.intentType = intentType;
        this.intentData = intentData;
        this.size = size;
    }
}
