/*
 * Styles the window from the cached app configuration, then waits for OnlineDAO to finish
 * initialising before it builds the string parser, wires the next and previous buttons and
 * requests the quiz, so nothing that needs the parser can run earlier. A loaded quiz passes
 * through ShowQuizGate. That method either closes the screen, leads to a depended quiz or login,
 * offers the review dialogs, or calls StartQuiz. While the quiz runs, the public fields questions,
 * currentAnswers, CurrentQuestionPos and where_is_user hold the attempt's state, and the four
 * public ...SelectedHappened methods adjust the bottom buttons and the answer counter for the
 * question being shown. Each path in this file that ends an attempt goes through FinishQuiz, whose
 * quizFinishing flag lets one run proceed until a failure dialog clears it.
 */
package ir.almelix.mpapp.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.databinding.ActivityQuizBinding;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.dataproviders.QuizCallback;
import ir.almelix.mpapp.dataproviders.QuizItemCallback;
import ir.almelix.mpapp.fragments.quiz.ListOfQuestionsFragment;
import ir.almelix.mpapp.fragments.quiz.SingleQuestion;
import ir.almelix.mpapp.libraries.ActionRouter;
import ir.almelix.mpapp.libraries.AppDialogs;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.DependedQuizData;
import ir.almelix.mpapp.models.Quiz;
import ir.almelix.mpapp.models.QuizKeyModel;
import ir.almelix.mpapp.models.QuizQuestionModel;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.tapsell.plus.BaseAction;
import ir.tapsell.plus.FontApplier;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.J1;
import ir.tapsell.plus.K1;
import ir.tapsell.plus.LoadingStyler;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.PrefManager;
import ir.tapsell.plus.SecureFlagHelper;
import ir.tapsell.plus.ToastHelper;
import ir.tapsell.plus.U1;
import ir.tapsell.plus.X1;
import ir.tapsell.plus.TextColorStyler;
import ir.tapsell.plus.NavBarLegacyStyler;
import ir.tapsell.plus.NavBarStyler;
import ir.tapsell.plus.StatusBarStyler;
import ir.tapsell.plus.LayoutDirectionHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.Locale;

/**
 * Runs one quiz (ActionRouter action 126, extra "quiz_id"): loads the quiz from the server
 * ("Quiz"/"get"), caches it on the device, checks that it may be taken (active, depended quiz
 * passed, login, retakes), then hosts the question list and single question fragments, keeps the
 * user's answers in currentAnswers and, on finish or time up, stores the attempt (on the server
 * with "Quiz"/"submit", or on the device) and opens QuizResultsActivity. A quiz taken before also
 * offers its results, answer key and descriptive answers.
 */
public class QuizActivity extends AppCompatActivity {

    /** request code of the review screens; coming back from one shows the quiz gate again */
    private static final int REVIEW_REQUEST = 3051;

    // temp data
    public MediaPlayer mPlayer;
    /**
     * Null until the "Quiz"/"get" response parses; the gate, review and results methods read it
     * and are reached from GetQuiz's success path or after it.
     */
    public Quiz quiz;
    /**
     * Filled and sorted by question number in StartQuiz, and CurrentQuestionPos indexes into it; a
     * failed parse resets it to an empty list so later size() calls see zero.
     */
    public List<QuizQuestionModel> questions = new ArrayList<QuizQuestionModel>();
    /** the answers of this attempt, one {q, a} per answered question */
    public List<QuizKeyModel> currentAnswers = new ArrayList<QuizKeyModel>();

    // basic resources
    AppCompatActivity activity;
    Context context;
    PrefManager sharedPrefDAO;
    LayoutInflater inflater;

    public ActivityQuizBinding bind;

    // data from cache
    RootConfig rootConfig;
    AppConfig appConfig;
    AppText appTexts;
    /**
     * Decided in onCreate before any view is styled; SetBackground and CreateActionBar read it, so
     * moving them above the theme code would style with the default false.
     */
    boolean isDark;

    //DAOs
    public OfflineDAO offlineDAO;
    OnlineDAO onlineDAO;
    FontHolder fontHolder;
    /**
     * Built only in OnlineDAO's completion callback; IsDependedQuizPassed and FinishQuiz use it,
     * and both are reached only after that callback has run GetQuiz.
     */
    NativeStringParser stringParser;

    // vars
    int quizId;
    /** 0 before the quiz starts, 1 on the question list, 2 on a single question */
    public int where_is_user = 0;
    /**
     * Checked first by HandleBackPress, so back closes the zoomed image before anything else; the
     * close button and back both clear it together with hiding the overlay.
     */
    public boolean showingImageZoom = false;
    /**
     * Index into the sorted questions list, set by OpenQuestion and stepped by one, clamped, by
     * the next and previous buttons.
     */
    public int CurrentQuestionPos = 0;
    /**
     * True only while the last question is shown; the next button then asks to finish instead of
     * stepping on.
     */
    boolean isLastQuestion = false;
    /**
     * Set by StartQuiz and not cleared in this class: without a start back just closes the screen,
     * and the gate reappears after a review only while this is false.
     */
    boolean quizStarted = false;
    /**
     * Guards FinishQuiz against a second run, for example the timer ending while a finish is
     * already being stored; ShowFinishingFailed clears it before retrying.
     */
    boolean quizFinishing = false;
    /**
     * Taken with Now() at StartQuiz and sent as quiz_start_time with the submit.
     */
    String quizStartTime = "";
    /**
     * Null when the quiz has no time limit; cancelled on finish, on destroy and before a new timer
     * starts.
     */
    CountDownTimer quizTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The quiz and its answers are not kept in the saved state, so the question fragments are
        // not restored: they read them from this activity. A recreated screen loads the quiz again.
        super.onCreate(null);
        activity = this;
        context = this;
        offlineDAO = new OfflineDAO(this);
        sharedPrefDAO = new PrefManager(context);
        fontHolder = new FontHolder(context);
        rootConfig = offlineDAO.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appTexts = rootConfig.getAppText();
        inflater = activity.getLayoutInflater();

        // dark theme, unless the user already changed it
        PrefManager themePrefs = J1.b(activity, activity);
        // Theme defaults are written only while DarkThemeChangedByUser is empty or "0", so a
        // choice the user made is left alone.
        String darkThemeChangedByUser = themePrefs.a("DarkThemeChangedByUser");
        if (darkThemeChangedByUser.equals("") || darkThemeChangedByUser.equals("0")) {
            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();
            // On API 29 and above both depend_on_device values act alike and choose by the
            // night_mode resource; below 29 "but_yes" takes the same path as "yes" and "but_no"
            // the same path as any other value.
            if (appStartWithDarkTheme.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    themePrefs.k();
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
                if (Build.VERSION.SDK_INT >= 29) {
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
        // isDark starts from sharedPrefDAO and may be overridden just below when the theme follows
        // the system.
        isDark = sharedPrefDAO.g();

        // follow the system night mode when the theme depends on the device
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 29) {
            String darkThemeByOS = defaultSharedPreferences.getString("DarkThemeByOS", "");
            // Example: on API 29 or above with DarkThemeByOS "1" and the night_mode resource
            // "night", K1.b is given DarkTheme "1" and isDark becomes true, whatever the value
            // read above.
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

        // status bar and navigation bar
        PrefManager barPrefs = new PrefManager(activity);
        Window window = activity.getWindow();
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        // When barPrefs.g() holds, its styling wins over the config; otherwise light mode "1"
        // gives a white status bar with dark icons, and any other value the configured colour.
        if (barPrefs.g()) {
            StatusBarStyler.applyDarkTheme(insetsController, false, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            insetsController.setAppearanceLightStatusBars(true);
            window.setStatusBarColor(Color.WHITE);
        } else {
            StatusBarStyler.applyConfigColor(insetsController, false, appConfig, window);
        }
        // From API 27 the navigation bar follows the same three cases through the insets
        // controller; below 27 only its colour is set, light mode giving a fixed grey without
        // changing the icon appearance.
        if (sdkInt >= 27) {
            if (barPrefs.g()) {
                NavBarStyler.applyDarkTheme(insetsController, false, appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                insetsController.setAppearanceLightNavigationBars(true);
                window.setNavigationBarColor(Color.WHITE);
            } else {
                NavBarStyler.applyConfigColor(insetsController, false, appConfig, window);
            }
        } else if (barPrefs.g()) {
            NavBarLegacyStyler.applyDarkTheme(appConfig, window);
        } else if (appConfig.getNavigationbarLightMode().equals("1")) {
            window.setNavigationBarColor(AppUtil.parseColor("#E3E3E3"));
        } else {
            NavBarLegacyStyler.applyConfigColor(appConfig, window);
        }

        // secure window and keep screen on
        if (SecureFlagHelper.isEnabled(appConfig, "1")) {
            // FLAG_SECURE keeps the window out of screenshots and recent-apps previews; it is
            // cleared explicitly when the config does not ask for it, so the window matches either
            // way.
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        if (barPrefs.i()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // orientation
        switch (appConfig.getOrientationLimit()) {
            case "full_sensor":
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                break;
            case "portrait":
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case "landscape":
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            // Any other value, including an empty one, lets the user's rotation setting decide.
            default:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                break;
        }

        // layout direction
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            // Only the exact value "rtl" gives direction 1; anything else, including "RTL", gives
            // 0.
            LayoutDirectionHelper.setLayoutDirection(activity, 1);
        } else {
            LayoutDirectionHelper.setLayoutDirection(activity, 0);
        }

        //start view binding
        bind = ActivityQuizBinding.inflate(getLayoutInflater());
        // bind must exist before SetBackground, CreateActionBar and ShowLoading below, which all
        // reach their views through it.
        setContentView(bind.getRoot());

        // Created before any question runs; FinishQuiz pauses it if it is playing and onDestroy
        // releases it.
        mPlayer = new MediaPlayer();

        SetBackground();
        CreateActionBar();
        GetIntentData();
        // The loading view covers the screen while OnlineDAO initialises; GetQuiz's callbacks and
        // the error path below hide it again.
        ShowLoading(true);

        // the quiz is requested once the online data (and with it the string parser) is ready
        onlineDAO = new OnlineDAO(appTexts, appConfig, context, new OnlineDAO.CompletionCallback() {
            // Order inside the callback matters: the parser must exist before GetQuiz, because the
            // gate that follows a loaded quiz can decrypt depended answers with it.
            @Override
            public void onComplete() {
                stringParser = new NativeStringParser(activity, onlineDAO);
                HandleNextPreviousButtons();
                GetQuiz();
            }

            @Override
            public void onError(String err) {
                // An init failure leaves the screen with no quiz and only a toast; back then
                // closes it because quizStarted is false.
                ShowLoading(false);
                ToastHelper.show("Error: ", err, context);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer keeps its onFinish from calling FinishQuiz on a destroyed screen.
        if (quizTimer != null) quizTimer.cancel();
        if (mPlayer != null) mPlayer.release();
        if (offlineDAO != null) offlineDAO.close();
    }

    @Override
    public void onBackPressed() {
        HandleBackPress();
    }

    /**
     * The id comes as the string extra "quiz_id" from ActionRouter, or as the int extra "quizId"
     * from the quiz screens.
     */
    private void GetIntentData() {
        // Without either extra, or with a non-numeric string, quizId stays 0 and the request is
        // sent with id "0".
        quizId = 0;
        Intent intent = getIntent();
        if (intent.hasExtra("quiz_id")) {
            String id = intent.getStringExtra("quiz_id");
            // Example: " 42 " is trimmed to "42" and parsed to 42, while "abc" falls back to 0,
            // the first argument of toIntOrDefault.
            quizId = AppUtil.toIntOrDefault(0, id == null ? "" : id.trim());
        }
        // Read second, so the int extra wins when both are present; if the key holds no int,
        // getIntExtra returns the value from the string extra.
        if (intent.hasExtra("quizId")) quizId = intent.getIntExtra("quizId", quizId);
    }

    private void CreateActionBar() {
        // Shows the generic starting text until GetQuiz replaces it with the quiz title.
        bind.actionbarTitle.setText(appTexts.getStartingQuiz());
        AppUtil.styleActionBar(context,
                appConfig,
                fontHolder, isDark,
                bind.backIcon,
                bind.actionbarTitle,
                bind.actionbar
        );
        // The back icon takes the same path as the system back button, so both obey the zoom, list
        // and leave rules.
        bind.backIcon.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                HandleBackPress();
            }
        });
    }

    private void SetBackground() {
        // Root and fragment host take the same configured colour, resolved for the current theme
        // through isDark.
        bind.root.setBackgroundColor(AppUtil.resolveColor(appConfig, context, isDark, appConfig.getQuizActivityQuizHostingBackgroundColor(), 4));
        bind.quizHostingFragment.setBackgroundColor(AppUtil.resolveColor(appConfig, context, isDark, appConfig.getQuizActivityQuizHostingBackgroundColor(), 4));
        // The zoom overlay starts hidden; its close button clears showingImageZoom together with
        // hiding it, so back handling and the overlay stay in step.
        bind.imageZoomRoot.setVisibility(View.GONE);
        bind.imageZoomRoot.setBackgroundColor(AppUtil.parseColor(appConfig.getQuizActivityImageZoomBackgroundColor()));
        bind.imageZoomClose.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                showingImageZoom = false;
                bind.imageZoomRoot.setVisibility(View.GONE);
            }
        });
        // the answer counter and the progress bar stay hidden until the quiz starts
        X1.a(appConfig, fontHolder, false, bind.questionAnswerCounter);
        TextColorStyler.apply(appConfig, context, isDark, 5, bind.questionAnswerCounter);
        bind.questionAnswerCounter.setVisibility(View.GONE);
        // Only the strip's colour is set here; its width comes later from the weight that
        // UpdateAnswerCounter sets.
        bind.quizProgress.setBackgroundColor(AppUtil.parseColor(appConfig.getQuizAnsweredProgressbarColor()));
        // Stays hidden until onListOfQuestionsSelectedHappened makes it visible.
        bind.quizBottomNavigation.setVisibility(View.GONE);
        bind.loadingView.setBackgroundColor(AppUtil.parseColor(appConfig.getLoadingViewBackgroundColor()));
        bind.loading.setIndicator(appConfig.getLoadingModel());
        LoadingStyler.applyIndicatorColor(appConfig, bind.loading);
    }

    private void ShowLoading(boolean show) {
        bind.loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    // ---- loading the quiz ----

    /** The quiz request: model "Quiz", fun "get", with the quiz id and the user's id. */
    private void GetQuiz() {
        // Shown again so a retry from ShowStartingFailed also covers the screen while the request
        // runs.
        ShowLoading(true);
        HashMap payload = U1.a(
                "packagename", context.getPackageName(),
                "id", String.valueOf(quizId),
                "user_id", offlineDAO.getUserId());
        MajorRequestJson requestBody = new MajorRequestJson(onlineDAO.engineKey, "Quiz", "get", payload);
        onlineDAO.apiService.sendRequest(requestBody).enqueue(new QuizItemCallback(onlineDAO, new QuizItemHandler.ResultListener() {
            @Override
            public void onSuccess(Bs5Response response) {
                // The response can arrive after the screen is gone; returning early avoids
                // touching views or opening dialogs on a destroyed activity.
                if (isDestroyed()) return;
                ShowLoading(false);
                Quiz loaded = null;
                // Any exception while parsing is treated like an empty result, so malformed data
                // ends in the same failure dialog as a null quiz.
                try {
                    loaded = Quiz.fromJson(response.getData());
                } catch (Exception e) {
                    loaded = null;
                }
                if (loaded == null) {
                    ShowStartingFailed("Wrong Quiz Data From Server");
                    return;
                }
                quiz = loaded;
                // the other quiz screens read the quiz from the device
                offlineDAO.saveQuiz(quizId, response.getData());
                // The quiz title replaces the starting text; a running timer later appends the
                // time left to it.
                bind.actionbarTitle.setText(quiz.getTitle());
                ShowQuizGate();
            }

            @Override
            public void onError2(SimpleError error) {
                if (isDestroyed()) return;
                ShowLoading(false);
                ShowStartingFailed(error.getErrorMessage());
            }
        }));
    }

    private void ShowStartingFailed(String message) {
        // Ok repeats GetQuiz with the same id, cancel closes the screen, and the neutral slot gets
        // an empty text and no action.
        new AppDialogs(bind.root, activity, rootConfig, offlineDAO).showCustomDialog(false,
                appTexts.getStartingQuizFailed(), message, appTexts.getTryAgain(), appTexts.getExitQuiz(), "",
                new AppDialogs.DialogCallback() {
                    @Override
                    public void onCancel() {
                        finish();
                    }

                    @Override
                    public void onNeutral() {
                    }

                    @Override
                    public void onOk() {
                        GetQuiz();
                    }
                });
    }

    /**
     * Decides what the user may do with the loaded quiz: a closed quiz, an unpassed depended quiz
     * or a missing login stop here; a quiz taken before offers its review first.
     */
    private void ShowQuizGate() {
        // The checks run in a fixed order: a quiz whose active value is not 1 stops here before
        // the depended-quiz, login and retake checks are looked at.
        if (quiz.getActive() != 1) {
            new AppDialogs(bind.root, activity, rootConfig, offlineDAO).showCustomDialog(false,
                    quiz.getTitle(), appTexts.getQuizIsNotActive(), "", appTexts.getExitQuiz(), "", new FinishOnCloseCallback());
            return;
        }
        if (!IsDependedQuizPassed()) {
            DependedQuizData depended = quiz.getDependedQuizData();
            // The message stacks the general hint, a blank line, the label and the depended quiz's
            // title; dialogGotoDependedQuiz receives that quiz's id as a string.
            String msg = appTexts.getPassDependedQuizFirstBeforeStartThisQuiz() + "\n\n" + appTexts.getDependedQuiz() + "\n" + depended.getTitle();
            new AppDialogs(bind.root, activity, rootConfig, offlineDAO).dialogGotoDependedQuiz(String.valueOf(depended.getId()), msg);
            return;
        }
        // Example: saveResultsOnServer 1 with no login gives the login dialog, and TimesTaken is
        // never consulted.
        if (quiz.getSaveResultsOnServer() == 1 && !offlineDAO.isLoggedIn()) {
            // results kept on the server belong to a user
            new AppDialogs(bind.root, activity, rootConfig, offlineDAO).showLoginDialog(appTexts.getYouNeedLoginToAccessThis(), false);
            return;
        }
        // A quiz taken before goes to the already-taken dialog even when autoStartQuiz is 1, so
        // auto start applies only to a first attempt.
        int timesTaken = TimesTaken();
        if (timesTaken > 0) {
            ShowAlreadyTakenDialog(timesTaken);
        } else if (quiz.getAutoStartQuiz() == 1) {
            StartQuiz();
        } else {
            // A null or blank explanation leaves only the confirmation question; otherwise the
            // explanation comes first, then a blank line, then the question.
            String explain = quiz.getQuizExplain() == null ? "" : quiz.getQuizExplain().trim();
            String msg = explain.equals("") ? appTexts.getAreYouSureYouWantToStartTheQuiz()
                    : explain + "\n\n" + appTexts.getAreYouSureYouWantToStartTheQuiz();
            new AppDialogs(bind.root, activity, rootConfig, offlineDAO).showCustomDialog(false,
                    quiz.getTitle(), msg, appTexts.getQuizStartBtn(), appTexts.getExitQuiz(), "",
                    new StartOnOkCallback());
        }
    }

    /**
     * Whether the quiz this one depends on is passed, read the way PostActivity reads it for a
     * post: the server's decision, and for answers kept on the device or on the server, the score
     * of the user's last answers against the depended quiz's key.
     */
    private boolean IsDependedQuizPassed() {
        // dependOnQuiz 0 means the quiz has no dependency.
        if (quiz.getDependOnQuiz() == 0) return true;
        DependedQuizData depended = quiz.getDependedQuizData();
        String decision = quiz.getIsDependedQuizPassed() == null ? "" : quiz.getIsDependedQuizPassed().trim();
        // Missing depended data, or a server decision that names no usable dependency, counts as
        // passed, so the quiz is not locked by it.
        if (depended == null || decision.equals("") || decision.equals("quiz_is_independent") || decision.equals("wrong_depended_quiz_id")) {
            return true;
        }
        // The server keeps no answers: the user's answers stored on the device for the depended
        // quiz's id are scored against that quiz's key, and none stored means not passed.
        if (decision.equals("server_does_not_save_answers")) {
            List<QuizKeyModel> answers = offlineDAO.a(depended.getId());
            if (answers == null) return false;
            // Example: with minPercentToPass 60, a score of 60 passes and 59 does not, since the
            // comparison is >=.
            return AppUtil.calculateScore(depended.getNegativeMark(), stringParser, depended.getQuizKey(), answers) >= depended.getMinPercentToPass();
        }
        if (decision.equals("server_have_answer")) {
            try {
                // The server's stored answers arrive encrypted; any failure to decrypt or parse
                // them counts as not passed.
                List<QuizKeyModel> answers = QuizKeyModel.fromJsonArray(stringParser.decrypt(depended.getQuizUserAnswer()));
                return AppUtil.calculateScore(depended.getNegativeMark(), stringParser, depended.getQuizKey(), answers) >= depended.getMinPercentToPass();
            } catch (Exception e) {
                return false;
            }
        }
        // not logged in, or no answer found on the server
        return false;
    }

    /** How many times the user finished this quiz: counted by the server or on the device. */
    private int TimesTaken() {
        // The server's count is used when results live there, so device records do not matter for
        // such quizzes.
        if (quiz.getSaveResultsOnServer() == 1) return quiz.getTimesUserTakenThisQuiz();
        return offlineDAO.b(quizId).size();
    }

    private void ShowAlreadyTakenDialog(int timesTaken) {
        String msg;
        try {
            // Example: a text "Taken %d times" with 3 gives "Taken 3 times"; a text with no
            // specifier comes back unchanged, since String.format ignores unused arguments.
            msg = String.format(appTexts.getYouAlreadyTakenThisQuizNTimes(), timesTaken);
        } catch (IllegalFormatException | NullPointerException e) {
            // A null text or a specifier that does not fit an int, such as %f, falls back to the
            // plain already-taken text.
            msg = appTexts.getYouAlreadyTakenThisQuiz();
        }
        msg = AppUtil.localizeDigits(appConfig, msg);
        // retaking is offered only when the quiz allows it
        String retake = quiz.getUserCanRetakeQuiz() == 1 ? appTexts.getQuizStartBtn() : "";
        // Button texts pair with the callbacks in order: the retake text goes with onOk, exit with
        // onCancel and show results with onNeutral.
        new AppDialogs(bind.root, activity, rootConfig, offlineDAO).showCustomDialog(false,
                quiz.getTitle(), msg, retake, appTexts.getExitQuiz(), appTexts.getShowQuizResults(),
                new AppDialogs.DialogCallback() {
                    @Override
                    public void onCancel() {
                        finish();
                    }

                    @Override
                    public void onNeutral() {
                        ShowReviewDialog();
                    }

                    @Override
                    public void onOk() {
                        StartQuiz();
                    }
                });
    }

    /** The review of a quiz taken before: results, and when allowed the key and descriptive answers. */
    private void ShowReviewDialog() {
        // The key button gets text only when userCanSeeKey is 1; otherwise its text is empty.
        String key = quiz.getUserCanSeeKey() == 1 ? appTexts.getShowQuizAnswerKey() : "";
        String descriptive = "";
        if (quiz.getUserCanSeeDescriptiveAnswers() == 1) {
            String buttonText = quiz.getDescriptiveAnswersButtonText();
            // The quiz's own button text is used unless it is null or blank.
            descriptive = buttonText == null || buttonText.trim().equals("") ? appTexts.getShowQuizDescriptiveAnswers() : buttonText;
        }
        // Here results pair with onOk, the descriptive text with onCancel and the key text with
        // onNeutral, which is why the callbacks below look crossed.
        new AppDialogs(bind.root, activity, rootConfig, offlineDAO).showCustomDialog(false,
                quiz.getTitle(), "", appTexts.getShowQuizResults(), descriptive, key,
                new AppDialogs.DialogCallback() {
                    @Override
                    public void onCancel() {
                        OpenDescriptiveAnswers();
                    }

                    @Override
                    public void onNeutral() {
                        OpenKeyCompare();
                    }

                    @Override
                    public void onOk() {
                        OpenResults("", false, true);
                    }
                });
    }

    private void OpenKeyCompare() {
        // QuizKeyCompareActivity receives the raw strings of the loaded quiz, including all of the
        // user's stored answers, and nothing from a running attempt.
        Intent intent = new Intent(activity, QuizKeyCompareActivity.class);
        intent.putExtra("quizId", quizId);
        intent.putExtra("title", quiz.getTitle());
        intent.putExtra("quizKey", quiz.getQuizKey());
        intent.putExtra("allUserAnswers", quiz.getUserAnswers());
        intent.putExtra("allQuestions", quiz.getQuizData());
        intent.putExtra("negativeMark", quiz.getNegativeMarking());
        intent.putExtra("saveResultOnServer", quiz.getSaveResultsOnServer());
        // REVIEW_REQUEST makes onActivityResult show the gate again when this screen returns.
        startActivityForResult(intent, REVIEW_REQUEST);
    }

    /**
     * The descriptive answers open in QuizDescriptiveAnswersActivity, or run the quiz's own action
     * when it names one (descriptive_answers_type other than 0).
     */
    private void OpenDescriptiveAnswers() {
        String intentType = quiz.getDescriptiveAnswersIntentType() == null ? "" : quiz.getDescriptiveAnswersIntentType().trim();
        // Both conditions are needed: a nonzero type with an empty or "0" intent type still opens
        // the built-in screen.
        if (quiz.getDescriptiveAnswersType() != 0 && !intentType.equals("") && !intentType.equals("0")) {
            new ActionRouter(bind.root, activity, rootConfig, offlineDAO).runAction(intentType, quiz.getDescriptiveAnswersIntentData());
            // The routed action reports nothing back here, so the gate is shown again straight
            // away.
            ShowQuizGate();
            return;
        }
        Intent intent = new Intent(activity, QuizDescriptiveAnswersActivity.class);
        intent.putExtra("quizId", quizId);
        startActivityForResult(intent, REVIEW_REQUEST);
    }

    // ---- running the quiz ----

    private void StartQuiz() {
        // Questions are parsed from the quiz data on each start, so a retake gets a fresh list.
        try {
            questions = QuizQuestionModel.fromJsonArray(quiz.getQuizData());
        } catch (Exception e) {
            questions = null;
        }
        // Example: quiz data that fails to parse or holds an empty array shows the message and
        // leaves quizStarted false, so back still closes without asking.
        if (questions == null || questions.isEmpty()) {
            questions = new ArrayList<QuizQuestionModel>();
            AppUtil.showMessage(appConfig, activity, bind.root, "Quiz Has No Questions!");
            return;
        }
        // the key and the answers are matched by question number, so questions follow that order
        Collections.sort(questions, new QuizDescriptiveAnswersActivity$QuestionComparator());
        // Answers of any earlier attempt in this screen are dropped before the new one begins.
        currentAnswers = new ArrayList<QuizKeyModel>();
        quizStarted = true;
        // Cleared so FinishQuiz runs for this attempt.
        quizFinishing = false;
        // Recorded before the timer starts, in the form Now() returns.
        quizStartTime = Now();
        CurrentQuestionPos = 0;
        bind.questionAnswerCounter.setVisibility(View.VISIBLE);
        UpdateAnswerCounter();
        StartTimer();
        // With the list allowed the quiz opens on it; otherwise it goes straight to the first
        // question.
        if (quiz.getUserCanSeeListOfQuestions() == 1) {
            replaceFragment(activity, new ListOfQuestionsFragment(), "ListOfQuestionsFragment");
        } else {
            OpenQuestion(0);
        }
    }

    /** quiz_time_limit is in minutes; 0 means no limit. The title shows the time left. */
    private void StartTimer() {
        // A timer left from an earlier start is cancelled, so only one timer can end the attempt.
        if (quizTimer != null) quizTimer.cancel();
        int minutes = quiz.getQuizTimeLimit();
        // Zero or a negative limit leaves the attempt untimed.
        if (minutes <= 0) return;
        // 60000L makes the product a long so large limits do not overflow int: 40000 minutes would
        // be 2,400,000,000 ms, above Integer.MAX_VALUE. Ticks come every second.
        quizTimer = new CountDownTimer(minutes * 60000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 125,400 ms left gives 125 s, shown as AppUtil.twoDigits of 2 and of 5
                // joined by a colon, after the title and two spaces.
                long seconds = millisUntilFinished / 1000;
                String left = AppUtil.twoDigits((int) (seconds / 60)) + ":" + AppUtil.twoDigits((int) (seconds % 60));
                bind.actionbarTitle.setText(quiz.getTitle() + "  " + AppUtil.localizeDigits(appConfig, left));
            }

            @Override
            public void onFinish() {
                // The title is restored because the last tick left a remaining time on it.
                bind.actionbarTitle.setText(quiz.getTitle());
                // time is up: the answers given so far are the attempt
                FinishQuiz(true);
            }
        };
        quizTimer.start();
    }

    private void OpenQuestion(int pos) {
        // Set before the fragment is created so the next and previous buttons step from the new
        // position.
        CurrentQuestionPos = pos;
        SingleQuestion frg = new SingleQuestion();
        // The position is handed to the fragment object before the transaction attaches it.
        frg.newInstance(pos);
        replaceFragment(activity, frg, "SingleQuestion");
    }

    /** The answered count and the progress bar above the questions. */
    void UpdateAnswerCounter() {
        int answered = currentAnswers != null ? currentAnswers.size() : 0;
        int total = questions != null ? questions.size() : 0;
        // Example: 3 of 8 answered gives 0.375 × 100 = 37.5, truncated to 37; with no questions
        // the result is 0 instead of a division by zero.
        int percentage = total == 0 ? 0 : (int) (((float) answered / total) * 100);
        String s;
        try {
            // The text is expected to take two ints, answered then total; a null text or an
            // unfitting specifier falls back to "answered / total".
            s = String.format(appTexts.getXOfYQuestionsAnswered(), answered, total);
        } catch (IllegalFormatException | NullPointerException e) {
            s = answered + " / " + total;
        }
        bind.questionAnswerCounter.setText(AppUtil.localizeDigits(appConfig, s));
        // Width 0 with a weight makes the strip's share of its LinearLayout parent depend on this
        // weight against the others there, 0 to 100 here.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        params.weight = percentage;
        bind.quizProgress.setLayoutParams(params);
    }

    private void HandleBackPress() {
        // The zoom overlay is closed first, and that press does nothing else.
        if (showingImageZoom) {
            showingImageZoom = false;
            bind.imageZoomRoot.setVisibility(View.GONE);
            return;
        }
        // Before a start, or while an attempt is being stored, back closes the screen without a
        // dialog.
        if (!quizStarted || quizFinishing) {
            finish();
            return;
        }
        // On a single question of a quiz that has a list, back returns to the list instead of
        // asking to leave.
        if (where_is_user == 2 && quiz.getUserCanSeeListOfQuestions() == 1) {
            replaceFragment(activity, new ListOfQuestionsFragment(), "ListOfQuestionsFragment");
            return;
        }
        // leaving a running quiz drops its answers
        new AppDialogs(bind.root, activity, rootConfig, offlineDAO).showCustomDialog(true,
                appTexts.getExitQuiz(), appTexts.getAreYouLeavingQuiz(), appTexts.getYes(), appTexts.getCancel(), "",
                new AppDialogs.DialogCallback() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onNeutral() {
                    }

                    @Override
                    public void onOk() {
                        finish();
                    }
                });
    }

    //next prev functions
    private void HandleNextPreviousButtons() {
        //colors and texts
        bind.nextCard.setRadius(AppUtil.dpToPx(AppUtil.toIntOrDefault(15, appConfig.getAppEnvironmentCardRadius())));
        // A radius that is not a number falls back to 15 dp for both cards.
        bind.prevoiusCard.setRadius(AppUtil.dpToPx(AppUtil.toIntOrDefault(15, appConfig.getAppEnvironmentCardRadius())));
        bind.nextButton.setBackgroundColor(AppUtil.parseColor(appConfig.getNextQuestionBackgroundColor()));
        bind.previousButton.setBackgroundColor(AppUtil.parseColor(appConfig.getPreviousQuestionBackgroundColor()));
        X1.a(appConfig, fontHolder, true, bind.nextButtonText);
        X1.a(appConfig, fontHolder, true, bind.previousButtonText);
        bind.nextButtonText.setText(appTexts.getJumpToNextQuestion());
        bind.previousButtonText.setText(appTexts.getJumpToPreviousQuestion());
        FontApplier.applyButtonTextColor(appConfig, bind.nextButtonText);
        FontApplier.applyButtonTextColor(appConfig, bind.previousButtonText);
        bind.nextButtonIcon.setColorFilter(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()), PorterDuff.Mode.SRC_IN);
        bind.previousButtonIcon.setColorFilter(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()), PorterDuff.Mode.SRC_IN);
        bind.nextButtonIcon.setIcon(AppUtil.getIcon(appConfig.getNextQuestionIconCode()));
        bind.previousButtonIcon.setIcon(AppUtil.getIcon(appConfig.getPreviousQuestionIconCode()));

        //functions
        bind.nextButton.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                // on the last question, and on the question list, the next button finishes the quiz
                if (isLastQuestion || where_is_user == 1) AskToFinishQuiz();
                else GotoNextQuestion();
            }
        });
        // The previous button steps back one, clamped at 0; whether it is visible is decided by
        // the ...SelectedHappened methods through CanGoBack.
        bind.previousButton.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                GotoPreviousQuestion();
            }
        });
    }

    private void GotoNextQuestion() {
        int pos = CurrentQuestionPos + 1;
        // Example: with 5 questions at position 4, 5 is clamped back to 4 and that question is
        // opened again.
        if (pos >= questions.size()) pos = questions.size() - 1;
        OpenQuestion(pos);
    }

    private void GotoPreviousQuestion() {
        int pos = CurrentQuestionPos - 1;
        // Position 0 stays at 0, reopening the first question.
        if (pos <= -1) pos = 0;
        OpenQuestion(pos);
    }

    /** Whether the quiz lets the user go back to an earlier question. */
    private boolean CanGoBack() {
        // With no quiz loaded, going back is allowed; only preventUserToGoBack 1 forbids it.
        return quiz == null || quiz.getPreventUserToGoBack() != 1;
    }

    // ---- finishing the quiz ----

    private void AskToFinishQuiz() {
        // Unless askUserToConfirmOnFinishQuiz is 1, the attempt ends straight away.
        if (quiz.getAskUserToConfirmOnFinishQuiz() != 1) {
            FinishQuiz(false);
            return;
        }
        // Cancel and neutral leave the attempt running as it was.
        new AppDialogs(bind.root, activity, rootConfig, offlineDAO).showCustomDialog(true,
                appTexts.getFinishQuiz(), appTexts.getAfterFinishYouCantEditAnswersAreYouSureToFinishQuiz(),
                appTexts.getFinishQuiz(), appTexts.getCancel(), "",
                new AppDialogs.DialogCallback() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onNeutral() {
                    }

                    @Override
                    public void onOk() {
                        FinishQuiz(false);
                    }
                });
    }

    /**
     * Ends the attempt: a quiz that keeps results on the server sends the answers, encrypted, with
     * "Quiz"/"submit" and opens the results once they are stored; otherwise the answers are stored
     * on the device.
     */
    void FinishQuiz(boolean timeUp) {
        // A second call, from the timer or a repeated tap, returns at once while the first is
        // still storing.
        if (quizFinishing) return;
        quizFinishing = true;
        // The timer is stopped first so it cannot end the attempt again during the request.
        if (quizTimer != null) quizTimer.cancel();
        if (mPlayer != null && mPlayer.isPlaying()) mPlayer.pause();
        // The answers are serialised once, before any asynchronous step, so later changes to
        // currentAnswers do not reach this attempt.
        final String answers = QuizKeyModel.toJsonArray(currentAnswers);
        // Example: saveResultsOnServer 1 encrypts and submits; any other value writes the answers
        // to the device and opens the results at once.
        if (quiz.getSaveResultsOnServer() == 1) {
            ShowLoading(true);
            // the answers go to the server encrypted, the way it serves them back
            stringParser.encryptAsync(answers, new NativeStringParser.StringCallback() {
                @Override
                public void onSuccess(String encryptedAnswers) {
                    // The end time is taken when the submit goes out, after encryption, not when
                    // the attempt was ended.
                    new QuizItemHandler(onlineDAO, context.getPackageName()).submit(quizId, offlineDAO.getUserId(), encryptedAnswers,
                            quizStartTime, Now(), new QuizListener() {
                                @Override
                                public void onSuccess(Bs5Response response) {
                                    // The plain JSON answers, not the encrypted ones, go to the
                                    // results screen as newUserAnswer.
                                    if (isDestroyed()) return;
                                    ShowLoading(false);
                                    OpenResults(answers, timeUp, false);
                                }

                                @Override
                                public void onError2(SimpleError error) {
                                    if (isDestroyed()) return;
                                    ShowLoading(false);
                                    // The timeUp flag is carried into the dialog so a retry
                                    // reports the same ending.
                                    ShowFinishingFailed(error.getErrorMessage(), timeUp);
                                }
                            });
                }

                @Override
                public void onError(String error) {
                    // An encryption failure leads to the same retry dialog as a failed request.
                    ShowLoading(false);
                    ShowFinishingFailed(error, timeUp);
                }
            });
        } else {
            offlineDAO.saveQuizAnswers(quizId, answers);
            OpenResults("", timeUp, false);
        }
    }

    private void ShowFinishingFailed(String message, boolean timeUp) {
        new AppDialogs(bind.root, activity, rootConfig, offlineDAO).showCustomDialog(false,
                appTexts.getFinishingQuizFailed(), message, appTexts.getTryAgain(), appTexts.getExitQuiz(), "",
                new AppDialogs.DialogCallback() {
                    @Override
                    public void onCancel() {
                        finish();
                    }

                    @Override
                    public void onNeutral() {
                    }

                    @Override
                    public void onOk() {
                        // quizFinishing is cleared first, otherwise the guard at the top of
                        // FinishQuiz would return at once. The timer stays cancelled, so the retry
                        // cannot time out.
                        quizFinishing = false;
                        FinishQuiz(timeUp);
                    }
                });
    }

    /**
     * Opens the results. After an attempt this screen closes; from the review it stays, and the
     * gate shows again on return.
     */
    private void OpenResults(String newUserAnswer, boolean timeUp, boolean fromReview) {
        // Everything the results screen gets comes from the loaded quiz except newUserAnswer and
        // timeup, which describe the attempt just ended.
        Intent intent = new Intent(activity, QuizResultsActivity.class);
        intent.putExtra("quizId", quizId);
        intent.putExtra("title", quiz.getTitle());
        intent.putExtra("quizKey", quiz.getQuizKey());
        intent.putExtra("allUserAnswers", quiz.getUserAnswers());
        intent.putExtra("newUserAnswer", newUserAnswer);
        intent.putExtra("minGradeToPass", quiz.getMinPercentToPass());
        intent.putExtra("negativeMark", quiz.getNegativeMarking());
        intent.putExtra("gradeType", quiz.getGradeType());
        intent.putExtra("customGrade", quiz.getCustomGrade());
        intent.putExtra("saveResultOnServer", quiz.getSaveResultsOnServer());
        intent.putExtra("userCanSeeOwnResult", quiz.getUserCanSeeOwnResult());
        // The timeup extra is present only when time ran out, with the value "1".
        if (timeUp) intent.putExtra("timeup", "1");
        if (fromReview) {
            startActivityForResult(intent, REVIEW_REQUEST);
        } else {
            startActivity(intent);
            // Closing after an attempt keeps back from returning to a finished quiz.
            finish();
        }
    }

    private static String Now() {
        // Locale.US keeps ASCII digits and the Gregorian calendar whatever the device locale; the
        // time is in the device's default zone, in 24-hour form.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /**
     * Static so that fragments can switch the screen through their host activity.
     */
    public static void replaceFragment(AppCompatActivity activity, Fragment fragment, String frgTag) {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.fadein, R.anim.fadeout);
        // replace removes whatever fragment the container holds, so the list and a single question
        // are never attached together.
        ft.replace(R.id.quiz_hosting_fragment, fragment, frgTag);
        // commit() runs later on the main thread and throws IllegalStateException if the
        // activity's state was already saved, so calls must come while the screen is active.
        ft.commit();
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every result passes through AppUtil.handleActivityResult first, whatever its request
        // code.
        AppUtil.handleActivityResult(requestCode, resultCode, sharedPrefDAO, activity);
        // back from a review screen: offer the quiz again
        if (requestCode == REVIEW_REQUEST && quiz != null && !quizStarted) ShowQuizGate();
    }

    /// callback funcs
    public void onFirstQuestionSelectedHappened() {
        // Clearing isLastQuestion makes the next button step on again after the last question was
        // shown.
        isLastQuestion = false;
        // The first question has no previous button, whatever CanGoBack says.
        bind.prevoiusCard.setVisibility(View.GONE);
        bind.nextCard.setVisibility(View.VISIBLE);
        bind.nextButtonText.setText(appTexts.getJumpToNextQuestion());
        bind.nextButtonIcon.setVisibility(View.VISIBLE);
        UpdateAnswerCounter();
    }

    public void onNormalQuestionSelectedHappened() {
        isLastQuestion = false;
        // Previous is shown only when CanGoBack allows it.
        bind.prevoiusCard.setVisibility(CanGoBack() ? View.VISIBLE : View.GONE);
        bind.nextCard.setVisibility(View.VISIBLE);
        bind.nextButtonText.setText(appTexts.getJumpToNextQuestion());
        bind.nextButtonIcon.setVisibility(View.VISIBLE);
        UpdateAnswerCounter();
    }

    public void onLastQuestionSelectedHappened() {
        isLastQuestion = true;
        bind.nextCard.setVisibility(View.VISIBLE);
        // Example: a one-question quiz hides previous, since its last question is also its first.
        bind.prevoiusCard.setVisibility(CanGoBack() && questions.size() > 1 ? View.VISIBLE : View.GONE);
        // The next button becomes the finish button and loses its icon.
        bind.nextButtonText.setText(appTexts.getFinishQuiz());
        bind.nextButtonIcon.setVisibility(View.GONE);
        UpdateAnswerCounter();
    }

    /** On the question list only the finish button stays at the bottom. */
    public void onListOfQuestionsSelectedHappened() {
        isLastQuestion = false;
        // In this class only this method shows the bottom navigation; the question methods leave
        // its visibility alone.
        bind.quizBottomNavigation.setVisibility(View.VISIBLE);
        bind.prevoiusCard.setVisibility(View.GONE);
        bind.nextCard.setVisibility(View.VISIBLE);
        bind.nextButtonText.setText(appTexts.getFinishQuiz());
        bind.nextButtonIcon.setVisibility(View.GONE);
        UpdateAnswerCounter();
    }

    /** Receives the result of the quiz submit request (see QuizCallback). */
    public interface QuizListener {
        /**
         * FinishQuiz's listener opens the results here, and on onError2 it shows the retry dialog.
         */
        void onSuccess(Bs5Response response);

        void onError2(SimpleError error);
    }

    /** Closes the quiz screen when its dialog is closed. */
    private final class FinishOnCloseCallback implements AppDialogs.DialogCallback {
        /**
         * Every button closes the screen, so this dialog offers no way forward.
         */
        @Override
        public void onCancel() {
            finish();
        }

        @Override
        public void onNeutral() {
            finish();
        }

        @Override
        public void onOk() {
            finish();
        }
    }

    /** Starts the quiz on the dialog's ok button and closes the screen on cancel. */
    private final class StartOnOkCallback implements AppDialogs.DialogCallback {
        @Override
        public void onCancel() {
            finish();
        }

        @Override
        public void onNeutral() {
        }

        @Override
        public void onOk() {
            StartQuiz();
        }
    }

    /**
     * The quiz requests besides the screen itself: submit sends the answers of one attempt (model
     * "Quiz", fun "submit": id, user_id, answers as the encrypted JSON text of [{q, a}], quiz_start_time,
     * quiz_end_time) and reports to a QuizListener; ResultListener receives the loaded quiz of the
     * "Quiz"/"get" request (see QuizItemCallback).
     */
    public static final class QuizItemHandler {
        /**
         * The DAO supplies engineKey and apiService for each submit.
         */
        public final OnlineDAO dao;
        public final String packageName;

        public QuizItemHandler(OnlineDAO dao, String packageName) {
            this.dao = dao;
            this.packageName = packageName;
        }

        /**
         * answers must already be encrypted; this method puts it into the payload as given.
         */
        public void submit(int quizId, String userId, String answers, String startTime, String endTime, QuizListener listener) {
            HashMap payload = U1.a(
                    "packagename", packageName,
                    "id", String.valueOf(quizId),
                    "user_id", userId);
            // The three attempt keys are added after the package name, id and user id entries.
            payload.put("answers", answers);
            payload.put("quiz_start_time", startTime);
            payload.put("quiz_end_time", endTime);
            MajorRequestJson requestBody = new MajorRequestJson(dao.engineKey, "Quiz", "submit", payload);
            dao.apiService.sendRequest(requestBody).enqueue(new QuizCallback(dao, listener));
        }

        /** Receives the loaded quiz (see QuizItemCallback). */
        public interface ResultListener {
            void onSuccess(Bs5Response response);

            void onError2(SimpleError error);
        }
    }
}
