/*
 * Holds one nullable Integer height decoded from the height key, which can also be built or
 * changed in code and written back with toJson.
 */
package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;
import ir.tapsell.plus.FontApplier;

import java.io.Serializable;

public class SpaceVal implements Serializable {
    /**
     * Java serialization checks this value when reading a stored SpaceVal, so changing it makes
     * previously serialized instances unreadable.
     */
    private static final long serialVersionUID = 2358164521252551592L;

    /**
     * An Integer rather than int, so it is null when the key is missing instead of defaulting to
     * 0.
     */
    @SerializedName("height")
    private Integer height;

    public SpaceVal() {
    }

    public static SpaceVal fromJson(String json) {
        return (SpaceVal) FontApplier.fromJson(json, SpaceVal.class);
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer value) {
        this.height = value;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    public SpaceVal(Integer height) {
        super();
        this.height = height;
    }
}
