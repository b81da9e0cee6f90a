/*
 * Read-only Gson model of one quiz option: its number from a_num, an image reference and a title.
 */
package ir.almelix.mpapp.models.quizitems;

import com.google.gson.annotations.SerializedName;

public class OptionsItem {

    /**
     * Boxed Integer, so getANum returns null rather than 0 when a_num is missing.
     */
    @SerializedName("a_num")
    private Integer aNum;
    @SerializedName("img")
    private String img;
    @SerializedName("title")
    private String title;

    public Integer getANum() {
        return aNum;
    }

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

}
