/*
 * One delta operation, mapped by Gson: the text to insert plus its optional formatting.
 */
package ir.almelix.mpapp.models.postitems.text2subitems;

import com.google.gson.annotations.SerializedName;

public class DeltaOp implements java.io.Serializable {
    /**
     * Stays null when the JSON has no attributes key, so callers must check it before reading any
     * formatting.
     */
    @SerializedName("attributes")
    private DeltaAttributes attributes;
    @SerializedName("insert")
    private String insert;

    public DeltaAttributes getAttributes() {
        return attributes;
    }

    public String getInsert() {
        return insert;
    }

    public void setAttributes(DeltaAttributes attributes) {
        this.attributes = attributes;
    }

    public void setInsert(String insert) {
        this.insert = insert;
    }
}
