package ir.almelix.mpapp.activities;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.broadcastreceivers.MusicNotificationDismissedReceiver;
import ir.almelix.mpapp.databinding.ActivityPostBinding;
import ir.almelix.mpapp.libraries.AppDialogs;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.VoicePlayer;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.postitems.VideoVal;
import ir.almelix.mpapp.services.BackgroundMusicService;
import ir.tapsell.plus.AdRequestCallback;
import ir.tapsell.plus.AdShowListener;
import ir.tapsell.plus.NO;
import ir.tapsell.plus.O;
import ir.tapsell.plus.Sy;
import ir.tapsell.plus.TapsellPlus;
import ir.tapsell.plus.X1;
import ir.tapsell.plus.Y1;
import ir.tapsell.plus.cn;
import ir.tapsell.plus.model.TapsellPlusAdModel;
import ir.tapsell.plus.model.TapsellPlusErrorModel;
import ir.tapsell.plus.oz;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class PostActivity extends AppCompatActivity implements MusicNotificationDismissedReceiver.DismissListener, BackgroundMusicService.PlaybackListener {
    public ArrayList<VideoVal> videoVals;
    public ArrayList<com.google.android.exoplayer2.i> videos;
    public ArrayList<Boolean> videsoFullScreenFlags;
    ActivityPostBinding bind;
    Context c;
    LayoutInflater inflater;
    AppCompatActivity activity;
    AppConfig appConfig;
    AppText appTexts;
    RootConfig rootConfig;
    Post post;
    cn fontHolder;
    Sy offlineDAO;
    boolean isDark;
    public ArrayList<VoicePlayer> vps;


    /**
     * Decides which ad, if any, gates this post. The interstitial path is checked first, and the
     * rewarded path is considered only when the interstitial was ruled out. Any failed check turns
     * a flag off, so every condition must hold for that ad to show.
     */
    private void Step6_CheckIfRewardedAdMustShowUp() {
        boolean D = true;
        if (post.getOpenWithInterstitialAd() == 0) {
            D = false;
        }
        if (!appConfig.getTapsellInterstitialAdsActive().equals("1")) {
            D = false;
        }
        if (AppUtil.isSubscribed(post.getSubscribeIds())) {
            D = false;
        }

        if (appConfig.getTapsellInterstitialKey().trim().length() < 1) {
            D = false;
        }

        // A non-blank subscribe-orders value disables the interstitial even when every other
        // condition passes.
        if (!rootConfig.getSubscribeOrders().trim().equals("")) {
            // Ekhtiar Substribe kharedari ra dasht =====
            D = false;
        }

        // This snapshot of D drives the else-path below, so the rewarded dialog is never offered
        // once an interstitial request has started.
        boolean DD = D;


        // The loading view is shown while the ad is requested. Every outcome (closed, rewarded,
        // show error or request error) goes on to step 7, so the post still loads when the ad
        // fails.
        if (D) {
            bind.loadingView.setVisibility(View.VISIBLE);
            TapsellPlus.requestInterstitialAd(activity, appConfig.getTapsellInterstitialKey(), new AdRequestCallback() {
                @Override
                public void response(TapsellPlusAdModel adModel) {
                    super.response(adModel);
                    // Loaded Successfull and it Can be shown

                    TapsellPlus.showInterstitialAd(activity, appConfig.getTapsellInterstitialKey(), new AdShowListener() {
                        @Override
                        public void onOpened(TapsellPlusAdModel adModel) {
                            super.onOpened(adModel);
                        }

                        @Override
                        public void onClosed(TapsellPlusAdModel adModel) {
                            super.onClosed(adModel);
                            runStep7LoadPostNormallyOrDoIntent(PostActivity.this);
                        }

                        @Override
                        public void onRewarded(TapsellPlusAdModel adModel) {
                            super.onRewarded(adModel);
                            runStep7LoadPostNormallyOrDoIntent(PostActivity.this);
                        }

                        @Override
                        public void onError(TapsellPlusErrorModel error) {
                            super.onError(error);
                            error.getErrorMessage();
                            runStep7LoadPostNormallyOrDoIntent(PostActivity.this);
                        }
                    });
                }

                @Override
                public void error(String message) {
                    runStep7LoadPostNormallyOrDoIntent(PostActivity.this);

                }
            });
        }


        if (!DD) {


            // These are the same gating rules as the interstitial, applied to the rewarded-ad
            // flags and key.
            boolean F = true;
            if (post.getOpenwithRewardedAd() == 0) {
                F = false;
            }
            if (!appConfig.getTapsellRewardedAdsActive().equals("1")) {
                F = false;
            }
            if (AppUtil.isSubscribed(post.getSubscribeIds())) {
                F = false;
            }
            if (appConfig.getTapsellRewardedKey().trim().length() < 1) {
                F = false;
            }
            if (!rootConfig.getSubscribeOrders().trim().equals("")) {
                // Ekhtiar Substribe kharedari ra dasht =====
                F = false;
            }


            // Here the user must choose. Watching starts the rewarded ad, cancelling closes the
            // activity without loading the post, and the neutral button does nothing.
            if (F) {
                new AppDialogs(bind.root, activity, rootConfig, offlineDAO).showCustomDialog(false, "", appTexts.getShowPostIsPossibleAfterWatchRewardedAd(), appTexts.getWatchAd(), appTexts.getCancel(), "", new AppDialogs.DialogCallback() {
                    @Override
                    public void onOk() {
                        startRewardedAd(PostActivity.this);
                    }

                    @Override
                    public void onNeutral() {

                    }

                    @Override
                    public void onCancel() {
                        finish();
                    }
                });
            } else {
                Step7_LoadPostNormallyOrDoIntent();
            }


        }
    }

    /**
     * Loading is always posted to the UI thread, whichever thread the ad callback that reaches
     * this step runs on.
     */
    private void Step7_LoadPostNormallyOrDoIntent() {
        activity.runOnUiThread(new LoadPostOrIntentRunnable(this));
    }


    /**
     * Applies theme colours and fonts to the sticky audio bar and the find-in-page bar. With a
     * light action bar, icons and text use a dark tint adjusted for the dark theme. Otherwise they
     * are white, and the hint is a translucent white.
     */
    private void StickyAudioAndFindInPageGraphics() {
        bind.findInPageEt.clearFocus();

        if (isDark) {
            bind.stickyVoiceLayout.setBackgroundColor(AppUtil.parseColor(appConfig.getDarkThemeMainActionbarBackgroundColor()));
            bind.findInPageLayout.setBackgroundColor(AppUtil.parseColor(appConfig.getDarkThemeMainActionbarBackgroundColor()));
        } else {
            bind.stickyVoiceLayout.setBackgroundColor(AppUtil.parseColor(appConfig.getActionBarColor()));
            bind.findInPageLayout.setBackgroundColor(AppUtil.parseColor(appConfig.getActionBarColor()));
        }
        if (appConfig.getLightActionBar().equals("1")) {
            bind.stickyVoicePlaypause.setColorFilter(AppUtil.getThemedColor(c, isDark, "#202020", 5), PorterDuff.Mode.SRC_IN);
            bind.stickyVoiceLoading.setIndicatorColor(AppUtil.getThemedColor(c, isDark, "#202020", 5));
            bind.stickyVoiceClose.setColorFilter(AppUtil.getThemedColor(c, isDark, "#202020", 5), PorterDuff.Mode.SRC_IN);
            bind.stickyVoiceCaption.setTextColor(AppUtil.getThemedColor(c, isDark, "#202020", 5));
            bind.stickyVoiceTotaltime.setTextColor(AppUtil.getThemedColor(c, isDark, "#202020", 5));

            bind.findInPageClose.setColorFilter(AppUtil.getThemedColor(c, isDark, "#202020", 5), PorterDuff.Mode.SRC_IN);
            bind.findInPageDown.setColorFilter(AppUtil.getThemedColor(c, isDark, "#202020", 5), PorterDuff.Mode.SRC_IN);
            bind.findInPageUp.setColorFilter(AppUtil.getThemedColor(c, isDark, "#202020", 5), PorterDuff.Mode.SRC_IN);
            bind.findInPageClearText.setColorFilter(AppUtil.getThemedColor(c, isDark, "#202020", 5), PorterDuff.Mode.SRC_IN);
            bind.findInPageLoading.setIndicatorColor(AppUtil.getThemedColor(c, isDark, "#202020", 5));
            bind.findInPageResult.setTextColor(AppUtil.getThemedColor(c, isDark, "#202020", 5));
            bind.findInPageEt.setTextColor(AppUtil.getThemedColor(c, isDark, "#202020", 5));
            bind.findInPageEt.setHintTextColor(AppUtil.getThemedColor(c, isDark, "#20202040", 1));
        } else {
            bind.stickyVoicePlaypause.setColorFilter(Color.WHITE);
            bind.stickyVoiceClose.setColorFilter(Color.WHITE);
            bind.stickyVoiceCaption.setTextColor(Color.WHITE);
            bind.stickyVoiceTotaltime.setTextColor(Color.WHITE);
            bind.stickyVoiceLoading.setIndicatorColor(Color.WHITE);

            bind.findInPageClose.setColorFilter(Color.WHITE);
            bind.findInPageDown.setColorFilter(Color.WHITE);
            bind.findInPageUp.setColorFilter(Color.WHITE);
            bind.findInPageClearText.setColorFilter(Color.WHITE);
            bind.findInPageLoading.setIndicatorColor(Color.WHITE);
            bind.findInPageResult.setTextColor(Color.WHITE);
            bind.findInPageEt.setTextColor(Color.WHITE);
            bind.findInPageEt.setHintTextColor(AppUtil.parseColor("#ffffff90"));
        }

        bind.stickyVoiceLoading.setIndicator(appConfig.getLoadingModel());
        bind.findInPageLoading.setIndicator(appConfig.getLoadingModel());

        X1.a(appConfig, fontHolder, false, bind.stickyVoiceCaption);
        X1.a(appConfig, fontHolder, false, bind.stickyVoiceTotaltime);
        X1.a(appConfig, fontHolder, false, bind.findInPageResult);
        O.c(appConfig, fontHolder, false, bind.findInPageEt);


        bind.findInPageEt.setHint(appTexts.getFindInPage());
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(Y1.a(appConfig));
        bg.setColor(AppUtil.parseColor(appConfig.getFindInPageSearchBoxBackgroundColor()));
        bind.findInPageBoxBackground.setBackground(bg);

        // Up and down start dimmed because there are no search results yet.
        bind.findInPageDown.setAlpha(0.5f);
        bind.findInPageUp.setAlpha(0.5f);


        // The sticky bar is coloured a second time here, and this block also tints the skip next
        // and skip previous buttons, which the first block leaves out.
        if (isDark) {
            bind.stickyVoiceLayout.setBackgroundColor(AppUtil.parseColor(appConfig.getDarkThemeMainActionbarBackgroundColor()));
        } else {
            bind.stickyVoiceLayout.setBackgroundColor(AppUtil.parseColor(appConfig.getActionBarColor()));
        }

        if (appConfig.getLightActionBar().equals("1")) {
            bind.stickyVoicePlaypause.setColorFilter(AppUtil.getThemedColor(c, isDark, "#202020", 5), PorterDuff.Mode.SRC_IN);
            bind.stickyVoiceSkipNext.setColorFilter(AppUtil.getThemedColor(c, isDark, "#202020", 5), PorterDuff.Mode.SRC_IN);
            bind.stickyVoiceSkipPrevious.setColorFilter(AppUtil.getThemedColor(c, isDark, "#202020", 5), PorterDuff.Mode.SRC_IN);
            bind.stickyVoiceClose.setColorFilter(AppUtil.getThemedColor(c, isDark, "#202020", 5), PorterDuff.Mode.SRC_IN);
            bind.stickyVoiceCaption.setTextColor(AppUtil.getThemedColor(c, isDark, "#202020", 5));
            bind.stickyVoiceTotaltime.setTextColor(AppUtil.getThemedColor(c, isDark, "#202020", 5));
        } else {
            bind.stickyVoicePlaypause.setColorFilter(Color.WHITE);
            bind.stickyVoiceClose.setColorFilter(Color.WHITE);
            bind.stickyVoiceSkipNext.setColorFilter(Color.WHITE);
            bind.stickyVoiceSkipPrevious.setColorFilter(Color.WHITE);
            bind.stickyVoiceCaption.setTextColor(Color.WHITE);
            bind.stickyVoiceTotaltime.setTextColor(Color.WHITE);
        }

        X1.a(appConfig, fontHolder, false, bind.stickyVoiceCaption);
        X1.a(appConfig, fontHolder, false, bind.stickyVoiceTotaltime);


    }

    /**
     * The sticky audio bar starts hidden. These handlers act on the bound music service.
     */
    private void StickyAudioFunctions() {
        bind.stickyVoiceLayout.setVisibility(View.GONE);
        bind.stickyVoiceClose.setOnClickListener(new oz() {
            @Override
            public void a() {

                // Pause if playing
                if (getMusicService(PostActivity.this).isPlaying()) {
                    getMusicService(PostActivity.this).pausePlayback();

                }

                bind.stickyVoiceLayout.setVisibility(View.GONE);
            }
        });
        bind.stickyVoiceLayout.setOnClickListener(new oz() {
            @Override
            public void a() {
                bind.postContainerScrollview.post(new PostLoadRunnable(this));

            }
        });

        bind.stickyVoicePlaypause.setOnClickListener(new oz() {
            @Override
            public void a() {
                if (getMusicServiceBound(PostActivity.this) && getMusicService(PostActivity.this).player != null) {
                    if (getMusicService(PostActivity.this).isPlaying()) {
                        getMusicService(PostActivity.this).pausePlayback();
                    } else {
                        // Videos are paused before music resumes, so video and audio never play
                        // together from this button.
                        pauseVideos(PostActivity.this);
                        getMusicService(PostActivity.this).resumePlayback();
                    }
                } else {
                    AppUtil.showMessage(appConfig, activity, bind.root,"Current Playing VoicePlayer is NULL");

                }
            }
        });

        bind.stickyVoiceSkipNext.setOnClickListener(new oz() {
            @Override
            public void a() {
                // Skipping is ignored when there are fewer than two voice players.
                if (vps.size() > 1) {
                    if (getMusicServiceBound(PostActivity.this) && getMusicService(PostActivity.this).player != null) {
                        getMusicService(PostActivity.this).playNext();
                        runChangePlayPauseIcons(PostActivity.this, getMusicService(PostActivity.this).currentIndex, true);
                    }


                    // With the jump option set to "1", the page scrolls to the audio item that is
                    // now playing.
                    if (appConfig.getAudioPlayerSkipsOptionJumpToPos().trim().equals("1")) {
                        runGotoCurrentPlayingAudio(PostActivity.this);
                    }
                }
            }
        });
        bind.stickyVoiceSkipPrevious.setOnClickListener(new oz() {
            @Override
            public void a() {
                if (vps.size() > 1) {

                    if (getMusicServiceBound(PostActivity.this) && getMusicService(PostActivity.this).player != null) {
                        // Previous wraps around. From index 0 it moves to the last track of the
                        // service list. Otherwise currentIndex is decremented before playTrack
                        // reads it. For example, with 4 tracks and index 0, it jumps to index 3.
                        if (getMusicService(PostActivity.this).currentIndex > 0) {
                            getMusicService(PostActivity.this).playTrack(--getMusicService(PostActivity.this).currentIndex, true);
                        } else {
                            getMusicService(PostActivity.this).playTrack(getMusicService(PostActivity.this).currentIndex = getMusicService(PostActivity.this).audioList.size() - 1, true);
                        }
                        runChangePlayPauseIcons(PostActivity.this, getMusicService(PostActivity.this).currentIndex, true);
                    }


                    if (appConfig.getAudioPlayerSkipsOptionJumpToPos().trim().equals("1")) {
                        runGotoCurrentPlayingAudio(PostActivity.this);
                    }
                }
            }
        });

    }


    /**
     * The static listener is cleared only if this instance still owns it, so a listener registered
     * by another activity is left in place.
     */
    private void UnregisterListeners() {
        if (MusicNotificationDismissedReceiver.dismissListener == this) {
            MusicNotificationDismissedReceiver.dismissListener = null;
        }
    }

    /**
     * Plays only the first video whose autoplay flag is "1". The index pairing relies on both
     * lists being the same size, so a size mismatch skips autoplay entirely.
     */
    private void autoPlayFirstVideoWithAutoPlayTag() {

        if (videoVals.size() != videos.size()) {
            return;
        }

        for (int i = 0; i < videos.size(); i++) {
            if (videoVals.get(i).getAutoplay().equals("1")) {
                videos.get(i).play();
                break;
            }
        }


    }

    /**
     * Builds one video item. pos must equal the index this player gets in videos, because the
     * fullscreen flags, the current-position logic and the tags ("vpv" + pos, "vrv" + pos) all
     * look items up by it.
     */
    private View VideoViewMaker(final VideoVal video, final int pos) {

        View view = inflater.inflate(R.layout.post_item_video, null);
        StyledPlayerView videoPlayerView = (StyledPlayerView) view.findViewById(R.id.player_view);
        LinearLayout root = (LinearLayout) view.findViewById(R.id.root);
        CardView card = (CardView) view.findViewById(R.id.player_card);

        int videoRadius = AppUtil.toInt(video.getRadius());
        card.setRadius(AppUtil.dpToPx(videoRadius));

        String videoId = "vpv" + pos;
        String rootId = "vrv" + pos;

        videoPlayerView.setTag(videoId);
        root.setTag(rootId);


        com.google.android.exoplayer2.j player = new com.google.android.exoplayer2.i.b(activity).a();
        videoPlayerView.setControllerShowTimeoutMs(4000);
        videoPlayerView.setControllerAutoShow(false);
        videoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);

        com.google.android.exoplayer2.o MediaItem = com.google.android.exoplayer2.o.a(Uri.parse(video.getVideoUrl()));
        player.c(MediaItem);
        // Play-when-ready is set so the player prepares, but it is cleared again on the first
        // ready state. Actual autoplay is left to the autoplay-tag pass.
        player.setPlayWhenReady(true);
        // Loop the same video
        player.setRepeatMode(1);
        videoPlayerView.setPlayer(player);
        player.prepare();

        int player_view_resize_mode_comboBox_setting = videoPlayerView.e();
        videoPlayerView.f(player_view_resize_mode_comboBox_setting);


        player.l_2.a(new com.google.android.exoplayer2.u.c() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                // 3: ready to play
                if (playbackState == 3) {
                    // Every video that reaches ready triggers the autoplay scan again. The scan
                    // only plays the first tagged video, and only once the list sizes match.
                    player.setPlayWhenReady(false);
                    runAutoPlayFirstVideoWithAutoPlayTag(PostActivity.this);
                }
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // When this video actually starts, it becomes the current one, background music is
                // paused and every other video is paused, so only one source plays at a time.
                if (playbackState == 3 && playWhenReady) {

                    setCurrentPlayingVideoPos(PostActivity.this, pos);

                    if (getMusicService(PostActivity.this) != null && getMusicServiceBound(PostActivity.this)) {
                        if (getMusicService(PostActivity.this).isPlaying()) {
                            getMusicService(PostActivity.this).pausePlayback();
                        }
                    }

                    pauseVideosExceptPos(PostActivity.this, getCurrentPlayingVideoPos(PostActivity.this));


                }
            }

            @Override
            public void b(NO videoSize) {
                int width = videoSize.a;
                int height = videoSize.b;
                // Zero sizes, which can be reported before the first frame, are ignored to avoid
                // dividing by zero.
                if (width > 0 && height > 0) {

                    int verticalPad = AppUtil.marginToPx(video.getMargin()) * 2;
                    int screenWidth = activity.getResources().getDisplayMetrics().widthPixels - verticalPad;


                    float aspectRatio = (float) height / (float) width;
                    int finalHeight = (int) (screenWidth * aspectRatio);

                    int minimumHeightInDp = 190;
                    finalHeight = Math.max(finalHeight, AppUtil.dpToPx(minimumHeightInDp));


                    ViewGroup.LayoutParams playerParams = videoPlayerView.getLayoutParams();
                    ViewGroup.LayoutParams cardParams = card.getLayoutParams();
                    // -1 is MATCH_PARENT. The player and the card get the same height so the
                    // rounded card fits the player exactly.
                    playerParams.width = -1;
                    playerParams.height = finalHeight;
                    cardParams.width = -1;
                    cardParams.height = finalHeight;
                    videoPlayerView.setLayoutParams(playerParams);
                    card.setLayoutParams(cardParams);
                    videoPlayerView.requestLayout();
                    videoPlayerView.invalidate();
                }
            }
        });
        ImageButton fullscreenButton = ((StyledPlayerControlView) videoPlayerView.findViewById(com.google.android.exoplayer2.R.id.exo_controller)).findViewById(R.id.my_fullscreen);
        // One fullscreen flag is added per video in creation order, matching the pos used to index
        // it below.
        videsoFullScreenFlags.add(false);
        fullscreenButton.setOnClickListener(new oz() {
            @Override
            public void a() {
                getCurrentPlayingVideoPos(PostActivity.this);
                // Pressing fullscreen on a video other than the current one makes it current,
                // pauses the others and starts it before toggling fullscreen.
                if (pos != getCurrentPlayingVideoPos(PostActivity.this)) {
                    setCurrentPlayingVideoPos(PostActivity.this, pos);
                    pauseVideosExceptPos(PostActivity.this, getCurrentPlayingVideoPos(PostActivity.this));
                    videos.get(getCurrentPlayingVideoPos(PostActivity.this)).play();
                }
                if (!videsoFullScreenFlags.get(pos)) {
                    runEnterFullscreen(PostActivity.this, videoPlayerView, root);
                    videsoFullScreenFlags.set(pos, true);
                } else {
                    runExitFullscreen(PostActivity.this, videoPlayerView, root);
                    videsoFullScreenFlags.set(pos, false);
                }

            }
        });


        int verticalPad = AppUtil.resolveBottomMargin(video.getMarginBottom(), appConfig.getPostPageItemsVerticalSpacing());
        int horizontalPad = AppUtil.resolveSideMargin(video.getMargin(), appConfig.getPostPadding());
        root.setPadding(horizontalPad, 0, horizontalPad, verticalPad);

        // The player and its values are added together, keeping videos and videoVals index-aligned
        // for the autoplay scan.
        videos.add(player);
        videoVals.add(video);

        return view;
    }


    public static void pauseVideos(PostActivity activity) {
        activity.pauseAllVideos();
    }

    public static void pauseVideosExceptPos(PostActivity activity, int index) {
        activity.pauseAllVideosButCurrentPos(index);
    }

    public static void runRestartWithDelay(PostActivity activity) {
        activity.restartWithDelay();
    }

    public static void startMusicPlayback(int position, PostActivity activity, List audioVals) {
        activity.startMusicServiceAndPlay(position, audioVals);
    }

    /**
     * Resets every voice player to the play icon, and hides a visible loading spinner in favour of
     * the play button. When pause is false, only the item at position then shows the pause icon.
     * position must be a valid index into vps.
     */
    private void changePlayPauseIcons(int position, boolean pause) {
        for (int i = 0; i < vps.size(); i++) {
            if (vps.get(i).binding.loading.getVisibility() == View.VISIBLE) {
                vps.get(i).binding.loading.setVisibility(View.GONE);
                vps.get(i).binding.playpause.setVisibility(View.VISIBLE);
            }
            vps.get(i).showPlayIcon();
        }
        if (!pause) {
            vps.get(position).showPauseIcon();
        }

    }

    /**
     * Runs GetPositionById with the online client's retrofit instance and returns its result as
     * the call value.
     */
    public final class PositionCallable implements Callable {
        @Override
        public final Object call() {
            PostActivity activity = PostActivity.this;
            return activity.GetPositionById(activity.onlineDAO.apiClient.retrofit);
        }
    }
}
