/*
 * Holds one quiz record decoded from JSON whose keys are bound to fields through @SerializedName.
 * After parsing the object is read-only: every field has a getter, there are no setters, and
 * toJson writes the same keys back out. Single objects come from FontApplier.fromJson and lists
 * from Gson with a TypeToken. Settings are mostly int values, while values such as quiz_data,
 * user_answers, custom_grade and descriptive_answers stay raw strings that this class does not
 * decode.
 */
package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.google.gson.annotations.SerializedName;
import ir.tapsell.plus.FontApplier;

import java.lang.reflect.Type;
import java.util.List;

public class Quiz {
    /**
     * Each int field here stays 0 when Gson finds its key absent or null, so 0 cannot be told
     * apart from a missing setting.
     */
    @SerializedName("active")
    private int active;
    @SerializedName("ask_user_to_confirm_on_finish_quiz")
    private int askUserToConfirmOnFinishQuiz;
    @SerializedName("ask_user_to_confirm_on_next_button")
    private int askUserToConfirmOnNextButton;
    @SerializedName("auto_start_quiz")
    private int autoStartQuiz;
    /**
     * Kept as one string; this class does not split or parse it into grade entries.
     */
    @SerializedName("custom_grade")
    private String customGrade;
    @SerializedName("date")
    private String date;
    @SerializedName("descriptive_answers")
    private String descriptiveAnswers;
    @SerializedName("descriptive_answers_button_text")
    private String descriptiveAnswersButtonText;
    @SerializedName("descriptive_answers_intent_data")
    private String descriptiveAnswersIntentData;
    @SerializedName("descriptive_answers_intent_type")
    private String descriptiveAnswersIntentType;
    /**
     * An int, while the other descriptive_answers values beside it are strings, so it must be
     * compared numerically.
     */
    @SerializedName("descriptive_answers_type")
    private int descriptiveAnswersType;
    @SerializedName("grade_type")
    private String gradeType;
    @SerializedName("icon_code")
    private String iconCode;
    @SerializedName("icon_image")
    private String iconImage;
    @SerializedName("id")
    private int id;
    /**
     * The raw number is passed on as read, and this class applies no unit to it; the same goes for
     * image_height_on_question.
     */
    @SerializedName("image_height_on_options")
    private int imageHeightOnOptions;
    @SerializedName("image_height_on_question")
    private int imageHeightOnQuestion;
    @SerializedName("image_option_float_start")
    private int imageOptionFloatStart;
    @SerializedName("images_zoom_type")
    private int imagesZoomType;
    @SerializedName("keep_next_previous_buttons_up")
    private int keepNextPreviousButtonsUp;
    /**
     * Stored as a whole number, so a fractional value in the JSON makes Gson throw rather than
     * round.
     */
    @SerializedName("min_percent_to_pass")
    private int minPercentToPass;
    @SerializedName("negative_marking")
    private int negativeMarking;
    @SerializedName("option_numbering_type")
    private int optionNumberingType;
    @SerializedName("prevent_user_to_go_back")
    private int preventUserToGoBack;
    @SerializedName("question_number_pager")
    private int questionNumberPager;
    /**
     * The whole quiz_data payload stays one string, and decoding it into questions happens outside
     * this class.
     */
    @SerializedName("quiz_data")
    private String quizData;
    @SerializedName("quiz_explain")
    private String quizExplain;
    @SerializedName("times_user_taken_this_quiz")
    private int timesUserTakenThisQuiz;
    /**
     * Held as text exactly as received, with no decoding here.
     */
    @SerializedName("quiz_key")
    private String quizKey;
    /**
     * An int with no unit fixed by this class, and 0 when the key is missing.
     */
    @SerializedName("quiz_time_limit")
    private int quizTimeLimit;
    @SerializedName("save_results_on_server")
    private int saveResultsOnServer;
    @SerializedName("show_correct_answers_on_run_time")
    private int showCorrectAnswersOnRunTime;
    @SerializedName("title")
    private String title;
    /**
     * Kept as a raw string like quiz_data, so its structure is not checked on parsing.
     */
    @SerializedName("user_answers")
    private String userAnswers;
    @SerializedName("user_can_retake_quiz")
    private int userCanRetakeQuiz;
    @SerializedName("user_can_see_descriptive_answers")
    private int userCanSeeDescriptiveAnswers;
    @SerializedName("user_can_see_own_result")
    private int userCanSeeOwnResult;
    @SerializedName("user_can_see_key")
    private int userCanSeeKey;
    @SerializedName("user_can_see_list_of_questions")
    private int userCanSeeListOfQuestions;
    @SerializedName("depend_on_quiz")
    private int dependOnQuiz;
    /**
     * A string next to the int dependOnQuiz, matching the same pair of keys in Post.
     */
    @SerializedName("is_depended_quiz_passed")
    private String isDependedQuizPassed;
    /**
     * Filled by Gson from a nested object using DependedQuizData's own mappings, or null when the
     * key is absent or null.
     */
    @SerializedName("depended_quiz_data")
    private DependedQuizData dependedQuizData;

    /**
     * Parsing is delegated to FontApplier.fromJson; the cast is needed because its result is not typed as Quiz.
     */
    public static Quiz fromJson(String jsonString) {
        return (Quiz) FontApplier.fromJson(jsonString,Quiz.class);
    }

    /**
     * The TypeToken subclass keeps List<Quiz> at run time so the elements are Quiz objects, not
     * maps. Null or empty input returns null.
     */
    public static List<Quiz> fromJsonArray(String jsonString) {
        Gson gson = new Gson();
        Type listType = new TypeToken< List <Quiz> >(){}.getType();
        return gson.fromJson(jsonString, listType);
    }

    public int getActive() {
        return active;
    }

    public int getAskUserToConfirmOnFinishQuiz() {
        return askUserToConfirmOnFinishQuiz;
    }

    public int getAskUserToConfirmOnNextButton() {
        return askUserToConfirmOnNextButton;
    }

    public int getAutoStartQuiz() {
        return autoStartQuiz;
    }

    public String getCustomGrade() {
        return customGrade;
    }

    public String getDate() {
        return date;
    }

    public String getDescriptiveAnswers() {
        return descriptiveAnswers;
    }

    public String getDescriptiveAnswersButtonText() {
        return descriptiveAnswersButtonText;
    }

    public String getDescriptiveAnswersIntentData() {
        return descriptiveAnswersIntentData;
    }

    public String getDescriptiveAnswersIntentType() {
        return descriptiveAnswersIntentType;
    }

    public int getDescriptiveAnswersType() {
        return descriptiveAnswersType;
    }

    public String getGradeType() {
        return gradeType;
    }

    public String getIconCode() {
        return iconCode;
    }

    public String getIconImage() {
        return iconImage;
    }

    public int getId() {
        return id;
    }

    public int getImageHeightOnOptions() {
        return imageHeightOnOptions;
    }

    public int getImageHeightOnQuestion() {
        return imageHeightOnQuestion;
    }

    public int getImageOptionFloatStart() {
        return imageOptionFloatStart;
    }

    public int getImagesZoomType() {
        return imagesZoomType;
    }

    public int getKeepNextPreviousButtonsUp() {
        return keepNextPreviousButtonsUp;
    }

    public int getMinPercentToPass() {
        return minPercentToPass;
    }

    public int getNegativeMarking() {
        return negativeMarking;
    }

    public int getOptionNumberingType() {
        return optionNumberingType;
    }

    public int getPreventUserToGoBack() {
        return preventUserToGoBack;
    }

    public int getQuestionNumberPager() {
        return questionNumberPager;
    }

    public String getQuizData() {
        return quizData;
    }

    public String getQuizExplain() {
        return quizExplain;
    }

    public int getTimesUserTakenThisQuiz() {
        return timesUserTakenThisQuiz;
    }

    public String getQuizKey() {
        return quizKey;
    }

    public int getQuizTimeLimit() {
        return quizTimeLimit;
    }

    public int getSaveResultsOnServer() {
        return saveResultsOnServer;
    }

    public int getShowCorrectAnswersOnRunTime() {
        return showCorrectAnswersOnRunTime;
    }

    public String getTitle() {
        return title;
    }

    public String getUserAnswers() {
        return userAnswers;
    }

    public int getUserCanRetakeQuiz() {
        return userCanRetakeQuiz;
    }

    public int getUserCanSeeDescriptiveAnswers() {
        return userCanSeeDescriptiveAnswers;
    }

    public int getUserCanSeeOwnResult() {
        return userCanSeeOwnResult;
    }

    public int getUserCanSeeKey() {
        return userCanSeeKey;
    }

    public int getUserCanSeeListOfQuestions() {
        return userCanSeeListOfQuestions;
    }

    public int getDependOnQuiz() {
        return dependOnQuiz;
    }

    public String getIsDependedQuizPassed() {
        return isDependedQuizPassed;
    }

    /**
     * Returns the stored nested object itself, not a copy.
     */
    public DependedQuizData getDependedQuizData() {
        return dependedQuizData;
    }

    /**
     * Writes every field back under its JSON key. By Gson's defaults, null strings and a null
     * dependedQuizData are left out, while int fields are always written, 0 included.
     */
    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
