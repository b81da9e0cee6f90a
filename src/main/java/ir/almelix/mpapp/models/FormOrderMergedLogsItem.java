/*
 * Wraps either a FormOrderLogsItem or a FormOrderResponsesItem behind shared type and date fields,
 * so both kinds can sit in one list. The constructor sets all three fields.
 */
package ir.almelix.mpapp.models;

import com.google.gson.annotations.SerializedName;

public class FormOrderMergedLogsItem {
    @SerializedName("type")
    public String type;
    @SerializedName("date")
    public String date;
    @SerializedName("originalItem")
    public Object originalItem;

    public FormOrderMergedLogsItem(String type, String date, Object originalItem) {
        this.type = type;
        this.date = date;
        this.originalItem = originalItem;
    }

    public String getDate() {
        return date;
    }

    /**
     * Casts without checking. Calling the getter that does not match the stored item throws
     * ClassCastException, while a null item returns null.
     */
    public FormOrderLogsItem getFormOrderLog() {
        return (FormOrderLogsItem) originalItem;
    }

    public FormOrderResponsesItem getFormOrderResponse() {
        return (FormOrderResponsesItem) originalItem;
    }

    public String getType() {
        return type;
    }
}
