package ir.almelix.mpapp.models.quizitems;

import ir.tapsell.plus.fG;

/**
 * One quiz option; aNum is a boxed Integer, so it is null when the JSON omits it.
 */
public class OptionsItem {

    @fG("a_num")
    private Integer aNum;
    @fG("img")
    private String img;
    @fG("title")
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
