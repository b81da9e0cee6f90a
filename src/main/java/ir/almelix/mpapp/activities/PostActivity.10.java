package ir.almelix.mpapp.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.broadcastreceivers.MusicNotificationDismissedReceiver;
import ir.almelix.mpapp.databinding.ActivityPostBinding;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.libraries.VoicePlayer;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.postitems.AudioVal;
import ir.almelix.mpapp.models.postitems.VideoVal;
import ir.almelix.mpapp.services.BackgroundMusicService;
import ir.tapsell.plus.J1;
import ir.tapsell.plus.K1;
import ir.tapsell.plus.L1;
import ir.tapsell.plus.M1;
import ir.tapsell.plus.N1;
import ir.tapsell.plus.O1;
import ir.tapsell.plus.P1;
import ir.tapsell.plus.Q1;
import ir.tapsell.plus.R1;
import ir.tapsell.plus.S1;
import ir.tapsell.plus.Sy;
import ir.tapsell.plus.Z1;
import ir.tapsell.plus.cn;
import ir.tapsell.plus.k6;
import ir.tapsell.plus.nO;
import ir.tapsell.plus.p7;
import ir.tapsell.plus.sd;
import ir.tapsell.plus.uG;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import retrofit2.Retrofit;

public class PostActivity extends AppCompatActivity implements MusicNotificationDismissedReceiver.DismissListener,
        BackgroundMusicService.PlaybackListener {
    ir.almelix.mpapp.libraries.PostBuilder postBuilder;

    uG sharedPrefDAO;
    Sy offlineDAO;
    OnlineDAO onlineDAO;
    AppConfig appConfig;
    boolean isDark;
    boolean from_list;
    int post_id;
    private String purchase;
    private ActivityResultLauncher<String> requestPermissionLauncher;

    LayoutInflater inflater;
    ActivityPostBinding bind;
    AppCompatActivity activity;
    Context c;
    AppText appTexts;
    NativeStringParser nativeStringParser;
    cn fontHolder;
    RootConfig rootConfig;

    public ArrayList<VoicePlayer> vps;
    public ArrayList<com.google.android.exoplayer2.i> videos;
    public ArrayList<VideoVal> videoVals;
    public ArrayList<Boolean> videsoFullScreenFlags;
    public List<AudioVal> audioVals;

    nO vals;

    boolean forDirectDataShowOnly = false;
    boolean forDirectFormPresent = false;
    String formId = "";
    boolean forDirectPollPresent = false;
    String pollId = "";

    private BackgroundMusicService musicService;
    private boolean isMusicServiceBound = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppUtil.handleActivityResult(requestCode, resultCode, sharedPrefDAO, activity);
        if (requestCode == 10101 && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();

            Intent inte = getIntent();
            String MaxSize = inte.getStringExtra("maxSize");
            String LayoutTag = inte.getStringExtra("layoutTag");

            // Size limit is megabytes from the "maxSize" extra, falling back to 50 when it is
            // absent or unparsable; 50 gives 52428800 bytes.
            int maxSize = AppUtil.parseIntOrDefault(50, MaxSize) * 1024 * 1024;
            try {
                InputStream iStream = getContentResolver().openInputStream(uri);
                // available() is the stream's own estimate of readable bytes, so the limit is
                // checked against that figure rather than a measured file length.
                if (maxSize < iStream.available()) {
                    AppUtil.showToast(c, appTexts.getTheUploadedFileSizeIsMoreThanLimit());
                } else {
                    LinearLayout root = (LinearLayout) findViewById(R.id.form_fields_root);
                    // The launching intent's "layoutTag" picks which form field receives the file;
                    // if no view carries that tag the UI update is skipped but uploadFile is still
                    // called, with a null layout.
                    LinearLayout field_layout = root.findViewWithTag(LayoutTag);
                    if (field_layout != null) {
                        LinearLayout file_wrapper = field_layout.findViewById(R.id.file_wrapper);
                        LinearLayout file_text_wrapper = field_layout.findViewById(R.id.file_text_wrapper);
                        file_text_wrapper.setGravity(Gravity.END);
                        TextView file_text = file_wrapper.findViewById(R.id.file_text);
                        AVLoadingIndicatorView file_loading = file_wrapper.findViewById(R.id.file_loading);
                        IconicsImageView file_ic = file_wrapper.findViewById(R.id.file_ic);
                        file_text.setText(AppUtil.formatFileName(AppUtil.getFileNameFromUri(activity, uri)));
                        file_ic.setVisibility(View.GONE);
                        file_loading.setVisibility(View.VISIBLE);
                        // The picker button stays disabled and the spinner shown while the upload
                        // runs, so a second pick cannot start for the same field.
                        file_wrapper.setEnabled(false);
                    }
                    uploadFile(field_layout, uri);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        HandleBackPress();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        c = this;
        offlineDAO = new Sy(this);
        sharedPrefDAO = new uG(c);
        fontHolder = new cn(c);

        rootConfig = offlineDAO.l();
        appConfig = rootConfig.getAppConfig();
        appTexts = rootConfig.getAppText();


        vps = new ArrayList<>();
        videos = new ArrayList<>();
        videoVals = new ArrayList<>();
        videsoFullScreenFlags = new ArrayList<>();
        audioVals = new ArrayList<>();
        inflater = activity.getLayoutInflater();
        from_list = false;

        // Init Dark Mode
        uG themePrefs = J1.b(activity, activity);
        String changedByUser = themePrefs.a("DarkThemeChangedByUser");
        if (changedByUser.equals("") || changedByUser.equals("0")) {
            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();
            if (appStartWithDarkTheme.equals("depend_on_device_but_yes")) {
                // On API 29 and later the "depend_on_device" modes follow the system night mode;
                // on older versions there is no system setting, so the "_but_yes" or "_but_no"
                // suffix decides the fallback.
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
        // isDark is read after the defaults above are written, so it reflects them; the block
        // below may still override it.
        isDark = sharedPrefDAO.g();

        // Follow the system night mode when the theme is bound to the OS
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // When the theme is bound to the OS, the stored DarkTheme value is rewritten on every
        // start so it tracks the current system night mode.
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

        // Status bar and navigation bar colors
        uG barPrefs = new uG(activity);
        Window window = activity.getWindow();
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        if (barPrefs.g()) {
            O1.b(insetsController, false, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            insetsController.setAppearanceLightStatusBars(true);
            window.setStatusBarColor(Color.WHITE);
        } else {
            P1.a(insetsController, false, appConfig, window);
        }
        // Light navigation bar appearance is only applied from API 27; older devices get a fixed
        // light grey bar instead of a white one.
        if (Build.VERSION.SDK_INT >= 27) {
            if (barPrefs.g()) {
                M1.a(insetsController, false, appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                insetsController.setAppearanceLightNavigationBars(true);
                window.setNavigationBarColor(Color.WHITE);
            } else {
                N1.a(insetsController, false, appConfig, window);
            }
        } else if (barPrefs.g()) {
            Q1.a(appConfig, window);
        } else if (appConfig.getNavigationbarLightMode().equals("1")) {
            window.setNavigationBarColor(AppUtil.parseColor("#E3E3E3"));
        } else {
            R1.a(appConfig, window);
        }

        // Secure window and keep screen on
        if (S1.a(appConfig, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        if (barPrefs.i()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Any orientation value other than the three listed falls back to FULL_USER, which
        // respects the user's rotation lock.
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

        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            L1.b(activity, 1);
        } else {
            L1.b(activity, 0);
        }
        AppUtil.applySavedSettings(sharedPrefDAO, activity);

        vals = new nO();
        purchase = rootConfig.getSubscribeOrders().trim();


        bind = ActivityPostBinding.inflate(getLayoutInflater());
        // The content view must be set before the setup steps below, since they reach views
        // through bind.
        setContentView(bind.getRoot());

        // The permission launcher has to be registered during onCreate, before the activity is
        // started, or registration fails.
        requestPermissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                new sd(this)
        );


        // The intent is read first because it sets post_id and the direct-mode flags that later
        // steps and the completion callback depend on.
        GetPostIdAndListFromIntent();

        HandleHidingActionbar();

        SetLoadingBackgroundAndModel();

        StickyAudioAndFindInPageGraphics();

        StickyAudioFunctions();

        FindInPageFunctions();

        CreateActionBar();

        SetDefaultVisibilities();

        RegisterListeners();

        BindMusicServiceIfAvailable();

        // Content loading waits until OnlineDAO reports completion; the parser needs that DAO, so
        // it is created there and not earlier.
        onlineDAO = new OnlineDAO(appTexts, appConfig, c, new OnlineDAO.CompletionCallback() {
            @Override
            public final void onComplete() {
                nativeStringParser = new NativeStringParser(activity, onlineDAO);
                // The direct modes are checked in a fixed order, so if several flags are set,
                // data-show wins over form, and form over poll; only a normal post also wires up
                // the options menu.
                if (forDirectDataShowOnly) {
                    PostActivity.runHandleTheDirectDataShowMode(PostActivity.this);
                } else if (forDirectFormPresent) {
                    PostActivity.runHandleTheDirectFormPresent(PostActivity.this, formId);
                } else if (forDirectPollPresent) {
                    PostActivity.runHandleTheDirectPollPresent(PostActivity.this, pollId);
                } else {
                    PostActivity.runGetPost(PostActivity.this, post_id);
                    PostActivity.callOptionsMenuClickHandler(PostActivity.this);
                }
            }

            @Override
            public final void onError(String error) {
                Z1.c("Error: ", error, PostActivity.this.c);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (offlineDAO != null) {
            offlineDAO.i();
        }

        UnregisterListeners();

        // Audio pauses on destroy only when background playback is off; otherwise the bound
        // service keeps playing after the activity is gone.
        if (appConfig.getPlayAudiosOnBackground().equals("0")) {
            if (musicService != null && isMusicServiceBound) {
                musicService.pausePlayback();
            }
        }

        releaseAllVideos();
    }

    @Override
    public void onPause() {
        super.onPause();

        // The same rule as onDestroy applies, so leaving the screen stops audio unless background
        // playback is enabled.
        if (appConfig.getPlayAudiosOnBackground().equals("0")) {
            if (musicService != null && isMusicServiceBound) {
                musicService.pausePlayback();
            }
        }

        pauseAllVideos();

        if (postBuilder != null) {
            postBuilder.onActivityPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (postBuilder != null) {
            postBuilder.onActivityResume();
        }
    }

    @Override
    public void onTrackChanged(int currentIndex) {
        // currentIndex is used without a bounds check here, so the service's track index must
        // match a VoicePlayer in vps.
        vps.get(currentIndex).binding.voiceseek.setEnabled(true);
        if (appConfig.getStickyAudio().equals("1")) {
            bind.stickyVoiceLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTrackProgressChanged(int currentIndex, int progress, boolean isPlaying) {
        // Progress updates are ignored while paused, and indices beyond the built players are
        // skipped.
        if (musicService.isPlaying()) {
            if (currentIndex < vps.size()) {
                if (!vps.get(currentIndex).binding.voiceseek.isEnabled()) {
                    vps.get(currentIndex).binding.voiceseek.setEnabled(true);
                }

                if (vps.get(currentIndex).binding.loading.getVisibility() == View.VISIBLE) {
                    vps.get(currentIndex).binding.loading.setVisibility(View.GONE);
                    vps.get(currentIndex).binding.playpause.setVisibility(View.VISIBLE);
                }

                if ((bind.stickyVoiceLayout.getVisibility() != View.VISIBLE) && appConfig.getStickyAudio().equals("1")) {
                    bind.stickyVoiceLayout.setVisibility(View.VISIBLE);
                }

                if (musicService.isPlaying()) {
                    vps.get(currentIndex).showPauseIcon();
                    bind.stickyVoicePlaypause.setIcon(AppUtil.getIcon("pause"));
                }
                vps.get(currentIndex).binding.voiceseek.setProgress(progress);


                // The seek bar works in whole seconds, so progress is taken to be in seconds while
                // the player duration arrives in milliseconds.
                int duration_second = (int) musicService.player.getDuration() / 1000;
                vps.get(currentIndex).binding.voiceseek.setMax(duration_second);

                // This splits seconds into mm:ss; a 125 s track gives 02:05, and progress 61 gives
                // 01:01.
                int duration_minute = (int) duration_second / 60;
                duration_second = duration_second % 60;
                int current_minute = (int) progress / 60;
                progress = (int) progress % 60;

                String duration_minuteText = AppUtil.formatTwoDigits(duration_minute);
                String duration_secondText = AppUtil.formatTwoDigits(duration_second);
                String current_minuteText = AppUtil.formatTwoDigits(current_minute);
                String current_secondText = AppUtil.formatTwoDigits(progress);

                String sTime = duration_minuteText + ":" + duration_secondText;
                String cTime = current_minuteText + ":" + current_secondText;

                // The text shows elapsed then total, separated by four spaces, for example "01:01
                // 02:05".
                vps.get(currentIndex).binding.totaltime.setText(cTime + "    " + sTime);
                bind.stickyVoiceTotaltime.setText(cTime + "    " + sTime);
                bind.stickyVoiceCaption.setText(audioVals.get(currentIndex).getTitle());
            }
        }
    }

    @Override
    public void onPlayerPrepared(int currentIndex) {
        vps.get(currentIndex).binding.voiceseek.setEnabled(true);
        vps.get(currentIndex).binding.loading.setVisibility(View.GONE);
        vps.get(currentIndex).binding.playpause.setVisibility(View.VISIBLE);
        vps.get(currentIndex).binding.warn.setVisibility(View.GONE);
        vps.get(currentIndex).binding.totaltime.setVisibility(View.VISIBLE);

        int duration_second = (int) musicService.player.getDuration() / 1000;
        vps.get(currentIndex).binding.voiceseek.setMax(duration_second);

        int duration_minute = (int) duration_second / 60;
        duration_second = duration_second % 60;

        String duration_minuteText = AppUtil.formatTwoDigits(duration_minute);
        String duration_secondText = AppUtil.formatTwoDigits(duration_second);

        String sTime = ir.tapsell.plus.O.a(duration_minuteText, ":", duration_secondText);

        vps.get(currentIndex).binding.totaltime.setText(sTime);
    }

    @Override
    public void onPlaybackStateChanged(int currentIndex, boolean isPlaying) {
        // An empty vps means no players were built yet, so the state change is dropped.
        if (vps.size() > 0) {
            vps.get(currentIndex).binding.voiceseek.setEnabled(true);
            if (isPlaying) {
                vps.get(currentIndex).showPauseIcon();
                bind.stickyVoicePlaypause.setIcon(AppUtil.getIcon("pause"));
            } else {
                vps.get(currentIndex).showPlayIcon();
                bind.stickyVoicePlaypause.setIcon(AppUtil.getIcon("play"));
            }
        }
    }

    @Override
    public void onPlayerError(int currentIndex, String errorMessage) {
        // Stop and release the service's player, then tell its listener the track is gone
        try {
            com.google.android.exoplayer2.ui.b notificationManager = musicService.notificationManager;
            if (notificationManager != null) {
                notificationManager.c(null);
            }
            musicService.player.setPlayWhenReady(false);
            musicService.player.stop();
            musicService.player.release();
            musicService.isStopped = true;
            BackgroundMusicService.PlaybackListener listener = musicService.listener;
            if (listener != null) {
                listener.onTrackDismissed(musicService.currentIndex);
            }
            musicService.listener = null;
            new Handler().postDelayed(new k6(musicService), 1500L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (vps.size() > 0) {
            vps.get(currentIndex).showPlayIcon();
            bind.stickyVoicePlaypause.setIcon(AppUtil.getIcon("play"));
            vps.get(currentIndex).binding.loading.setVisibility(View.GONE);
            vps.get(currentIndex).binding.playpause.setVisibility(View.VISIBLE);
            vps.get(currentIndex).binding.warn.setVisibility(View.VISIBLE);
            // The warning shows the player's message followed by the no-internet text in
            // parentheses.
            vps.get(currentIndex).binding.warn.setText(
                    p7.a(errorMessage, " (")
                            .append(appTexts.getErrorNoInternet())
                            .append(")")
                            .toString()
            );
        }
    }

    @Override
    public void onPlayerStartPreparing(int currentIndex) {
        // Only one player may show a spinner at a time, so every player is reset before the
        // current one is marked as preparing.
        for (int i = 0; i < vps.size(); i++) {
            vps.get(i).binding.playpause.setVisibility(View.VISIBLE);
            vps.get(i).binding.loading.setVisibility(View.GONE);
        }
        vps.get(currentIndex).binding.voiceseek.setEnabled(false);
        vps.get(currentIndex).binding.playpause.setVisibility(View.GONE);
        vps.get(currentIndex).binding.warn.setVisibility(View.GONE);
        // The time text is cleared until onPlayerPrepared supplies the duration.
        vps.get(currentIndex).binding.totaltime.setText("");
        vps.get(currentIndex).binding.loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTrackDismissed(int currentIndex) {
        bind.stickyVoiceLayout.setVisibility(View.GONE);
    }

    // Implemented in native code
    public native int GetPositionById(Retrofit client);

    @Override
    public void unbindService() {
        // The UI reset is best effort; an exception there must not stop the service from being
        // unbound.
        try {
            for (int i = 0; i < vps.size(); i++) {
                vps.get(i).showPlayIcon();
            }
            bind.stickyVoiceLayout.setVisibility(View.GONE);
        } catch (Exception exception) {
        }
        if (connection != null) unbindService(connection);
        // Clearing these fields makes later playback checks treat the service as gone.
        isMusicServiceBound = false;
        musicService = null;
    }

    public final class GetPosById implements Callable {
        @Override
        public final Object call() {
            // The position is computed by the native method using the online DAO's Retrofit
            // client, so onlineDAO must exist before this is called.
            return Integer.valueOf(GetPositionById(onlineDAO.apiClient.retrofit));
        }
    }
}
