package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import ir.tapsell.plus.fG;
import ir.tapsell.plus.q7;

/**
 * Only the id and layout settings are held here, all as strings that can be null.
 */
public class PollLoaderVal {

    @fG("id")
    private String id;
    @fG("margin")
    private String margin;
    @fG("margin_bottom")
    private String marginBottom;
    @fG("visible_for")
    private String visibleFor;
    @fG("custom_class")
    private String customClass;

    /**
     * The cast throws ClassCastException on a mismatched result.
     */
    public static PollLoaderVal fromJson(String json) {
        return (PollLoaderVal) q7.a(json, PollLoaderVal.class);
    }

    public String getId() {
        return id;
    }

    public String getMargin() {
        return margin;
    }

    public String getMarginBottom() {
        return marginBottom;
    }

    public String getVisibleFor() {
        return visibleFor;
    }

    public String getCustomClass() {
        return customClass;
    }

    /**
     * Null fields are omitted from the output.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }

}
