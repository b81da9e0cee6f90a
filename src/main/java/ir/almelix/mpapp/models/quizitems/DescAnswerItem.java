/*
 * Read-only Gson model of a descriptive answer with an image reference and a text, both null when
 * their keys are absent.
 */
package ir.almelix.mpapp.models.quizitems;

import com.google.gson.annotations.SerializedName;

public class DescAnswerItem {
    @SerializedName("answer_image")
    private String answerImage;
    @SerializedName("answer_text")
    private String answerText;

    public String getAnswerImage() {
        return answerImage;
    }

    public String getAnswerText() {
        return answerText;
    }
}
