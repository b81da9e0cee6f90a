/*
 * Account screen that shows the logged-in user's fragment or the login fragment. It chooses
 * between them from OfflineDAO.isLoggedIn. onCreate loads the stored RootConfig, settles the
 * dark-theme preferences and styles the window, orientation and layout direction. Only after that
 * does it inflate the layout, build the action bar and pick a fragment. Back handling depends on
 * two flags. In forced-login mode, back closes the task affinity. Otherwise back finishes the
 * screen, unless userDataIsLoading is set, in which case it shows a please-wait message.
 */
package ir.almelix.mpapp.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.databinding.ActivityAccountBinding;
import ir.almelix.mpapp.fragments.account.LogedInUserFragment;
import ir.almelix.mpapp.fragments.account.LoginFragment;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.tapsell.plus.J1;
import ir.tapsell.plus.K1;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.SecureFlagHelper;
import ir.tapsell.plus.BaseAction;
import ir.tapsell.plus.PrefManager;
import ir.tapsell.plus.NavBarLegacyStyler;
import ir.tapsell.plus.NavBarStyler;
import ir.tapsell.plus.StatusBarStyler;
import ir.tapsell.plus.LayoutDirectionHelper;

public class AccountActivity extends AppCompatActivity {
    ActivityAccountBinding bind;
    Context context;
    FontHolder fontHolder;
    AppCompatActivity activity;
    PrefManager sharedPrefDAO;
    OfflineDAO offlineDAO;
    LayoutInflater inflater;
    RootConfig rootConfig;
    AppConfig appConfig;
    AppText appTexts;
    /**
     * While true, a back press shows the please-wait message and the screen stays open. This
     * applies unless forced-login mode is on.
     */
    public boolean userDataIsLoading = false;
    /**
     * Read from the "force_login" extra in onCreate; when true, back from either the system or the
     * action bar icon calls finishAffinity.
     */
    public boolean isForceLogin = false;
    /**
     * Final dark flag after the OS night-mode check; the background colour is resolved with it.
     */
    boolean isDark;

    /**
     * The click handler reads isForceLogin when clicked, not when set up, so assigning that flag
     * later in onCreate still takes effect.
     */
    private void CreateActionBar() {
        bind.actionbarTitle.setText(appTexts.getAccount());
        AppUtil.styleActionBar(this.context, appConfig, this.fontHolder, this.isDark, bind.backIcon, bind.actionbarTitle, bind.actionbar);
        bind.backIcon.setOnClickListener(new BaseAction() {
            @Override
            public final void a() {
                if (isForceLogin) {
                    finishAffinity();
                } else {
                    AccountActivity.dispatchBackPress(AccountActivity.this);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Forwards every result, whatever its code, to AppUtil along with the preference manager
        // and this activity.
        AppUtil.handleActivityResult(requestCode, resultCode, sharedPrefDAO, activity);
    }

    @Override
    public void onBackPressed() {
        if (isForceLogin) {
            // finishAffinity finishes this activity and those below it in the task that share its
            // affinity, not just this screen.
            finishAffinity();
        } else {
            BackPress();
        }
    }

    private void BackPress() {
        BackPressDecide();
    }

    private void BackPressDecide() {
        if (this.userDataIsLoading) {
            AppUtil.showMessage(appConfig, activity, bind.accountRoot, appTexts.getPleaseWait());
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The stored RootConfig is loaded first because appConfig and appTexts are read by every
        // step below.
        super.onCreate(savedInstanceState);
        this.activity = this;
        this.context = this;
        this.offlineDAO = new OfflineDAO(this.activity);
        this.rootConfig = offlineDAO.getRootConfig();
        this.sharedPrefDAO = new PrefManager(this.context);
        this.fontHolder = new FontHolder(this.context);
        this.appConfig = rootConfig.getAppConfig();
        appTexts = rootConfig.getAppText();
        this.inflater = this.activity.getLayoutInflater();

        // initial dark theme, unless the user changed it
        PrefManager themePrefs = J1.b(this.activity, this.activity);
        // An empty or "0" value means the user never chose a theme, so the config's start setting
        // decides. A user choice skips this whole block.
        String themeChangedByUser = themePrefs.a("DarkThemeChangedByUser");
        if (themeChangedByUser.equals("") || themeChangedByUser.equals("0")) {
            String appStartWithDarkTheme = this.appConfig.getAppStartWithDarkTheme();
            // On API 29+ both "depend_on_device" modes compare the night_mode string resource with
            // "night". They differ only below 29: the "yes" variant calls j(), while the "no"
            // variant writes DarkTheme "0".
            if (appStartWithDarkTheme.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    themePrefs.k();
                    if (this.activity.getResources().getString(R.string.night_mode).equals("night")) {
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
                    if (this.activity.getResources().getString(R.string.night_mode).equals("night")) {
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
        // Read only after the writes above, so it reflects the start setting just applied.
        this.isDark = sharedPrefDAO.g();

        // follow the system night mode when the theme depends on the OS
        SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this.activity);
        boolean darkMode = this.isDark;
        int sdkInt = Build.VERSION.SDK_INT;
        // When DarkThemeByOS is set to anything other than empty or "0", the night_mode resource
        // overrides isDark and is written back. "night" stores DarkTheme "1", and anything else
        // stores "0".
        if (sdkInt >= 29) {
            String darkThemeByOS = defaultPrefs.getString("DarkThemeByOS", "");
            if (!darkThemeByOS.equals("") && !darkThemeByOS.equals("0")) {
                if (this.activity.getResources().getString(R.string.night_mode).equals("night")) {
                    K1.b(defaultPrefs, "DarkTheme", "1");
                    darkMode = true;
                } else {
                    K1.b(defaultPrefs, "DarkTheme", "0");
                    darkMode = false;
                }
            }
        }
        this.isDark = darkMode;

        // status bar, navigation bar and window flags
        PrefManager windowPrefs = new PrefManager(this.activity);
        Window window = this.activity.getWindow();
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        // g() on a fresh PrefManager, the same call that first gave isDark, picks dark styling
        // before the config's light-mode flags are considered.
        if (windowPrefs.g()) {
            StatusBarStyler.applyDarkTheme(insetsController, false, this.appConfig, window);
        } else if (this.appConfig.getNotificationbarLightMode().equals("1")) {
            insetsController.setAppearanceLightStatusBars(true);
            // -1 is 0xFFFFFFFF, opaque white, paired with dark status-bar icons.
            window.setStatusBarColor(-1);
        } else {
            StatusBarStyler.applyConfigColor(insetsController, false, this.appConfig, window);
        }
        // From API 27 the insets controller styles the navigation bar. Below 27, the light mode
        // uses a grey #E3E3E3 bar instead of white.
        if (sdkInt >= 27) {
            if (windowPrefs.g()) {
                NavBarStyler.applyDarkTheme(insetsController, false, this.appConfig, window);
            } else if (this.appConfig.getNavigationbarLightMode().equals("1")) {
                insetsController.setAppearanceLightNavigationBars(true);
                window.setNavigationBarColor(-1);
            } else {
                NavBarStyler.applyConfigColor(insetsController, false, this.appConfig, window);
            }
        } else if (windowPrefs.g()) {
            NavBarLegacyStyler.applyDarkTheme(this.appConfig, window);
        } else if (this.appConfig.getNavigationbarLightMode().equals("1")) {
            window.setNavigationBarColor(AppUtil.parseColor("#E3E3E3"));
        } else {
            NavBarLegacyStyler.applyConfigColor(this.appConfig, window);
        }
        // 8192 is WindowManager.LayoutParams.FLAG_SECURE. It stops screenshots and display of the
        // window on non-secure screens, and is cleared when the config turns it off.
        if (SecureFlagHelper.isEnabled(this.appConfig, "1")) {
            window.addFlags(8192);
        } else {
            window.clearFlags(8192);
        }
        // 128 is FLAG_KEEP_SCREEN_ON, set or cleared from a PrefManager setting.
        if (windowPrefs.i()) {
            window.addFlags(128);
        } else {
            window.clearFlags(128);
        }

        // Values are ActivityInfo constants: 13 is FULL_USER, 10 is FULL_SENSOR, 1 is PORTRAIT and
        // 0 is LANDSCAPE. Unknown config values fall back to FULL_USER.
        switch (this.appConfig.getOrientationLimit()) {
            case "full_user":
                this.activity.setRequestedOrientation(13);
                break;
            case "full_sensor":
                this.activity.setRequestedOrientation(10);
                break;
            case "portrait":
                this.activity.setRequestedOrientation(1);
                break;
            case "landscape":
                this.activity.setRequestedOrientation(0);
                break;
            default:
                this.activity.setRequestedOrientation(13);
                break;
        }

        // 1 selects right-to-left layout, and any value other than "rtl" gives left-to-right (0).
        if (this.appConfig.getAppLayoutsDirection().equals("rtl")) {
            LayoutDirectionHelper.setLayoutDirection(this.activity, 1);
        } else {
            LayoutDirectionHelper.setLayoutDirection(this.activity, 0);
        }
        AppUtil.applyActivitySettings(sharedPrefDAO, this.activity);

        // The binding is created only after the window is styled. CreateActionBar and
        // LoadBackgroundColor use bind, so they must come after this line.
        this.bind = ActivityAccountBinding.inflate(this.getLayoutInflater());
        this.setContentView(bind.getRoot());
        CreateActionBar();
        LoadBackgroundColor();

        this.isForceLogin = GetIsForceLoginFromIntent();


        // Only one fragment goes into the account container. Forced-login mode adds the note only
        // when the user is not already logged in.
        if (this.offlineDAO.isLoggedIn()) {
            replaceFragment(this.activity, new LogedInUserFragment(), "LogedInUserFragment");
        } else {
            if (this.isForceLogin) {
                AppUtil.showMessage(appConfig, activity, bind.accountRoot, appTexts.getForceLoginNote());
            }
            replaceFragment(this.activity, new LoginFragment(), "LoginFragment");
        }
    }

    /**
     * Only the exact value "force" gives true, and a missing extra gives false.
     */
    private boolean GetIsForceLoginFromIntent() {
        Intent intent = this.getIntent();
        boolean isForce = false;
        if (intent.hasExtra("force_login")) {
            isForce = intent.getStringExtra("force_login").equals("force");
        }
        return isForce;
    }

    private void LoadBackgroundColor() {
        this.bind.accountRoot.setBackgroundColor(AppUtil.resolveColor(this.appConfig, this.context, this.isDark, this.appConfig.getAccountBackgroundColor(), 5));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (offlineDAO != null)
            offlineDAO.close();
    }

    /**
     * Replaces whatever occupies R.id.account_fragment, with a fade. commitAllowingStateLoss does
     * not throw after the state is saved, but such a change can be lost if the activity is
     * recreated.
     */
    public static void replaceFragment(AppCompatActivity activity, Fragment fragment, String fragmentName) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fadein, R.anim.fadeout);
        transaction.replace(R.id.account_fragment, fragment, fragmentName);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Static route to BackPress, used by the action bar back icon so it follows the same loading
     * check as the system back.
     */
    public static void dispatchBackPress(AccountActivity instance) {
        instance.BackPress();
    }

    /**
     * Returns its argument unchanged.
     */
    public static AccountActivity getActivity(AccountActivity instance) {
        return instance;
    }

    /** Hides the screen's content just before closing, so no half-updated page flashes. */
    public void blackOut() {
        bind.accountRoot.setVisibility(android.view.View.INVISIBLE);
    }
}
