/*
 * Runs a logout dialog that the user cannot dismiss: while a wait message and a loading indicator
 * show, it asks the server to delete this device's session and then finishes with RESULT_OK.
 * onCreate repeats IntroActivity's theme, bar, flag, orientation and direction setup, then builds
 * OnlineDAO, whose onComplete leads through startLogOutRequest to LogOutRequest. LogOutRequest
 * sends the request only when OfflineDAO reports a login; otherwise it shows a not-logged-in
 * message and ends at once. Back presses and outside touches are ignored, so the dialog ends
 * through the finish calls in these callbacks.
 */
package ir.almelix.mpapp.activities;

import android.content.Context;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.databinding.ActivityLogoutDialogBinding;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.tapsell.plus.J1;
import ir.tapsell.plus.K1;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.U1;
import ir.tapsell.plus.X1;
import ir.tapsell.plus.SecureFlagHelper;
import ir.tapsell.plus.ToastHelper;
import ir.tapsell.plus.PrefManager;
import ir.tapsell.plus.TextColorStyler;
import ir.tapsell.plus.NavBarLegacyStyler;
import ir.tapsell.plus.NavBarStyler;
import ir.tapsell.plus.StatusBarStyler;
import ir.tapsell.plus.LayoutDirectionHelper;
import ir.almelix.mpapp.dataproviders.AccountResponseCallback;

import java.util.HashMap;

public class LogOutDialogActivity extends AppCompatActivity {
    ActivityLogoutDialogBinding bind;
    Context context;
    AppCompatActivity activity;
    /**
     * Created near the end of onCreate with a completion callback; LogOutRequest uses its
     * engineKey and apiService and is reached only from onComplete.
     */
    OnlineDAO onlineDAO;
    OfflineDAO offlineDAO;
    LayoutInflater inflater;
    PrefManager sharedPrefDAO;
    RootConfig rootConfig;
    FontHolder fontHolder;
    AppConfig appConfig;
    AppText appTexts;
    boolean isDark;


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
        inflater= activity.getLayoutInflater();

        // apply the configured start theme unless the user changed the theme
        PrefManager themePref = J1.b(activity,activity);
        String changedByUser = themePref.a("DarkThemeChangedByUser");
        if (changedByUser.equals("") || changedByUser.equals("0")) {
            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();
            // Example: "yes" gives "0" for DarkThemeByOS and takes the j() branch on any API
            // level, and "depend_on_device_but_yes" on API 28 does the same.
            if (appStartWithDarkTheme.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    themePref.k();
                    if (activity.getResources().getString(R.string.night_mode).equals("night")) {
                        themePref.j();
                    } else {
                        themePref.b("DarkTheme","0");
                    }
                } else {
                    themePref.b("DarkThemeByOS","0");
                    themePref.j();
                }
            } else if (appStartWithDarkTheme.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    themePref.k();
                    if (activity.getResources().getString(R.string.night_mode).equals("night")) {
                        themePref.j();
                    } else {
                        themePref.b("DarkTheme","0");
                    }
                } else {
                    themePref.b("DarkThemeByOS","0");
                    themePref.b("DarkTheme","0");
                }
            } else if (appStartWithDarkTheme.equals("yes")) {
                themePref.b("DarkThemeByOS","0");
                themePref.j();
            } else {
                themePref.b("DarkThemeByOS","0");
                themePref.b("DarkTheme","0");
            }
        }

        isDark = sharedPrefDAO.g();
        // follow the system night mode when the theme depends on the device
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // On API 29 and above, a DarkThemeByOS value that is neither empty nor "0" makes isDark
        // follow the night_mode resource and passes the matching "1" or "0" under DarkTheme to
        // K1.b.
        if (Build.VERSION.SDK_INT >= 29) {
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

        PrefManager pref = new PrefManager(activity);
        Window window = getWindow();
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        // status bar
        if (pref.g()) {
            StatusBarStyler.applyDarkTheme(insetsController, false, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            insetsController.setAppearanceLightStatusBars(true);
            window.setStatusBarColor(Color.WHITE);
        } else {
            StatusBarStyler.applyConfigColor(insetsController, false, appConfig, window);
        }
        // navigation bar
        if (Build.VERSION.SDK_INT >= 27) {
            if (pref.g()) {
                NavBarStyler.applyDarkTheme(insetsController, false, appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                insetsController.setAppearanceLightNavigationBars(true);
                window.setNavigationBarColor(Color.WHITE);
            } else {
                NavBarStyler.applyConfigColor(insetsController, false, appConfig, window);
            }
        } else if (pref.g()) {
            NavBarLegacyStyler.applyDarkTheme(appConfig, window);
        } else if (appConfig.getNavigationbarLightMode().equals("1")) {
            window.setNavigationBarColor(AppUtil.parseColor("#E3E3E3"));
        } else {
            NavBarLegacyStyler.applyConfigColor(appConfig, window);
        }
        // secure flag
        if (SecureFlagHelper.isEnabled(appConfig, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        // keep screen on
        if (pref.i()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // keep screen on


        // BEGIN DEFINING ORIENTATION LIMIT
        switch (appConfig.getOrientationLimit()) {
            case("portrait"):
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //1 PORTRAIT
                break;
            case("landscape"):
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); //0 LANDSCAPE
                break;
            case("full_sensor"):
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR); //10 FULL SENSOR
                break;
            case("full_user"):
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER); //13 FULL USER
                break;
            // Any unlisted value, an empty one included, falls back to full-user mode.
            default:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER); //13 FULL USER
                break;
        }
        // END DEFINING ORIENTATION LIMIT

        // begin setting layout direction
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            LayoutDirectionHelper.setLayoutDirection(activity, 1);
        } else {
            LayoutDirectionHelper.setLayoutDirection(activity, 0);
        }
        // end setting layout direction

        bind= ActivityLogoutDialogBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());
        // Together with the empty onBackPressed, this keeps the user from closing the dialog while
        // the logout runs.
        setFinishOnTouchOutside(false);

        // The wait message and the loading indicator are set up before OnlineDAO is created, so
        // they are visible while it prepares and while the request runs.
        ColorsAndBackgroundsHandler();

        // The logout request is sent only once OnlineDAO reports it is ready; on a setup error the
        // error is shown, the local login is cleared and the dialog closes.
        onlineDAO = new OnlineDAO(appTexts,appConfig, context, new OnlineDAO.CompletionCallback() {
            @Override
            public void onComplete() {
                startLogOutRequest(LogOutDialogActivity.this);
            }

            @Override
            public void onError(String error) {
                ToastHelper.show("Error: ", error, context);
                // The toast is shown first; the isDestroyed check then keeps a late error from
                // touching offlineDAO or finishing an activity that is already gone.
                if (!activity.isDestroyed()) {
                    offlineDAO.q("");
                    // RESULT_OK is set here as well, so the caller gets the same result code as
                    // after a completed logout.
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });



    }

    /**
     * Static entry point used by the OnlineDAO completion callback; it forwards to the private
     * LogOutRequest on the given instance.
     */
    public static void startLogOutRequest(LogOutDialogActivity activity) {
        activity.LogOutRequest();
    }


    /**
     * Colors come from appConfig with isDark passed through, so the dialog matches the theme
     * settled earlier in onCreate.
     */
    private void ColorsAndBackgroundsHandler() {
        bind.root.setBackgroundColor(AppUtil.resolveColor(appConfig,context,isDark,appConfig.getAppEnvironmentMainBackgroundColor(),3));
        X1.a(appConfig,fontHolder,false,bind.descText);
        TextColorStyler.apply(appConfig,context,isDark,5,bind.descText);
        bind.descText.setVisibility(View.VISIBLE);
        bind.descText.setText(appTexts.getLoggingOutPleaseWait());
        bind.loading.setIndicator(appConfig.getLoadingModel());
        bind.loading.setIndicatorColor(AppUtil.getThemedColor(context,isDark,appConfig.getLoadingColor(),4));
        bind.loading.setVisibility(View.VISIBLE);
    }


    private void LogOutRequest() {
        // With no login there is no session to delete: the not-logged-in message is shown and the
        // dialog ends with RESULT_OK without sending a request.
        if (offlineDAO.isLoggedIn()) {
            String user_id = offlineDAO.getUserId();
            String device_id = AppUtil.getDeviceId(context);
            AccountResultListener callback = new AccountResultListener() {
                @Override
                public void onError(SimpleError error) {
                    // Responses can arrive after the activity is destroyed; the check keeps them
                    // from touching offlineDAO or views at that point.
                    if (!activity.isDestroyed()) {
                        offlineDAO.q("");
                        AppUtil.showMessage(appConfig, activity, bind.root, appTexts.getYouLoggedOutSuccessfully());
                        setResult(RESULT_OK);
                        finish();
                    }
                }

                @Override
                public void onSuccess(Bs5Response response) {
                    if (!activity.isDestroyed()) {
                        offlineDAO.q("");
                        setResult(RESULT_OK);
                        AppUtil.showMessage(appConfig, activity, bind.root, appTexts.getYouLoggedOutSuccessfully());
                        finish();
                    }
                }
            };
            // ask the server to delete the session of this device
            HashMap map = U1.a("packagename", "com.example.shop", "id", user_id);
            map.put("device_id", device_id);
            MajorRequestJson json = new MajorRequestJson(onlineDAO.engineKey, "User", "delete_session_with_device_id", map);
            // enqueue runs the call asynchronously; its outcome reaches the listener above through
            // AccountResponseCallback, which also receives onlineDAO.
            onlineDAO.apiService.sendRequest(json).enqueue(new AccountResponseCallback(onlineDAO, callback));
        } else {
            AppUtil.showMessage(appConfig, activity, bind.root, appTexts.getYouAreNotLoggedInYet());
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check guards against a destroy in which offlineDAO was never assigned.
        if(offlineDAO!=null) {
            offlineDAO.close();
        }
    }
}
