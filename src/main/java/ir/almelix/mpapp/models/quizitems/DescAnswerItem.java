package ir.almelix.mpapp.models.quizitems;

import ir.tapsell.plus.fG;

/**
 * Answer to a descriptive quiz question, which may carry an image, text, or both.
 */
public class DescAnswerItem {
    @fG("answer_image")
    private String answerImage;
    @fG("answer_text")
    private String answerText;

    public String getAnswerImage() {
        return answerImage;
    }

    public String getAnswerText() {
        return answerText;
    }
}
