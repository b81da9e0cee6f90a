/*
 * Holds one slide: an image, text, and an intent type and intent data pair. The fields can be set
 * after construction through setters, and the class is Serializable, so whole slides can pass
 * through Java serialization.
 */
package ir.almelix.mpapp.models.postitems.subitems;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Slide implements Serializable {
    @SerializedName("img")
    private String img;

    @SerializedName("text")
    private String text;

    @SerializedName("intent_type")
    private String intentType;

    @SerializedName("intent_data")
    private String intentData;

    /**
     * Kept fixed so that slides serialized under this value still deserialize. Changing it makes
     * them fail with InvalidClassException.
     */
    private static final long serialVersionUID = -4789516340580100360L;

    public Slide() {
    }


    public String getImg() {
        return img;
    }

    public String getIntentData() {
        return intentData;
    }

    public String getIntentType() {
        return intentType;
    }

    public String getText() {
        return text;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIntentData(String intentData) {
        this.intentData = intentData;
    }

    public void setIntentType(String intentType) {
        this.intentType = intentType;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Arguments follow field order: img, text, intentType, intentData. Swapping the last two, both
     * Strings, still compiles but stores them the wrong way round.
     */
    public Slide(String img, String text, String intentType, String intentData) {

        this.img = img;
        this.text = text;
        this.intentType = intentType;
        this.intentData = intentData;
    }
}
