/*
 * Wraps the ordered list of delta operations under the key ops and serializes itself back to JSON
 * with Gson.
 */
package ir.almelix.mpapp.models.postitems.text2subitems;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuillDelta implements java.io.Serializable {
    @SerializedName("ops")
    private List<DeltaOp> ops;

    public List<DeltaOp> getOps() {
        return ops;
    }

    public void setOps(List<DeltaOp> ops) {
        this.ops = ops;
    }

    /**
     * A null ops list is left out of the output, since Gson skips null fields by default.
     */
    public String toJson() {
        return new com.google.gson.Gson().toJson(this);
    }
}
