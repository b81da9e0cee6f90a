/*
 * Shows a video inside a WebView whose HTML comes from the "url" intent extra, with a button that
 * switches the screen between portrait and landscape. onCreate loads the stored root config and
 * applies the start theme, the secure and keep-screen-on window flags and the layout direction. It
 * then inflates the binding and runs the setup steps in order: status bar flags, reading the
 * extra, loading the WebView and wiring the button. The isFullscreen flag is shared by the
 * orientation callback, the button and the Back key; it is true in landscape, and Back in
 * landscape returns to portrait instead of closing.
 */
package ir.almelix.mpapp.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.mikepenz.iconics.typeface.library.iconics.MaterialDesignIcon;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.databinding.ActivityVideoAparatStreamBinding;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.StringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.tapsell.plus.J1;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.SecureFlagHelper;
import com.mikepenz.iconics.IconicsDrawable;
import ir.tapsell.plus.BaseAction;
import ir.tapsell.plus.PrefManager;
import ir.tapsell.plus.LayoutDirectionHelper;

public class VideoAparatStreamActivity extends AppCompatActivity {

    /**
     * True while the screen is landscape. It is seeded when the button is wired and updated on
     * each configuration change; the button listener and onBackPressed read it.
     */
    private boolean isFullscreen;
    LayoutInflater inflater;
    AppConfig appConfig;
    RootConfig rootConfig;
    AppText appTexts;
    OfflineDAO offlineDAO;
    Context context;
    AppCompatActivity activity;
    StringParser stringParser;
    ActivityVideoAparatStreamBinding bind;
    PrefManager sharedPrefDAO;
    FontHolder fontHolder;
    boolean isDark;
    String url;

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);

        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isFullscreen = true;
            bind.fullscreenIcon.setIcon(new IconicsDrawable(activity , MaterialDesignIcon.a.mdi_fullscreen_exit));
        }

        if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isFullscreen = false;
            bind.fullscreenIcon.setIcon(new IconicsDrawable(activity , MaterialDesignIcon.a.mdi_fullscreen));
        }
    }

    /**
     * Seeds the flag and icon from the current orientation at start-up, because
     * onConfigurationChanged only reports later changes. It then attaches the tap listener.
     */
    private void FullScreenButtonHandler() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            isFullscreen = false;
            bind.fullscreenIcon.setIcon(new IconicsDrawable(activity , MaterialDesignIcon.a.mdi_fullscreen));
        } else {
            isFullscreen = true;
            bind.fullscreenIcon.setIcon(new IconicsDrawable(activity , MaterialDesignIcon.a.mdi_fullscreen_exit));
        }

        bind.fullscreenIcon.setOnClickListener(new BaseAction() {
            @Override
            @SuppressLint("SourceLockedOrientationActivity")
            public final void a() {
                // 0x00000001 and 0x00000000 are the ActivityInfo portrait and landscape values, so
                // a tap in landscape asks for portrait and a tap in portrait asks for landscape.
                // The flag itself changes only through onConfigurationChanged or the start-up
                // seeding.
                if (VideoAparatStreamActivity.isActivityFullscreen(VideoAparatStreamActivity.this)) setRequestedOrientation(0x00000001);
                else setRequestedOrientation(0x00000000);
            }
        });

    }

    /**
     * Static accessor that lets the anonymous listener read the private flag through the outer
     * instance.
     */
    public static boolean isActivityFullscreen(VideoAparatStreamActivity activity) {
        return activity.isFullscreen;
    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onBackPressed() {
        // In landscape, Back only requests portrait and keeps the activity open; a second Back in
        // portrait closes it.
        if (isFullscreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void VideoPrepare() {
         // Turns on JavaScript, DOM storage and database storage. LOAD_CACHE_ELSE_NETWORK uses any
         // cached copy, even an expired one, before going to the network.
         WebSettings webSettings = bind.webView.getSettings();
        bind.webView.setWebChromeClient(new WebChromeClient());
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setJavaScriptEnabled(true);
        bind.webView.getSettings().setDomStorageEnabled(true);
        bind.webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        bind.webView.getSettings().setDatabaseEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        bind.webView.setWebViewClient(new StreamWebViewClient());
        // loadData renders the extra's text as an HTML document rather than navigating to it, so
        // the extra is treated as markup, for example an iframe snippet. An empty string loads a
        // blank page.
        bind.webView.loadData(url, "text/html", "utf-8");
    }

    /**
     * Translucent-status and fullscreen flags hide the status bar; onCreate calls this after
     * setContentView.
     */
    private void SetStatusBarFullScreen() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void GetUrl() {
        Intent intent = getIntent();
        // Starts empty, so a missing extra leaves an empty string rather than the previous value.
        url = "";
        if (intent.hasExtra("url")) {
            url = intent.getStringExtra("url");
        } else {
            // Uses bind.root, so this must run after the binding is inflated in onCreate. finish()
            // only schedules the close; onCreate keeps going, and the WebView still loads the
            // empty string.
            AppUtil.showMessage(appConfig,activity,bind.root,"no url defined");
            finish();
        }
    }

    /**
     * WebViewClient with no overrides. Setting any client keeps link navigation inside this
     * WebView instead of handing it to another app.
     */
    private static class StreamWebViewClient extends WebViewClient {
        public StreamWebViewClient() {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = VideoAparatStreamActivity.this;
        context = VideoAparatStreamActivity.this;
        offlineDAO = new OfflineDAO(VideoAparatStreamActivity.this);
        sharedPrefDAO = new PrefManager(context);
        fontHolder = new FontHolder(context);

        rootConfig = offlineDAO.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appTexts = rootConfig.getAppText();

        inflater = activity.getLayoutInflater();
        stringParser = new StringParser();

        // apply the configured start theme unless the user has changed it
        PrefManager themePrefs = J1.b(activity, activity);
        String darkThemeChangedByUser = themePrefs.a("DarkThemeChangedByUser");
        // Runs only when the stored DarkThemeChangedByUser value is empty or "0". On Android 10
        // (Q) and later, both depend_on_device options take the same path and compare the
        // night_mode string with "night". Below Q, "but_yes" makes the same calls as "yes", and
        // "but_no" the same as the last branch. Any other value, such as "no", takes the last
        // branch.
        if (darkThemeChangedByUser.equals("") || darkThemeChangedByUser.equals("0")) {
            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();
            if (appStartWithDarkTheme.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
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

        //init dark theme var
        isDark = sharedPrefDAO.g();

        Window window = activity.getWindow();
        // When the check passes, FLAG_SECURE blocks screenshots and screen capture of this window;
        // otherwise the flag is cleared explicitly.
        if (SecureFlagHelper.isEnabled(appConfig,"1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Only the exact value "rtl" selects 1; anything else, including "RTL", selects 0.
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            LayoutDirectionHelper.setLayoutDirection(activity, 1);
        } else {
            LayoutDirectionHelper.setLayoutDirection(activity, 0);
        }
        bind = ActivityVideoAparatStreamBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());

        // Order matters: GetUrl needs bind, VideoPrepare needs url, and FullScreenButtonHandler
        // needs bind.
        SetStatusBarFullScreen();
        GetUrl();
        VideoPrepare();
        FullScreenButtonHandler();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the DAO opened in onCreate.
        if (offlineDAO != null) offlineDAO.close();
    }
}
