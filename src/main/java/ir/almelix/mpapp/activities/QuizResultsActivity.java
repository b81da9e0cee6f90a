/*
 * Shows the outcome of a finished quiz: the user's grade, pass or fail status, best score and a
 * line chart of past attempts, with confetti for high scores. onCreate styles the window from the
 * stored AppConfig and theme preferences, inflates the layout, reads the intent extras and styles
 * the views, then builds an OnlineDAO. Only that object's completion callback creates the
 * NativeStringParser and calls SetScoreAndData and ShowChart. When saveResultOnServer is 1 the
 * answers come from the intent as JSON; otherwise they come from OfflineDAO by quizId. Each answer
 * set is scored by AppUtil.calculateScore against quizKey and negativeMark, and
 * GetHumanFriendlyGrade turns a raw score into the text shown for the iran, universal or custom
 * grade types.
 */
package ir.almelix.mpapp.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.databinding.ActivityQuizResultBinding;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppDialogs;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.QuizCustomGrade;
import ir.almelix.mpapp.models.QuizKeyModel;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.quizitems.UserAnswersItem;
import lecho.lib.hellocharts.formatter.SimpleAxisValueFormatter;
import nl.dionsegijn.konfetti.emitters.BurstEmitter;
import lecho.lib.hellocharts.util.ChartUtils;
import ir.tapsell.plus.J1;
import ir.tapsell.plus.K1;
import nl.dionsegijn.konfetti.models.Size;
import nl.dionsegijn.konfetti.emitters.StreamEmitter;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.OfflineDAO;
import lecho.lib.hellocharts.model.Line;
import ir.tapsell.plus.U1;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.LineChartData;
import ir.tapsell.plus.SecureFlagHelper;
import ir.tapsell.plus.X1;
import ir.tapsell.plus.Y1;
import lecho.lib.hellocharts.model.Axis;
import ir.tapsell.plus.TextColorStyler;
import nl.dionsegijn.konfetti.ParticleSystem;
import nl.dionsegijn.konfetti.models.Shape;
import lecho.lib.hellocharts.gesture.ContainerScrollType;
import ir.tapsell.plus.BaseAction;
import ir.tapsell.plus.FontApplier;
import ir.tapsell.plus.PrefManager;
import ir.tapsell.plus.NavBarLegacyStyler;
import ir.tapsell.plus.NavBarStyler;
import ir.tapsell.plus.StatusBarStyler;
import ir.tapsell.plus.CardStyler;
import ir.tapsell.plus.LayoutDirectionHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.dionsegijn.konfetti.KonfettiView;

/**
 * Most fields are set once in onCreate. stringParser stays null until the OnlineDAO callback runs,
 * so any method that decrypts or scores answers must not be called before it.
 */
public class QuizResultsActivity extends AppCompatActivity {

    AppCompatActivity activity;
    Context context;
    OfflineDAO offlineDAO;
    PrefManager sharedPrefDAO;
    OnlineDAO onlineDAO;
    FontHolder fontHolder;
    RootConfig rootConfig;
    AppConfig appConfig;
    AppText appTexts;
    ActivityQuizResultBinding bind;
    LayoutInflater inflater;
    boolean isDark;

    /**
     * Decrypts quizKey checks and the stored answer keys. It is created in the OnlineDAO
     * completion callback because it needs that OnlineDAO instance.
     */
    NativeStringParser stringParser;

    int quizId;
    String title;
    String quizKey;
    /**
     * Parsed as a JSON array of UserAnswersItem, whose answer keys are decrypted with
     * stringParser. It is read only when saveResultOnServer is 1.
     */
    String allUserAnswers; //What User has answered previous times
    /**
     * Parsed directly as QuizKeyModel JSON with no decryption. An empty string means no new answer
     * was passed.
     */
    String newUserAnswer; //This is the latest answer of current time
    /**
     * A score passes when it is greater than or equal to this value, so with 50 here a score of
     * exactly 50 shows the passed text. The same value is also shown in the table, formatted
     * through GetHumanFriendlyGrade.
     */
    int minGradeToPass;
    /**
     * Passed unchanged into every AppUtil.calculateScore call, so the displayed score, the pass
     * check, the best result and the chart all use the same marking.
     */
    int negativeMark;
    /**
     * 1 selects the intent JSON path in SetScoreAndData and ShowChart; any other value reads
     * answers from OfflineDAO by quizId.
     */
    int saveResultOnServer;
    /**
     * Defaults to 1. A value of 0 hides the score, status, chart and best result and shows the
     * "not available yet" text instead.
     */
    int userCanSeeOwnResult;
    /**
     * Compared after trimming against "iran", "universal" and "custom". Any other value, including
     * the empty default, makes GetHumanFriendlyGrade show an error message and fall back to "score
     * %".
     */
    String gradeType;
    /**
     * A JSON array of QuizCustomGrade, read only when gradeType is "custom".
     */
    String customGrade;

    /**
     * The order of steps matters. The theme is settled before isDark is read, and the window is
     * styled before setContentView. bind must exist before GetIntentData, because the time-up
     * dialog uses bind.root. SetBackgroundAndColors needs the extras read by GetIntentData.
     * Scoring waits for the OnlineDAO callback.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        offlineDAO = new OfflineDAO(this);
        sharedPrefDAO = new PrefManager(context);
        fontHolder = new FontHolder(context);
        rootConfig = offlineDAO.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appTexts = rootConfig.getAppText();
        inflater = activity.getLayoutInflater();
        // Runs before isDark is read, so any preference that SetupDarkTheme writes is already
        // stored when this activity decides its colors.
        SetupDarkTheme();
        isDark = sharedPrefDAO.g();
        //Follow the OS night mode when the theme depends on the device
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String darkThemeByOS = defaultSharedPreferences.getString("DarkThemeByOS", "");
            // An empty or "0" value keeps isDark as read above. Any other value lets the
            // night_mode string resource decide: when the device is in night configuration it
            // resolves to "night" and isDark becomes true.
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
        //Status bar, navigation bar and window flags
        PrefManager windowPrefs = new PrefManager(activity);
        Window window = activity.getWindow();
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        // The same three-way choice is made for both bars. The dark-theme stylers come first, then
        // a white bar with dark icons when light mode is "1", and otherwise the bar color from
        // AppConfig.
        if (windowPrefs.g()) {
            StatusBarStyler.applyDarkTheme(insetsController, false, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            insetsController.setAppearanceLightStatusBars(true);
            window.setStatusBarColor(Color.WHITE);
        } else {
            StatusBarStyler.applyConfigColor(insetsController, false, appConfig, window);
        }
        // On API 27 (O_MR1) and later, the navigation bar uses the insets controller. Older
        // versions take the legacy styler branches below.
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
            // Below API 27 the light-mode navigation bar gets a light grey instead of white, and
            // no light-icon appearance is set.
            window.setNavigationBarColor(AppUtil.parseColor("#E3E3E3"));
        } else {
            NavBarLegacyStyler.applyConfigColor(appConfig, window);
        }
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays. It is
        // explicitly cleared in the else branch so the window always matches the config.
        if (SecureFlagHelper.isEnabled(appConfig, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Both branches set the keep-screen-on flag explicitly, so it follows the preference in
        // either direction.
        if (windowPrefs.i()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        //Handle Orientation Limit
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
            // Any unrecognised orientation value falls back to the same full_user orientation as
            // "full_user".
            default:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                break;
        }
        //Handle RTL Language
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            // Only the exact value "rtl" passes 1; every other value, including empty, passes 0.
            LayoutDirectionHelper.setLayoutDirection(activity, 1);
        } else {
            LayoutDirectionHelper.setLayoutDirection(activity, 0);
        }
        // The binding must be inflated before GetIntentData, because the time-up dialog built
        // there takes bind.root.
        bind = ActivityQuizResultBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());
        GetIntentData();
        CreateActionBar();
        // Reads title, minGradeToPass, gradeType and customGrade, so it has to follow
        // GetIntentData.
        SetBackgroundAndColors();
        // Scoring is deferred to onComplete because SetScoreAndData and ShowChart both dereference
        // stringParser, which only exists once this OnlineDAO is constructed.
        onlineDAO = new OnlineDAO(appTexts, appConfig, context, new OnlineDAO.CompletionCallback() {
            @Override
            public void onComplete() {
                // Must be assigned before the two calls below, since both call
                // AppUtil.isQuizKeyInvalid with it as their first step.
                stringParser = new NativeStringParser(activity, onlineDAO);
                SetScoreAndData();
                ShowChart();
            }

            // On error nothing more happens: the score text stays empty as set in
            // SetBackgroundAndColors, and the great-result box keeps the VISIBLE state given
            // there.
            @Override
            public void onError(String errorMessage) {
            }
        });
    }

    /**
     * Fills and styles the top bar and makes the back icon close the activity.
     */
    private void CreateActionBar() {
        bind.actionbarTitle.setText(appTexts.getShowQuizResults());
        AppUtil.styleActionBar(context, appConfig, fontHolder, isDark, bind.backIcon, bind.actionbarTitle, bind.actionbar);
        if (isDark) {
            // Set after AppUtil.styleActionBar, so this dark or configured color is the background
            // that remains.
            bind.actionbar.setBackgroundColor(AppUtil.parseColor(appConfig.getDarkThemeMainActionbarBackgroundColor()));
        } else {
            bind.actionbar.setBackgroundColor(AppUtil.parseColor(appConfig.getActionBarColor()));
        }
        bind.backIcon.setOnClickListener(new BaseAction() {
            @Override
            public final void a() {
                finish();
            }
        });
    }

    /**
     * Builds five theme-dependent colors through U1.b into celebrateColors and starts a single
     * confetti burst from near the screen center.
     */
    private void CelebrateBurstCenter() {
        ArrayList<Integer> celebrateColors = new ArrayList<>();
        if (!isDark) {
            U1.b(context, R.color.celebration_light_1, celebrateColors);
            U1.b(context, R.color.celebration_light_2, celebrateColors);
            U1.b(context, R.color.celebration_light_3, celebrateColors);
            U1.b(context, R.color.celebration_light_4, celebrateColors);
            U1.b(context, R.color.celebration_light_5, celebrateColors);
        } else {
            U1.b(context, R.color.celebration_dark_1, celebrateColors);
            U1.b(context, R.color.celebration_dark_2, celebrateColors);
            U1.b(context, R.color.celebration_dark_3, celebrateColors);
            U1.b(context, R.color.celebration_dark_4, celebrateColors);
            U1.b(context, R.color.celebration_dark_5, celebrateColors);
        }
        // Posting defers the burst to the view's message queue, so the width and height read in
        // burstConfetti are taken after the pending layout rather than during onCreate.
        bind.konfetti.post(() -> burstConfetti(celebrateColors));
    }

    /**
     * Particles fly in any direction from 0 to 359 degrees at speeds from 1 to 5. They live 4000
     * ms and fade out, as rectangles and circles in two sizes.
     */
    private void burstConfetti(List<Integer> colors) {
        KonfettiView konfettiView = bind.konfetti;
        konfettiView.getClass();
        ParticleSystem konfettiViewBuilder = new ParticleSystem(konfettiView);
        konfettiViewBuilder.addColors(colors);
        konfettiViewBuilder.setDirection(0.0, 359.0);
        konfettiViewBuilder.setSpeed(1f, 5f);
        konfettiViewBuilder.setFadeOutEnabled(true);
        konfettiViewBuilder.setTimeToLive(4000L);
        konfettiViewBuilder.addShapes(Shape.RECT, Shape.CIRCLE);
        konfettiViewBuilder.addSizes(new Size(10, 8f), new Size(12, 10f));
        // The origin is horizontally centered and one third of the way down. For a 1080 by 1920
        // view this gives (540, 640).
        float centerX = (float) bind.konfetti.getWidth() / 2;
        float yPosition = (float) bind.konfetti.getHeight() / 3;
        konfettiViewBuilder.setPosition(centerX, yPosition);
        BurstEmitter confettiExit = new BurstEmitter();
        // The burst emits 300 particles at once; nothing is emitted again.
        confettiExit.build(300);
        konfettiViewBuilder.emitter(confettiExit);
    }

    /**
     * Same color set as CelebrateBurstCenter, but it starts a timed stream from above the top edge
     * instead of a single burst.
     */
    private void CelebrateStreamFromTop() {
        ArrayList<Integer> celebrateColors = new ArrayList<>();
        if (!isDark) {
            U1.b(context, R.color.celebration_light_1, celebrateColors);
            U1.b(context, R.color.celebration_light_2, celebrateColors);
            U1.b(context, R.color.celebration_light_3, celebrateColors);
            U1.b(context, R.color.celebration_light_4, celebrateColors);
            U1.b(context, R.color.celebration_light_5, celebrateColors);
        } else {
            U1.b(context, R.color.celebration_dark_1, celebrateColors);
            U1.b(context, R.color.celebration_dark_2, celebrateColors);
            U1.b(context, R.color.celebration_dark_3, celebrateColors);
            U1.b(context, R.color.celebration_dark_4, celebrateColors);
            U1.b(context, R.color.celebration_dark_5, celebrateColors);
        }
        bind.konfetti.post(() -> streamConfetti(celebrateColors));
    }

    private void streamConfetti(List<Integer> colors) {
        KonfettiView konfettiView = bind.konfetti;
        konfettiView.getClass();
        ParticleSystem konfettiViewBuilder = new ParticleSystem(konfettiView);
        konfettiViewBuilder.addColors(colors);
        konfettiViewBuilder.setDirection(0.0, 359.0);
        konfettiViewBuilder.setSpeed(1f, 5f);
        konfettiViewBuilder.setFadeOutEnabled(true);
        konfettiViewBuilder.setTimeToLive(4000L);
        konfettiViewBuilder.addShapes(Shape.RECT, Shape.CIRCLE);
        konfettiViewBuilder.addSizes(new Size(10, 8f), new Size(12, 10f));
        // With Konfetti's setPosition(minX, maxX, minY, maxY), the arguments below spread
        // particles across x from -50 to width + 50 and fix y at -50. The stream therefore starts
        // just above and beyond both sides of the view.
        float xStart = (float) bind.konfetti.getWidth() + 50;
        float yStart = -50f;
        konfettiViewBuilder.setPosition(yStart, xStart, yStart, yStart);
        StreamEmitter streamEmitter = new StreamEmitter();
        // -1: no cap on the number of particles.
        // The stream runs for 2500 ms and emits one particle every 1/120 of a second, about 8.3
        // ms, which gives roughly 300 particles.
        streamEmitter.build(120, 2500L, -1);
        konfettiViewBuilder.emitter(streamEmitter);
    }

    /**
     * Every field gets a default first, so a missing extra leaves a defined value. A quiz with no
     * extras scores with no negative mark, a zero pass mark, an empty key and the unsupported
     * empty grade type.
     */
    private void GetIntentData() {
        quizId = 0;
        title = "";
        quizKey = "";
        allUserAnswers = "";
        newUserAnswer = "";
        saveResultOnServer = 0;
        userCanSeeOwnResult = 1;
        minGradeToPass = 0;
        negativeMark = 0;
        gradeType = "";
        customGrade = "";
        Intent mIntent = getIntent();
        // Each extra is read only when present, so the defaults above survive. getStringExtra can
        // still return null if the key exists with a null value.
        if (mIntent.hasExtra("quizId")) {
            quizId = (mIntent.getIntExtra("quizId", 0));
        }
        if (mIntent.hasExtra("title")) {
            title = (mIntent.getStringExtra("title"));
        }
        if (mIntent.hasExtra("quizKey")) {
            quizKey = (mIntent.getStringExtra("quizKey"));
        }
        if (mIntent.hasExtra("allUserAnswers")) {
            allUserAnswers = (mIntent.getStringExtra("allUserAnswers"));
        }
        if (mIntent.hasExtra("newUserAnswer")) {
            newUserAnswer = (mIntent.getStringExtra("newUserAnswer"));
        }
        if (mIntent.hasExtra("minGradeToPass")) {
            minGradeToPass = (mIntent.getIntExtra("minGradeToPass", 0));
        }
        if (mIntent.hasExtra("negativeMark")) {
            negativeMark = (mIntent.getIntExtra("negativeMark", 0));
        }
        if (mIntent.hasExtra("gradeType")) {
            gradeType = (mIntent.getStringExtra("gradeType"));
        }
        if (mIntent.hasExtra("customGrade")) {
            customGrade = (mIntent.getStringExtra("customGrade"));
        }
        if (mIntent.hasExtra("saveResultOnServer")) {
            saveResultOnServer = (mIntent.getIntExtra("saveResultOnServer", 0));
        }
        if (mIntent.hasExtra("userCanSeeOwnResult")) {
            userCanSeeOwnResult = (mIntent.getIntExtra("userCanSeeOwnResult", 1));
        }
        // Only the presence of "timeup" matters; its value is never read.
        if (mIntent.hasExtra("timeup")) {
            new AppDialogs(bind.root, activity, rootConfig, offlineDAO).showSimpleDialog(appTexts.getQuizTimeUp(), "", true);
        }
    }

    /**
     * Computes and shows the single score: from the intent when saveResultOnServer is 1, otherwise
     * from OfflineDAO. It then sets the passed or failed status and lets GreatResultHandler decide
     * on a celebration.
     */
    private void SetScoreAndData() {
        // An unusable key or a forbidden view hides every result widget, and the chart and
        // best-result row as well. ShowChart repeats the same check, so both methods agree on what
        // is hidden.
        if (AppUtil.isQuizKeyInvalid(stringParser, quizKey) || userCanSeeOwnResult == 0) {
            //When the correct answer key is not usable or the user may not see the result
            bind.yourScore.setVisibility(View.GONE);
            bind.score.setVisibility(View.GONE);
            bind.greatResultLayout.setVisibility(View.GONE);

            bind.yourResultsChart.setVisibility(View.GONE);
            bind.chart.setVisibility(View.GONE);
            bind.thereIsNoResultYet.setVisibility(View.VISIBLE);

            bind.resultTableYourStatusText.setVisibility(View.GONE);
            bind.resultTableYourStatusData.setVisibility(View.GONE);
            bind.resultTableBestResultText.setVisibility(View.GONE);
            bind.resultTableBestResultData.setVisibility(View.GONE);
        } else {
            // When a new answer came with the intent it is scored directly. Otherwise the stored
            // attempts in allUserAnswers are used.
            if (saveResultOnServer == 1) {
                //Results must be gotten from Server
                if (newUserAnswer.trim().equals("")) {
                    // Reversing a list of one is a no-op, so the size guard only skips work. An
                    // empty list reaches the "User Answer Not Found" message.
                    List<UserAnswersItem> oldUserAnswers = UserAnswersItem.fromJsonArray(allUserAnswers);
                    if (oldUserAnswers.size() > 1) {
                        //There are multiple user Answers, We must reverse them
                        Collections.reverse(oldUserAnswers);
                    }
                    if (oldUserAnswers.size() > 0) {
                        // After the reversal the last element is the one that was first in the
                        // JSON array. Its key is decrypted with stringParser before parsing,
                        // unlike newUserAnswer, which is parsed as is.
                        int score = AppUtil.calculateScore(negativeMark, stringParser, quizKey, QuizKeyModel.fromJsonArray(stringParser.decrypt(oldUserAnswers.get(oldUserAnswers.size() - 1).getUserAnswerKey())));
                        bind.score.setText(GetHumanFriendlyGrade(customGrade, gradeType, score));
                        // A tie counts as passing. For example, with minGradeToPass 60, a score of
                        // 60 shows the passed text and 59 shows failed.
                        if (score >= minGradeToPass) {
                            bind.resultTableYourStatusData.setText(appTexts.getQuizPassed());
                        } else {
                            bind.resultTableYourStatusData.setText(appTexts.getQuizFailed());
                        }
                        GreatResultHandler(score);
                    } else {
                        AppUtil.showMessage(appConfig, activity, bind.root, "User Answer Not Found");
                    }
                } else {
                    //There is newUserAnswer, Use that
                    List<QuizKeyModel> userAnswer = QuizKeyModel.fromJsonArray(newUserAnswer);
                    int score = AppUtil.calculateScore(negativeMark, stringParser, quizKey, userAnswer);
                    bind.score.setText(GetHumanFriendlyGrade(customGrade, gradeType, score));
                    if (score >= minGradeToPass) {
                        bind.resultTableYourStatusData.setText(appTexts.getQuizPassed());
                    } else {
                        bind.resultTableYourStatusData.setText(appTexts.getQuizFailed());
                    }
                    GreatResultHandler(score);
                }
            } else {
                //Results must be gotten from DB
                List<QuizKeyModel> userAnswer = offlineDAO.a(quizId);
                if (userAnswer != null) {
                    int score = AppUtil.calculateScore(negativeMark, stringParser, quizKey, userAnswer);
                    bind.score.setText(GetHumanFriendlyGrade(customGrade, gradeType, score));
                    if (score >= minGradeToPass) {
                        bind.resultTableYourStatusData.setText(appTexts.getQuizPassed());
                    } else {
                        bind.resultTableYourStatusData.setText(appTexts.getQuizFailed());
                    }
                    GreatResultHandler(score);
                } else {
                    AppUtil.showMessage(appConfig, activity, bind.root, "User Answer Not Found In DataBase");
                }
            }
        }
    }

    /**
     * Collects every attempt as a list of QuizKeyModel lists, plots one point per attempt, and
     * shows the best score. With fewer than two attempts the chart and best-result row are hidden.
     */
    private void ShowChart() {
        if (AppUtil.isQuizKeyInvalid(stringParser, quizKey) || userCanSeeOwnResult == 0) {
            bind.yourResultsChart.setVisibility(View.GONE);
            bind.chart.setVisibility(View.GONE);
            bind.resultTableBestResultText.setVisibility(View.GONE);
            bind.resultTableBestResultData.setVisibility(View.GONE);
        } else {
            // The order of this list becomes the x order on the chart. In the server case that is
            // the reversed stored attempts followed by newUserAnswer, if one was given.
            List<List<QuizKeyModel>> allUserAnswersList = new ArrayList<>();
            if (saveResultOnServer == 1) {
                //Results must be gotten from Server
                try {
                    List<UserAnswersItem> oldUserAnswers = UserAnswersItem.fromJsonArray(allUserAnswers);
                    if (oldUserAnswers.size() > 1) {
                        //There are multiple user Answers, We must reverse them
                        Collections.reverse(oldUserAnswers);
                    }
                    for (int i = 0; i < oldUserAnswers.size(); i++) {
                        allUserAnswersList.add(QuizKeyModel.fromJsonArray(stringParser.decrypt(oldUserAnswers.get(i).getUserAnswerKey())));
                    }
                    // newUserAnswer is added after the stored attempts, so its point is plotted
                    // last, at the right end of the line.
                    if (!newUserAnswer.equals("")) {
                        allUserAnswersList.add(QuizKeyModel.fromJsonArray(newUserAnswer));
                    }
                } catch (Exception e) {
                    // Any failure while parsing or decrypting stops here, before any chart view
                    // has its visibility changed.
                    AppUtil.showMessage(appConfig, activity, bind.root, "Wrong User Answers From Server");
                    return;
                }
            } else {
                //Results must be gotten from DB
                allUserAnswersList.addAll(offlineDAO.b(quizId));
            }
            //ShowChart
            if (allUserAnswersList.size() > 1) {
                // At least two attempts are needed, because a single point would not form a line.
                // The best-result row is shown and hidden together with the chart.
                bind.yourResultsChart.setVisibility(View.VISIBLE);
                bind.chart.setVisibility(View.VISIBLE);
                bind.resultTableBestResultText.setVisibility(View.VISIBLE);
                bind.resultTableBestResultData.setVisibility(View.VISIBLE);
                // Turning off touch interaction and letting the container scroll horizontally
                // keeps the chart static while the enclosing layout scrolls.
                bind.chart.setInteractive(false);
                bind.chart.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
                Line line = new Line();
                line.setColor(AppUtil.parseColor(appConfig.getQuizShowResultChartColor()));
                line.setHasPoints(true);
                line.setCubic(true);
                line.setHasLabels(true);
                line.setStrokeWidth(3);
                List<PointValue> pointValues = new ArrayList<>();
                // The best score starts at -100. If every entry is null, -100 is what gets
                // formatted and shown as the best result.
                int bestResult = -100;
                for (int i = 0; i < allUserAnswersList.size(); i++) {
                    // Null attempts are skipped, but i still advances, so the remaining points
                    // keep their original x positions and leave a gap.
                    if (allUserAnswersList.get(i) != null) {
                        int score = AppUtil.calculateScore(negativeMark, stringParser, quizKey, allUserAnswersList.get(i));
                        // Using >= means a tie keeps the later equal score; the displayed value is
                        // the same either way.
                        if (score >= bestResult) {
                            bestResult = score;
                        }
                        if (gradeType.trim().equals("iran")) {
                            // For the iran grade type the chart plots score / 5, which matches the
                            // table text. For example, 87 gives 17.4, which is rounded to 17.40
                            // when hasDecimalPart reports a fraction, so the point label reads
                            // about 17.4.
                            BigDecimal bigDecimal = new BigDecimal((double) score / 5);
                            if (AppUtil.hasDecimalPart(bigDecimal)) {
                                //Round to two decimal places
                                bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_EVEN);
                            }
                            pointValues.add(new PointValue(i, bigDecimal.floatValue()));
                        } else {
                            pointValues.add(new PointValue(i, score));
                        }
                    }
                }
                // Uses the same formatter as the main score, so a custom or unsupported grade type
                // can show its error message again here.
                bind.resultTableBestResultData.setText(GetHumanFriendlyGrade(customGrade, gradeType, bestResult));
                line.setValues(pointValues);
                List<Line> lines = new ArrayList<>();
                lines.add(line);
                LineChartData data = new LineChartData();
                data.setLines(lines);
                Axis axisX = new Axis();
                axisX.setValues(new ArrayList<>());
                axisX.setAutoGenerated(true);
                axisX.setHasLines(false);
                axisX.setTextColor(Color.LTGRAY);
                axisX.setLineColor(ChartUtils.DEFAULT_DARKEN_COLOR);
                // Zero decimal digits, so the attempt indices on the x axis read 0, 1, 2 and so
                // on.
                SimpleAxisValueFormatter axisXLabelFormatter = new SimpleAxisValueFormatter(0);
                axisX.setFormatter(axisXLabelFormatter);
                axisX.setHasSeparationLine(true);
                // Later lines overwrite the values set just above; what takes effect is auto-generated
                // labels, axis lines, and the chart_line_colors color for the text and the line.
                axisX.setAutoGenerated(false);
                axisX.setHasLines(true);
                axisX.setLineColor(ContextCompat.getColor(context, R.color.chart_line_colors));
                axisX.setTextColor(ContextCompat.getColor(context, R.color.chart_line_colors));
                axisX.setAutoGenerated(true);
                // Only the bottom axis is set, so the chart has no y-axis labels.
                data.setAxisXBottom(axisX);
                bind.chart.setLineChartData(data);
            } else {
                bind.yourResultsChart.setVisibility(View.GONE);
                bind.chart.setVisibility(View.GONE);
                bind.resultTableBestResultText.setVisibility(View.GONE);
                bind.resultTableBestResultData.setVisibility(View.GONE);
            }
            // The config can hide the chart and its title even with two or more attempts, while
            // the best-result row stays visible.
            if (appConfig.getQuizShowResultChart().trim().equals("0")) {
                bind.yourResultsChart.setVisibility(View.GONE);
                bind.chart.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides the congratulation box first, so only a qualifying score shows it. The box is then
     * shown and a confetti style is chosen when celebration is active and the score reaches the
     * threshold.
     */
    private void GreatResultHandler(int score) {
        bind.greatResultLayout.setVisibility(View.GONE);
        if (!appConfig.getQuizCelebrateActive().trim().equals("0")) {
            //Celebration is Active
            if (score >= AppUtil.toIntOrDefault(99, appConfig.getQuizCelebrateMinGreatResultPercent())) {
                //It must be Celebrated
                bind.greatResultLayout.setVisibility(View.VISIBLE);
                // "0" selects the stream from the top; every other value, including empty, selects
                // the center burst.
                if (appConfig.getQuizCelebrateType().equals("0")) {
                    //Stream From Top
                    CelebrateStreamFromTop();
                } else {
                    //Burst From Center
                    CelebrateBurstCenter();
                }
            }
        }
    }

    /**
     * Converts a raw score into the displayed grade. Every failure path shows a message and
     * returns the score with a percent sign, for example "73 %", so callers always get text.
     */
    private String GetHumanFriendlyGrade(String customGradeStr, String gradeType, int score) {
        String type = gradeType.trim();
        if (type.equals("iran")) {
            // The score is divided by 5, so 100 becomes 20. A score of 87 gives 17.4, which after
            // rounding to two places half-even is passed on as "17.40". A fractionless value is
            // passed on unscaled.
            BigDecimal bigDecimal = new BigDecimal((double) score / 5);
            if (AppUtil.hasDecimalPart(bigDecimal)) {
                bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_EVEN);
            }
            return AppUtil.formatIranGrade(appConfig, bigDecimal.toString());
        } else if (type.equals("universal")) {
            return AppUtil.formatUniversalGrade(appConfig, score);
        } else if (type.equals("custom")) {
            // A null or blank customGradeStr is checked before parsing, so the empty default never
            // reaches QuizCustomGrade.fromJsonArray.
            if (customGradeStr == null || customGradeStr.trim().equals("")) {
                AppUtil.showMessage(appConfig, activity, bind.root, "Quiz Custom Grade Is Empty!");
                return score +" %";
            } else {
                try {
                    return AppUtil.getCustomGradeLabel(score, QuizCustomGrade.fromJsonArray(customGradeStr));
                } catch (Exception e) {
                    AppUtil.showMessage(appConfig, activity, bind.root, "Quiz Custom Grade has Wrong Json!");
                    return score +" %";
                }
            }
        } else {
            // The trimmed type appears between brackets, so the empty default shows as "[]".
            AppUtil.showMessage(appConfig, activity, bind.root, "Quiz Grade Type is Not Supported [" + type + "]");
            return score +" %";
        }
    }

    //Applies the configured start theme unless the user has changed the theme
    private void SetupDarkTheme() {
        PrefManager darkThemePrefs = J1.b(activity, activity);
        String darkThemeChangedByUser = darkThemePrefs.a("DarkThemeChangedByUser");
        // The configured start theme is applied only when the "DarkThemeChangedByUser" value is
        // empty or "0", so a user's own choice is left in place.
        if (darkThemeChangedByUser.equals("") || darkThemeChangedByUser.equals("0")) {
            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();
            // On Q and later the two depend_on_device values take identical steps and let the
            // night_mode resource decide. Below Q, "but_yes" takes the same steps as "yes", and
            // "but_no" passes the same DarkThemeByOS and DarkTheme "0" pair as the final else.
            if (appStartWithDarkTheme.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    darkThemePrefs.k();
                    if (activity.getResources().getString(R.string.night_mode).equals("night")) {
                        darkThemePrefs.j();
                    } else {
                        darkThemePrefs.b("DarkTheme", "0");
                    }
                } else {
                    darkThemePrefs.b("DarkThemeByOS", "0");
                    darkThemePrefs.j();
                }
            } else if (appStartWithDarkTheme.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    darkThemePrefs.k();
                    if (activity.getResources().getString(R.string.night_mode).equals("night")) {
                        darkThemePrefs.j();
                    } else {
                        darkThemePrefs.b("DarkTheme", "0");
                    }
                } else {
                    darkThemePrefs.b("DarkThemeByOS", "0");
                    darkThemePrefs.b("DarkTheme", "0");
                }
            } else if (appStartWithDarkTheme.equals("yes")) {
                darkThemePrefs.b("DarkThemeByOS", "0");
                darkThemePrefs.j();
            } else {
                darkThemePrefs.b("DarkThemeByOS", "0");
                darkThemePrefs.b("DarkTheme", "0");
            }
        }
    }

    /**
     * Applies fonts, colors, texts and initial visibilities to every view before any score exists.
     * SetScoreAndData and ShowChart later change only texts and visibilities.
     */
    private void SetBackgroundAndColors() {
        bind.root.setBackgroundColor(AppUtil.resolveColor(appConfig, context, isDark, appConfig.getQuizActivityResultsBackgroundColor(), 4));

        X1.a(appConfig, fontHolder, true, bind.quizTitle);
        TextColorStyler.apply(appConfig, activity, isDark, 5, bind.quizTitle);
        bind.quizTitle.setText(title);
        X1.a(appConfig, fontHolder, false, bind.yourScore);
        TextColorStyler.apply(appConfig, activity, isDark, 4, bind.yourScore);
        bind.yourScore.setText(appTexts.getYourScore());
        X1.a(appConfig, fontHolder, true, bind.score);
        TextColorStyler.apply(appConfig, activity, isDark, 4, bind.score);
        // The score starts empty and is filled only by SetScoreAndData. It stays empty if answers
        // are missing or the OnlineDAO callback never completes.
        bind.score.setText("");
        X1.a(appConfig, fontHolder, false, bind.thereIsNoResultYet);
        TextColorStyler.apply(appConfig, activity, isDark, 5, bind.thereIsNoResultYet);
        bind.thereIsNoResultYet.setText(appTexts.getQuizResultsAreNotAvailableYet());
        // Hidden by default; only the unusable-key or hidden-result branch of SetScoreAndData
        // shows it.
        bind.thereIsNoResultYet.setVisibility(View.GONE);

        X1.a(appConfig, fontHolder, false, bind.resultTableBestResultText);
        X1.a(appConfig, fontHolder, false, bind.resultTableMinPercentText);
        X1.a(appConfig, fontHolder, false, bind.resultTableYourStatusText);

        X1.a(appConfig, fontHolder, false, bind.resultTableBestResultData);
        X1.a(appConfig, fontHolder, false, bind.resultTableMinPercentData);
        X1.a(appConfig, fontHolder, false, bind.resultTableYourStatusData);

        TextColorStyler.apply(appConfig, activity, isDark, 4, bind.resultTableBestResultText);
        TextColorStyler.apply(appConfig, activity, isDark, 4, bind.resultTableMinPercentText);
        TextColorStyler.apply(appConfig, activity, isDark, 4, bind.resultTableYourStatusText);

        TextColorStyler.apply(appConfig, activity, isDark, 4, bind.resultTableBestResultData);
        TextColorStyler.apply(appConfig, activity, isDark, 4, bind.resultTableMinPercentData);
        TextColorStyler.apply(appConfig, activity, isDark, 4, bind.resultTableYourStatusData);

        bind.resultTableBestResultText.setText(appTexts.getYourBestResult());
        bind.resultTableMinPercentText.setText(appTexts.getMinimumGradeToPassTheExam());
        bind.resultTableYourStatusText.setText(appTexts.getYourQuizStatus());

        // Formatted with the same grade type as the score, so on the iran scale a pass mark of 50
        // shows as 10. A bad grade type already shows its error message here, before any scoring.
        bind.resultTableMinPercentData.setText(GetHumanFriendlyGrade(customGrade, gradeType, minGradeToPass));

        //GreatResult
        GradientDrawable greatResultBg = new GradientDrawable();
        greatResultBg.setCornerRadius(Y1.a(appConfig));
        greatResultBg.setColor(AppUtil.resolveColor(appConfig, activity, isDark, appConfig.getAppEnvironmentBoxesBackgroundColor(), 2));
        bind.greatResultLayout.setBackground(greatResultBg);
        // Visible here, but GreatResultHandler hides it again unless the score qualifies for a
        // celebration.
        bind.greatResultLayout.setVisibility(View.VISIBLE);
        X1.a(appConfig, fontHolder, false, bind.yourResultsChart);
        TextColorStyler.apply(appConfig, activity, isDark, 4, bind.yourResultsChart);
        bind.yourResultsChart.setText(appTexts.getYourScoresChart());
        //Great Result
        X1.a(appConfig, fontHolder, true, bind.greatResultCongratulations);
        TextColorStyler.apply(appConfig, activity, isDark, 5, bind.greatResultCongratulations);
        bind.greatResultCongratulations.setText(appTexts.getCangrulations());
        X1.a(appConfig, fontHolder, false, bind.greatResultExplain);
        TextColorStyler.apply(appConfig, activity, isDark, 4, bind.greatResultExplain);
        bind.greatResultExplain.setText(appTexts.getYouGotAGreatResults());
        X1.a(appConfig, fontHolder, false, bind.confirmBtnText);
        FontApplier.applyButtonTextColor(appConfig, bind.confirmBtnText);
        bind.confirmBtnText.setText(appTexts.getConfirmAndReturn());
        bind.confirmBtnCard.setRadius(Y1.a(appConfig));
        CardStyler.style(appConfig, bind.confirmBtnCard);
        // A non-blank image URL shows the loaded image. Otherwise the configured icon is shown,
        // tinted with SRC_IN so only its shape takes the color.
        if (!appConfig.getQuizCelebrateImgIconUrl().trim().equals("")) {
            bind.greatResultIcon.setVisibility(View.GONE);
            bind.greatResultImg.setVisibility(View.VISIBLE);
            AppUtil.loadImage(context, appConfig.getQuizCelebrateImgIconUrl(), bind.greatResultImg, appConfig, isDark);
        } else {
            bind.greatResultIcon.setVisibility(View.VISIBLE);
            bind.greatResultImg.setVisibility(View.GONE);
            bind.greatResultIcon.setIcon(AppUtil.getIcon(appConfig.getQuizCelebrateIconCode()));
            bind.greatResultIcon.setColorFilter(AppUtil.parseColor(appConfig.getQuizCelebrateIconColor()), PorterDuff.Mode.SRC_IN);
        }

        // The confirm button closes the activity, the same as the back icon.
        bind.confirmBtnCard.setOnClickListener(new BaseAction() {
            @Override
            public final void a() {
                finish();
            }
        });
    }

    /**
     * Stops any running confetti and closes the OfflineDAO opened in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bind.konfetti != null) {
            // Resetting clears particle systems that might still be emitting, since a stream runs
            // for 2500 ms and particles live for 4000 ms.
            bind.konfetti.reset();
        }
        if (offlineDAO != null) {
            offlineDAO.close();
        }
    }
}
