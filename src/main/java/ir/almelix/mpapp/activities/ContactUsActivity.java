/*
 * Builds a contact form screen that lets a user send a subject, a phone or email, and a message to
 * a remote endpoint, guarded by a small multiplication captcha. onCreate first settles the theme
 * flags and window appearance from the stored config and preferences, then inflates the view
 * binding, styles the action bar and form, and creates an OnlineDAO. The submit handler is
 * attached only when that OnlineDAO reports completion, so until then taps on the submit card do
 * nothing, and on error only a toast is shown. Sending goes through the DAO's API service
 * asynchronously, and the callback restores the submit button when the request finishes.
 */
package ir.almelix.mpapp.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.databinding.ActivityContactUsBinding;
import ir.almelix.mpapp.dataproviders.ContactUsResponseCallback;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.StringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.tapsell.plus.J1;
import ir.tapsell.plus.K1;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.U1;
import ir.tapsell.plus.SecureFlagHelper;
import ir.tapsell.plus.X1;
import ir.tapsell.plus.Y1;
import ir.tapsell.plus.ToastHelper;
import ir.tapsell.plus.LoadingStyler;
import ir.tapsell.plus.BaseAction;
import ir.tapsell.plus.p7;
import ir.tapsell.plus.FontApplier;
import ir.tapsell.plus.PrefManager;
import ir.tapsell.plus.TextColorStyler;
import ir.tapsell.plus.NavBarLegacyStyler;
import ir.tapsell.plus.NavBarStyler;
import ir.tapsell.plus.StatusBarStyler;
import ir.tapsell.plus.CardStyler;
import ir.tapsell.plus.TextSanitizer;
import ir.tapsell.plus.LayoutDirectionHelper;

import java.util.HashMap;

/**
 * Screen state is held in fields so the anonymous listeners and callbacks created in onCreate and
 * HandleSendMessage can reach the binding, config and DAOs after onCreate returns.
 */
public class ContactUsActivity extends AppCompatActivity {
    AppCompatActivity activity;
    Context context;
    LayoutInflater inflater;
    ActivityContactUsBinding bind;

    OfflineDAO offlineDAO;
    OnlineDAO onlineDAO;
    PrefManager sharedPrefDAO;
    AppConfig appConfig;
    RootConfig rootConfig;
    AppText appTexts;
    FontHolder fontHolder;
    StringParser stringParser;

    /**
     * Captcha factors, chosen in ColorsAndBackgroundsHandler and read back by the submit listener,
     * so they must be set before HandleSendMessage can fire.
     */
    int rand1, rand2;
    /**
     * Decides the dark or light colors used by every styling call, so it must be final before
     * CreateActionBar and ColorsAndBackgroundsHandler run.
     */
    boolean isDark;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        offlineDAO = new OfflineDAO(this);
        sharedPrefDAO = new PrefManager(context);
        fontHolder = new FontHolder(context);
        // All config and text objects come from the offline store; appConfig and appTexts are read
        // throughout the class and are not refreshed after this point.
        rootConfig = offlineDAO.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appTexts = rootConfig.getAppText();
        inflater = activity.getLayoutInflater();
        stringParser = new StringParser();

        // Apply the configured start theme unless the user has chosen one
        PrefManager themePrefs = J1.b(activity, activity);
        String darkThemeChangedByUser = themePrefs.a("DarkThemeChangedByUser");
        // The config-driven start theme is applied only when the stored flag is empty or "0"; any
        // other value leaves the existing theme preferences untouched.
        if (darkThemeChangedByUser.equals("") || darkThemeChangedByUser.equals("0")) {
            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();
            // For both device-dependent values, API 29 and above compare the night_mode string
            // resource with "night" and store DarkTheme "0" when it does not match. The "_yes" and
            // "_no" variants differ only on older APIs: the first calls j() after clearing
            // DarkThemeByOS, the second stores DarkTheme "0".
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
        isDark = sharedPrefDAO.g();

        // When the theme follows the OS, sync it with the current night mode
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // Kept in a local because the same API level decides both this sync block and the
        // navigation bar styling below.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 29) {
            String darkThemeByOS = defaultSharedPreferences.getString("DarkThemeByOS", "");
            // Runs only when DarkThemeByOS holds something other than "" or "0", and it then
            // overrides isDark. For example, DarkThemeByOS "1" with the night_mode resource
            // reading "night" passes DarkTheme "1" to K1.b and sets isDark to true, regardless of
            // what sharedPrefDAO.g() returned above.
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

        PrefManager windowPrefs = new PrefManager(activity);
        Window window = activity.getWindow();
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        if (windowPrefs.g()) {
            StatusBarStyler.applyDarkTheme(insetsController, false, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            insetsController.setAppearanceLightStatusBars(true);
            window.setStatusBarColor(Color.WHITE);
        } else {
            StatusBarStyler.applyConfigColor(insetsController, false, appConfig, window);
        }
        // The insets controller path is taken only from API 27; below it, light mode gets a fixed
        // light grey bar and the icon appearance is left as it is.
        if (sdkInt >= 27) {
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
        // FLAG_SECURE blocks screenshots and display on non-secure screens, and it is set or
        // cleared explicitly each time so the window matches the current config.
        if (SecureFlagHelper.isEnabled(appConfig, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Keep-screen-on follows the stored preference and is likewise set or cleared every time.
        if (windowPrefs.i()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Any orientation value other than the three listed falls back to
        // SCREEN_ORIENTATION_FULL_USER, so an empty or unknown config value still gives a rotating
        // screen.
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
            default:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                break;
        }

        // Only the exact value "rtl" passes 1; every other value, including an empty one, passes
        // 0.
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            LayoutDirectionHelper.setLayoutDirection(activity, 1);
        } else {
            LayoutDirectionHelper.setLayoutDirection(activity, 0);
        }

        // The binding must exist before CreateActionBar and ColorsAndBackgroundsHandler run, since
        // both dereference bind immediately.
        bind = ActivityContactUsBinding.inflate(getLayoutInflater());
        setContentView((bind.getRoot()));

        CreateActionBar();
        ColorsAndBackgroundsHandler();

        // HandleSendMessage is called from onComplete, so the submit listener is never attached if
        // OnlineDAO reports an error.
        onlineDAO = new OnlineDAO(appTexts, appConfig, context, new OnlineDAO.CompletionCallback() {
            @Override
            public void onComplete() {
                HandleSendMessage();
            }

            @Override
            public void onError(String error) {
                ToastHelper.show("Error: ", error, context);
            }
        });
    }



    /**
     * Attaches the submit logic, which checks, in order, for empty fields, then the captcha, then
     * the message length, and only then sends the request.
     */
    private void HandleSendMessage() {
        bind.submitCard.setOnClickListener(new ContactUsActivity$SubmitClickListener(this) {
            @Override
            public void a() {
                AppUtil.hideKeyboard(activity);
                // All four fields must have text; otherwise only a message is shown and the
                // loading indicator is never made visible, so nothing needs restoring.
                if (AppUtil.hasText(bind.subjectEt) &&
                        AppUtil.hasText(bind.captchaEt) &&
                        AppUtil.hasText(bind.phoneEmailEt) &&
                        AppUtil.hasText(bind.textEt)) {
                    // The submit card is hidden while work is in progress so it cannot be tapped
                    // twice; every branch below that does not send a request must show it again.
                    bind.loading.setVisibility(View.VISIBLE);
                    bind.submitCard.setVisibility(View.GONE);
                    String text = TextSanitizer.getTrimmedText(bind.textEt);
                    String captcha = TextSanitizer.getTrimmedText(bind.captchaEt);
                    String phoneEmail = TextSanitizer.getTrimmedText(bind.phoneEmailEt);
                    String subject = TextSanitizer.getTrimmedText(bind.subjectEt);

                    // The captcha answer is the product of the two numbers shown
                    if (captcha.equals(String.valueOf(rand1 * rand2))) {
                        // Stays an empty string when no user is logged in, so the user_id entry is
                        // always present in the request map.
                        String userId = "";
                        if(offlineDAO.isLoggedIn())
                            userId = offlineDAO.getUserId();


                        // The message has already been trimmed, so this counts only the visible
                        // characters; nine or fewer are rejected before any network call.
                        if (text.trim().length() < 10) {
                            AppUtil.showMessage(
                                    appConfig,
                                    activity,
                                    bind.root,
                                    appTexts.getMessageIsTooShort()
                            );
                            bind.loading.setVisibility(View.GONE);
                            bind.submitCard.setVisibility(View.VISIBLE);
                        } else {

                            // onSuccess, onNotify and onFail only show a message; restoring the
                            // loading indicator and submit card is left to onComplete.
                            OnlineDAO.ContactUsCallback callback = new OnlineDAO.ContactUsCallback() {
                                @Override
                                public void onSuccess(String message) {
                                    AppUtil.showMessage(appConfig, activity, bind.root, message);

                                    // The captcha field is cleared too, but rand1 and rand2 are
                                    // not regenerated, so the same product is still the correct
                                    // answer for the next message.
                                    bind.subjectEt.setText("");
                                    bind.captchaEt.setText("");
                                    bind.phoneEmailEt.setText("");
                                    bind.textEt.setText("");
                                }

                                @Override
                                public void onNotify(String message) {
                                    AppUtil.showMessage(appConfig, activity, bind.root, message);
                                }

                                @Override
                                public void onFail(String errorMessage) {
                                    AppUtil.showMessage(appConfig, activity, bind.root, errorMessage);
                                }

                                @Override
                                public void onComplete() {
                                    bind.loading.setVisibility(View.GONE);
                                    bind.submitCard.setVisibility(View.VISIBLE);
                                }
                            };
                            // The map returned by U1.a from the package name and user id pairs is
                            // extended with the three form fields before it is wrapped in the
                            // request.
                            HashMap map = U1.a("packagename", "example.demos.boutique", "user_id", userId);
                            map.put("subject", subject);
                            map.put("phone_email", phoneEmail);
                            map.put("text", text);
                            // The request carries the DAO's engine key with the "ContactUs" and
                            // "write" strings, and enqueue sends it without blocking the UI
                            // thread; ContactUsResponseCallback passes the outcome to the callback
                            // above.
                            MajorRequestJson json = new MajorRequestJson(onlineDAO.engineKey, "ContactUs", "write", map);
                            onlineDAO.apiService.sendRequest(json).enqueue(new ContactUsResponseCallback(onlineDAO, callback));
                        }
                    } else {
                        // Wrong captcha: the message is shown and the UI is restored, while the
                        // form fields keep their contents so the user can correct only the answer.
                        AppUtil.showMessage(
                                appConfig,
                                activity,
                                bind.root,
                                appTexts.getWrongCaptcha()
                        );
                        bind.loading.setVisibility(View.GONE);
                        bind.submitCard.setVisibility(View.VISIBLE);
                    }
                } else {
                    AppUtil.showMessage(
                            appConfig,
                            activity,
                            bind.root,
                            appTexts.getFieldsCantBeEmpty()
                    );
                }
            }
        });
    }







    /**
     * Styles the root, loading indicator, labels, input fields and submit button, and chooses the
     * captcha numbers, so it must run before HandleSendMessage is attached.
     */
    private void ColorsAndBackgroundsHandler() {
        bind.root.setBackgroundColor(AppUtil.resolveColor(appConfig, context, isDark, appConfig.getAppEnvironmentMainBackgroundColor(), 3));

        bind.loading.setIndicator(appConfig.getLoadingModel());
        LoadingStyler.applyIndicatorColor(appConfig, bind.loading);
        // The indicator starts hidden; the submit listener shows it only while a request or a
        // validation step is in progress.
        bind.loading.setVisibility(View.GONE);

        // One drawable instance is shared by the captcha, phone/email and subject fields, so a
        // change to its state affects all three at once.
        GradientDrawable TextsBackgroundDrawable = new GradientDrawable();
        TextsBackgroundDrawable.setCornerRadius(Y1.a(appConfig));
        TextsBackgroundDrawable.setColor(AppUtil.resolveColor(appConfig, context, isDark, appConfig.getAppEnvironmentBackgroundOfTextsColor(), 5));

        X1.a(appConfig, fontHolder, false, bind.headerTv);
        TextColorStyler.apply(appConfig, activity, isDark, 2, bind.headerTv);
        bind.headerTv.setText(appTexts.getContactUsNote());

        X1.a(appConfig, fontHolder, false, bind.phoneEmailTv);
        TextColorStyler.apply(appConfig, activity, isDark, 2, bind.phoneEmailTv);
        bind.phoneEmailTv.setText(appTexts.getEmailOrPhone());

        X1.a(appConfig, fontHolder, false, bind.subjectTv);
        TextColorStyler.apply(appConfig, activity, isDark, 2, bind.subjectTv);
        bind.subjectTv.setText(appTexts.getSubject());

        X1.a(appConfig, fontHolder, false, bind.textTv);
        TextColorStyler.apply(appConfig, activity, isDark, 2, bind.textTv);
        bind.textTv.setText(appTexts.getMessageText());

        // New factors are drawn each time this method runs, so a recreated activity shows a new
        // question.
        rand1 = AppUtil.randomInt(2, 5);
        rand2 = AppUtil.randomInt(1, 7);
        X1.a(appConfig, fontHolder, false, bind.captchaTv);
        TextColorStyler.apply(appConfig, activity, isDark, 2, bind.captchaTv);
        // The config-supplied format string receives rand1 and rand2 in that order, and the
        // formatted result is passed through AppUtil.localizeDigits before it is displayed.
        bind.captchaTv.setText(
                AppUtil.localizeDigits(appConfig, String.format(appTexts.getMultiplyXInXIs(), rand1, rand2))
        );

        ir.tapsell.plus.O.c(appConfig, fontHolder, false, bind.captchaEt);
        p7.b(appConfig, context, isDark, 4, bind.captchaEt);
        bind.captchaEt.setBackground(TextsBackgroundDrawable);

        ir.tapsell.plus.O.c(appConfig, fontHolder, false, bind.phoneEmailEt);
        p7.b(appConfig, context, isDark, 4, bind.phoneEmailEt);
        bind.phoneEmailEt.setBackground(TextsBackgroundDrawable);

        ir.tapsell.plus.O.c(appConfig, fontHolder, false, bind.subjectEt);
        p7.b(appConfig, context, isDark, 4, bind.subjectEt);
        bind.subjectEt.setBackground(TextsBackgroundDrawable);

        // The message field gets its own drawable built with the same radius and color, separate
        // from the one shared by the other three fields.
        GradientDrawable TextsBackgroundDrawableMl = new GradientDrawable();
        TextsBackgroundDrawableMl.setCornerRadius(Y1.a(appConfig));
        TextsBackgroundDrawableMl.setColor(AppUtil.resolveColor(appConfig,  context, isDark, appConfig.getAppEnvironmentBackgroundOfTextsColor(), 5));
        ir.tapsell.plus.O.c(appConfig, fontHolder, false, bind.textEt);
        p7.b(appConfig, context, isDark, 4, bind.textEt);
        bind.textEt.setBackground(TextsBackgroundDrawableMl);

        // The submit label is the only call here that passes true to X1.a; every label above
        // passes false.
        X1.a(appConfig, fontHolder, true, bind.submitText);
        bind.submitText.setText(appTexts.getSendMessage());
        FontApplier.applyButtonTextColor(appConfig, bind.submitText);

        CardStyler.style(appConfig, bind.submitCard);
        bind.submitCard.setRadius(Y1.a(appConfig));
    }


    /**
     * Sets the title, styles the bar with the current isDark value, and makes the back icon close
     * this activity.
     */
    private void CreateActionBar() {
        bind.actionbarTitle.setText(appTexts.getContactUs());

        AppUtil.styleActionBar(context, appConfig, fontHolder, isDark, bind.backIcon, bind.actionbarTitle, bind.actionbar);

        bind.backIcon.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                finish();
            }
        });
    }


    /**
     * The null check covers the case where onCreate did not reach the assignment of offlineDAO
     * before the activity was destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (offlineDAO != null)
            offlineDAO.close();

    }
}
