package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ir.tapsell.plus.fG;
import ir.tapsell.plus.q7;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Flag and count fields are primitive ints, so absent keys read as 0 and cannot be told apart from
 * an explicit 0.
 */
public class Quiz {
    @fG("active")
    private int active;
    @fG("ask_user_to_confirm_on_finish_quiz")
    private int askUserToConfirmOnFinishQuiz;
    @fG("ask_user_to_confirm_on_next_button")
    private int askUserToConfirmOnNextButton;
    @fG("auto_start_quiz")
    private int autoStartQuiz;
    @fG("custom_grade")
    private String customGrade;
    @fG("date")
    private String date;
    @fG("descriptive_answers")
    private String descriptiveAnswers;
    @fG("descriptive_answers_button_text")
    private String descriptiveAnswersButtonText;
    @fG("descriptive_answers_intent_data")
    private String descriptiveAnswersIntentData;
    @fG("descriptive_answers_intent_type")
    private String descriptiveAnswersIntentType;
    @fG("descriptive_answers_type")
    private int descriptiveAnswersType;
    @fG("grade_type")
    private String gradeType;
    @fG("icon_code")
    private String iconCode;
    @fG("icon_image")
    private String iconImage;
    @fG("id")
    private int id;
    @fG("image_height_on_options")
    private int imageHeightOnOptions;
    @fG("image_height_on_question")
    private int imageHeightOnQuestion;
    @fG("image_option_float_start")
    private int imageOptionFloatStart;
    @fG("images_zoom_type")
    private int imagesZoomType;
    @fG("keep_next_previous_buttons_up")
    private int keepNextPreviousButtonsUp;
    @fG("min_percent_to_pass")
    private int minPercentToPass;
    @fG("negative_marking")
    private int negativeMarking;
    @fG("option_numbering_type")
    private int optionNumberingType;
    @fG("prevent_user_to_go_back")
    private int preventUserToGoBack;
    @fG("question_number_pager")
    private int questionNumberPager;
    @fG("quiz_data")
    private String quizData;
    @fG("quiz_explain")
    private String quizExplain;
    @fG("times_user_taken_this_quiz")
    private int timesUserTakenThisQuiz;
    @fG("quiz_key")
    private String quizKey;
    @fG("quiz_time_limit")
    private int quizTimeLimit;
    @fG("save_results_on_server")
    private int saveResultsOnServer;
    @fG("show_correct_answers_on_run_time")
    private int showCorrectAnswersOnRunTime;
    @fG("title")
    private String title;
    @fG("user_answers")
    private String userAnswers;
    @fG("user_can_retake_quiz")
    private int userCanRetakeQuiz;
    @fG("user_can_see_descriptive_answers")
    private int userCanSeeDescriptiveAnswers;
    @fG("user_can_see_own_result")
    private int userCanSeeOwnResult;
    @fG("user_can_see_key")
    private int userCanSeeKey;
    @fG("user_can_see_list_of_questions")
    private int userCanSeeListOfQuestions;
    @fG("depend_on_quiz")
    private int dependOnQuiz;
    @fG("is_depended_quiz_passed")
    private String isDependedQuizPassed;
    @fG("depended_quiz_data")
    private DependedQuizData dependedQuizData;

    /**
     * Parsing is delegated to q7.a; the cast is needed because its result is not typed as Quiz.
     */
    public static Quiz fromJson(String jsonString) {
        return (Quiz) q7.a(jsonString,Quiz.class);
    }

    /**
     * Returns null, not an empty list, for an empty string or JSON null.
     */
    public static List<Quiz> fromJsonArray(String jsonString) {
        Gson gson = new Gson();
        // The anonymous subclass keeps List<Quiz> past erasure so elements become Quiz objects.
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

    /**
     * Held as a raw string; parse it separately, for example with QuizCustomGrade.fromJsonArray.
     */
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

    /**
     * Held as a raw string; parse it separately, for example with QuizKeyModel.fromJsonArray.
     */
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
     * Null when the key is absent, whatever dependOnQuiz says.
     */
    public DependedQuizData getDependedQuizData() {
        return dependedQuizData;
    }

    /**
     * Has no toJsonArray counterpart; a list must be serialized with Gson directly.
     */
    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
