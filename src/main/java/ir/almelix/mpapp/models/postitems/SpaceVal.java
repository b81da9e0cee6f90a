package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import ir.tapsell.plus.fG;
import ir.tapsell.plus.q7;

import java.io.Serializable;

/**
 * Because the UID is fixed, stored copies stay readable after compatible field changes; change it
 * only to reject older serialized forms.
 */
public class SpaceVal implements Serializable {
    private static final long serialVersionUID = 2358164521252551592L;

    @fG("height")
    private Integer height;

    /**
     * This no-argument constructor leaves height as null.
     */
    public SpaceVal() {
    }

    public static SpaceVal fromJson(String json) {
        return (SpaceVal) q7.a(json, SpaceVal.class);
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
