/*
 * Holds a table's cell text as nested lists plus eleven-key styling settings decoded from JSON
 * under @SerializedName names. fromJson builds the instance through FontApplier.fromJson, the
 * getters hand back stored values, and toJson writes them out with Gson using the same keys. There
 * are no setters.
 */
package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;
import ir.tapsell.plus.FontApplier;

import java.util.List;

public class TableVal {

    /**
     * Each inner list is one row of cell strings; nothing here requires rows to have the same
     * length, so a reader must handle ragged or empty rows and a null list.
     */
    @SerializedName("table_data")
    private List<List<String>> tableData;
    @SerializedName("background_color")
    private String backgroundColor;
    @SerializedName("border_color")
    private String borderColor;
    @SerializedName("text_color")
    private String textColor;
    /**
     * header_bold and oddline are kept as Strings, not booleans; this class does not interpret
     * them.
     */
    @SerializedName("header_bold")
    private String headerBold;
    @SerializedName("oddline")
    private String oddline;
    @SerializedName("text_weight")
    private String textWeight;
    @SerializedName("margin")
    private String margin;
    @SerializedName("margin_bottom")
    private String marginBottom;
    @SerializedName("visible_for")
    private String visibleFor;
    @SerializedName("custom_class")
    private String customClass;

    /**
     * The cast throws ClassCastException if FontApplier.fromJson returns another type.
     */
    public static TableVal fromJson(String json) {
        return (TableVal) FontApplier.fromJson(json, TableVal.class);
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it show up in
     * later toJson output.
     */
    public List<List<String>> getTableData() {
        return tableData;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getHeaderBold() {
        return headerBold;
    }

    public String getOddline() {
        return oddline;
    }

    public String getTextWeight() {
        return textWeight;
    }

    public String getMargin() {
        return margin;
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
     * With Gson's defaults, a null tableData or null style field is omitted from the output.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }

}
