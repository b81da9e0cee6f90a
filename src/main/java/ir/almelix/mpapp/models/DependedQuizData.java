/*
 * Holds one quiz entry that Gson fills from JSON, mapping each snake_case key to a private field
 * through @SerializedName and exposing the values only through getters. Keys missing from the JSON
 * leave ints at 0 and strings null.
 */
package ir.almelix.mpapp.models;

import com.google.gson.annotations.SerializedName;

public class DependedQuizData {
    @SerializedName("id")
    private int id;
    @SerializedName("quiz_key")
    private String quizKey;
    @SerializedName("title")
    private String title;
    @SerializedName("min_percent_to_pass")
    private int minPercentToPass;
    @SerializedName("negative_mark")
    private int negativeMark;
    /**
     * The user's answer stays an unparsed string; any structure inside it is left to callers.
     */
    @SerializedName("quiz_user_answer")
    private String quizUserAnswer;

    public int getId() {
        return id;
    }

    public int getMinPercentToPass() {
        return minPercentToPass;
    }

    public int getNegativeMark() {
        return negativeMark;
    }

    public String getQuizKey() {
        return quizKey;
    }

    public String getQuizUserAnswer() {
        return quizUserAnswer;
    }

    public String getTitle() {
        return title;
    }
}
