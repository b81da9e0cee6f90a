/*
 * Shows a stored quiz's descriptive answers one question at a time, inside the
 * quiz_hosting_fragment container. onCreate loads the cached root config and applies the theme,
 * the bar colours, the window flags, the orientation and the layout direction. It then reads the
 * quiz's fields for the intent's quizId, and parses and sorts its questions. Only after OnlineDAO
 * reports completion is the string parser created, the next and previous buttons wired and the
 * quiz key decrypted asynchronously. The hosted fragments read the public fields and drive the
 * button bar through the on...SelectedHappened methods, while replaceFragment swaps them.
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
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.databinding.ActivityQuizDescriptiveAnswersBinding;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.fragments.quiz.descriptive.ListOfQuestionsDescFragment;
import ir.almelix.mpapp.fragments.quiz.descriptive.SingleQuestionDescFragment;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Quiz;
import ir.almelix.mpapp.models.QuizDescAnswerModel;
import ir.almelix.mpapp.models.QuizKeyModel;
import ir.almelix.mpapp.models.QuizQuestionModel;
import ir.almelix.mpapp.models.RootConfig;
import ir.tapsell.plus.J1;
import ir.tapsell.plus.K1;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.X1;
import ir.tapsell.plus.SecureFlagHelper;
import ir.tapsell.plus.ToastHelper;
import ir.tapsell.plus.BaseAction;
import ir.tapsell.plus.FontApplier;
import ir.tapsell.plus.PrefManager;
import ir.tapsell.plus.NavBarLegacyStyler;
import ir.tapsell.plus.NavBarStyler;
import ir.tapsell.plus.StatusBarStyler;
import ir.tapsell.plus.LayoutDirectionHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QuizDescriptiveAnswersActivity extends AppCompatActivity {

    // temp data
    public MediaPlayer mPlayer;
    /**
     * Parsed from allQuestions and sorted in GetAndSortQuestions; CurrentQuestionPos indexes into
     * this list.
     */
    public List<QuizQuestionModel> questions;
    public List<QuizKeyModel> quizKeyList;
    /**
     * Replaced with a new empty list each time GetAndSortQuizKeyAndLastUserAnswers starts a key
     * decryption, so the asynchronous callback fills a fresh list.
     */
    public List<QuizKeyModel> lastUserAnswer = new ArrayList<QuizKeyModel>();

    // basic resources
    AppCompatActivity activity;
    Context context;
    PrefManager sharedPrefDAO;
    LayoutInflater inflater;

    /**
     * Inflated in onCreate before any of the setup methods run, since every one of them touches
     * views through it.
     */
    public ActivityQuizDescriptiveAnswersBinding bind;

    // quiz data
    public List<QuizDescAnswerModel> descAnswerModels = new ArrayList<QuizDescAnswerModel>();
    /**
     * Stays 0 when the intent has no quizId extra, and is then still used for the offline lookup.
     */
    int quizId;
    /**
     * Each starts as an empty string and is filled from the cached Quiz; quizKey and
     * quizDescAnswers are decrypted before use, not parsed directly.
     */
    String title, quizKey, allQuestions, allUserAnswers,quizDescAnswers;
    int saveResultOnServer;

    // data from cache
    RootConfig rootConfig;
    AppConfig appConfig;
    AppText appTexts;
    boolean isDark;

    //DAOs
    public OfflineDAO offlineDAO;
    OnlineDAO onlineDAO;
    FontHolder fontHolder;
    NativeStringParser stringParser;


    // vars
    public int where_is_user = 1;
    /**
     * Per-quiz display settings copied from the Quiz; both image heights default to 100 and the
     * other values to 0 when no quiz is found.
     */
    public int imageOptionFloatStart, imageHeightOnOptions, imageHeightOnQuestion, imagesZoomType, questionNumberPager;
    /**
     * True while the image zoom overlay is shown; back press and the close button both reset it
     * and hide imageZoomRoot.
     */
    public boolean showingImageZoom = false;
    /**
     * Clamped to the range of questions by GotoNextQuestion and GotoPreviousQuestion.
     */
    public int CurrentQuestionPos = 0;
    public int optionNumberingType;
    /**
     * Set only by onLastQuestionSelectedHappened; while true the next button returns to the list
     * instead of advancing.
     */
    boolean isLastQuestion = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The questions are not kept in the saved state, so the question fragments are not
        // restored: they read them from this activity. A recreated screen starts from its intent.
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
        // The startup theme rules below are applied only while this preference is empty or "0";
        // any other value skips the whole block and keeps the stored theme.
        String darkThemeChangedByUser = themePrefs.a("DarkThemeChangedByUser");
        if (darkThemeChangedByUser.equals("") || darkThemeChangedByUser.equals("0")) {
            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();
            // The two device-dependent modes compare R.string.night_mode with "night", a resource
            // that follows the current configuration, but only from API 29 on.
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
        // May be overridden just below on API 29 and newer.
        isDark = sharedPrefDAO.g();

        // follow the system night mode when the theme depends on the device
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        int sdkInt = Build.VERSION.SDK_INT;
        // When DarkThemeByOS holds anything other than "" or "0", the night_mode resource decides
        // isDark, overriding the value read above; for example, a "night" resource gives DarkTheme
        // "1" and isDark true.
        if (sdkInt >= 29) {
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

        // status bar and navigation bar
        PrefManager barPrefs = new PrefManager(activity);
        Window window = activity.getWindow();
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        // Three-way choice for the status bar: the barPrefs.g() branch, then the light-mode flag
        // "1", which paints the bar white and requests dark status bar icons, then the configured
        // colour.
        if (barPrefs.g()) {
            StatusBarStyler.applyDarkTheme(insetsController, false, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            insetsController.setAppearanceLightStatusBars(true);
            window.setStatusBarColor(Color.WHITE);
        } else {
            StatusBarStyler.applyConfigColor(insetsController, false, appConfig, window);
        }
        // From API 27 the navigation bar is styled through the insets controller with the same
        // three cases as the status bar.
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

        // layout direction
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            LayoutDirectionHelper.setLayoutDirection(activity, 1);
        } else {
            LayoutDirectionHelper.setLayoutDirection(activity, 0);
        }

        //start view binding
        bind = ActivityQuizDescriptiveAnswersBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());

        mPlayer = new MediaPlayer();
        // Set to 0 here although the field starts at 1; HandleBackPress finishes the activity for
        // any value other than 2.
        where_is_user = 0;

        // GetIntentData has to run before GetAndSortQuestions, because the questions are parsed
        // from allQuestions, which only GetIntentData fills.
        SetBackground();
        CreateActionBar();
        GetIntentData();
        GetAndSortQuestions();

        // the string parser needs the online data before the quiz key can be read
        onlineDAO = new OnlineDAO(appTexts, appConfig, context, new OnlineDAO.CompletionCallback() {
            @Override
            public void onComplete() {
                stringParser = new NativeStringParser(activity, onlineDAO);
                HandleNextPreviousButtons();
                GetAndSortQuizKeyAndLastUserAnswers();
            }

            @Override
            public void onError(String err) {
                ToastHelper.show("Error: ", err, context);
            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player created in onCreate and closes the offline DAO opened there.
        if (mPlayer != null) mPlayer.release();
        if(offlineDAO!= null) offlineDAO.close();
    }

    @Override
    public void onBackPressed() {
        HandleBackPress();
    }

    /**
     * handle action bar
     */
    private void CreateActionBar() {
        // The title comes from the app texts, not from the quiz title read in GetIntentData.
        bind.actionbarTitle.setText(appTexts.getDescriptiveAnswers());

        AppUtil.styleActionBar(context,
                appConfig,
                fontHolder, isDark,
                bind.backIcon,
                bind.actionbarTitle,
                bind.actionbar
        );
        // The on-screen back icon runs the same logic as the system back button.
        bind.backIcon.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                HandleBackPress();
            }
        });
    }



    private void GetAndSortQuestions() {
        // The sort uses QuizDescriptiveAnswersActivity$QuestionComparator, so list order, and so
        // CurrentQuestionPos, follows that comparator rather than the stored JSON order.
        questions = QuizQuestionModel.fromJsonArray(allQuestions);
        Collections.sort(questions, new QuizDescriptiveAnswersActivity$QuestionComparator());
    }


    private void GetAndSortQuizKeyAndLastUserAnswers() {
        // A blank or whitespace-only key shows a message and stops, so no decryption starts and
        // lastUserAnswer is not reset.
        if (quizKey.trim().equals("")) {
            AppUtil.showMessage(appConfig, activity, bind.root, "Quiz Key Is Empty!");
            return;
        }

        lastUserAnswer = new ArrayList<QuizKeyModel>();
        // The callback receives this activity; decryption is asynchronous, so results arrive after
        // this method returns.
        stringParser.decryptAsync(quizKey,new QuizDescriptiveAnswersActivity$QuizKeyCallback(this));
    }

    void GetDescAnswersModel() {

        // Reset before the blank check, so an empty answers string leaves an empty list and no
        // fragment is shown.
        descAnswerModels = new ArrayList<QuizDescAnswerModel>();

        if (quizDescAnswers.trim().equals("")) {
            AppUtil.showMessage(appConfig, activity, bind.root, "Descriptive Answers Are Empty!");
            return;
        }

        stringParser.decryptAsync(quizDescAnswers, new NativeStringParser.StringCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    // If parsing throws, nothing is added and the list stays empty, but the list
                    // fragment below is still shown.
                    descAnswerModels.addAll(QuizDescAnswerModel.fromJsonArray(result));
                } catch (Exception exception) {
                    AppUtil.showMessage(appConfig, activity, bind.root, "Cant Convert Quiz Desc Answers to Array");
                }
                replaceFragment(activity,new ListOfQuestionsDescFragment(),"ListOfQuestionsFragment");
            }

            @Override
            public void onError(String error) {};
        });
    }


    private void GetIntentData() {
        // Defaults are set first so that a missing quiz or a missing extra leaves known values:
        // empty strings, zeros and image heights of 100.
        quizId = 0;
        title = "";
        quizKey = "";
        allQuestions = "";
        allUserAnswers = "";
        quizDescAnswers = "";
        saveResultOnServer = 0;
        optionNumberingType = 0;
        imageOptionFloatStart = 0;
        imageHeightOnOptions = 100;
        imageHeightOnQuestion = 100;
        imagesZoomType = 0;
        questionNumberPager = 0;

        Intent intent = getIntent();
        if (intent.hasExtra("quizId")) quizId = intent.getIntExtra("quizId", 0);

        // The returned Quiz, when non-null, supplies every quiz field; when it is null a message
        // is shown and all the defaults above stay in place.
        Quiz quiz = offlineDAO.e(quizId);
        if (quiz != null) {
            title = quiz.getTitle();
            quizKey = quiz.getQuizKey();
            allUserAnswers = quiz.getUserAnswers();
            quizDescAnswers = quiz.getDescriptiveAnswers();
            allQuestions = quiz.getQuizData();
            saveResultOnServer = quiz.getSaveResultsOnServer();
            optionNumberingType = quiz.getOptionNumberingType();
            imageOptionFloatStart = quiz.getImageOptionFloatStart();
            imageHeightOnOptions = quiz.getImageHeightOnOptions();
            imageHeightOnQuestion = quiz.getImageHeightOnQuestion();
            imagesZoomType = quiz.getImagesZoomType();
            questionNumberPager = quiz.getQuestionNumberPager();
        } else AppUtil.showMessage(appConfig, activity, bind.root, "Error: Quiz Cache is Empty!");

    }


    private void HandleBackPress() {
        // An open image zoom overlay is closed first, so one back press never both closes the zoom
        // and leaves the screen.
        if (showingImageZoom) {
            showingImageZoom = false;
            bind.imageZoomRoot.setVisibility(View.GONE);
        } else {
            // where_is_user equal to 2 returns to the question list; any other value finishes the
            // activity.
            if (where_is_user == 2)
                replaceFragment(activity, new ListOfQuestionsDescFragment(), "ListOfQuestionsDescFragment");
            else finish();
        }
    }

    private void HandleReturnButtonClick() {
        // Same navigation as HandleBackPress but without the zoom check, used when the next button
        // acts as a return button on the last question.
        if (where_is_user == 2)
            replaceFragment(activity, new ListOfQuestionsDescFragment(), "ListOfQuestionsDescFragment");
        else finish();
    }


    //next prev functions
    private void HandleNextPreviousButtons() {

        //colors and texts
        bind.nextCard.setRadius(AppUtil.dpToPx(AppUtil.toIntOrDefault(15, appConfig.getAppEnvironmentCardRadius())));
        // Both cards get the same corner radius, taken from the shared card radius setting.
        bind.prevoiusCard.setRadius(AppUtil.dpToPx(AppUtil.toIntOrDefault(15, appConfig.getAppEnvironmentCardRadius())));
        bind.nextButton.setBackgroundColor(AppUtil.parseColor(appConfig.getNextQuestionBackgroundColor()));
        bind.previousButton.setBackgroundColor(AppUtil.parseColor(appConfig.getPreviousQuestionBackgroundColor()));
        X1.a(appConfig,fontHolder,true,bind.nextButtonText);
        X1.a(appConfig,fontHolder,true,bind.previousButtonText);
        bind.nextButtonText.setText(appTexts.getJumpToNextQuestion());
        bind.previousButtonText.setText(appTexts.getJumpToPreviousQuestion());
        FontApplier.applyButtonTextColor(appConfig, bind.nextButtonText);
        FontApplier.applyButtonTextColor(appConfig, bind.previousButtonText);
        bind.nextButtonIcon.setColorFilter(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()), PorterDuff.Mode.SRC_IN);
        bind.previousButtonIcon.setColorFilter(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()), PorterDuff.Mode.SRC_IN);


        //functions
        bind.prevoiusCard.setVisibility(View.VISIBLE);
        // The previous card is made visible before any fragment reports its position; the
        // on...SelectedHappened callbacks then hide or show it.
        bind.nextButtonIcon.setIcon(AppUtil.getIcon(appConfig.getNextQuestionIconCode()));
        bind.previousButtonIcon.setIcon(AppUtil.getIcon(appConfig.getPreviousQuestionIconCode()));
        bind.nextButton.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                // On the last question the next button does not advance but returns like back
                // navigation.
                if (isLastQuestion) HandleReturnButtonClick();
                else GotoNextQuestion();
            }
        });
        bind.previousButton.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                GotoPreviousQuestion();
            }
        });
    }

    private void GotoNextQuestion(){
        CurrentQuestionPos++;
        // Clamps at the last index, so pressing next on the last of 5 questions goes 4 to 5 and
        // back to 4, reloading the same question; with an empty list the clamp gives -1.
        if (CurrentQuestionPos >= questions.size()) CurrentQuestionPos = (questions.size() - 1);
        Fragment frg = new SingleQuestionDescFragment();
        ((SingleQuestionDescFragment) frg).newInstance(CurrentQuestionPos);
        replaceFragment(activity, frg, "SingleQuestionDescFragment");
    }

    private void GotoPreviousQuestion(){
        CurrentQuestionPos--;
        // Clamps at 0, so pressing previous on the first question goes 0 to -1 and back to 0 and
        // reloads it.
        if (CurrentQuestionPos <= -1) CurrentQuestionPos = 0;
        Fragment frg = new SingleQuestionDescFragment();
        ((SingleQuestionDescFragment) frg).newInstance(CurrentQuestionPos);
        replaceFragment(activity, frg, "SingleQuestionDescFragment");
    }

    private void SetBackground() {
        // The root and the fragment container get the same resolved colour, so fragment swaps show
        // no colour change behind them.
        bind.root.setBackgroundColor(AppUtil.resolveColor(appConfig, context, isDark, appConfig.getQuizActivityQuizHostingBackgroundColor(), 4));
        // The zoom overlay starts hidden; showingImageZoom starts false to match.
        bind.imageZoomRoot.setVisibility(View.GONE);
        bind.imageZoomRoot.setBackgroundColor(AppUtil.parseColor(appConfig.getQuizActivityImageZoomBackgroundColor()));
        bind.imageZoomClose.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                showingImageZoom = false;
                bind.imageZoomRoot.setVisibility(View.GONE);
            }
        });
        bind.quizHostingFragment.setBackgroundColor(AppUtil.resolveColor(appConfig, context, isDark, appConfig.getQuizActivityQuizHostingBackgroundColor(), 4));
    }




    /**
     * Static so that fragments can switch the screen through their host activity. The tag differs
     * between callers ("ListOfQuestionsFragment" and "ListOfQuestionsDescFragment"), so lookups by
     * tag must account for both. commitAllowingStateLoss() is used, not commitNow(), so the swap
     * happens asynchronously, also once the activity's state is saved.
     */
    public static void replaceFragment(AppCompatActivity activity, Fragment fragment, String frgTag) {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.fadein, R.anim.fadeout);
        // replace removes whatever fragment currently sits in quiz_hosting_fragment; the fade
        // animations run on both the outgoing and incoming fragment.
        ft.replace(R.id.quiz_hosting_fragment, fragment, frgTag);
        ft.commitAllowingStateLoss();
    }


    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Result handling is delegated to AppUtil together with the preference manager.
        AppUtil.handleActivityResult(requestCode,resultCode,sharedPrefDAO,activity);
    }



    /// callback funcs
    public void onFirstQuestionSelectedHappened() {
        // On the first question the previous card is hidden and the next button shows its normal
        // text and icon.
        isLastQuestion = false;
        bind.prevoiusCard.setVisibility(View.GONE);
        bind.nextCard.setVisibility(View.VISIBLE);
        bind.nextButtonText.setText(appTexts.getJumpToNextQuestion());
        bind.nextButtonIcon.setVisibility(View.VISIBLE);
    }

    public void onNormalQuestionSelectedHappened() {
        // A middle question shows both cards and restores the next label and icon, undoing the
        // last-question state.
        isLastQuestion = false;
        bind.prevoiusCard.setVisibility(View.VISIBLE);
        bind.nextCard.setVisibility(View.VISIBLE);
        bind.nextButtonText.setText(appTexts.getJumpToNextQuestion());
        bind.nextButtonIcon.setVisibility(View.VISIBLE);
    }

    public void onLastQuestionSelectedHappened() {
        bind.nextCard.setVisibility(View.VISIBLE);
        bind.prevoiusCard.setVisibility(View.VISIBLE);
        // Switches the next button into a return button: the label becomes the return text and the
        // arrow icon is hidden.
        isLastQuestion = true;
        bind.nextButtonText.setText(appTexts.getJsonMemberReturn());
        bind.nextButtonIcon.setVisibility(View.GONE);
    }

    public void onListOfQuestionsSelectedHappened() {
        // The list view hides both cards but leaves isLastQuestion as it was; the next callback
        // for a question sets it again.
        bind.nextCard.setVisibility(View.GONE);
        bind.prevoiusCard.setVisibility(View.GONE);
    }

}
