package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import ir.tapsell.plus.fG;
import ir.tapsell.plus.q7;

/**
 * Raw HTML block model holding the code string together with its visibility and margin settings.
 * The code value is stored exactly as received.
 */
public class HtmlVal {
    @fG("code")
    private String code;
    @fG("visible_for")
    private String visibleFor;
    @fG("margin")
    private String margin;
    @fG("margin_bottom")
    private String marginBottom;

    /**
     * Parsing is delegated to q7.a, and its result is cast to HtmlVal.
     */
    public static HtmlVal fromJson(String jsonData) {
        return (HtmlVal) q7.a(jsonData, HtmlVal.class);
    }

    public String getCode() {
        return code;
    }

    public String getVisibleFor() {
        return visibleFor;
    }

    public String getMargin() {
        return margin;
    }

    public String getMarginBottom() {
        return marginBottom;
    }

    /**
     * A new Gson is built per call, and null fields are omitted from the output.
     */
    public String toJson(){
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
