/*
 * Builds a table that compares a quiz's answer key with the user's answers, with one row per
 * question, one checkbox per option, and totals for correct, wrong and unanswered questions.
 * onCreate loads the config from the offline store, settles the theme, styles the window and
 * inflates the layout. It then reads the intent extras, parses and sorts the questions, styles the
 * header and reveals the option-number columns. After OnlineDAO completes, the key string is
 * decrypted asynchronously and HandleKeyTable gathers the user answers, either from the intent
 * JSON (decrypted again) or from the offline store. ProcessKeyAndAnswersCompare fills the rows and
 * updates the counter fields.
 */
package ir.almelix.mpapp.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.mikepenz.iconics.view.IconicsImageView;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.databinding.ActivityQuizKeyCompareBinding;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.QuizKeyModel;
import ir.almelix.mpapp.models.QuizQuestionModel;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.quizitems.UserAnswersItem;
import ir.tapsell.plus.J1;
import ir.tapsell.plus.K1;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.SecureFlagHelper;
import ir.tapsell.plus.X1;
import ir.tapsell.plus.Y1;
import ir.tapsell.plus.ToastHelper;
import ir.tapsell.plus.TextColorStyler;
import ir.tapsell.plus.BaseAction;
import ir.tapsell.plus.FontApplier;
import ir.tapsell.plus.PrefManager;
import ir.tapsell.plus.NavBarLegacyStyler;
import ir.tapsell.plus.NavBarStyler;
import ir.tapsell.plus.StatusBarStyler;
import ir.tapsell.plus.CardStyler;
import ir.tapsell.plus.LayoutDirectionHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Every field is filled inside onCreate and the helpers it calls, and onDestroy closes offlineDAO.
 */
public class QuizKeyCompareActivity extends AppCompatActivity {
    AppCompatActivity activity;
    Context context;
    /**
     * Starts from sharedPrefDAO.g() and can be overwritten on Q and later when DarkThemeByOS is
     * set. It is read by CreateActionBar, SetBackgroundAndColors and the row builder, so it has to
     * be settled before those run.
     */
    boolean isDark;
    OfflineDAO offlineDAO;
    OnlineDAO onlineDAO;
    NativeStringParser stringParser;
    RootConfig rootConfig;
    AppConfig appConfig;
    AppText appTexts;
    FontHolder fontHolder;
    LayoutInflater inflater;
    PrefManager sharedPrefDAO;
    /**
     * Assigned just before setContentView, and every helper called after that point relies on it.
     */
    ActivityQuizKeyCompareBinding bind;

    // Intent Data
    int quizId;
    String title;
    String quizKey;
    String allUserAnswers;
    String allQuestions;
    /**
     * A value of 1 makes HandleKeyTable take the user answers from the intent JSON. Any other
     * value, including the default 0, reads them from the offline store.
     */
    int saveResultOnServer;
    /**
     * Zero hides the negative-marks explanation; any other value is formatted into that text.
     */
    int negativeMark;

    // Counter
    int unansweredAnswersCounter = 0;
    /**
     * These counters, together with unansweredAnswersCounter above, start at zero and are only
     * incremented while ProcessKeyAndAnswersCompare builds rows.
     */
    int correctAnswersCounter = 0;
    int wrongAnswersCounter = 0;

    /**
     * Sorted ascending by QNum. ProcessKeyAndAnswersCompare pairs the entry at index i with
     * quizKeyList at index i, so both lists must be sorted on the same number.
     */
    List<QuizQuestionModel> questions;
    /**
     * Stays null until the key decrypts inside the OnlineDAO completion callback.
     */
    List<QuizKeyModel> quizKeyList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = QuizKeyCompareActivity.this;
        context = QuizKeyCompareActivity.this;

        // Offline DataBase
        offlineDAO = new OfflineDAO(activity);
        // Preferences
        sharedPrefDAO = new PrefManager(context);
        // Fonts
        fontHolder = new FontHolder(context);
        // App Configuration
        rootConfig = offlineDAO.getRootConfig();
        // appConfig and appTexts are read by nearly every later step, so they must be loaded
        // before the theme and window code below.
        appConfig = rootConfig.getAppConfig();
        appTexts = rootConfig.getAppText();

        inflater = activity.getLayoutInflater();

        // Start With Dark Theme Or Not
        PrefManager themePrefs = J1.b(activity, activity);
        // When this stored value is empty or "0", the config's start-theme setting is applied. Any
        // other value skips the whole block and leaves the stored theme preferences as they are.
        String darkThemeChangedByUser = themePrefs.a("DarkThemeChangedByUser");
        if (darkThemeChangedByUser.equals("") || darkThemeChangedByUser.equals("0")) {
            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();
            // There are four cases: "depend_on_device_but_yes", "depend_on_device_but_no", "yes",
            // and everything else. On Q and later the two depend cases run identical code. They
            // differ only below Q, where the first writes DarkThemeByOS "0" and calls j(), and the
            // second writes DarkTheme "0" instead.
            if (appStartWithDarkTheme.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    themePrefs.k();
                    // The resource string night_mode is compared with "night" to choose between
                    // calling j() and writing DarkTheme "0".
                    if (activity.getResources().getString(R.string.night_mode).equals("night")) {
                        themePrefs.j();
                    } else {
                        themePrefs.b("DarkTheme", "0");
                    }
                } else {
                    themePrefs.b("DarkThemeByOS", "0");
                    themePrefs.j();
                }
            } else if (appStartWithDarkTheme.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    themePrefs.k();
                    if (activity.getResources().getString(R.string.night_mode).equals("night")) {
                        themePrefs.j();
                    } else {
                        themePrefs.b("DarkTheme", "0");
                    }
                } else {
                    themePrefs.b("DarkThemeByOS", "0");
                    themePrefs.b("DarkTheme", "0");
                }
            } else if (appStartWithDarkTheme.equals("yes")) {
                themePrefs.b("DarkThemeByOS", "0");
                themePrefs.j();
            } else {
                themePrefs.b("DarkThemeByOS", "0");
                themePrefs.b("DarkTheme", "0");
            }
        }
        // Read only after the block above has written its preferences, so that it sees those
        // writes.
        isDark = sharedPrefDAO.g();

        // Follow The Device Night Mode When Dark Theme Depends On OS
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // On Q and later, a DarkThemeByOS value that is neither empty nor "0" lets the night_mode
        // resource override isDark and the stored DarkTheme. For example, DarkThemeByOS "1" with
        // night_mode "night" writes DarkTheme "1" and sets isDark true, whatever g() returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String darkThemeByOS = defaultSharedPreferences.getString("DarkThemeByOS", "");
            if (!darkThemeByOS.equals("") && !darkThemeByOS.equals("0")) {
                if (activity.getResources().getString(R.string.night_mode).equals("night")) {
                    K1.b(defaultSharedPreferences, "DarkTheme", "1");
                    isDark = true;
                } else {
                    K1.b(defaultSharedPreferences, "DarkTheme", "0");
                    isDark = false;
                }
            }
        }

        // Status Bar And Navigation Bar Colors
        PrefManager windowPrefs = new PrefManager(activity);
        Window window = activity.getWindow();
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        // When windowPrefs.g() is true, the dark stylers are used for both bars. Otherwise the
        // config's light-mode flag, "1", chooses a white bar with dark icons over the configured
        // color.
        if (windowPrefs.g()) {
            StatusBarStyler.applyDarkTheme(insetsController, false, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            insetsController.setAppearanceLightStatusBars(true);
            window.setStatusBarColor(Color.WHITE);
        } else {
            StatusBarStyler.applyConfigColor(insetsController, false, appConfig, window);
        }
        // From API 27 the insets controller also sets the navigation bar appearance. Below that,
        // light mode only paints the fixed grey #E3E3E3 and does not change the icon appearance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            if (windowPrefs.g()) {
                NavBarStyler.applyDarkTheme(insetsController, false, appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                insetsController.setAppearanceLightNavigationBars(true);
                window.setNavigationBarColor(Color.WHITE);
            } else {
                NavBarStyler.applyConfigColor(insetsController, false, appConfig, window);
            }
        } else if (windowPrefs.g()) {
            NavBarLegacyStyler.applyDarkTheme(appConfig, window);
        } else if (appConfig.getNavigationbarLightMode().equals("1")) {
            window.setNavigationBarColor(AppUtil.parseColor("#E3E3E3"));
        } else {
            NavBarLegacyStyler.applyConfigColor(appConfig, window);
        }

        // Secure Screen
        if (SecureFlagHelper.isEnabled(appConfig, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        // Keep Screen On
        if (windowPrefs.i()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Orientation Limit
        switch (appConfig.getOrientationLimit()) {
            case "full_user":
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                break;
            case "full_sensor":
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                break;
            case "portrait":
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case "landscape":
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            default:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                break;
        }

        // Set Layout Direction From Config
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            LayoutDirectionHelper.setLayoutDirection(activity, 1);
        } else {
            LayoutDirectionHelper.setLayoutDirection(activity, 0);
        }

        // The binding is inflated only after the window and direction setup, and every helper
        // below depends on bind.
        bind = ActivityQuizKeyCompareBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());

        // Get Intent Data
        GetIntentData();
        // Get And Sort Quiz Questions
        GetAndSortQuestions();
        // Blueprint Of ActionBar
        CreateActionBar();
        // Blueprint Of Background And Other Binds
        SetBackgroundAndColors();
        // Find Maximum Number Of Options And Show Correct Items Blueprint
        FindMaxNumberOfOptionsAndShowTopItems();

        // Start OnlineDAO
        onlineDAO = new OnlineDAO(appTexts, appConfig, context, new OnlineDAO.CompletionCallback() {
            @Override
            public void onComplete() {
                // StringParser
                stringParser = new NativeStringParser(activity, onlineDAO);
                // Get AnswerKey
                stringParser.decryptAsync(quizKey, new NativeStringParser.StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        HandleKeyTable(response);
                    }

                    @Override
                    public void onError(String error) {

                    }
                });
            }

            @Override
            public void onError(String error) {
                // OnlineDAO failures appear as a toast, and the table stays empty.
                ToastHelper.show("Error: ", error, context);
            }
        });

    }

    /**
     * Finds the largest option count across all questions and shows header columns 1 to that
     * count. For example, questions with 4, 5 and 3 options give a maximum of 5, so option1 to
     * option5 become visible.
     */
    private void FindMaxNumberOfOptionsAndShowTopItems() {
        int maxNumberOfOptions = 0;
        // Find Maximum Number Of Options
        for (int i = 0; i < questions.size(); i++) {
            if (questions.get(i).getOptions().size() > maxNumberOfOptions) {
                maxNumberOfOptions = questions.get(i).getOptions().size();
            }
        }

        // Show Correct Items Blueprint
        switch (maxNumberOfOptions) {
            case 1:
                bind.option1.setVisibility(View.VISIBLE);
                break;
            case 2:
                bind.option1.setVisibility(View.VISIBLE);
                bind.option2.setVisibility(View.VISIBLE);
                break;
            case 3:
                bind.option1.setVisibility(View.VISIBLE);
                bind.option2.setVisibility(View.VISIBLE);
                bind.option3.setVisibility(View.VISIBLE);
                break;
            case 4:
                bind.option1.setVisibility(View.VISIBLE);
                bind.option2.setVisibility(View.VISIBLE);
                bind.option3.setVisibility(View.VISIBLE);
                bind.option4.setVisibility(View.VISIBLE);
                break;
            case 5:
                bind.option1.setVisibility(View.VISIBLE);
                bind.option2.setVisibility(View.VISIBLE);
                bind.option3.setVisibility(View.VISIBLE);
                bind.option4.setVisibility(View.VISIBLE);
                bind.option5.setVisibility(View.VISIBLE);
                break;
            case 6:
                bind.option1.setVisibility(View.VISIBLE);
                bind.option2.setVisibility(View.VISIBLE);
                bind.option3.setVisibility(View.VISIBLE);
                bind.option4.setVisibility(View.VISIBLE);
                bind.option5.setVisibility(View.VISIBLE);
                bind.option6.setVisibility(View.VISIBLE);
                break;
            case 7:
                bind.option1.setVisibility(View.VISIBLE);
                bind.option2.setVisibility(View.VISIBLE);
                bind.option3.setVisibility(View.VISIBLE);
                bind.option4.setVisibility(View.VISIBLE);
                bind.option5.setVisibility(View.VISIBLE);
                bind.option6.setVisibility(View.VISIBLE);
                bind.option7.setVisibility(View.VISIBLE);
                break;
            case 8:
                bind.option1.setVisibility(View.VISIBLE);
                bind.option2.setVisibility(View.VISIBLE);
                bind.option3.setVisibility(View.VISIBLE);
                bind.option4.setVisibility(View.VISIBLE);
                bind.option5.setVisibility(View.VISIBLE);
                bind.option6.setVisibility(View.VISIBLE);
                bind.option7.setVisibility(View.VISIBLE);
                bind.option8.setVisibility(View.VISIBLE);
                break;
            case 9:
                bind.option1.setVisibility(View.VISIBLE);
                bind.option2.setVisibility(View.VISIBLE);
                bind.option3.setVisibility(View.VISIBLE);
                bind.option4.setVisibility(View.VISIBLE);
                bind.option5.setVisibility(View.VISIBLE);
                bind.option6.setVisibility(View.VISIBLE);
                bind.option7.setVisibility(View.VISIBLE);
                bind.option8.setVisibility(View.VISIBLE);
                bind.option9.setVisibility(View.VISIBLE);
                break;
            default:
                bind.option1.setVisibility(View.VISIBLE);
                bind.option2.setVisibility(View.VISIBLE);
                bind.option3.setVisibility(View.VISIBLE);
                bind.option4.setVisibility(View.VISIBLE);
                bind.option5.setVisibility(View.VISIBLE);
                bind.option6.setVisibility(View.VISIBLE);
                bind.option7.setVisibility(View.VISIBLE);
                bind.option8.setVisibility(View.VISIBLE);
                bind.option9.setVisibility(View.VISIBLE);
                bind.option10.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void GetAndSortQuestions() {
        // Parses the allQuestions extra. Sorting by QNum lets each row line up by index with the
        // key, which is sorted by Q.
        questions = QuizQuestionModel.fromJsonArray(allQuestions);
        //Sort Questions By QNum
        Collections.sort(questions, new QuestionNumberComparator());
    }

    /**
     * Every field is reset to its default first, and each extra replaces a default only when the
     * intent carries it.
     */
    private void GetIntentData() {
        quizId=0;
        title = "";
        quizKey = "";
        allQuestions = "";
        allUserAnswers="";
        saveResultOnServer=0;
        negativeMark=0;
        Intent intent = getIntent();
        if (intent.hasExtra("quizId")) {
            quizId = intent.getIntExtra("quizId", 0);
        }
        if (intent.hasExtra("title")) {
            title = intent.getStringExtra("title");
        }
        if (intent.hasExtra("quizKey")) {
            quizKey = intent.getStringExtra("quizKey");
        }
        if (intent.hasExtra("allUserAnswers")) {
            allUserAnswers = intent.getStringExtra("allUserAnswers");
        }
        if (intent.hasExtra("allQuestions")) {
            allQuestions = intent.getStringExtra("allQuestions");
        }
        if (intent.hasExtra("negativeMark")) {
            negativeMark = intent.getIntExtra("negativeMark", 0);
        }
        if (intent.hasExtra("saveResultOnServer")) {
            saveResultOnServer = intent.getIntExtra("saveResultOnServer", 0);
        }
    }

    /**
     * Runs in the decrypt callback with the decrypted key JSON. It builds and sorts quizKeyList
     * before either answer source is read, because ProcessKeyAndAnswersCompare indexes that list.
     */
    private void HandleKeyTable(String response) {
        // Create QuizKeyList
        quizKeyList = QuizKeyModel.fromJsonArray(response);
        // Sort Key Table
        SortQuizKey();

        // On the server path, only the first item's userAnswerKey is decrypted and parsed into
        // question/answer pairs. A blank string or an empty parsed list shows a message and builds
        // no rows.
        if (saveResultOnServer == 1) {
            // Compare Result (User Last Answers) With Quiz Key

            if (allUserAnswers.trim().equals("")) {
                AppUtil.showMessage(appConfig, activity, bind.root, "User Answer Not Found In Server");
            } else {
                final List<UserAnswersItem> userAnswersList = UserAnswersItem.fromJsonArray(allUserAnswers);

                if (userAnswersList.size() == 0) {
                    AppUtil.showMessage(appConfig, activity, bind.root, "User Answer Not Found In Server");
                } else {
                    String userAnswerKey;
                    userAnswerKey = userAnswersList.get(0).getUserAnswerKey();
                    stringParser.decryptAsync(userAnswerKey, new NativeStringParser.StringCallback() {
                        @Override
                        public void onSuccess(String response) {
                            ArrayList<QuizKeyModel> userChangedAnswers;
                            userChangedAnswers = new ArrayList<>(QuizKeyModel.fromJsonArray(response));

                            // The "compared with your last answers" label appears only when more
                            // than one answer entry came back. With one entry it stays hidden, as
                            // set in SetBackgroundAndColors.
                            if (userChangedAnswers.size() > 1) {
                                bind.keyComparedWithYourLastAnswers.setVisibility(View.VISIBLE);
                            }

                            ProcessKeyAndAnswersCompare(userChangedAnswers);
                        }

                        @Override
                        public void onError(String error) {
                        }
                    });

                }
            }
        } else {
            // Compare Result (User Last Answers) With Quiz Key
            List<QuizKeyModel> userLastAnswers;

            // Search User Answers By QuizId
            userLastAnswers = offlineDAO.a( quizId);

            // If the offline store returns nothing for quizId, a message is shown and no table is
            // built.
            if (userLastAnswers.size() == 0) {
                AppUtil.showMessage(appConfig, activity, bind.root, "User Answer Not Found In DataBase");
            } else {

                // Uses the same more-than-one rule as the server path for revealing the label.
                if (userLastAnswers.size() > 1) {
                    bind.keyComparedWithYourLastAnswers.setVisibility(View.VISIBLE);
                }

                // Compare Key With Answers And Show The Result In Each One Row
                ProcessKeyAndAnswersCompare(userLastAnswers);
            }
        }
    }

    /**
     * Sorts ascending by Q. Collections.sort is stable, so entries with equal Q keep their parse
     * order.
     */
    private void SortQuizKey() {
        //Sort QuizKeyQ By Q
        Collections.sort(quizKeyList, new QuizKeyComparator());
    }

    /**
     * Builds one row per key entry. It first requires the question list and the key to be the same
     * length; if they differ, it shows a message and adds no rows.
     */
    private void ProcessKeyAndAnswersCompare(List<QuizKeyModel> userLastAnswers) {

        // Check Question List And Quiz Key Question Count
        if (questions.size() != quizKeyList.size()) {
            AppUtil.showMessage(appConfig, activity, bind.root, "Number Of Questions And Quiz Key Are Not Match!");
            return;
        }

        // Create Table Body And Compare Question and Key
        for (int row = 0; row < quizKeyList.size(); row++) {
            // Check Q_Num In Question List And Quiz Key (Every Question Have Key?)
            if (quizKeyList.get(row).getQ().intValue() != questions.get(row).getQNum().intValue()) {
                AppUtil.showMessage(appConfig, activity, bind.root, "There is Missing Question Or Key Number in Question List And Quiz Key List");
                return;
            }

            // Get Options Count
            int optionCount = questions.get(row).getOptions().size();

            // Inflate Row Item
            View rowView = inflater.inflate(R.layout.activity_quiz_key_compare_row_item, null);

            // Row Root
            LinearLayout quizKeyCompareRowRoot = rowView.findViewById(R.id.root);

            // Q Number
            TextView QNumberTV = rowView.findViewById(R.id.q_num);
            X1.a(appConfig, fontHolder, false, QNumberTV);
            TextColorStyler.apply(appConfig, context, isDark, 5, QNumberTV);
            // The question number is formatted through AppUtil.formatNumber, matching the header
            // labels.
            QNumberTV.setText(AppUtil.formatNumber(appConfig, questions.get(row).getQNum()));

            // Find User Answer From UserLastAnswers With Q_Num
            int userAnswer = -1;
            if (userLastAnswers.size() > 0) {
                for (int j = 0; j < userLastAnswers.size(); j++) {
                    if (userLastAnswers.get(j).getQ().intValue() == questions.get(row).getQNum().intValue()) {
                        userAnswer = userLastAnswers.get(j).getA();
                    }
                }
            }

            // Counter Unanswered Question
            if (userAnswer == -1) {
                unansweredAnswersCounter++;
            }

            // Create Options For Each Question
            for (int k = 0; k < optionCount; k++) {
                // Inflate Row Item Checkbox
                View rowItemCheckbox = inflater.inflate(R.layout.activity_quiz_key_compare_row_item_checkbox, null);
                IconicsImageView checkbox = rowItemCheckbox.findViewById(R.id.checkbox);

                // For example, with key A=3, user answer 2 and four options: k=1 counts one wrong
                // and shows intermediate, k=2 shows the key mark, and k=0 and k=3 stay blank. A
                // row adds at most one correct and one wrong here, since only one k can match each
                // value.
                if (quizKeyList.get(row).getA() == k + 1) {
                    if (userAnswer == quizKeyList.get(row).getA()) {
                        // Correct Answer
                        // counter
                        correctAnswersCounter++;

                        checkbox.setIcon(AppUtil.getIcon("mdi-checkbox-marked"));
                        checkbox.setColorFilter(AppUtil.parseColor(appConfig.getQuizCorrectAnswerCheckboxColor()), android.graphics.PorterDuff.Mode.SRC_IN);
                    } else {
                        // Key Answer
                        checkbox.setIcon(AppUtil.getIcon("mdi-checkbox-marked"));
                        checkbox.setColorFilter(AppUtil.getTextColor(context,isDark,appConfig.getAppEnvironmentTextColor(),5), android.graphics.PorterDuff.Mode.SRC_IN);
                    }

                } else {
                    if (userAnswer == k + 1) {
                        // Incorrect Answer
                        // counter
                        wrongAnswersCounter++;

                        checkbox.setIcon(AppUtil.getIcon("mdi-checkbox-intermediate"));
                        checkbox.setColorFilter(AppUtil.parseColor(appConfig.getQuizWrongAnswerCheckboxColor()), android.graphics.PorterDuff.Mode.SRC_IN);
                    } else {
                        checkbox.setIcon(AppUtil.getIcon("mdi-checkbox-blank-outline"));
                        checkbox.setColorFilter(AppUtil.getTextColor(context,isDark,appConfig.getAppEnvironmentTransparentTextColor(),1), android.graphics.PorterDuff.Mode.SRC_IN);
                    }
                }

                // Add Checkboxes
                quizKeyCompareRowRoot.addView(rowItemCheckbox);
            }

            // Count Answers Outside The Options As Wrong
            if (userAnswer > optionCount) {
                wrongAnswersCounter++;
            }

            // Add Row Root To Table Body
            bind.compareContainer.addView(quizKeyCompareRowRoot);

        }

        // The summary shows only when at least one counter is above zero. For example, 7 correct,
        // 2 wrong and 1 unanswered give "7 <correct text> 2 <incorrect text> 1 <unanswered text>",
        // with the digits localized.
        if (unansweredAnswersCounter > 0 || correctAnswersCounter > 0 || wrongAnswersCounter > 0) {
            bind.summery.setVisibility(View.VISIBLE);
            String html = correctAnswersCounter + " " + appTexts.getCorrectAnswer() + " " + wrongAnswersCounter + " " + appTexts.getIncorrectAnswer() + " " + unansweredAnswersCounter + " " + appTexts.getUnansweredQuestion();
            bind.summery.setText(AppUtil.localizeDigits(appConfig, html));
        } else {
            bind.summery.setVisibility(View.GONE);
        }
    }

    /**
     * Applies fonts, colors and texts to all static views. It needs title and negativeMark from
     * GetIntentData, and it sets the initial visibility that later steps change.
     */
    private void SetBackgroundAndColors() {

        // Background
        bind.root.setBackgroundColor(AppUtil.resolveColor(appConfig, context, isDark, appConfig.getQuizActivityResultsBackgroundColor(), 4));

        // Title
        X1.a(appConfig, fontHolder, true, bind.quizTitle);
        TextColorStyler.apply(appConfig, activity, isDark, 5, bind.quizTitle);
        bind.quizTitle.setText(title);

        // Close Btn Text
        X1.a(appConfig, fontHolder, false, bind.confirmBtnText);
        FontApplier.applyButtonTextColor(appConfig, bind.confirmBtnText);
        bind.confirmBtnText.setText(appTexts.getConfirmAndReturn());

        // HeaderText1
        X1.a(appConfig, fontHolder, false, bind.questionNumbers);
        TextColorStyler.apply(appConfig, activity, isDark, 3, bind.questionNumbers);
        bind.questionNumbers.setText(appTexts.getNumber());

        // Close btn Card
        bind.confirmBtnCard.setRadius(Y1.a(appConfig));
        CardStyler.style(appConfig, bind.confirmBtnCard);
        // The confirm card only closes the screen; nothing is saved or returned.
        bind.confirmBtnCard.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                // Finish Activity
                finish();
            }
        });

        // KeyComparedWithYourLastAnswers
        X1.a(appConfig, fontHolder, false, bind.keyComparedWithYourLastAnswers);
        TextColorStyler.apply(appConfig, activity, isDark, 5, bind.keyComparedWithYourLastAnswers);
        bind.keyComparedWithYourLastAnswers.setText(appTexts.getKeyComparedWithYourLastAnswer());
        // Hidden here, and HandleKeyTable may reveal it once the answers are known.
        bind.keyComparedWithYourLastAnswers.setVisibility(View.GONE);

        // negativeMarksExplain
        X1.a(appConfig, fontHolder, false, bind.negativeMarksExplain);
        TextColorStyler.apply(appConfig, activity, isDark, 5, bind.negativeMarksExplain);
        if (negativeMark == 0) {
            bind.negativeMarksExplain.setVisibility(View.GONE);
        } else {
            bind.negativeMarksExplain.setVisibility(View.VISIBLE);
            // negativeMark fills the placeholder in the configured text, then the digits are
            // localized. For example, 3 fills the count of wrong answers that removes one correct
            // answer.
            String text = String.format(appTexts.getEveryXInccorectAnswerWillRemove1Correct(), Integer.valueOf(negativeMark));
            bind.negativeMarksExplain.setText(AppUtil.localizeDigits(appConfig, text));
        }

        // summery
        X1.a(appConfig, fontHolder, false, bind.summery);
        TextColorStyler.apply(appConfig, activity, isDark, 5, bind.summery);
        // Stays hidden until ProcessKeyAndAnswersCompare finishes with a nonzero count.
        bind.summery.setVisibility(View.GONE);

        // option1
        X1.a(appConfig, fontHolder, false, bind.option1);
        TextColorStyler.apply(appConfig, activity, isDark, 3, bind.option1);
        // The header labels 1 to 10 go through the same number formatting as the row question
        // numbers.
        bind.option1.setText(AppUtil.formatNumber(appConfig, 1));

        // option2
        X1.a(appConfig, fontHolder, false, bind.option2);
        TextColorStyler.apply(appConfig, activity, isDark, 3, bind.option2);
        bind.option2.setText(AppUtil.formatNumber(appConfig, 2));

        // option3
        X1.a(appConfig, fontHolder, false, bind.option3);
        TextColorStyler.apply(appConfig, activity, isDark, 3, bind.option3);
        bind.option3.setText(AppUtil.formatNumber(appConfig, 3));

        // option4
        X1.a(appConfig, fontHolder, false, bind.option4);
        TextColorStyler.apply(appConfig, activity, isDark, 3, bind.option4);
        bind.option4.setText(AppUtil.formatNumber(appConfig, 4));

        // option5
        X1.a(appConfig, fontHolder, false, bind.option5);
        TextColorStyler.apply(appConfig, activity, isDark, 3, bind.option5);
        bind.option5.setText(AppUtil.formatNumber(appConfig, 5));

        // option6
        X1.a(appConfig, fontHolder, false, bind.option6);
        TextColorStyler.apply(appConfig, activity, isDark, 3, bind.option6);
        bind.option6.setText(AppUtil.formatNumber(appConfig, 6));

        // option7
        X1.a(appConfig, fontHolder, false, bind.option7);
        TextColorStyler.apply(appConfig, activity, isDark, 3, bind.option7);
        bind.option7.setText(AppUtil.formatNumber(appConfig, 7));

        // option8
        X1.a(appConfig, fontHolder, false, bind.option8);
        TextColorStyler.apply(appConfig, activity, isDark, 3, bind.option8);
        bind.option8.setText(AppUtil.formatNumber(appConfig, 8));

        // option9
        X1.a(appConfig, fontHolder, false, bind.option9);
        TextColorStyler.apply(appConfig, activity, isDark, 3, bind.option9);
        bind.option9.setText(AppUtil.formatNumber(appConfig, 9));

        // option10
        X1.a(appConfig, fontHolder, false, bind.option10);
        TextColorStyler.apply(appConfig, activity, isDark, 3, bind.option10);
        bind.option10.setText(AppUtil.formatNumber(appConfig, 10));


        // All ten headers start hidden, and FindMaxNumberOfOptionsAndShowTopItems runs later to
        // reveal the needed columns.
        bind.option1.setVisibility(View.GONE);
        bind.option2.setVisibility(View.GONE);
        bind.option3.setVisibility(View.GONE);
        bind.option4.setVisibility(View.GONE);
        bind.option5.setVisibility(View.GONE);
        bind.option6.setVisibility(View.GONE);
        bind.option7.setVisibility(View.GONE);
        bind.option8.setVisibility(View.GONE);
        bind.option9.setVisibility(View.GONE);
        bind.option10.setVisibility(View.GONE);

    }

    private void CreateActionBar() {
        // Actionbar Title
        bind.actionbarTitle.setText(appTexts.getQuizKeyCompareTable());

        // Set Actionbar Background Color And ...
        AppUtil.styleActionBar(context, appConfig, fontHolder, isDark, bind.backIcon, bind.actionbarTitle, bind.actionbar);

        // Set Actionbar Back Icon Action
        bind.backIcon.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                // Finish Activity
                finish();
            }
        });

    }

    static class QuestionNumberComparator implements Comparator<QuizQuestionModel> {
        @Override
        public int compare(QuizQuestionModel a, QuizQuestionModel b) {
            // Orders questions ascending by QNum using compareTo.
            return a.getQNum().compareTo(b.getQNum());
        }
    }

    static class QuizKeyComparator implements Comparator<QuizKeyModel> {
        @Override
        public int compare(QuizKeyModel a, QuizKeyModel b) {
            // Orders key entries ascending by Q, the same ordering used for questions, so that the
            // indexes pair up.
            return a.getQ().compareTo(b.getQ());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the offline store opened in onCreate. The null check covers a destroy that
        // happens before it was assigned.
        if(offlineDAO!=null){
            offlineDAO.close();
        }
    }
}
