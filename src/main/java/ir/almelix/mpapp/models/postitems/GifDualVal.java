/*
 * Holds the settings for a post item with two GIF addresses, each with its own intent type and
 * data, plus shared radius, height, share and spacing values, and moves them to and from JSON.
 * fromJson builds an instance from text through FontApplier, the getters and setters read and
 * change single fields, and toJson writes the current fields back out with Gson under the
 * snake_case keys given by the annotations. Unlike most of the models here, this class is
 * Serializable and stores its numbers as Integer, so any of them can be null when the JSON leaves
 * the key out.
 */
package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;
import ir.tapsell.plus.FontApplier;

import java.io.Serializable;

public class GifDualVal implements Serializable {

    /**
     * Fixed so that serialized instances stay readable after the class changes; because it is
     * static, Gson leaves it out of toJson output.
     */
    private static final long serialVersionUID = -1738880078196802578L;
    /**
     * Each SerializedName fixes the JSON key, so a field can be renamed in Java without changing
     * the JSON it reads or writes.
     */
    @SerializedName("gif1_url")
    private String gif1Url;
    @SerializedName("gif2_url")
    private String gif2Url;
    /**
     * The four Integer fields stay null when their key is absent, so callers must check them
     * before unboxing to int or a NullPointerException follows.
     */
    @SerializedName("radius")
    private Integer radius;
    @SerializedName("height")
    private Integer height;
    @SerializedName("start_image_share")
    private Integer startImageShare;
    @SerializedName("space_between")
    private Integer spaceBetween;
    /**
     * Each intent is split into a type string and a data string; nothing here checks that both of
     * a pair are set together.
     */
    @SerializedName("intent1_type")
    private String intent1Type;
    @SerializedName("intent1_data")
    private String intent1Data;
    @SerializedName("intent2_type")
    private String intent2Type;
    @SerializedName("intent2_data")
    private String intent2Data;

    /**
     * Leaves every field null, the same state as parsing a JSON object that has none of the keys.
     */
    public GifDualVal() {
    }

    /**
     * Parsing is delegated to FontApplier.fromJson, and its result is cast to this type. The returned object is
     * whatever that call produces for the given text.
     */
    public static GifDualVal fromJson(String jsonData) {
        return (GifDualVal) FontApplier.fromJson(jsonData, GifDualVal.class);
    }

    public String getGif1Url() {
        return gif1Url;
    }

    public void setGif1Url(String gif1Url) {
        this.gif1Url = gif1Url;
    }

    public String getGif2Url() {
        return gif2Url;
    }

    public void setGif2Url(String gif2Url) {
        this.gif2Url = gif2Url;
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

    public Integer getStartImageShare() {
        return startImageShare;
    }

    public void setStartImageShare(Integer startImageShare) {
        this.startImageShare = startImageShare;
    }

    public Integer getSpaceBetween() {
        return spaceBetween;
    }

    public void setSpaceBetween(Integer spaceBetween) {
        this.spaceBetween = spaceBetween;
    }

    public String getIntent1Type() {
        return intent1Type;
    }

    public void setIntent1Type(String intent1Type) {
        this.intent1Type = intent1Type;
    }

    public String getIntent1Data() {
        return intent1Data;
    }

    public void setIntent1Data(String intent1Data) {
        this.intent1Data = intent1Data;
    }

    public String getIntent2Type() {
        return intent2Type;
    }

    public void setIntent2Type(String intent2Type) {
        this.intent2Type = intent2Type;
    }

    public String getIntent2Data() {
        return intent2Data;
    }

    public void setIntent2Data(String intent2Data) {
        this.intent2Data = intent2Data;
    }

    /**
     * A new Gson is made on each call, and with its default settings null fields are omitted, so
     * an instance from the empty constructor serializes to {}.
     */
    public String toJson(){
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * Stores the ten arguments in field order with no checks, so nulls and any numbers pass
     * through unchanged.
     */
    public GifDualVal(String gif1Url, String gif2Url, Integer radius, Integer height, Integer startImageShare, Integer spaceBetween, String intent1Type, String intent1Data, String intent2Type, String intent2Data) {
        this.gif1Url = gif1Url;
        this.gif2Url = gif2Url;
        this.radius = radius;
        this.height = height;
        this.startImageShare = startImageShare;
        this.spaceBetween = spaceBetween;
        this.intent1Type = intent1Type;
        this.intent1Data = intent1Data;
        this.intent2Type = intent2Type;
        this.intent2Data = intent2Data;
    }
}
