/*
 * Shows the signed-in user's purchase history. onCreate loads the config through OfflineDAO,
 * settles the dark-theme preferences, and styles the bars, window flags, orientation and layout
 * direction. It then inflates the layout, styles the toolbar and empty view, and builds an
 * OnlineDAO whose completion callback calls refreshPurchases. That call reaches
 * CheckForUserLoginAndListPurchases: a logged-out user gets a login-or-cancel dialog, while a
 * logged-in user triggers ListPurchases, which sends a get_all_purchases request and either fills
 * the RecyclerView or shows the nothing-found view. Fields set in onCreate (bind, appConfig,
 * appTexts, isDark) are shared by these later steps.
 */
package ir.almelix.mpapp.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.adapters.PurchasesAdapter;
import ir.almelix.mpapp.databinding.ActivityAccountPurchaseHistoryBinding;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.ActionRouter;
import ir.almelix.mpapp.libraries.AppDialogs;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.StringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Purchase;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.tapsell.plus.J1;
import ir.tapsell.plus.K1;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.U1;
import ir.tapsell.plus.SecureFlagHelper;
import ir.tapsell.plus.X1;
import ir.tapsell.plus.ToastHelper;
import ir.tapsell.plus.LoadingStyler;
import ir.tapsell.plus.BaseAction;
import ir.tapsell.plus.PrefManager;
import ir.tapsell.plus.yz;
import ir.tapsell.plus.NavBarLegacyStyler;
import ir.tapsell.plus.NavBarStyler;
import ir.tapsell.plus.StatusBarStyler;
import ir.tapsell.plus.LayoutDirectionHelper;

import java.util.HashMap;
import java.util.List;

public class PurchaseHistoryActivity extends AppCompatActivity {

    ActivityAccountPurchaseHistoryBinding bind;
    Context context;
    AppCompatActivity activity;
    RootConfig rootConfig;
    AppConfig appConfig;
    AppText appTexts;
    OfflineDAO offlineDAO;
    PrefManager sharedPrefDAO;
    OnlineDAO onlineDAO;
    StringParser stringParser;
    FontHolder fontHolder;
    LayoutInflater inflater;
    /**
     * Starts as sharedPrefDAO.g() and can be overridden by the OS night mode on API 29+; it feeds
     * the background, toolbar and PurchasesAdapter colours.
     */
    boolean isDark;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = PurchaseHistoryActivity.this;
        context = PurchaseHistoryActivity.this;
        offlineDAO = new OfflineDAO(PurchaseHistoryActivity.this);
        sharedPrefDAO = new PrefManager(context);
        fontHolder = new FontHolder(context);
        // appConfig and appTexts come from this root config, and every later step reads them, so
        // these lookups must come first.
        rootConfig = offlineDAO.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appTexts = rootConfig.getAppText();
        inflater = activity.getLayoutInflater();
        stringParser = new StringParser();


        //Initial dark theme setting, unless the user has changed it
        PrefManager themePrefs = J1.b(activity, activity);
        String changedByUser = themePrefs.a("DarkThemeChangedByUser");
        // Either "" or "0" lets the config default apply; a stored "1" skips this whole block and
        // keeps the user's own choice.
        if (changedByUser.equals("") || changedByUser.equals("0")) {
            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();
            // On API 29+ both depend_on_device values behave alike and follow the night_mode
            // resource. They differ only below API 29, where _but_yes calls j() and _but_no passes
            // DarkTheme "0".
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

        //Follow the system night mode when the theme depends on the OS
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        if (Build.VERSION.SDK_INT >= 29) {
            String darkThemeByOS = defaultSharedPreferences.getString("DarkThemeByOS", "");
            // The OS override applies only when DarkThemeByOS is neither "" nor "0". For example,
            // "1" combined with a night_mode of "night" passes DarkTheme "1" to K1.b and forces
            // isDark to true, replacing the value read from sharedPrefDAO.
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
        if (windowPrefs.g()) {
            StatusBarStyler.applyDarkTheme(insetsController, false, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            insetsController.setAppearanceLightStatusBars(true);
            // -1 is the ARGB int for opaque white, paired here with dark status-bar icons.
            window.setStatusBarColor(-1);
        } else {
            StatusBarStyler.applyConfigColor(insetsController, false, appConfig, window);
        }
        // API 27 and up style the navigation bar through the insets controller. Older versions use
        // NavBarLegacyStyler, and in light mode they get a fixed #E3E3E3 instead of white.
        if (Build.VERSION.SDK_INT >= 27) {
            if (windowPrefs.g()) {
                NavBarStyler.applyDarkTheme(insetsController, false, appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                insetsController.setAppearanceLightNavigationBars(true);
                window.setNavigationBarColor(-1);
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
        //FLAG_SECURE
        if (SecureFlagHelper.isEnabled(appConfig, "1")) {
            window.addFlags(8192);
        } else {
            window.clearFlags(8192);
        }
        //FLAG_KEEP_SCREEN_ON
        if (windowPrefs.i()) {
            window.addFlags(128);
        } else {
            window.clearFlags(128);
        }

        // 13, 10, 1 and 0 are the SCREEN_ORIENTATION_ constants FULL_USER, FULL_SENSOR, PORTRAIT
        // and LANDSCAPE; an unrecognised value takes the default, which matches full_user.
        switch (appConfig.getOrientationLimit()) {
            case "full_user":
                activity.setRequestedOrientation(13);
                break;
            case "full_sensor":
                activity.setRequestedOrientation(10);
                break;
            case "portrait":
                activity.setRequestedOrientation(1);
                break;
            case "landscape":
                activity.setRequestedOrientation(0);
                break;
            default:
                activity.setRequestedOrientation(13);
                break;
        }

        // Only the exact string "rtl" gives 1 (View's RTL direction); anything else passes 0
        // (LTR).
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            LayoutDirectionHelper.setLayoutDirection(activity, 1);
        } else {
            LayoutDirectionHelper.setLayoutDirection(activity, 0);
        }

        //Inflate the Layout & Views
        bind = ActivityAccountPurchaseHistoryBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());


        //Customize Toolbar
        CreateActionBar();

        //Apply colors and background except list items
        ColorsAndBackgroundsHandler();

        //OnlineDAO
        onlineDAO = new OnlineDAO(appTexts,appConfig, context, new OnlineDAO.CompletionCallback() {
            @Override
            public void onComplete() {
                refreshPurchases(PurchaseHistoryActivity.this);
            }

            @Override
            public void onError(String Error) {
                ToastHelper.show("Error: ", Error,context);
            }
        });
    }

    /**
     * Styles the background and loading indicator, then prepares the nothing-found icon and text
     * but hides them; ListPurchases shows them again only when the result is empty.
     */
    private void ColorsAndBackgroundsHandler() {
        bind.root.setBackgroundColor(AppUtil.resolveColor(appConfig,context,isDark,appConfig.getAccountBackgroundColor(), 5));
        bind.loading.setIndicator(appConfig.getLoadingModel());
        LoadingStyler.applyIndicatorColor(appConfig,bind.loading);
        bind.nothingFoundIcon.setIcon(AppUtil.getIcon(appConfig.getNothingFoundIconCode()));
        bind.nothingFoundIcon.setColorFilter(AppUtil.getThemedColor(context,isDark,appConfig.getNothingFoundIconColor(), 1), PorterDuff.Mode.SRC_IN);
        bind.nothingFoundText.setText(appTexts.getNoPurchaseHasFound());
        bind.nothingFoundText.setTextColor(AppUtil.getThemedColor(context,isDark,appConfig.getNothingFoundTextColor(), 2));
        X1.a(appConfig,fontHolder,false, bind.nothingFoundText);
        bind.nothingFoundView.setVisibility(View.GONE);
        bind.nothingFoundIcon.setVisibility(View.GONE);
        bind.nothingFoundText.setVisibility(View.GONE);
    }

    /**
     * Sets the toolbar title and styling, and wires the back icon to finish(), which closes this
     * screen.
     */
    private void CreateActionBar() {
        bind.actionbarTitle.setText(appTexts.getYourPurchaseHistory());
        AppUtil.styleActionBar(context, appConfig, fontHolder, isDark, bind.backIcon, bind.actionbarTitle, bind.actionbar);
        bind.backIcon.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                finish();
            }
        });
    }

    /**
     * Static entry used by the OnlineDAO completion callback to reach the private login check.
     */
    public static void refreshPurchases(PurchaseHistoryActivity activity) {
        activity.CheckForUserLoginAndListPurchases();
    }

    private void CheckForUserLoginAndListPurchases()
    {
        // Logged-out users never reach the network. In the dialog, OK runs action "105" through
        // ActionRouter, Cancel finishes the activity, and onNeutral does nothing.
        if(offlineDAO.isLoggedIn())
        {
            ListPurchases();
        }
        else {
            AppDialogs d = new AppDialogs(bind.root,activity,rootConfig,offlineDAO);
            d.showCustomDialog(false,appTexts.getError(), appTexts.getYouNeedLoginToAccessThis(),appTexts.getLogin(),appTexts.getCancel(),"",new AppDialogs.DialogCallback(){
                @Override
                public void onOk() {
                    ActionRouter actionRouter = new ActionRouter(bind.root, activity,rootConfig,offlineDAO);
                    actionRouter.runAction("105","");
                }

                @Override
                public void onCancel() {
                    finish();
                }

                @Override
                public void onNeutral() {

                }
            });
        }
    }

    /**
     * Shows the loader, then sends a request built from the stored user id and device details; the
     * callback hides the loader on both success and error.
     */
    private void ListPurchases() {
        bind.loading.setVisibility(View.VISIBLE);
        String userId = offlineDAO.getUserId();
        OnlineDAO.PurchaseListCallback callback = new OnlineDAO.PurchaseListCallback() {
            public void onError(SimpleError error) {

                // The response can arrive after the screen is gone, so a destroyed activity
                // returns here before any view is touched.
                if(activity.isDestroyed()) return;
                bind.loading.setVisibility(View.GONE);
                AppDialogs d = new AppDialogs(bind.root,activity,rootConfig,offlineDAO);
                // The error dialog only has an OK label, and pressing it calls onBackPressed to
                // leave the screen.
                d.showCustomDialog(false,appTexts.getError(), error.getErrorMessage(),appTexts.getOk(),"","",new AppDialogs.DialogCallback(){
                    @Override
                    public void onOk() {
                        activity.onBackPressed();
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onNeutral() {

                    }
                });

            }

            public void onSuccess(List<Purchase> lst) {
                if(activity.isDestroyed()) return;
                bind.loading.setVisibility(View.GONE);

                // For example, an empty list shows all three nothing-found views and hides the
                // RecyclerView, while 3 purchases show the RecyclerView with a default vertical
                // LinearLayoutManager and a new PurchasesAdapter.
                if(lst.size() < 1)
                {
                    bind.nothingFoundView.setVisibility(View.VISIBLE);
                    bind.nothingFoundIcon.setVisibility(View.VISIBLE);
                    bind.nothingFoundText.setVisibility(View.VISIBLE);
                    bind.recyclerview.setVisibility(View.GONE);
                }
                else {
                    bind.recyclerview.setVisibility(View.VISIBLE);
                    // A fresh layout manager, animator and adapter are attached on each successful
                    // call, replacing any earlier list.
                    LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(context);
                    bind.recyclerview.setLayoutManager(horizontalLayoutManager);
                    bind.recyclerview.setItemAnimator(new DefaultItemAnimator());
                    PurchasesAdapter a = new PurchasesAdapter(lst,rootConfig,fontHolder,activity,isDark);
                    bind.recyclerview.setAdapter(a);
                }
            }
        };
        // The map carries packagename, id, device_name and device_id. It is wrapped with
        // onlineDAO's engineKey under Purchase/get_all_purchases, and the enqueued call hands the
        // response to yz together with onlineDAO and the callback.
        HashMap map = U1.a("packagename", "com.example.app", "id", userId);
        map.put("device_name", AppUtil.getDeviceName());
        map.put("device_id", AppUtil.getDeviceId(onlineDAO.context));
        MajorRequestJson json = new MajorRequestJson(onlineDAO.engineKey, "Purchase", "get_all_purchases", map);
        onlineDAO.apiService.sendRequest(json).enqueue(new yz(onlineDAO, callback));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before onCreate assigned offlineDAO.
        if(offlineDAO != null) offlineDAO.close();
    }
}
