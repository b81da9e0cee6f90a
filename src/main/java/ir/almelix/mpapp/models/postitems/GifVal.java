/*
 * Single-GIF counterpart of the dual model: one address, one intent type and data pair, and
 * Integer radius and height, read from JSON by fromJson and written back by toJson under the
 * annotated keys. It is Serializable and has public setters, so an instance can come either from
 * JSON or be built field by field.
 */
package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;
import ir.tapsell.plus.FontApplier;

import java.io.Serializable;

public class GifVal implements Serializable {

    /**
     * Fixed serialization id; it is static, so Gson does not write it.
     */
    private static final long serialVersionUID = -2048136366992117687L;
    @SerializedName("gif_url")
    private String gifUrl;
    /**
     * Boxed Integer, so an absent key leaves null rather than 0.
     */
    @SerializedName("radius")
    private Integer radius;
    @SerializedName("height")
    private Integer height;
    @SerializedName("intent_type")
    private String intentType;
    @SerializedName("intent_data")
    private String intentData;

    public GifVal() {
    }

    public GifVal(String gifUrl, Integer radius, Integer height, String intentType, String intentData) {
        this.gifUrl = gifUrl;
        this.radius = radius;
        this.height = height;
        this.intentType = intentType;
        this.intentData = intentData;
    }

    /**
     * Parsing is delegated to FontApplier.fromJson, and its result is cast to GifVal.
     */
    public static GifVal fromJson(String jsonData) {
        return (GifVal) FontApplier.fromJson(jsonData, GifVal.class);
    }

    public String getGifUrl() {
        return gifUrl;
    }

    public void setGifUrl(String gifUrl) {
        this.gifUrl = gifUrl;
    }

    public Integer getRadius() {
        return radius;
    }

    public void setRadius(Integer radius) {
        this.radius = radius;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public String getIntentType() {
        return intentType;
    }

    public void setIntentType(String intentType) {
        this.intentType = intentType;
    }

    public String getIntentData() {
        return intentData;
    }

    public void setIntentData(String intentData) {
        this.intentData = intentData;
    }

    /**
     * Uses a fresh Gson with default settings, which skips null fields, so unset values do not
     * appear in the output.
     */
    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
