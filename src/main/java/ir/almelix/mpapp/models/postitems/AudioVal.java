/*
 * Carries one audio item's settings as strings: a title, an audio URL, colours, an icon code,
 * margins, a radius, text weight, a custom class, a sticky value and a visibility value. Single
 * items come in through FontApplier.fromJson and lists through fromJsonArray. toJson and
 * toJsonArray write them back with Gson.
 */
package ir.almelix.mpapp.models.postitems;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import ir.tapsell.plus.FontApplier;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AudioVal {

    @SerializedName("text_color")
    private String textColor;

    @SerializedName("background_color")
    private String backgroundColor;

    @SerializedName("icon_code")
    private String iconCode;

    @SerializedName("margin_bottom")
    private String marginBottom;

    @SerializedName("custom_class")
    private String customClass;

    @SerializedName("radius")
    private String radius;

    @SerializedName("margin")
    private String margin;

    @SerializedName("color")
    private String color;

    @SerializedName("text_weight")
    private String textWeight;

    @SerializedName("visible_for")
    private String visibleFor;

    /**
     * sticky is a String, so when fromJsonArray reads a JSON true or 1 it becomes "true" or "1",
     * and callers must compare text rather than a boolean.
     */
    @SerializedName("sticky")
    private String sticky;

    @SerializedName("title")
    private String title;


    @SerializedName("audio_url")
    private String audioUrl;

    public static AudioVal fromJson(String jsonString) {
        return (AudioVal) FontApplier.fromJson(jsonString,AudioVal.class);
    }

    public static List<AudioVal> fromJsonArray(String jsonString) {
        // TypeToken here is Guava's; its anonymous subclass still captures List<AudioVal>, and
        // getType() gives the java.lang.reflect.Type that Gson needs to build AudioVal elements
        // instead of maps.
        final java.lang.reflect.Type listType = new TypeToken<List<AudioVal>>() {
        }.getType();
        // Null or empty input returns null rather than an empty list.
        return new Gson().fromJson(jsonString, listType);
    }

    /**
     * A null list is written as "null" and an empty list as "[]".
     */
    public static String toJsonArray(List<AudioVal>list) {
        return new Gson().toJson(list);
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getColor() {
        return color;
    }

    public String getCustomClass() {
        return customClass;
    }

    public String getIconCode() {
        return iconCode;
    }

    public String getMargin() {
        return margin;
    }

    public String getMarginBottom() {
        return marginBottom;
    }

    public String getRadius() {
        return radius;
    }

    public String getSticky() {
        return sticky;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getTextWeight() {
        return textWeight;
    }

    public String getTitle() {
        return title;
    }

    public String getVisibleFor() {
        return visibleFor;
    }

    public String toJson(){
        return new Gson().toJson(this);
    }
}
