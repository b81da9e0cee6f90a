/*
 * Plays a video from the "url" intent extra in an ExoPlayer view, loops it, and offers a
 * fullscreen button that switches the orientation. onCreate loads the stored config, applies the
 * start theme and window flags, and inflates the binding. It then runs the status bar setup,
 * GetUrl and VideoPrepare in that order, since VideoPrepare reads both url and bind. When the
 * config's save-video flag is "1", non-manifest URLs are played from an existing cached file or
 * through a proxy object kept on the App instance. The player is paused in onStop and released in
 * onDestroy.
 */
package ir.almelix.mpapp.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;

import ir.almelix.mpapp.App;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.databinding.ActivityVideoStreamBinding;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.StringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.tapsell.plus.Dj;
import ir.tapsell.plus.J1;
import ir.tapsell.plus.Lc;
import ir.tapsell.plus.QJ;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.Wt;
import ir.tapsell.plus.Xa;
import ir.tapsell.plus.SecureFlagHelper;
import ir.tapsell.plus.eu;
import ir.tapsell.plus.km;
import ir.tapsell.plus.rM;
import ir.tapsell.plus.rp;
import ir.tapsell.plus.PrefManager;
import ir.tapsell.plus.LayoutDirectionHelper;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class VideoStreamActivity extends AppCompatActivity {

    LayoutInflater inflater;
    AppConfig appConfig;
    RootConfig rootConfig;
    AppText appTexts;
    OfflineDAO offlineDAO;
    Context context;
    AppCompatActivity activity;
    StringParser stringParser;
    ActivityVideoStreamBinding bind;
    PrefManager sharedPrefDAO;
    FontHolder fontHolder;
    boolean isDark;
    String url;
    /**
     * Created in VideoPrepare. It may still be null in onStop or onDestroy if setup failed, and
     * the try blocks there absorb that.
     */
    com.google.android.exoplayer2.ExoPlayer player;
    /**
     * The proxy taken from App.proxyServer, so it outlives this activity.
     */
    private rp proxy;
    int cachedHeight;

    private void GetUrl() {
        Intent intent = getIntent();
        url = "";
        if (intent.hasExtra("url")) {
            url = intent.getStringExtra("url");
            // The suffix checks in VideoPrepare run on this encoded form, not on the raw extra.
            url = AppUtil.encodeUrl(url);
        } else {
            // finish() does not stop onCreate, so VideoPrepare still runs with the empty string.
            AppUtil.showToast(activity, "no url defined for play video");
            finish();
        }
    }

    private void SetStatusBarFullScreen() {
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        // Hides the navigation bar as well as the status bar. No immersive flag is set, so the
        // navigation bar comes back on the next touch.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    private void VideoPrepare() {
        player = new com.google.android.exoplayer2.ExoPlayer.Builder(context).build();

        // Controls hide 2.5 s after the last interaction and appear only on a tap. RESIZE_MODE_FIT
        // keeps the video's aspect ratio and letterboxes it inside the view.
        bind.playerView.setControllerShowTimeoutMs(2500);
        bind.playerView.setControllerAutoShow(false);
        bind.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);

        StyledPlayerControlView controller = (StyledPlayerControlView) bind.playerView.findViewById(
                com.google.android.exoplayer2.R.id.exo_controller);

        // The custom fullscreen button sits inside the controller layout, so it is looked up
        // through the controller view rather than the binding.
        ImageButton fullscreenButton = (ImageButton) controller.findViewById(R.id.my_fullscreen);

        fullscreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFullscreen();
            }
        });

        // the caching proxy server is created once and kept on the application object
        App app = (App) context.getApplicationContext();
        rp appProxy = app.proxyServer;
        // Only the first activity to get here builds the proxy; later instances reuse the one
        // stored on App.
        if (appProxy == null) {
            File cacheDirectory = null;
            Lc sourceInfoStorage = new Lc(app, "AndroidVideoCache.db", null, 1);
            String storageState = "";
            // A NullPointerException here leaves storageState empty, which sends the code to the
            // internal cache directory.
            try {
                storageState = Environment.getExternalStorageState();
            } catch (NullPointerException e) {}
            Wt storageLog = QJ.a;
            // External Android/data/<package>/cache is chosen only when storage is mounted and the
            // directory exists or mkdirs succeeds. Otherwise getCacheDir() is used, and if even
            // that is null, a path built by hand under /data/data.
            if ("mounted".equals(storageState)) {
                File appDataDirectory = new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data");
                File externalCacheDirectory = new File(new File(appDataDirectory, app.getPackageName()), "cache");
                if (!externalCacheDirectory.exists() && !externalCacheDirectory.mkdirs()) {
                    storageLog.f("Unable to create external cache directory");
                } else {
                    cacheDirectory = externalCacheDirectory;
                }
            }
            if (cacheDirectory == null) {
                cacheDirectory = app.getCacheDir();
            }
            if (cacheDirectory == null) {
                String cachePath = "/data/data/" + app.getPackageName() + "/cache/";
                storageLog.f("Can't define system cache directory! '" + cachePath + "%s' will be used.");
                cacheDirectory = new File(cachePath);
            }
            new File(cacheDirectory, "video-cache");
            rM diskUsage = new rM();
            km fileNameGenerator = new km();
            Dj headerInjector = new Dj();
            File filesDir = app.getFilesDir();
            // The proxy config is built from the app's files directory together with the objects
            // created just above.
            Xa proxyConfig = new Xa(filesDir, fileNameGenerator, diskUsage, sourceInfoStorage, headerInjector);
            appProxy = new rp(proxyConfig);
            app.proxyServer = appProxy;
        }
        proxy = appProxy;

        if (!AppUtil.isNetworkAvailable(context)) {
            // Offline with saving set to "0", the code only shows the no-internet message; the
            // player is still set up and prepared afterwards. With saving set to "1", no message
            // appears.
            if (appConfig.getSaveVideoOnCacheFolder().trim().equals("0")) {
                AppUtil.showMessage(appConfig, activity, bind.root, appTexts.getErrorNoInternet());
            }
        }

        if (appConfig.getSaveVideoOnCacheFolder().trim().equals("1")) {
            // The check is case-sensitive and looks at the very end of the string. "v.m3u8" skips
            // the proxy, while "v.M3U8" or "v.m3u8?t=1" takes the caching path.
            if (url.endsWith(".m3u8") || url.endsWith(".m3u") || url.endsWith(".mpd")) {
                //streaming manifest, played without the proxy
                com.google.android.exoplayer2.MediaItem exoPlayerItem = com.google.android.exoplayer2.MediaItem.fromUri(Uri.parse(url));
                player.setMediaItem(exoPlayerItem);
            } else {
                //caching
                String proxyUrl = url;
                if (proxyUrl == null) {
                    throw new NullPointerException("Url can't be null!");
                }
                // config.a is the directory searched for an existing copy, using the name km.a
                // returns for this URL.
                Xa config = proxy.f;
                File cachedFile = new File(config.a, km.a(proxyUrl));
                if (cachedFile.exists()) {
                    // already cached: mark the file as used and play it from disk
                    eu cacheUsage = config.c;
                    cacheUsage.a.submit(cacheUsage.new a(cachedFile));
                    proxyUrl = Uri.fromFile(cachedFile).toString();
                } else if (proxy.c()) {
                    String encodedUrl;
                    try {
                        encodedUrl = URLEncoder.encode(proxyUrl, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        // Java always supports UTF-8, so this branch only satisfies the checked
                        // exception.
                        throw new RuntimeException("Error encoding url", e);
                    }
                    proxyUrl = "http://127.0.0.1:" + proxy.e + "/" + encodedUrl;
                }
                com.google.android.exoplayer2.MediaItem exoPlayerItem = com.google.android.exoplayer2.MediaItem.fromUri(Uri.parse(proxyUrl));
                player.setMediaItem(exoPlayerItem);
            }
        } else {
            //no caching
            com.google.android.exoplayer2.MediaItem exoPlayerItem = com.google.android.exoplayer2.MediaItem.fromUri(Uri.parse(url));
            player.setMediaItem(exoPlayerItem);
        }

        // Playback starts by itself once prepare() has buffered enough. Repeat mode 1 is
        // REPEAT_MODE_ONE, so the single item loops.
        player.setPlayWhenReady(true);
        player.setRepeatMode(1);
        bind.playerView.setPlayer(player);
        player.prepare();
    }

    /**
     * Requests the opposite of the current orientation, and that orientation stays locked until
     * the button is pressed again.
     */
    private void toggleFullscreen() {
        final int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = VideoStreamActivity.this;
        context = VideoStreamActivity.this;
        offlineDAO = new OfflineDAO(VideoStreamActivity.this);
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
        // Same start-theme rules as the other stream activity: this runs only when the user has
        // not changed the theme, and any unrecognised value takes the last branch.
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

        // Always left-to-right here, whatever the configured layout direction.
        LayoutDirectionHelper.setLayoutDirection(activity, 0);

        Window window = activity.getWindow();
        if (SecureFlagHelper.isEnabled(appConfig,"1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        bind = ActivityVideoStreamBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());

        SetStatusBarFullScreen();
        GetUrl();
        VideoPrepare();
    }

    @Override
    public void onResume() {
        Window window = activity.getWindow();
        // Re-adds FLAG_SECURE on each resume when enabled; it is never cleared here.
        if (SecureFlagHelper.isEnabled(appConfig,"1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // Pauses without releasing, so the player keeps its position, but nothing restarts
            // playback on resume. Exceptions, such as from a null player, are swallowed.
            player.pause();
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (offlineDAO != null) offlineDAO.close();

        try {
            // Release frees the player's resources. The proxy on App is left in place for later
            // instances.
            player.pause();
            player.release();
        } catch (Exception e) {
        }
    }

}
