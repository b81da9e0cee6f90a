package ir.almelix.mpapp.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.gson.Gson;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.broadcastreceivers.MusicNotificationDismissedReceiver;
import ir.almelix.mpapp.databinding.ActivityPostBinding;
import ir.almelix.mpapp.databinding.PostItemGroupBinding;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.PostBuilder;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.postitems.AudioVal;
import ir.almelix.mpapp.models.postitems.GroupVal;
import ir.almelix.mpapp.models.postrow.PostRowModel;
import ir.almelix.mpapp.services.BackgroundMusicService;
import ir.tapsell.plus.M1;
import ir.tapsell.plus.N1;
import ir.tapsell.plus.NO;
import ir.tapsell.plus.O1;
import ir.tapsell.plus.P1;
import ir.tapsell.plus.Q1;
import ir.tapsell.plus.R1;
import ir.tapsell.plus.S1;
import ir.tapsell.plus.Sy;
import ir.tapsell.plus.as;
import ir.tapsell.plus.is;
import ir.tapsell.plus.ot;
import ir.tapsell.plus.uG;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class PostActivity extends AppCompatActivity implements MusicNotificationDismissedReceiver.DismissListener, BackgroundMusicService.MusicServiceCallback {
    AppCompatActivity activity;
    AppConfig appConfig;
    AppText appTexts;
    ActivityPostBinding bind;
    Context c;
    LayoutInflater inflater;
    boolean isDark;
    List<Post> list;
    Sy offlineDAO;
    OnlineDAO onlineDAO;
    PostBuilder postBuilder;
    int post_id;
    uG sharedPrefDAO;

    public static void deliverPermissionResult(PostActivity postActivity, Boolean isGranted) {
        postActivity.showPermissionResult(isGranted);
    }

    public static int getCurrentPlayingVideoPos(PostActivity postActivity) {
        return postActivity.currentPlayingVideoPos;
    }

    public static boolean getMusicServiceBound(PostActivity postActivity) {
        return postActivity.isMusicServiceBound;
    }

    public static BackgroundMusicService getMusicService(PostActivity postActivity) {
        return postActivity.musicService;
    }

    public static Handler getSearchHandler(PostActivity postActivity) {
        return postActivity.searchHandler;
    }

    public static Runnable getSearchRunnable(PostActivity postActivity) {
        return postActivity.searchRunnable;
    }

    public static void setCurrentPlayingVideoPos(PostActivity postActivity, int currentPlayingVideoPos) {
        postActivity.currentPlayingVideoPos = currentPlayingVideoPos;
    }

    public static void setMusicServiceBound(PostActivity postActivity, boolean isMusicServiceBound) {
        postActivity.isMusicServiceBound = isMusicServiceBound;
    }

    public static void setShowingPreview(PostActivity postActivity, boolean isShowingPreview) {
        postActivity.isShowingPreview = isShowingPreview;
    }

    public static void setMusicService(PostActivity postActivity, BackgroundMusicService musicService) {
        postActivity.musicService = musicService;
    }

    public static void setSearchRunnable(PostActivity postActivity, SearchRunnable searchRunnable) {
        postActivity.searchRunnable = searchRunnable;
    }

    public static void callClearAllSearchHighlights(PostActivity postActivity) {
        postActivity.ClearAllSearchHighlightsFromAllTextView();
    }

    public static void callCommentsHandler(PostActivity postActivity) {
        postActivity.CommentsHandler();
    }

    public static void callDisableFindInPageArrows(PostActivity postActivity) {
        postActivity.DisableFindInPageArrows();
    }

    public static void callDismissQuickSettingsDialog(PostActivity postActivity) {
        postActivity.DismissQuickSettingsDialog();
    }

    public static void callFindInPageSmoothScrollToPos(PostActivity postActivity, int pos, String query) {
        postActivity.FindInPageSmoothScrollToPos(pos, query);
    }

    public static void callGeneratePostDataByJsons(PostActivity postActivity, String json) {
        postActivity.GeneratePostDataByJsons(json);
    }

    public static void callGetPost(PostActivity postActivity, int postId) {
        postActivity.GetPost(postId);
    }

    public static void callGotoCurrentPlayingAudioWithEmphasis(PostActivity postActivity) {
        postActivity.GotoCurrentPlayingAudioWithEmphasis();
    }


    private void enterFullscreen(StyledPlayerView playerView, LinearLayout playerWrapper) {
        // فول اسکرین کردن
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // تغییر رنگ نوار سیستمی پایین
            View decorView = getWindow().getDecorView();
            int flags = decorView.getSystemUiVisibility();
            // Clearing the light-navigation flag gives light navigation icons, which stay readable
            // on the black bar set on the next line.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR; // متن ناوبری سفید شود
            decorView.setSystemUiVisibility(flags);
            getWindow().setNavigationBarColor(AppUtil.parseColor("#000000"));
        }
        //مخفی کردن اکشن بار
        bind.actionbar.setVisibility(View.GONE);
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        //تغییر اندازه ویدیو با توجه به فول اسکرین
        ViewGroup viewGroup = (ViewGroup) playerView.getParent();
        // The player view can have only one parent, so every child of its current parent is
        // removed before the view is added to the fullscreen container; the other children of that
        // wrapper are removed with it.
        if (viewGroup != null) {
            viewGroup.removeAllViews();
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Landscape is requested before the size listener is attached, so the first size event
        // arrives while the player sits in the fullscreen container; the video list must hold an
        // entry at currentPlayingVideoPos, and a value of -1 would throw here.
        videos.get(currentPlayingVideoPos).g(new VideoSizeListener(playerView));
        LinearLayout.LayoutParams playerViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        playerView.setLayoutParams(playerViewParams);
        // The fullscreen container is filled with MATCH_PARENT params, replacing the WRAP_CONTENT
        // params used inline.
        bind.fullscreenVideoView.addView(playerView);
        bind.fullscreenVideoView.setVisibility(View.VISIBLE);
    }

    /**
     * Undoes enterFullscreen by rebuilding the status bar, navigation bar, secure and
     * keep-screen-on window state from the stored preferences and the app config, and then moving
     * the player view back into playerWrapper.
     */
    private void exitFullscreen(StyledPlayerView playerView, LinearLayout playerWrapper) {
        // برگرداندن به حالت عادی
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Activity activity = this.activity;
        AppConfig appConfig = this.appConfig;
        uG sp = new uG(activity);
        Window window = activity.getWindow();
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        // The first branch follows the stored preference flag; otherwise a config value of "1"
        // selects a light status bar with dark icons on white.
        if (sp.g()) {
            O1.b(windowInsetsController, false, appConfig, window);
        } else {
            if (appConfig.getNotificationbarLightMode().equals("1")) {
                windowInsetsController.setAppearanceLightStatusBars(true);
                window.setStatusBarColor(Color.WHITE);
            } else {
                P1.a(windowInsetsController, false, appConfig, window);
            }
        }
        // Light navigation icons are set through the insets controller only from O_MR1 upward;
        // older versions get a solid colour, light grey when light mode is "1".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            if (sp.g()) {
                M1.a(windowInsetsController, false, appConfig, window);
            } else {
                if (appConfig.getNavigationbarLightMode().equals("1")) {
                    windowInsetsController.setAppearanceLightNavigationBars(true);
                    window.setNavigationBarColor(Color.WHITE);
                } else {
                    N1.a(windowInsetsController, false, appConfig, window);
                }
            }
        } else {
            if (sp.g()) {
                Q1.a(appConfig, window);
            } else {
                if (appConfig.getNavigationbarLightMode().equals("1")) {
                    window.setNavigationBarColor(AppUtil.parseColor("#E3E3E3"));
                } else {
                    R1.a(appConfig, window);
                }
            }
        }
        // FLAG_SECURE and FLAG_KEEP_SCREEN_ON are each set or cleared in both branches, so leaving
        // fullscreen always reapplies the configured state.
        if (S1.a(appConfig, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        if (sp.i()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        bind.actionbar.setVisibility(View.VISIBLE);
        // The fullscreen container is emptied before the view is re-parented, because addView
        // throws if the player still has a parent.
        bind.fullscreenVideoView.removeAllViews();
        bind.fullscreenVideoView.setVisibility(View.GONE);
        ViewGroup videoParent = (ViewGroup) playerView.getParent();
        if (videoParent != null) {
            videoParent.removeAllViews();
        }
        // UNSPECIFIED hands orientation back to the sensor and the system instead of keeping the
        // landscape lock.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        videos.get(currentPlayingVideoPos).g(new com.google.android.exoplayer2.u.c() {
            @Override
            public void b(NO videoSize) {
                // Size events with a zero or negative dimension are ignored; this also avoids
                // dividing by a zero width.
                if (videoSize.a <= 0 || videoSize.b <= 0) return;
                // گرفتن عرض و ارتفاع واقعی ویدیو
                int videoWidth = videoSize.a;
                int videoHeight = videoSize.b;
                // محاسبه نسبت ارتفاع بر حسب عرض صفحه
                float ratio = (float) videoHeight / videoWidth;
                DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
                int screenWidth = metrics.widthPixels;
                // The height follows the video aspect at full screen width: a 1920x1080 video on a
                // 1080 px wide screen gives 1080 * 0.5625 = 607 px.
                int newHeight = (int) (screenWidth * ratio);
                // تنظیم ارتفاع جدید برای StyledPlayerView
                ViewGroup.LayoutParams params = playerView.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // The height never drops below 190 dp, so very wide videos still leave room for
                // the controls.
                params.height = Math.max(newHeight, AppUtil.dpToPx(190));
                playerView.setLayoutParams(params);
                playerView.requestLayout();
                playerView.invalidate(); // مطمئن شو UI تازه‌سازی می‌شود
            }
        });
        // WRAP_CONTENT is only the starting height; the size listener above replaces it once real
        // dimensions are known.
        LinearLayout.LayoutParams playerViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        playerView.setLayoutParams(playerViewParams);
        playerWrapper.addView(playerView);
    }


    private void uploadFile(LinearLayout item, Uri selectedFile) {
        final File file = AppUtil.uriToFile(this.activity, selectedFile);
        //views
        final LinearLayout file_wrapper = (LinearLayout) item.findViewById(R.id.file_wrapper);
        final LinearLayout file_text_wrapper = (LinearLayout) item.findViewById(R.id.file_text_wrapper);
        final AVLoadingIndicatorView file_loading = (AVLoadingIndicatorView) item.findViewById(R.id.file_loading);
        final IconicsImageView file_upload_check = (IconicsImageView) item.findViewById(R.id.file_upload_check);
        final IconicsImageView file_delete = (IconicsImageView) item.findViewById(R.id.file_delete);
        final IconicsImageView tv_file_ic = (IconicsImageView) item.findViewById(R.id.file_ic);
        final TextView file_val = (TextView) item.findViewById(R.id.file_val);
        final TextView file_text = (TextView) item.findViewById(R.id.file_text);


        //upload
        onlineDAO.uploadFile(offlineDAO.k(), file, new OnlineDAO.UploadCallback() {
            @Override
            public void onSuccess(String returnVal) {
                file_val.setText(returnVal);
                file_upload_check.setVisibility(View.VISIBLE);
                file_delete.setVisibility(View.VISIBLE);
                file_loading.setVisibility(View.GONE);
                file_wrapper.setEnabled(false);
            }

            @Override
            public void onError(SimpleError error) {
                String msg = error.getErrorMessage();
                file_upload_check.setVisibility(View.GONE);
                file_loading.setVisibility(View.GONE);
                file_text.setText(appTexts.getSelectFile());
                tv_file_ic.setVisibility(View.VISIBLE);
                AppUtil.toast(c, msg);
                file_wrapper.setEnabled(true);
                file_text_wrapper.setGravity(Gravity.START);
            }
        });
    }

    public ArrayList<com.google.android.exoplayer2.i> videos;
    /**
     * -1 means no video is playing; the pause and release helpers reset the position to this
     * value.
     */
    private int currentPlayingVideoPos = -1;

    /**
     * A negative currentPos pauses every player, because no index matches it.
     */
    private void pauseAllVideosButCurrentPos(int currentPos) {
        for (int i = 0; i < videos.size(); i++) {
            if (i != currentPos) {
                videos.get(i).pause();
            }
        }
    }

    private void pauseAllVideos() {
        for (int i = 0; i < videos.size(); i++) {
            videos.get(i).pause();
        }
        currentPlayingVideoPos = -1;
    }

    /**
     * Released players stay in the list, so the list must not be used for playback after this
     * call.
     */
    private void releaseAllVideos() {
        for (int i = 0; i < videos.size(); i++) {
            videos.get(i).release();
        }
        currentPlayingVideoPos = -1;
    }

    /* ===================== Music =============================================== */
    private BackgroundMusicService musicService;
    private boolean isMusicServiceBound = false;

    /**
     * Videos are paused first so that video and background audio never play together.
     */
    private void startMusicServiceAndPlay(int index, List<AudioVal> audioVals) {
        pauseAllVideos();
        // A bound service is told to play the given index directly; the track list is passed only
        // when the service is started fresh.
        if (musicService != null && isMusicServiceBound) {
            musicService.playTrackAt(index);
        } else {
            Intent serviceIntent = new Intent(activity, BackgroundMusicService.class);
            //start service and bind it and play audio
            if (!BackgroundMusicService.serviceRunning) {
                serviceIntent.putExtra("post_id", post_id);
                serviceIntent.putExtra("audio_list", AudioVal.toJsonArray(audioVals));
                serviceIntent.putExtra("current_index", index);
                this.activity.startService(serviceIntent);
                bindService(serviceIntent, connection, BIND_AUTO_CREATE);
            } else {
                bindService(serviceIntent, connection, BIND_AUTO_CREATE);
                new Handler().postDelayed(new DelayedPlayTrack(index, this, audioVals), 200);
            }
        }
    }

    /* ===================== Find In Page ========================================= */
    private boolean isShowingPreview = false;

    private Handler searchHandler = new Handler();
    private Runnable searchRunnable;

    public final class PositionCallable implements Callable {
        @Override
        public final Object call() {
            return GetPositionById(onlineDAO.apiClient.retrofit);
        }
    }

    /**
     * The 300 ms delay lets the current frame finish before recreate; the destroyed check skips
     * the preference call and recreate if the activity went away during the wait.
     */
    private void restartWithDelay() {
        Handler _handler = new Handler();
        _handler.postDelayed(new Runnable() {
            public final void run() {
                if (!activity.isDestroyed()) {
                    sharedPrefDAO.c();
                    activity.recreate();
                }
            }
        }, 300);
    }

    private void showPermissionResult(Boolean isGranted) {
        if (isGranted) {
            AppUtil.toast(this, "Permission Granted. Now You Can Get Your Location");
        } else {
            AppUtil.toast(this, "Permission denied. Can't get your location.");
        }
    }

    /**
     * Builds a two-column group row: column weights, background, padding, divider, direction and
     * gravity come from the row, and then each column's JSON block array is rendered into it.
     */
    public View GroupMaker(GroupVal row) {
        PostItemGroupBinding b = PostItemGroupBinding.inflate(inflater);
        //root
        float col1Weight = (float) (AppUtil.toInt(row.getStartColShare()) / (float) 100.0);
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) b.col1.getLayoutParams();
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) b.col2.getLayoutParams();
        params1.weight = col1Weight;
        params2.weight = 1 - col1Weight;
        b.col1.setLayoutParams(params1);
        b.col2.setLayoutParams(params2);
        //root background=============================================
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(AppUtil.dpToPxFloat(row.getRadius()));
        if (!row.getBackgroundColor().equals("")) {
            int mColor = AppUtil.resolveColor(appConfig, c, isDark, row.getBackgroundColor(), 4);
            shape.setColor(mColor);
        } else {
            // Colour 0 is fully transparent, so the rounded shape draws nothing when no colour is
            // given.
            shape.setColor(0);
        }
        b.innerRoot.setBackground(shape);
        int innerRootPadding = AppUtil.dpToPx(AppUtil.toInt(row.getInnerRootPadding()));
        // Top padding is the full value and the other sides get half: 16 dp gives 16 on top and 8
        // on left, right and bottom, in pixels.
        int halfPadding = (int) (innerRootPadding / 2.0f);
        b.innerRoot.setPadding(halfPadding, innerRootPadding, halfPadding, halfPadding);

        //col priority and share===========================================
        int spaceBetween = AppUtil.dpToPx(AppUtil.toInt(row.getSpaceBetween()) / 2);
        b.col1.setPadding(0, 0, spaceBetween, 0);
        b.col2.setPadding(spaceBetween, 0, 0, 0);
        //divider==========================================================
        if ("1".equals(row.getDivider())) {
            b.divider.setVisibility(View.VISIBLE);
            if (!row.getDividerColor().equals("")) {
                b.divider.setBackgroundColor(AppUtil.parseColor(row.getDividerColor()));
            }
        }
        //dir
        if ("ltr".equals(row.getDirection())) {
            b.innerRoot.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        } else {
            b.innerRoot.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        //gravity
        if ("center".equals(row.getGravity())) {
            b.innerRoot.setGravity(Gravity.CENTER);
        } else if ("bottom".equals(row.getGravity())) {
            b.innerRoot.setGravity(Gravity.BOTTOM);
        } else {
            b.innerRoot.setGravity(Gravity.TOP);
        }
        //col1=================================================================
        Gson gson =new Gson();
        as json1 = null;
        try {
            // A column whose JSON fails to parse adds an error row to the root and leaves that
            // column empty; the other column is still rendered.
            json1 = gson.m(row.getGroupCol1Data()).a();
        } catch (Exception ex) {
            ex.getMessage();
            PostRowModel model = postBuilder.buildErrorRow("group col1 json is wrong");
            View mView = model.getView();
            b.root.addView(mView);
        }
        if (json1 != null) {
            for (int i = 0; i < json1.a.size(); i++) {
                is block = AppUtil.toJsonObject(json1.d(i));
                // Rendering of this column stops at the first entry that is not an object, so
                // blocks after it are dropped, not skipped.
                if (block == null) {
                    AppUtil.showSnackbar(appConfig, activity, bind.root, "Wrong Json Row at " + i);
                    break;
                }
                // the block type is the first key of the row object
                String blockNameVal = (String) ((ot.c.a) ((ot.c) block.a.keySet()).iterator()).a().f;
                MajorisContentBuilderBlockJsonRenderer(blockNameVal, block, b.col1);
            }
        }

        //col2=================================================================
        as json2 = null;
        try {
            json2 = gson.m(row.getGroupCol2Data()).a();
        } catch (Exception ex) {
            ex.getMessage();
            PostRowModel model = postBuilder.buildErrorRow("group col2 json is wrong");
            View mView = model.getView();
            b.root.addView(mView);
        }
        if (json2 != null) {
            for (int i = 0; i < json2.a.size(); i++) {
                is block = AppUtil.toJsonObject(json2.d(i));
                if (block == null) {
                    AppUtil.showSnackbar(appConfig, activity, bind.root, "Wrong Json Row at " + i);
                    break;
                }
                String blockNameVal = (String) ((ot.c.a) ((ot.c) block.a.keySet()).iterator()).a().f;
                MajorisContentBuilderBlockJsonRenderer(blockNameVal, block, b.col2);
            }
        }
        //vertical arrangement on mobile===========================================
        if ("1".equals(row.getVerArrangeOnMobile())) {
            if (!AppUtil.isTablet(activity))
            {
                b.innerRoot.setOrientation(LinearLayout.VERTICAL);
                b.divider.setVisibility(View.GONE);
                b.col1.setPadding(0, 0, 0, spaceBetween);
                b.col2.setPadding(0, 0, 0, 0);
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                b.col1.setLayoutParams(p);
                b.col2.setLayoutParams(p2);
            }
        }
        //===========margin and padding==========================
        int directional_spacing = AppUtil.resolveBottomSpacing(row.getMarginBottom(), appConfig.getPostPageItemsVerticalSpacing());
        int paddings_lr = AppUtil.resolveSidePadding(row.getMargin(), appConfig.getPostPadding());
        b.root.setPadding(paddings_lr, b.root.getPaddingTop(), paddings_lr, directional_spacing);
        return b.getRoot();
    }
}
