package ir.almelix.mpapp.models.postitems.text2subitems;

import ir.tapsell.plus.fG;

/**
 * One Quill delta operation: the inserted text plus its optional formatting, which is null when
 * the run is plain.
 */
public class DeltaOp implements java.io.Serializable {
    @fG("attributes")
    private DeltaAttributes attributes;
    @fG("insert")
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
