/*
 * Shows either a web address or a raw HTML string in a WebView, with an optional address bar, a
 * quick menu, a loading indicator and local error pages. onCreate loads the stored root
 * configuration, seeds the dark theme preferences and styles the window. It then runs
 * GetWebLinkURL, CreateActionBar, ColorsAndBackgroundsHandler, LoadWebPage and
 * RetryButtonFunctionality in that order; the url field written by the first step is read by the
 * later ones. LoadWebPage waits one second before loading and installing the WebView clients
 * through EnableInternalLinks. Those clients share isLoadingError with each other and share
 * uploadMessage with onActivityResult, while back presses step through the WebView history before
 * the activity closes.
 */
package ir.almelix.mpapp.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mikepenz.iconics.typeface.library.iconics.MaterialDesignIcon;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.databinding.ActivityWebViewBinding;
import ir.almelix.mpapp.databinding.ActivityWebviewQuickmenuDialogBinding;
import ir.almelix.mpapp.libraries.ActionRouter;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.StringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.tapsell.plus.J1;
import ir.tapsell.plus.K1;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.X1;
import ir.tapsell.plus.Y1;
import ir.tapsell.plus.SecureFlagHelper;
import com.mikepenz.iconics.IconicsDrawable;
import ir.tapsell.plus.BaseAction;
import ir.tapsell.plus.FontApplier;
import ir.tapsell.plus.PrefManager;
import ir.tapsell.plus.TextColorStyler;
import ir.tapsell.plus.NavBarLegacyStyler;
import ir.tapsell.plus.NavBarStyler;
import ir.tapsell.plus.StatusBarStyler;
import ir.tapsell.plus.LayoutDirectionHelper;

public class WebViewActivity extends AppCompatActivity {

    /**
     * Quick menu dialog. MenuDialog builds a new one on every call, and each menu action dismisses
     * it.
     */
    Dialog alert;
    LayoutInflater inflater;
    ClipboardManager clipboardManager;
    AppText appTexts;
    OfflineDAO offlineDAO;
    PrefManager sharedPrefDAO;
    FontHolder fontHolder;
    AppConfig appConfig;
    RootConfig rootConfig;
    StringParser stringParser;
    AppCompatActivity activity;
    Context context;
    ActivityWebViewBinding bind;
    String url;
    /**
     * Callback of the file chooser that is still waiting for an answer; at most one is held at a
     * time. It is answered and cleared in onActivityResult, or answered with null when a newer
     * chooser request replaces it.
     */
    public ValueCallback<Uri[]> uploadMessage;
    /**
     * Request code that onActivityResult matches to route a chooser result back to uploadMessage.
     */
    public static final int REQUEST_SELECT_FILE = 100;
    /**
     * Starts from the stored preference in onCreate and can be overridden there by the system
     * night mode on API 29 and above. Every colour choice in this activity reads it.
     */
    boolean isDark;
    /**
     * Set when a main-frame error loads the local error page and reset at the start of each page
     * load. onPageFinished reads it before making the WebView visible.
     */
    private boolean isLoadingError = false;

    /**
     * Builds the top bar only when the trimmed option equals "1"; otherwise the bar is hidden. It
     * reads url, so it must run after GetWebLinkURL.
     */
    private void CreateActionBar() {
        if (appConfig.getWebviewOptionsActionbar().trim().equals("1")) {
            bind.actionbar.setVisibility(View.VISIBLE);
            bind.backIcon.setIcon(AppUtil.getIcon(appConfig.getBackArrowIconCode()));
            bind.addressTv.setText(url);
            X1.a(appConfig, fontHolder, false, bind.addressTv);
            // A light bar gives its icons and address text the themed colour from AppUtil, with a
            // fixed fallback. Any other setting paints all five views with one fixed colour.
            if (appConfig.getLightActionBar().equals("1")) {
                bind.backIcon.setColorFilter(AppUtil.getThemedColor(context, isDark, "#202020", 5), PorterDuff.Mode.SRC_IN);
                bind.actionbarOption.setColorFilter(AppUtil.getThemedColor(context, isDark, "#202020", 5), PorterDuff.Mode.SRC_IN);
                bind.actionbarExit.setColorFilter(AppUtil.getThemedColor(context, isDark, "#202020", 5), PorterDuff.Mode.SRC_IN);
                bind.httpIcon.setColorFilter(AppUtil.getThemedColor(context, isDark, "#202020", 5), PorterDuff.Mode.SRC_IN);
                bind.addressTv.setTextColor(AppUtil.getThemedColor(context, isDark, "#202020", 5));
            } else {
                bind.backIcon.setColorFilter(AppUtil.parseColor("#ffffff"), PorterDuff.Mode.SRC_IN);
                bind.actionbarOption.setColorFilter(AppUtil.parseColor("#ffffff"), PorterDuff.Mode.SRC_IN);
                bind.actionbarExit.setColorFilter(AppUtil.parseColor("#ffffff"), PorterDuff.Mode.SRC_IN);
                bind.httpIcon.setColorFilter(AppUtil.parseColor("#ffffff"), PorterDuff.Mode.SRC_IN);
                bind.addressTv.setTextColor(AppUtil.parseColor("#ffffff"));
            }
            if (url.trim().startsWith("https")) {
                bind.httpIcon.setIcon(new IconicsDrawable(activity, MaterialDesignIcon.a.mdi_lock));
            } else {
                bind.httpIcon.setIcon(new IconicsDrawable(activity, MaterialDesignIcon.a.mdi_alert));
            }
            if (isDark) {
                bind.actionbar.setBackgroundColor(AppUtil.parseColor(appConfig.getDarkThemeMainActionbarBackgroundColor()));
            } else {
                bind.actionbar.setBackgroundColor(AppUtil.parseColor(appConfig.getActionBarColor()));
            }
            // Goes through HandleBackPress, so the back icon steps through the web history exactly
            // as the system back key does.
            bind.backIcon.setOnClickListener(new BaseAction() {
                @Override
                public void a() {
                    HandleBackPress();
                }
            });
            bind.actionbarOption.setOnClickListener(new BaseAction() {
                @Override
                public void a() {
                    MenuDialog();
                }
            });
            bind.actionbarExit.setOnClickListener(new BaseAction() {
                @Override
                public void a() {
                    finish();
                }
            });
            // Rounded backdrop behind the address text. The corner radius comes from the same
            // config helper used for the retry button.
            GradientDrawable addressBg = new GradientDrawable();
            addressBg.setCornerRadius(Y1.a(appConfig));
            addressBg.setColor(ContextCompat.getColor(context, R.color.transer_blue));
            bind.addressbarBackground.setBackground(addressBg);
        } else {
            bind.actionbar.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the "url" extra. A null value becomes an empty string; otherwise the value is trimmed
     * and passed through AppUtil.encodeUrl. When the extra is absent, a message is shown and
     * finish() is called, but url stays empty and onCreate carries on with the remaining setup
     * steps.
     */
    private void GetWebLinkURL() {
        Intent intent = getIntent();
        url = "";
        if (intent.hasExtra("url")) {
            url = intent.getStringExtra("url");
            if (url != null) {
                url = url.trim();
                url = AppUtil.encodeUrl(url);
            } else {
                url = "";
            }
            if (url.startsWith("http://") || url.startsWith("https://")) {
                if (url.contains("[user_id]") || url.contains("[user_phone]") || url.contains("[user_email]") || url.contains("[user_name]")) {
                    if (rootConfig.getUserObject() != null) {
                        if (url.contains("[user_id]")) {
                            url = url.replace("[user_id]", String.valueOf(rootConfig.getUserObject().getId()));
                        }
                        if (url.contains("[user_phone]")) {
                            url = url.replace("[user_phone]", String.valueOf(rootConfig.getUserObject().getPhone()));
                        }
                        if (url.contains("[user_email]")) {
                            url = url.replace("[user_email]", String.valueOf(rootConfig.getUserObject().getEmail()));
                        }
                        if (url.contains("[user_name]")) {
                            url = url.replace("[user_name]", String.valueOf(rootConfig.getUserObject().getName()));
                        }
                    } else {
                        url = url.replace("[user_id]", "guest");
                        url = url.replace("[user_phone]", "guest");
                        url = url.replace("[user_email]", "guest");
                        url = url.replace("[user_name]", "guest");
                    }
                }
            }
        } else {
            AppUtil.showMessage(appConfig, activity, bind.root, "There is no URL for webview");
            finish();
        }
    }

    /**
     * Applies the theme to the root, the error text, the loading indicator and the retry button,
     * then hides the error text, retry button and loader. LoadWebPage decides what to show next,
     * so this step runs before it.
     */
    private void ColorsAndBackgroundsHandler() {
        bind.root.setBackgroundColor(AppUtil.resolveColor(appConfig, context, isDark, appConfig.getAppEnvironmentMainBackgroundColor(), 3));
        X1.a(appConfig, fontHolder, false, bind.errorText);
        TextColorStyler.apply(appConfig, context, isDark, 5, bind.errorText);
        bind.errorText.setVisibility(View.GONE);
        bind.loading.setIndicator(appConfig.getLoadingModel());
        bind.loading.setIndicatorColor(AppUtil.getThemedColor(context, isDark, appConfig.getLoadingColor(), 4));
        GradientDrawable retryBg = new GradientDrawable();
        retryBg.setCornerRadius(Y1.a(appConfig));
        FontApplier.applyButtonColor(appConfig, retryBg);
        bind.retry.setBackground(retryBg);
        bind.retry.setText(appTexts.getTryAgain());
        FontApplier.applyButtonTextColor(appConfig, bind.retry);
        X1.a(appConfig, fontHolder, false, bind.retry);
        bind.retry.setVisibility(View.GONE);
        bind.loading.setVisibility(View.GONE);
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void onBackPressed() {
        // Routed through HandleBackPress so that web history is walked before the activity is
        // left.
        HandleBackPress();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        offlineDAO = new OfflineDAO(activity);
        sharedPrefDAO = new PrefManager(context);
        fontHolder = new FontHolder(context);
        // All configuration and text lookups in this activity come from this one root object,
        // which is read once per creation.
        rootConfig = offlineDAO.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appTexts = rootConfig.getAppText();
        inflater = activity.getLayoutInflater();
        stringParser = new StringParser();

        // Set the initial dark theme state unless the user already chose one
        PrefManager themePrefs = J1.b(activity, activity);
        // The seeding below runs only when DarkThemeChangedByUser is empty or "0", so a value the
        // user chose is never overwritten here.
        String changedByUser = themePrefs.a("DarkThemeChangedByUser");
        if (changedByUser.equals("") || changedByUser.equals("0")) {
            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();
            // On API 29 and above, both "depend_on_device" options behave the same: the branch is
            // chosen by whether the night_mode resource string equals "night", and a non-night
            // result writes DarkTheme "0". Below API 29 they differ: "but_yes" writes
            // DarkThemeByOS "0" and then calls the same preference method as the night case, while
            // "but_no" writes "0" to both keys.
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
        // Read after the seeding above, so the value written there is the one picked up.
        isDark = sharedPrefDAO.g();

        // Follow the system night mode when the theme depends on the device
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // On API 29 and above, any DarkThemeByOS value other than empty or "0" makes the system
        // night mode win. For example, "1" together with night mode writes DarkTheme "1" and sets
        // isDark to true, replacing the value read just before.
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

        // Status bar and navigation bar appearance
        PrefManager barPrefs = new PrefManager(activity);
        Window window = activity.getWindow();
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        // Each bar gets one of three styles: the first branch is keyed on barPrefs.g(), the second
        // is a light style when the config flag is "1", and otherwise the colours come from the
        // config.
        if (barPrefs.g()) {
            StatusBarStyler.applyDarkTheme(insetsController, false, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            insetsController.setAppearanceLightStatusBars(true);
            window.setStatusBarColor(-1);
        } else {
            StatusBarStyler.applyConfigColor(insetsController, false, appConfig, window);
        }
        // From API 27, navigation bar icons can be switched to their light appearance through the
        // insets controller. Older versions only get a colour, set through the legacy styler or a
        // fixed value.
        if (Build.VERSION.SDK_INT >= 27) {
            if (barPrefs.g()) {
                NavBarStyler.applyDarkTheme(insetsController, false, appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                insetsController.setAppearanceLightNavigationBars(true);
                window.setNavigationBarColor(-1);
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
        // FLAG_SECURE stops screenshots and display on non-secure screens. It is cleared
        // explicitly otherwise, so the window always matches the current config.
        if (SecureFlagHelper.isEnabled(appConfig, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Keep-screen-on follows the preference on each creation and is cleared when the
        // preference is off.
        if (barPrefs.i()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Any orientation value not listed, such as an empty string, falls back to full-user
        // rotation.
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

        // Layout direction is applied before the binding is inflated, so the views are created
        // with it in place.
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            LayoutDirectionHelper.setLayoutDirection(activity, 1);
        } else {
            LayoutDirectionHelper.setLayoutDirection(activity, 0);
        }
        // The binding is created only after the window is styled, and every later setup step
        // touches bind, so they must all come after this line.
        bind = ActivityWebViewBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());
        // May be null; the copy action checks it before writing to the clipboard.
        clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // GetWebLinkURL must come first because both the action bar and the page loader read url.
        // ColorsAndBackgroundsHandler hides the loader before LoadWebPage shows it again.
        GetWebLinkURL();
        CreateActionBar();
        ColorsAndBackgroundsHandler();
        LoadWebPage();
        RetryButtonFunctionality();
    }

    /**
     * Builds a new quick menu on each call. The "bottom" dialog type gives a bottom sheet; any
     * other type gives a plain dialog whose window layout is then resized.
     */
    public void MenuDialog() {
        String type = appConfig.getDialogType();
        int dialogStyle = AppUtil.getDialogTheme(type, isDark);
        ActivityWebviewQuickmenuDialogBinding dialogBind;
        dialogBind = ActivityWebviewQuickmenuDialogBinding.inflate(getLayoutInflater());
        if (type.equals("bottom")) {
            alert = new BottomSheetDialog(activity, dialogStyle);
        } else {
            alert = new Dialog(activity, dialogStyle);
        }
        alert.setContentView(dialogBind.getRoot());
        alert.setCancelable(true);
        alert.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        if (!type.equals("bottom")) {
            alert.getWindow().setLayout(-1, -2);
        }
        X1.a(appConfig, fontHolder, false, dialogBind.refreshTv);
        X1.a(appConfig, fontHolder, false, dialogBind.copyTv);
        X1.a(appConfig, fontHolder, false, dialogBind.openChromeTv);
        dialogBind.refreshTv.setText(appTexts.getRefresh());
        dialogBind.copyTv.setText(appTexts.getCopyLink());
        dialogBind.openChromeTv.setText(appTexts.getOpenInChrome());
        int textColor = AppUtil.getThemedColor(context, isDark, appConfig.getFloatingSettingsTextColor(), 5);
        int iconsColor = AppUtil.getThemedColor(context, isDark, appConfig.getFloatingSettingsIconsColor(), 3);
        dialogBind.refreshTv.setTextColor(textColor);
        dialogBind.copyTv.setTextColor(textColor);
        dialogBind.openChromeTv.setTextColor(textColor);
        dialogBind.openChromeIc.setColorFilter(iconsColor, PorterDuff.Mode.SRC_IN);
        dialogBind.copyIc.setColorFilter(iconsColor, PorterDuff.Mode.SRC_IN);
        dialogBind.refreshIc.setColorFilter(iconsColor, PorterDuff.Mode.SRC_IN);
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            dialogBind.rootDialog.setLayoutDirection(1);
        } else {
            dialogBind.rootDialog.setLayoutDirection(0);
        }
        GradientDrawable dialogBackground = new GradientDrawable();
        if (type.equals("bottom")) {
            // The bottom sheet rounds only its top corners, because setCornerRadii takes x/y pairs
            // for top-left, top-right, bottom-right and bottom-left in that order. A config value
            // of "16", for example, gives 16dp top corners and square bottom corners.
            float mRad = AppUtil.dpToPx(AppUtil.parseIntOrDefault(10, appConfig.getDialogCornerRadius()));
            float[] radius = {mRad, mRad, mRad, mRad, 0, 0, 0, 0};
            dialogBackground.setCornerRadii(radius);
        } else {
            dialogBackground.setCornerRadius(AppUtil.dpToPx(AppUtil.parseIntOrDefault(10, appConfig.getDialogCornerRadius())));
        }

        dialogBackground.setColor(AppUtil.resolveColor(appConfig, activity, isDark, appConfig.getFloatingSettingsBackgroundColor(), 4));
        dialogBind.rootDialog.setBackground(dialogBackground);
        dialogBind.openChrome.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                // Uses the page currently shown and falls back to the initial url when the WebView
                // reports none, for example before anything has loaded. The address is handed to
                // ActionRouter with action code "1".
                String currentUrl = bind.webView.getUrl() != null ? bind.webView.getUrl() : url;
                new ActionRouter(bind.root, activity, rootConfig, offlineDAO).runAction("1", currentUrl);
                alert.dismiss();
            }
        });
        dialogBind.copy.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                // The dialog is dismissed first, then the current address is copied and a
                // confirmation message is shown.
                alert.dismiss();
                String currentUrl = bind.webView.getUrl() != null ? bind.webView.getUrl() : url;
                ClipData clip = ClipData.newPlainText("text", currentUrl);
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(clip);
                }
                AppUtil.showMessage(appConfig, activity, bind.root, appTexts.getTextCopiedToClipboard());
            }
        });
        dialogBind.refresh.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                alert.dismiss();
                // Reloads whatever page the WebView is currently showing, not necessarily the
                // initial url.
                bind.webView.reload();
            }
        });
        alert.show();
    }

    /**
     * Leaves the activity only when the WebView has no earlier page; otherwise it moves one step
     * back in the web history.
     */
    private void HandleBackPress() {
        if (bind.webView.canGoBack()) {
            bind.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * For http(s) addresses, the loader is shown, the WebView is hidden and the load is posted one
     * second later on the current thread's handler. Other values are treated as raw HTML.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void LoadWebPage() {
        //Check if it is a URL or raw HTML
        if (url.startsWith("http://") || url.startsWith("https://")) {
            bind.loading.setVisibility(View.VISIBLE);
            bind.loadingLayout.setVisibility(View.VISIBLE);
            bind.errorText.setVisibility(View.GONE);
            bind.retry.setVisibility(View.GONE);
            bind.webView.setVisibility(View.GONE);
            String finalUrl = url;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The delayed callback can fire after the activity has been closed, so it does
                    // nothing once the activity is destroyed.
                    if (!activity.isDestroyed()) {
                        bind.loading.setVisibility(View.GONE);
                        bind.loadingLayout.setVisibility(View.GONE);
                        bind.errorText.setVisibility(View.GONE);
                        bind.retry.setVisibility(View.GONE);
                        bind.webView.setVisibility(View.VISIBLE);
                        // With a network connection the page is fetched without using the cache.
                        // Without one, only cached content is used, so a page that was stored
                        // earlier can still appear and an uncached one fails into the error path.
                        if (AppUtil.isNetworkAvailable(context)) {//Internet yes
                            bind.webView.loadUrl(finalUrl);
                            bind.webView.getSettings().setJavaScriptEnabled(true);
                            bind.webView.getSettings().setDomStorageEnabled(true);
                            bind.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                            bind.webView.getSettings().setBlockNetworkLoads(false);
                            EnableInternalLinks();
                        } else {//Internet no
                            bind.webView.loadUrl(finalUrl);
                            bind.webView.getSettings().setJavaScriptEnabled(true);
                            bind.webView.getSettings().setDomStorageEnabled(true);
                            bind.webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
                            bind.webView.getSettings().setBlockNetworkLoads(false);
                            EnableInternalLinks();
                        }
                    }
                }
            }, 1000);
        } else {
            // Raw HTML gets no address bar, a null base URL and no custom WebViewClient, so link
            // handling and error pages here use the WebView defaults.
            bind.actionbar.setVisibility(View.GONE);
            bind.webView.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null);
            bind.webView.getSettings().setJavaScriptEnabled(true);
            bind.webView.getSettings().setDomStorageEnabled(true);
        }
    }

    /**
     * Installs new WebViewClient and WebChromeClient instances each time it is called; retry
     * reaches it again through LoadWebPage.
     */
    private void EnableInternalLinks() {
        bind.errorText.setVisibility(View.GONE);
        bind.retry.setVisibility(View.GONE);
        bind.webView.setWebViewClient(new WebViewClient() {
            // Maps WebViewClient error constants to their names for the toast shown to the user;
            // any code that is not listed becomes "Unknown error".
            public static String getErrorName(int error_code) {
                String errorName;
                switch (error_code) {
                    case WebViewClient.ERROR_AUTHENTICATION:
                        errorName = "ERROR_AUTHENTICATION";
                        break;
                    case WebViewClient.ERROR_BAD_URL:
                        errorName = "ERROR_BAD_URL";
                        break;
                    case WebViewClient.ERROR_CONNECT:
                        errorName = "ERROR_CONNECT";
                        break;
                    case WebViewClient.ERROR_FAILED_SSL_HANDSHAKE:
                        errorName = "ERROR_FAILED_SSL_HANDSHAKE";
                        break;
                    case WebViewClient.ERROR_FILE:
                        errorName = "ERROR_FILE";
                        break;
                    case WebViewClient.ERROR_FILE_NOT_FOUND:
                        errorName = "ERROR_FILE_NOT_FOUND";
                        break;
                    case WebViewClient.ERROR_HOST_LOOKUP:
                        errorName = "ERROR_HOST_LOOKUP";
                        break;
                    case WebViewClient.ERROR_IO:
                        errorName = "ERROR_IO";
                        break;
                    case WebViewClient.ERROR_PROXY_AUTHENTICATION:
                        errorName = "ERROR_PROXY_AUTHENTICATION";
                        break;
                    case WebViewClient.ERROR_REDIRECT_LOOP:
                        errorName = "ERROR_REDIRECT_LOOP";
                        break;
                    case WebViewClient.ERROR_TIMEOUT:
                        errorName = "ERROR_TIMEOUT";
                        break;
                    case WebViewClient.ERROR_TOO_MANY_REQUESTS:
                        errorName = "ERROR_TOO_MANY_REQUESTS";
                        break;
                    case WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME:
                        errorName = "ERROR_UNSUPPORTED_AUTH_SCHEME";
                        break;
                    case WebViewClient.ERROR_UNSUPPORTED_SCHEME:
                        errorName = "ERROR_UNSUPPORTED_SCHEME";
                        break;
                    default:
                        errorName = "Unknown error";
                        break;
                }
                return errorName;
            }

            public final void showErrorPage(WebView view, int errorCode, String errorName) {
                // Only the listed codes replace the page with the local error asset and set
                // isLoadingError. Any other code leaves the current page as it is.
                if (errorCode == WebViewClient.ERROR_TOO_MANY_REQUESTS || errorCode == WebViewClient.ERROR_BAD_URL || errorCode == ERROR_CONNECT || errorCode == WebViewClient.ERROR_HOST_LOOKUP || errorCode == 4 || errorCode == WebViewClient.ERROR_UNSUPPORTED_SCHEME || errorCode == WebViewClient.ERROR_REDIRECT_LOOP || errorCode == WebViewClient.ERROR_TIMEOUT) {
                    isLoadingError = true;
                    AppUtil.showToast(context, "ERORR: " + errorName);
                    view.loadUrl("file:///android_asset/webview_error.html");
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                // Limited to the main frame, so a failed image or script does not replace the
                // whole page.
                if (request.isForMainFrame()) {
                    String errorName = getErrorName(errorResponse.getStatusCode());
                    showErrorPage(view, errorResponse.getStatusCode(), errorName);
                }
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                // Keeps the address text in step with every history change, including redirects
                // and in-page navigation.
                bind.addressTv.setText(url);
                super.doUpdateVisitedHistory(view, url, isReload);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // As with HTTP errors, only main-frame failures reach the error page.
                if (request.isForMainFrame()) {
                    int errorCode = error.getErrorCode();
                    showErrorPage(view, errorCode, getErrorName(errorCode));
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // Phone, SMS and MMS links are handed to the system. When no app can open them the
                // exception is swallowed, and the link is still reported as handled, so the
                // WebView never tries to load it.
                if (url.startsWith("tel:") || url.startsWith("sms:") || url.startsWith("smsto:") || url.startsWith("mms:") || url.startsWith("mmsto:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.getMessage();
                    }
                    return true;
                } else if (url.startsWith("whatsapp:")) {
                    //Whatsapp link
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        e.getMessage();
                        return true;
                    }
                } else {
                    // Any other URL is loaded in this WebView and the loader is shown;
                    // onProgressChanged hides it again.
                    view.loadUrl(url);
                    bind.loadingLayout.setVisibility(View.VISIBLE);
                    bind.loading.setVisibility(View.VISIBLE);
                    return false;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                bind.addressTv.setText(url);
                // The WebView is made visible only when no error was flagged for this load.
                if (!isLoadingError) {
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Refuse invalid certificates and show a local error page
                handler.cancel();
                // Loads a local asset page instead of the requested one after the load has been
                // cancelled.
                view.loadUrl("file:///android_asset/webview_ssl_error.html");
                error.toString();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Cleared at every page start, so one failed load does not keep later pages
                // hidden.
                isLoadingError = false;
            }
        });
        bind.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // A chooser request that is still open is answered with null before being
                // replaced, so every callback the WebView hands over gets exactly one answer.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                uploadMessage = filePathCallback;
                Intent intent = fileChooserParams.createIntent();
                try {
                    // On failure the callback is dropped and false is returned, which lets the
                    // WebView treat the request as cancelled.
                    startActivityForResult(intent, REQUEST_SELECT_FILE);
                } catch (ActivityNotFoundException e) {
                    uploadMessage = null;
                    AppUtil.showToast(context, "Cannot Open File Chooser");
                    return false;
                }
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The loader is hidden once progress reaches 75 of 100, before the page has fully
                // finished loading.
                if (newProgress >= 75) {
                    bind.loadingLayout.setVisibility(View.GONE);
                    bind.loading.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // parseResult turns the chooser result into an array of file URIs, or null when it was
        // cancelled. The callback is then cleared so that the next chooser starts fresh.
        if (requestCode == REQUEST_SELECT_FILE) {
            if (uploadMessage == null) return;
            uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            uploadMessage = null;
        }
    }

    private void RetryButtonFunctionality() {
        // Retry runs the full LoadWebPage flow again, including the one-second delay and the
        // reinstallation of the clients.
        bind.retry.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                LoadWebPage();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the data access object opened in onCreate; the null check covers the case where
        // it was never created.
        if (offlineDAO != null)
            offlineDAO.close();
    }
}
