package ir.almelix.mpapp.models.postitems;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import ir.tapsell.plus.FontApplier;
import ir.tapsell.plus.JsonKey;

import java.util.List;

/**
 * Display settings for an audio post item, plus its title and audio URL.
 */
public class AudioVal {

    @JsonKey("text_color")
    private String textColor;

    @JsonKey("background_color")
    private String backgroundColor;

    @JsonKey("icon_code")
    private String iconCode;

    @JsonKey("margin_bottom")
    private String marginBottom;

    @JsonKey("custom_class")
    private String customClass;

    @JsonKey("radius")
    private String radius;

    @JsonKey("margin")
    private String margin;

    @JsonKey("color")
    private String color;

    @JsonKey("text_weight")
    private String textWeight;

    @JsonKey("visible_for")
    private String visibleFor;

    @JsonKey("sticky")
    private String sticky;

    @JsonKey("title")
    private String title;


    @JsonKey("audio_url")
    private String audioUrl;

    public static AudioVal fromJson(String jsonString) {
        return (AudioVal) FontApplier.fromJson(jsonString,AudioVal.class);
    }

    /**
     * Needs the fully qualified java.lang.reflect.Type because Type is not imported. An empty
     * input gives null.
     */
    public static List<AudioVal> fromJsonArray(String jsonString) {
        final java.lang.reflect.Type listType = new TypeToken<List<AudioVal>>() {
        }.getType();
        return new Gson().fromJson(jsonString, listType);
    }

    /**
     * Output matches the array form read back by fromJsonArray.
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
