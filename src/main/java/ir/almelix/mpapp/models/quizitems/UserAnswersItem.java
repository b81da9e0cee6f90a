/*
 * Gson model of one user's answer record for a quiz: ids, start and end times as strings, and an
 * answer key. Static helpers convert single records and lists from and to JSON, and instances
 * serialize themselves with toJson.
 */
package ir.almelix.mpapp.models.quizitems;

import com.google.gson.annotations.SerializedName;
import ir.tapsell.plus.FontApplier;

import java.util.List;

public class UserAnswersItem {
    /**
     * The primitive int fields fall back to 0 when their key is missing from the JSON.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("quiz_end_time")
    private String quizEndTime;
    @SerializedName("quiz_id")
    private int quizId;
    @SerializedName("quiz_start_time")
    private String quizStartTime;
    @SerializedName("user_answer_key")
    private String userAnswerKey;
    @SerializedName("user_id")
    private int userId;

    /**
     * Delegates parsing to FontApplier.fromJson with the class token and casts the result.
     */
    public static UserAnswersItem fromJson(String json) {
        return (UserAnswersItem) FontApplier.fromJson(json, UserAnswersItem.class);
    }

    /**
     * The anonymous TypeToken subclass keeps the generic type List<UserAnswersItem>, so Gson
     * builds items of this class rather than generic maps.
     */
    public static List<UserAnswersItem> fromJsonArray(String json) {
        return new com.google.gson.Gson().fromJson(json, new com.google.gson.reflect.TypeToken<List<UserAnswersItem>>() {
        }.getType());
    }

    public static String toJsonArray(List<UserAnswersItem> list) {
        return new com.google.gson.Gson().toJson(list);
    }

    public int getId() {
        return id;
    }

    public String getQuizEndTime() {
        return quizEndTime;
    }

    public int getQuizId() {
        return quizId;
    }

    public String getQuizStartTime() {
        return quizStartTime;
    }

    public String getUserAnswerKey() {
        return userAnswerKey;
    }

    public int getUserId() {
        return userId;
    }

    public String toJson() {
        return new com.google.gson.Gson().toJson(this);
    }
}
