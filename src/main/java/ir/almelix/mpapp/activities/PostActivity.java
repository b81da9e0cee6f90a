/*
 * Shows one post, fetched from the server or, when offline, from the local cache. Three direct
 * modes instead render a passed data string, a form or a poll. Once the OnlineDAO callback has
 * created the NativeStringParser, GetPost runs gates Step0 to Step7 in order, and each gate either
 * stops on its own screen or calls the next. Rendering parses a JSON array of single-key blocks
 * and hands each key to PostBuilder or to the local video, audio and group makers, recording
 * searchable rows as it goes. Audio players share indices with a bound BackgroundMusicService
 * whose callbacks update them, and videos are indexed by position so that one plays at a time.
 */
package ir.almelix.mpapp.activities;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.core.widget.CompoundButtonCompat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.gson.Gson;
import com.mikepenz.iconics.typeface.library.iconics.MaterialDesignIcon;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.broadcastreceivers.MusicNotificationDismissedReceiver;
import ir.almelix.mpapp.databinding.ActivityPostBinding;
import ir.almelix.mpapp.databinding.HomeItemSpaceBinding;
import ir.almelix.mpapp.databinding.ItemSubscribeForPostBinding;
import ir.almelix.mpapp.databinding.PostItemGroupBinding;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.ActionRouter;
import ir.almelix.mpapp.libraries.AlmelixSpinner;
import ir.almelix.mpapp.libraries.AppDialogs;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.AsyncExecutor;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.libraries.PostBuilder;
import ir.almelix.mpapp.libraries.VoicePlayer;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.Purchase;
import ir.almelix.mpapp.models.QuizKeyModel;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.SubscribeOrderItem;
import ir.almelix.mpapp.models.SubscribesItem;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.almelix.mpapp.models.postitems.AccountVal;
import ir.almelix.mpapp.models.postitems.AudioVal;
import ir.almelix.mpapp.models.postitems.ButtonDualVal;
import ir.almelix.mpapp.models.postitems.ButtonVal;
import ir.almelix.mpapp.models.postitems.DateVal;
import ir.almelix.mpapp.models.postitems.FormLoaderVal;
import ir.almelix.mpapp.models.postitems.GridVal;
import ir.almelix.mpapp.models.postitems.GroupVal;
import ir.almelix.mpapp.models.postitems.HtmlVal;
import ir.almelix.mpapp.models.postitems.ImageDualVal;
import ir.almelix.mpapp.models.postitems.ImageQuadVal;
import ir.almelix.mpapp.models.postitems.ImageSliderVal;
import ir.almelix.mpapp.models.postitems.ImageVal;
import ir.almelix.mpapp.models.postitems.ImageZoomVal;
import ir.almelix.mpapp.models.postitems.LineCatsByCatVal;
import ir.almelix.mpapp.models.postitems.LinePostByCatVal;
import ir.almelix.mpapp.models.postitems.LinePostByIdsVal;
import ir.almelix.mpapp.models.postitems.LinePostByTypeVal;
import ir.almelix.mpapp.models.postitems.MapVal;
import ir.almelix.mpapp.models.postitems.NotifVal;
import ir.almelix.mpapp.models.postitems.PollLoaderVal;
import ir.almelix.mpapp.models.postitems.PostSliderVal;
import ir.almelix.mpapp.models.postitems.SpaceVal;
import ir.almelix.mpapp.models.postitems.TableVal;
import ir.almelix.mpapp.models.postitems.Text2Val;
import ir.almelix.mpapp.models.postitems.TextButtonVal;
import ir.almelix.mpapp.models.postitems.TextImageVal;
import ir.almelix.mpapp.models.postitems.TextVal;
import ir.almelix.mpapp.models.postitems.TimerVal;
import ir.almelix.mpapp.models.postitems.TitleVal;
import ir.almelix.mpapp.models.postitems.VideoAparatVal;
import ir.almelix.mpapp.models.postitems.VideoVal;
import ir.almelix.mpapp.models.postrow.PostRowModel;
import ir.almelix.mpapp.services.BackgroundMusicService;
import ir.tapsell.plus.AdRequestCallback;
import ir.tapsell.plus.AdShowListener;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import ir.tapsell.plus.J1;
import ir.tapsell.plus.K1;
import ir.tapsell.plus.CurrencySymbolStyler;
import com.google.android.exoplayer2.video.VideoSize;
import ir.tapsell.plus.O;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.TapsellPlus;
import ir.tapsell.plus.TapsellPlusBannerType;
import ir.tapsell.plus.LoadingStyler;
import ir.tapsell.plus.X1;
import ir.tapsell.plus.Y1;
import ir.tapsell.plus.SecureFlagHelper;
import com.google.gson.JsonArray;
import ir.tapsell.plus.bP;
import ir.tapsell.plus.ToastHelper;
import com.mikepenz.iconics.IconicsDrawable;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import ir.tapsell.plus.k6;
import ir.tapsell.plus.model.TapsellPlusAdModel;
import ir.tapsell.plus.model.TapsellPlusErrorModel;
import ir.tapsell.plus.nO;
import ir.tapsell.plus.BaseAction;
import ir.tapsell.plus.p7;
import ir.tapsell.plus.FontApplier;
import ir.tapsell.plus.sd;
import ir.tapsell.plus.sz;
import ir.tapsell.plus.PrefManager;
import ir.tapsell.plus.TextColorStyler;
import ir.tapsell.plus.NavBarLegacyStyler;
import ir.tapsell.plus.NavBarStyler;
import ir.tapsell.plus.StatusBarStyler;
import ir.tapsell.plus.CardStyler;
import ir.tapsell.plus.DialogDirection;
import ir.tapsell.plus.LayoutDirectionHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import retrofit2.Retrofit;

/**
 * Implements the notification-dismiss and playback listener interfaces.
 * MusicNotificationDismissedReceiver and BackgroundMusicService report track changes, progress,
 * errors and dismissal here, and each report is mapped onto the VoicePlayer views in vps by track
 * index.
 */
public class PostActivity extends AppCompatActivity implements MusicNotificationDismissedReceiver.DismissListener, BackgroundMusicService.PlaybackListener {

    static {
        // Loads the JNIEncrypt library once, when the class is initialised, before any instance
        // exists or any native method of this class is called.
        System.loadLibrary("JNIEncrypt");
    }

    /**
     * voice_counter and video_counter are the next index for an audio or video block. The renderer
     * passes the current value and then increments it, so block n of each kind gets index n in vps
     * or videos. pos_in_list is this post's index in list, found by HandleJumpToNextOrPrevious.
     */
    int voice_counter = 0, video_counter = 0, pos_in_list;
    /**
     * videoVals, videos and videsoFullScreenFlags are parallel lists. VideoViewMaker appends one
     * entry to each per video block, and the tags "vpv"+pos and "vrv"+pos on its views use the
     * same index.
     */
    public ArrayList<VideoVal> videoVals;
    public ArrayList<com.google.android.exoplayer2.ExoPlayer> videos;
    public ArrayList<Boolean> videsoFullScreenFlags;
    /**
     * vps and audioVals are parallel, since InitializeAndSetCallBacksAndAddToListVoicePlayer
     * appends to both in the same call. The whole audioVals list is what startMusicServiceAndPlay
     * sends to the service, so a track index reported by the service is also an index into vps.
     */
    public ArrayList<VoicePlayer> vps;
    /**
     * Posts passed in the starting intent as a JSON array. from_list is true only when that extra
     * existed and parsed without error, and together they decide whether the next and previous
     * cards appear.
     */
    List<Post> list;
    boolean from_list;
    public List<AudioVal> audioVals;
    Post post;
    Dialog dialog;
    /**
     * Direct modes chosen from intent extras. onComplete checks them in the order data show, form,
     * poll, so when several are set only the first runs, and the normal post pipeline runs only
     * when none is set.
     */
    boolean forDirectDataShowOnly = false;
    String directDataShowTitle = "", directDataShowJsonData = "";
    boolean forDirectFormPresent = false;
    String formId = "";
    /**
     * Order id and resubmit flag for a form, both "0" when absent. They go unchanged to
     * PostBuilder.buildFormLoader for every formloader block, including nested ones.
     */
    String formOrderIdForResubmit = "";
    String formResubmit = "0";
    boolean forDirectPollPresent = false;
    String pollId = "";
    /**
     * Text of every title, text and text2 block in render order, one block per line. The quick
     * menu's share item sends this string as the shared text.
     */
    String text_for_share = "";
    /**
     * When set before rendering, GeneratePostDataByJsons places a notice card for the matching
     * state at the top of the content, provided the corresponding app text is not blank.
     */
    private boolean UserHasPurchasedThisSingleProduct = false; // if user purchased this single product
    private boolean UserHasPurchasedNeededSubscribeForThisProduct = false; // if user purchased needed subscribe for this product
    /**
     * Trimmed subscribe orders string from rootConfig, set in onCreate. It is passed with vals to
     * AppUtil.shouldHideItem for every top-level block.
     */
    private String purchase;
    /**
     * Post id parsed from the "post_id" string extra. It stays 0 when the extra is missing or not
     * numeric.
     */
    int post_id;
    ActivityPostBinding bind;
    AppCompatActivity activity;
    AppConfig appConfig;
    Context c;
    RootConfig rootConfig;
    OfflineDAO offlineDAO;
    PrefManager sharedPrefDAO;
    OnlineDAO onlineDAO;
    AppText appTexts;
    FontHolder fontHolder;
    /**
     * Null until OnlineDAO's completion callback creates it. Every decrypt in the gates and the
     * direct data mode goes through it, so those steps only start from that callback.
     */
    NativeStringParser nativeStringParser;
    /**
     * Null until the first GeneratePostDataByJsons call, which is why onPause and onResume check
     * it before forwarding.
     */
    PostBuilder postBuilder;
    LayoutInflater inflater;
    /**
     * Dark theme state decided in onCreate from preferences and, on API 29 and up, from the system
     * night resource. Nearly every color lookup in this class passes it.
     */
    boolean isDark;
    nO vals;
    /**
     * Index into videos of the video last reported playing, or -1 after pauseAllVideos or
     * releaseAllVideos. enterFullscreen and exitFullscreen read it to pick which player gets their
     * size listener.
     */
    private int currentPlayingVideoPos = -1;
    /**
     * Rows whose text can be searched, appended by the renderer in the order blocks are built.
     * Find-in-page numbers its matches row by row in this order.
     */
    private ArrayList<PostRowModel> findInPageModels = new ArrayList<>();
    private BackgroundMusicService musicService;
    private ActivityResultLauncher<String> requestPermissionLauncher;
    /**
     * searchRunnable and searchHandler are exposed through the static getSearchHandler,
     * getSearchRunnable and setSearchRunnable accessors for helper classes.
     */
    private Runnable searchRunnable;
    int currentVpPos = 0;
    /**
     * currentFindInPagePos is 1-based and runs from 1 to currentFindInPageFoundedItems. The arrow
     * buttons wrap it at both ends.
     */
    int currentFindInPagePos = 1;
    int currentFindInPageFoundedItems = 0;
    String currentFindInPageTextToSearch = "";
    /**
     * True only between onServiceConnected and either onServiceDisconnected or unbindService. Most
     * audio actions check it before calling into musicService.
     */
    private boolean isMusicServiceBound = false;

    // keeps a reference to the bound music service and registers this activity as its listener
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // The binder is the service's LocalBinder, from which the service object itself is
            // taken. Setting its listener here routes later playback callbacks to this activity.
            musicService = ((BackgroundMusicService.LocalBinder) binder).getService();
            musicService.listener = PostActivity.this;
            isMusicServiceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The service reference is kept, but its listener is cleared so that the service no
            // longer calls into this activity.
            isMusicServiceBound = false;
            musicService.listener = null;
        }
    };
    /**
     * Runs a Callable off the UI thread and passes its result, or an error message, to a callback.
     * It is used for the title lookup in GetPost's offline path.
     */
    AsyncExecutor taskRunner = new AsyncExecutor();
    /**
     * True while the subscription screen's preview is open. HandleBackPress then returns to the
     * subscription screen instead of finishing.
     */
    private boolean isShowingPreview = false;
    private Handler searchHandler = new Handler();
    /**
     * Whether the post counted as liked when LikesViewsDateHandler ran. The shown like count is
     * computed from the server counter and this value, so it never drifts more than one from that
     * counter.
     */
    boolean isLikedFromStart = false;

    private void AskUserToTakeDependedQuizFirst() {
        String quizTitle = post.getDependedQuizData().getTitle();
        String quizId = String.valueOf(post.getDependedQuizData().getId());

        // The message joins the pass-this-quiz-first text, a label and the quiz title.
        // AppDialogs.dialogGotoDependedQuiz then receives the quiz id with it, and the gate chain
        // goes no further.
        String msg = appTexts.getPassDependedQuizFirstBeforeStartThisPost() + "\n\n" + appTexts.getDependedQuiz() + "\n" + quizTitle;
        new AppDialogs(bind.root, activity, rootConfig, offlineDAO).dialogGotoDependedQuiz
                (quizId, msg);
    }

    /**
     * Called from onCreate so that reopening the post whose audio the service is still playing
     * reconnects to it. For another post's audio nothing is bound until the user presses play,
     * when startMusicServiceAndPlay binds.
     */
    private void BindMusicServiceIfAvailable() {
        // only bind when the running music belongs to this post
        if (BackgroundMusicService.serviceRunning && post_id == BackgroundMusicService.postId) {
            bindService(new Intent(activity, BackgroundMusicService.class), connection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Removes find-in-page highlights by copying each row's text into a new SpannableString,
     * stripping only its BackgroundColorSpan instances and setting it back, so other spans stay.
     * Rows with a single TextView take the first path, table rows go cell by cell, and all other
     * rows are left as they are.
     */
    private void ClearAllSearchHighlightsFromAllTextView() {
        for (int i = 0; i < findInPageModels.size(); i++) {
            PostRowModel model = findInPageModels.get(i);
            if (model.getTextView() != null) {
                TextView textView = model.getTextView();
                // The copy keeps the existing spans, so removing only the highlight spans and
                // calling setText leaves the rest of the formatting intact.
                SpannableString spannable = new SpannableString(textView.getText());
                BackgroundColorSpan[] spans = spannable.getSpans(0, spannable.length(), BackgroundColorSpan.class);
                for (BackgroundColorSpan span : spans) {
                    spannable.removeSpan(span);
                }
                textView.setText(spannable);
                model.setTextView(textView);
            } else if (model.getAllTableTvs() != null) {
                List<TextView> allTableTvs = model.getAllTableTvs();
                for (int k = 0; k < allTableTvs.size(); k++) {
                    TextView tableTv = allTableTvs.get(k);
                    SpannableString spannable = new SpannableString(tableTv.getText());
                    BackgroundColorSpan[] spans = spannable.getSpans(0, spannable.length(), BackgroundColorSpan.class);
                    for (BackgroundColorSpan span : spans) {
                        spannable.removeSpan(span);
                    }
                    tableTv.setText(spannable);
                }
                model.setAllTableTvs(allTableTvs);
            }
            findInPageModels.set(i, model);
        }
    }

    /**
     * Shows the comments row only when the post's comments flag is 1. The first line shows either
     * the no-comments text or the formatted count plus the comment label, and the second either
     * asks for a first comment or offers to see all.
     */
    private void CommentsHandler() {
        if (post.getComments() == 1) {
            bind.commentsLayout.setVisibility(View.VISIBLE);

            bind.commentsIc.setIcon(AppUtil.getIcon(appConfig.getCommentIconCode()));
            bind.commentsIc.setColorFilter(AppUtil.parseColor(appConfig.getMainAppElementsColor()), PorterDuff.Mode.SRC_IN);

            X1.a(appConfig, fontHolder, false, bind.commentsTv);
            X1.a(appConfig, fontHolder, false, bind.commentsTv2);

            TextColorStyler.apply(appConfig, c, isDark, 5, bind.commentsTv);
            bind.commentsTv2.setTextColor(AppUtil.getThemedColor(c, isDark, appConfig.getAppEnvironmentClickableTextsColor(), 4));

            // A zero or negative count counts as no comments. A count of 0 shows the
            // send-first-comment prompt, while 3 shows the formatted 3 followed by the comment
            // label.
            if (post.getCommentsCount() <= 0) {
                bind.commentsTv.setText(appTexts.getNoCommentsSubmitted());
                bind.commentsTv2.setText(appTexts.getSendFirstComment());
            } else {
                bind.commentsTv.setText(AppUtil.formatNumber(appConfig, post.getCommentsCount()) + " " + appTexts.getComment());
                bind.commentsTv2.setText(appTexts.getCommentsSeeAll());
            }

            // Tapping the row passes action "119" with the post id to ActionRouter.
            bind.commentsLayout.setOnClickListener(new BaseAction() {
                @Override
                public void a() {
                    new ActionRouter(bind.root, activity, rootConfig, offlineDAO)
                            .runAction("119", String.valueOf(post_id));
                }
            });

        } else {
            bind.commentsLayout.setVisibility(View.GONE);
        }
    }

    private void CreateActionBar() {
        // With a light action bar the options icon gets a themed dark grey, otherwise plain white,
        // so it contrasts with the bar color.
        if (appConfig.getLightActionBar().equals("1")) {
            bind.actionbarIcon.setColorFilter(AppUtil.getThemedColor(c, isDark, "#202020", 5), PorterDuff.Mode.SRC_IN);
        } else {
            bind.actionbarIcon.setColorFilter(AppUtil.parseColor("#ffffff"), PorterDuff.Mode.SRC_IN);
        }

        AppUtil.styleActionBar(c, appConfig, fontHolder, isDark, bind.backIcon, bind.actionbarTitle, bind.actionbar);

        // The back arrow goes through HandleBackPress, so it leaves fullscreen video or the
        // preview before finishing, just like the system back key.
        bind.backIcon.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                HandleBackPress();
            }
        });
    }

    /**
     * Greys out and disables both arrows. StartSearchInAllStringsInPage turns them back on only
     * when at least one match is found.
     */
    private void DisableFindInPageArrows() {
        bind.findInPageUp.setEnabled(false);
        bind.findInPageDown.setEnabled(false);
        bind.findInPageUp.setAlpha(0.5F);
        bind.findInPageDown.setAlpha(0.5F);
    }

    /**
     * dialog is null until MenuDialog first creates it, so both checks are needed before
     * dismissing.
     */
    private void DismissQuickSettingsDialog() {
        if (dialog != null)
            if (dialog.isShowing())
                dialog.dismiss();
    }

    /**
     * Wires the find-in-page bar. It starts hidden, typing is handled by FindInPageTextWatcher,
     * and close hides the bar 200 ms later through PostFindHideRunnable. The arrows move
     * currentFindInPagePos through the matches counted by the last search.
     */
    private void FindInPageFunctions() {
        bind.findInPageLayout.setVisibility(View.GONE);

        bind.findInPageClose.setOnClickListener(new PostFindState(PostActivity.this) {
            @Override
            public void a() {
                bind.findInPageEt.postDelayed(new PostFindHideRunnable(this), 200L);
            }
        });
        bind.findInPageEt.addTextChangedListener(new FindInPageTextWatcher(this));

        bind.findInPageLoading.setVisibility(View.GONE);
        bind.findInPageResult.setText("");

        DisableFindInPageArrows();

        bind.findInPageUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves to the previous match and wraps. With 3 matches and position 1 the step
                // gives 0, which is below 1, so the position becomes 3.
                currentFindInPagePos -= 1;
                if (currentFindInPagePos < 1) {
                    currentFindInPagePos = currentFindInPageFoundedItems;
                }
                bind.findInPageResult.setText(currentFindInPagePos + "/" + currentFindInPageFoundedItems);
                FindInPageSmoothScrollToPos(currentFindInPagePos, currentFindInPageTextToSearch);
            }
        });

        bind.findInPageDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves to the next match and wraps. With 3 matches and position 3 the step gives
                // 4, which exceeds 3, so the position becomes 1.
                currentFindInPagePos += 1;
                if (currentFindInPagePos > currentFindInPageFoundedItems) {
                    currentFindInPagePos = 1;
                }
                bind.findInPageResult.setText(currentFindInPagePos + "/" + currentFindInPageFoundedItems);
                FindInPageSmoothScrollToPos(currentFindInPagePos, currentFindInPageTextToSearch);
            }
        });

        // Emptying the field goes through the text watcher like any other edit.
        bind.findInPageClearText.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                bind.findInPageEt.setText("");
            }
        });
    }

    // scrolls the post so that the pos-th match of the searched text comes into view
    private void FindInPageSmoothScrollToPos(int pos, String text_to_search) {
        // offset counts the matches in rows before the current one, so a row covers match numbers
        // offset+1 to offset+matches. Example: rows with 2 and 3 matches and pos 4. The first row
        // covers 1 and 2, offset becomes 2, the second covers 3 to 5, so pos 4 is its second
        // match.
        int offset = 0;
        for (int i = 0; i < findInPageModels.size(); i++) {
            PostRowModel model = findInPageModels.get(i);
            // Rows without the search text add no matches, so skipping them leaves offset correct.
            if (model.getStringData().contains(text_to_search)) {
                int matches = AppUtil.countMatches(model.getStringData(), text_to_search);
                int position_index_in_post = offset + matches;

                if (pos > offset && pos <= position_index_in_post) {
                    if (model.getTextView() != null) {
                        TextView textView = model.getTextView();
                        // pos - offset is the match number inside this row. The character offset
                        // the helper returns is turned into the layout line that holds it, and
                        // that line's top is added to the scroll target.
                        int the_offset = AppUtil.getSearchOffset(pos - offset, textView.getText().toString(), text_to_search);
                        int lineIndex = textView.getLayout().getLineForOffset(the_offset);

                        // The scroll is posted to the scroll view, so it runs on the UI thread in
                        // a later message rather than inside the current call.
                        bind.postContainerScrollview.post(new Runnable() {
                            @Override
                            public void run() {
                                // The target puts the row one third of the display height below
                                // the top of the scroll view. For a 2400 px display the row top is
                                // scrolled to 800 px below the top edge.
                                int half_of_screen_height = Resources.getSystem().getDisplayMetrics().heightPixels / 3;
                                int model_y = model.getView().getTop() - half_of_screen_height;
                                bind.postContainerScrollview.smoothScrollTo(0,
                                        model_y
                                                + textView.getLayout().getLineTop(lineIndex));
                            }
                        });
                    } else if (model.getAllTableTvs() != null) {
                        // For a table the cells are scanned in order, summing their match counts
                        // until the sum reaches the match number. Example: cells with 1, 0 and 2
                        // matches and result_index 3 give totals 1, 1, 3, so the third cell is
                        // chosen and the scroll goes to the top of its parent row.
                        List<TextView> allTvs = model.getAllTableTvs();
                        int result_index = pos - offset;

                        TextView textViewWithLine = null;
                        int total = 0;
                        for (int k = 0; k < allTvs.size(); k++) {
                            total += AppUtil.countMatches(allTvs.get(k).getText().toString(), text_to_search);
                            if (result_index <= total) {
                                textViewWithLine = allTvs.get(k);
                                break;
                            }
                        }

                        if (textViewWithLine != null) {
                            final TextView finalTextViewWithLine = textViewWithLine;

                            bind.postContainerScrollview.post(new Runnable() {
                                @Override
                                public void run() {
                                    int half_of_screen_height = Resources.getSystem().getDisplayMetrics().heightPixels / 3;
                                    int model_y = model.getView().getTop() - half_of_screen_height;
                                    bind.postContainerScrollview.smoothScrollTo(0,
                                            ((ViewGroup) finalTextViewWithLine.getParent()).getTop()
                                                    + model_y);
                                }
                            });
                        } else {
                            // When no cell reaches the match number, the scroll falls back to the
                            // top of the table row itself.
                            bind.postContainerScrollview.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The runnable runs later, so it checks that the activity is
                                    // still alive before reading views.
                                    if (!activity.isDestroyed()) {
                                        int half_of_screen_height = Resources.getSystem().getDisplayMetrics().heightPixels / 3;
                                        int model_y = model.getView().getTop() - half_of_screen_height;
                                        bind.postContainerScrollview.smoothScrollTo(0,
                                                model_y);
                                    }
                                }
                            });
                        }

                    } else {
                        // Rows with neither a single TextView nor table cells, such as audio
                        // players or buttons, scroll to the row's own top.
                        bind.postContainerScrollview.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!activity.isDestroyed()) {
                                    int half_of_screen_height = Resources.getSystem().getDisplayMetrics().heightPixels / 3;
                                    int model_y = model.getView().getTop() - half_of_screen_height;
                                    bind.postContainerScrollview.smoothScrollTo(0,
                                            model_y);
                                }
                            }
                        });
                    }
                    // Only the first row whose range contains pos is scrolled to.
                    break;
                }
                offset = position_index_in_post;
            }
        }
    }

    /**
     * Wraps the native GetPositionById call, using onlineDAO's Retrofit instance, so that
     * GetPost's offline path can run it on the AsyncExecutor thread.
     */
    public final class PositionCallable implements Callable {
        @Override
        public final Object call() {
            PostActivity activity = PostActivity.this;
            return activity.GetPositionById(activity.onlineDAO.apiClient.retrofit);
        }
    }

    //Step 2
    //split json
    private void GeneratePostDataByJsons(String value) {
        // Clears earlier content first, so a later call, such as opening the subscription preview
        // again, replaces the page instead of appending to it.
        bind.postContainer.removeAllViews();
        // Each notice card is added only when its app text is non-blank, so an empty text in the
        // config removes that card.
        if (UserHasPurchasedNeededSubscribeForThisProduct) {
            if (!appTexts.getThisPostIsOnlyForSubscribedUsers().trim().equals("")) {
                View itemView = inflater.inflate(R.layout.post_item_only_for_pro_users, null);
                TextView txt_warning = itemView.findViewById(R.id.text);
                CardView cardItem = itemView.findViewById(R.id.card);
                cardItem.setRadius(Y1.a(appConfig));
                cardItem.setCardBackgroundColor(AppUtil.parseColor(appConfig.getProPostWarningBackgroundColor()));
                txt_warning.setTypeface(fontHolder.getTypeface(fontHolder.c(appConfig.getFontOfAppEnvironment()), false));
                txt_warning.setText(appTexts.getThisPostIsOnlyForSubscribedUsers());
                txt_warning.setTextColor(AppUtil.parseColor(appConfig.getProPostWarningTextColor()));
                bind.postContainer.addView(itemView);
            }
        }

        if (UserHasPurchasedThisSingleProduct) {
            if (!appTexts.getYouAlreadyPurchasedThisProduct().trim().equals("")) {
                View itemView = inflater.inflate(R.layout.post_item_only_for_pro_users, null);
                TextView txt_warning = itemView.findViewById(R.id.text);
                CardView cardItem = itemView.findViewById(R.id.card);
                cardItem.setRadius(Y1.a(appConfig));

                cardItem.setCardBackgroundColor(AppUtil.parseColor(appConfig.getProPostWarningBackgroundColor()));
                txt_warning.setTypeface(fontHolder.getTypeface(fontHolder.c(appConfig.getFontOfAppEnvironment()), false));
                txt_warning.setText(appTexts.getYouAlreadyPurchasedThisProduct());
                txt_warning.setTextColor(AppUtil.parseColor(appConfig.getProPostWarningTextColor()));
                bind.postContainer.addView(itemView);
            }
        }

        //show login card for single-buy posts
        if ((!forDirectPollPresent) && (!forDirectFormPresent) && (!forDirectDataShowOnly)) {
            // Login hint card for single-purchase posts when nobody is logged in. Tapping it runs
            // action "105", the same action the subscription screen's login button uses. The three
            // direct modes never show it.
            if (post.getSingleBuy() == 1) {

                if (!offlineDAO.isLoggedIn()) {
                    View itemView = inflater.inflate(R.layout.post_item_only_for_pro_users, null);
                    TextView txt_warning = itemView.findViewById(R.id.text);
                    CardView cardItem = itemView.findViewById(R.id.card);
                    cardItem.setRadius(Y1.a(appConfig));
                    CardStyler.style(appConfig, cardItem);
                    txt_warning.setTypeface(fontHolder.getTypeface(fontHolder.c(appConfig.getFontOfAppEnvironment()), false));
                    txt_warning.setText(appTexts.getIfYouAlreadyPurchasedThisSinglePostPleaseLogin());
                    txt_warning.setTextColor(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()));
                    cardItem.setOnClickListener(new BaseAction() {
                        @Override
                        public void a() {
                            new ActionRouter(bind.root, activity, rootConfig, offlineDAO)
                                    .runAction("105", "");
                        }
                    });
                    bind.postContainer.addView(itemView);
                }
            }
        }

        // The header image shows only when the config flag is "1" and the post has a non-empty
        // image URL. The null checks come before the equals calls, so a missing value simply hides
        // the image.
        if (appConfig.getShowPostSheetImageOnContent() != null && post != null && post.getImage() != null
                && appConfig.getShowPostSheetImageOnContent().equals("1") && !post.getImage().equals("")) {
            bind.primaryImgConstraint.setVisibility(View.VISIBLE);
            String imageUrl = post.getImage();
            {
                bind.primaryImg.setVisibility(View.VISIBLE);
                AppUtil.loadImage(c, imageUrl, bind.primaryImg, appConfig, isDark);

                ShapeableImageView imageView = bind.primaryImg;

                ShapeAppearanceModel appearanceModel = imageView.getShapeAppearanceModel();
                ShapeAppearanceModel.Builder builder = appearanceModel.toBuilder();
                // Corners follow the configured card radius, converted from its dp string to
                // pixels.
                builder.setAllCornerSizes(AppUtil.dpStringToPx(appConfig.getAppEnvironmentCardRadius()));
                ShapeAppearanceModel newAppearanceModel = builder.build();

                imageView.setShapeAppearanceModel(newAppearanceModel);

                ConstraintLayout.LayoutParams bParams = (ConstraintLayout.LayoutParams) bind.primaryImg.getLayoutParams();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bind.primaryImgConstraint.getLayoutParams();

                String aspectRatio = appConfig.getDefaultPostListImagesAspectRatio();
                // An empty configured ratio falls back to "1:1", a square image.
                String ratio = aspectRatio.equals("") ? "1:1" : aspectRatio;
                bParams.dimensionRatio = ratio;
                // Height 0 together with a dimensionRatio lets ConstraintLayout derive the height
                // from the full width. With ratio "16:9" and a 1080 px width that gives about 608
                // px.
                bParams.height = 0;
                bParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                int margin = AppUtil.correctMargin("", appConfig.getPostPadding());
                layoutParams.rightMargin = margin;
                layoutParams.leftMargin = margin;
                layoutParams.topMargin = margin;

                bind.primaryImg.setLayoutParams(bParams);
                bind.primaryImgConstraint.setLayoutParams(layoutParams);
            }
        } else {
            bind.primaryImgConstraint.setVisibility(View.GONE);
        }

        // A new PostBuilder is made on every call, before the empty check, because the empty and
        // malformed messages are built by it too. onPause and onResume forward to whichever
        // instance is current.
        postBuilder = new PostBuilder(bind.root, fontHolder, activity, inflater, appConfig, isDark, offlineDAO, rootConfig, onlineDAO, nativeStringParser, requestPermissionLauncher);
        // A blank data string renders the post-is-empty message row instead of any blocks.
        if (value.trim().equals("")) {
            PostRowModel ii = postBuilder.createMessageRow(appTexts.getPostIsEmpty());
            bind.postContainer.addView(ii.getView());
        } else {
            JsonArray rowList = null;
            // Anything that is not a JSON array, such as an object or plain text, lands in the
            // catch. It shows the format error with the raw text and returns early, which also
            // skips the sticky skip-button update at the end.
            try {
                rowList = JsonParser.parseString(value).getAsJsonArray();
            } catch (Exception e) {
                e.getMessage();
                PostRowModel ii = postBuilder.createMessageRow(appTexts.getPostIsNotInCorrectFormatToRender() + "\n" + value.trim());
                bind.postContainer.addView(ii.getView());
                return;
            }

            {
                // Leading spacer with the configured vertical spacing in dp. A value that does not
                // parse gives height 0.
                String space = appConfig.getPostPageItemsVerticalSpacing();
                HomeItemSpaceBinding binding = HomeItemSpaceBinding.inflate(postBuilder.inflater);
                ViewGroup.LayoutParams params = binding.space.getLayoutParams();
                params.height = AppUtil.dpToPx(AppUtil.parseIntOrDefault(0, space));
                binding.space.setLayoutParams(params);
                View view = binding.getRoot();
                bind.postContainer.addView(view);
            }

            for (int i = 0; i < rowList.size(); i++) {

                // A row that is not a JSON object stops the loop with a message, so later rows are
                // not rendered while earlier ones stay.
                JsonObject jsonRow = AppUtil.toJsonObject(rowList.get(i));
                if (jsonRow == null) {
                    AppUtil.showMessage(appConfig, activity, bind.root, "Wrong Json Row at " + i);
                    break;
                }
                // each row holds a single key naming its block type
                String key = jsonRow.keySet().iterator().next();

                //skip items that should be hidden
                if (AppUtil.shouldHideItem(offlineDAO, purchase, vals, jsonRow.get(key))) {
                    // Blocks hidden for this user's purchase state are dropped before rendering,
                    // so they add nothing to search, the share text or the player lists.
                    continue;
                }
                // Appends the block's view to the main container. Group blocks reach the same
                // method again for each of their columns.
                MajorisContentBuilderBlockJsonRenderer(key, jsonRow, bind.postContainer);
            }

        }
        // The skip buttons on the sticky audio bar appear only when the post has more than one
        // audio player and the config option is "1".
        if (vps.size() > 1) {
            if (appConfig.getAudioPlayerSkipsOption().trim().equals("1")) {
                bind.stickyVoiceSkipNext.setVisibility(View.VISIBLE);
                bind.stickyVoiceSkipPrevious.setVisibility(View.VISIBLE);
            } else {
                bind.stickyVoiceSkipNext.setVisibility(View.GONE);
                bind.stickyVoiceSkipPrevious.setVisibility(View.GONE);
            }
        } else {
            bind.stickyVoiceSkipNext.setVisibility(View.GONE);
            bind.stickyVoiceSkipPrevious.setVisibility(View.GONE);
        }

    }
    //End Of Step

    //Step 1
    private void GetPost(final int post_id) {
        // The loading overlay covers everything and the toolbar stays hidden until the background
        // or a gate decides what to show.
        bind.loadingView.setVisibility(View.VISIBLE);
        bind.collapsingToolbar.setVisibility(View.GONE);
        bind.loadingView.bringToFront();

        // This local purchase hides the field of the same name. It holds the user id when logged
        // in, otherwise null, and it is what the server request receives.
        String purchase = null;
        if (offlineDAO.isLoggedIn()) {
            purchase = offlineDAO.getUserId();
        }

        //without network read the post from the local cache
        if (!AppUtil.isNetworkAvailable(c)) {
            //Read Post By Id
            Post cachePost = offlineDAO.getPost(post_id);
            // Without network only a cached copy can be shown. When none exists, the error dialog
            // below closes the activity on OK.
            if (cachePost != null) {
                post = cachePost;
                // For posts of type "intent" the loading overlay is left visible here.
                if (!post.getType().trim().equals("intent")) {
                    bind.loadingView.setVisibility(View.GONE);
                }
                // In this method only the cached path reads these two flags. hide-option-menu
                // hides the options icon, and show-find-in-page-by-default opens the search bar.
                if (post.getHideOptionMenu() == 1) {
                    bind.actionbarIcon.setVisibility(View.GONE);
                } else {
                    bind.actionbarIcon.setVisibility(View.VISIBLE);
                }
                if (post.getShowFindInPageByDefault() == 1) {
                    bind.findInPageLayout.setVisibility(View.VISIBLE);
                } else {
                    bind.findInPageLayout.setVisibility(View.GONE);
                }
                HandleBackgroundColorOrImage(post);
                // A one-element title list is indexed by the integer that the background call
                // returns.
                ArrayList<String> titles = new ArrayList<>();
                titles.add(post.getTitle());
                // The native call runs on the executor thread. The action bar title then shows
                // either the result or an error text.
                taskRunner.runInBackground(new PositionCallable(), new AsyncExecutor.ResultCallback() {
                    @Override
                    public final void onResult(Object value) {
                        Integer position = (Integer) value;
                        bind.actionbarTitle.setText(titles.get(position.intValue()));
                    }
                    @Override
                    public final void onError(String s) {
                        bind.actionbarTitle.setText("Error Reading Data From Server");
                    }
                });

                //action bar
                bind.actionbar.setVisibility(View.GONE);

                //step 0
                Step0_CheckForUnderConstruction();
            } else {
                // No network and no cached copy: an error dialog whose OK button finishes the
                // activity.
                AppDialogs appDialogs = new AppDialogs(bind.root, activity, rootConfig, offlineDAO);
                appDialogs.showCustomDialog(false,
                        appTexts.getError(),
                        appTexts.getErrorNoInternet(),
                        appTexts.getOk(),
                        "",
                        "", new AppDialogs.DialogCallback() {
                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onOk() {
                                finish();
                            }

                            @Override
                            public void onNeutral() {

                            }
                        });
            }
        } else {
            // The online path fetches the post with the user id or null. Each callback first
            // returns if the activity is already destroyed, since the reply can arrive after the
            // user has left.
            onlineDAO.getPost(String.valueOf(post_id), purchase, new OnlineDAO.PostCallback() {
                @Override
                public void onSuccess(Post resultPost) {
                    if (activity.isDestroyed()) {
                        return;
                    }

                    // Stored in the field first, because every gate step and handler reads post.
                    // It is then cached as JSON under post_id for later offline use.
                    post = resultPost;

                    //cache that post
                    offlineDAO.savePost(post_id, resultPost.toJson());
                    HandleBackgroundColorOrImage(post);
                    ArrayList<String> titles = new ArrayList<>();
                    titles.add(post.getTitle());

                    // Here GetPositionById runs on the callback's own thread rather than through
                    // the executor used by the offline path.
                    int index = GetPositionById(onlineDAO.apiClient.retrofit);
                    bind.actionbarTitle.setText(titles.get(index));
                    bind.actionbarTitle.setSelected(true);
                    bind.actionbar.setVisibility(View.GONE);
                    // Starts the gate chain at Step0.
                    runStep0CheckForUnderConstruction(PostActivity.this);
                }

                @Override
                public void onError4(SimpleError error) {
                    if (activity.isDestroyed()) {
                        return;
                    }

                    // The toolbar hidden at the start is made visible again before the error
                    // dialog appears.
                    bind.collapsingToolbar.setVisibility(View.VISIBLE);
                    String message;
                    // Error code 26404 gets the localized post-not-found text. Any other code
                    // shows the server's own message.
                    if (error.getErrorCode() == 26404) {
                        message = appTexts.getPostNotFound404Error();
                    } else {
                        message = error.getErrorMessage();
                    }
                    AppDialogs appDialogs = new AppDialogs(bind.root, activity, rootConfig, offlineDAO);

                    appDialogs.showCustomDialog(false,
                            appTexts.getError(),
                            message,
                            appTexts.getOk(),
                            "",
                            "", new AppDialogs.DialogCallback() {
                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onOk() {
                                    finish();
                                }

                                @Override
                                public void onNeutral() {

                                }
                            });
                }
            });
        }
    }

    /**
     * Reads the post id, the optional post list and the direct-mode extras from the starting
     * intent. It runs in onCreate before any setup that reads these fields.
     */
    private void GetPostIdAndListFromIntent() {
        Intent starterIntent = getIntent();
        post_id = 0;
        if (starterIntent.hasExtra("post_id")) {
            String id = starterIntent.getStringExtra("post_id");
            if (AppUtil.isNumeric(id)) {
                post_id = AppUtil.toInt(id);
            }
        }
        // list always starts as a fresh empty list, so later size checks work even when no list
        // was passed.
        list = new ArrayList<>();

        if (starterIntent.hasExtra("from_list")) {
            try {
                // from_list is set before parsing and reset in the catch. A broken list_array
                // therefore leaves from_list false and list empty, since addAll only runs after a
                // successful parse.
                from_list = true;
                String lis = starterIntent.getStringExtra("list_array");
                List<Post> la = Post.fromJsonArray(lis);
                list.addAll(la);

            } catch (Exception e) {
                e.getMessage();
                from_list = false;
            }

        }
        if (starterIntent.hasExtra("for_direct_data_show_only")) {
            // The mode flag is set even when its data extras are missing. In that case the data
            // and title keep their initial values.
            forDirectDataShowOnly = true;
            if (starterIntent.hasExtra("direct_data_show_data")) {
                try {
                    directDataShowJsonData = starterIntent.getStringExtra("direct_data_show_data");
                } catch (Exception e) {
                }

            }
            if (starterIntent.hasExtra("direct_data_show_title")) {
                try {
                    directDataShowTitle = starterIntent.getStringExtra("direct_data_show_title");
                } catch (Exception e) {
                }

            }
        }
        if (starterIntent.hasExtra("for_direct_form_present")) {
            forDirectFormPresent = true;
            // Resubmit extras are read only together with form_id. A missing resubmit flag or
            // order id becomes "0".
            if (starterIntent.hasExtra("form_id")) {
                try {
                    formId = starterIntent.getStringExtra("form_id");
                    formOrderIdForResubmit = starterIntent.getStringExtra("form_order_id");
                    formResubmit = starterIntent.getStringExtra("form_resubmit");
                    if (formResubmit == null) {
                        formResubmit = "0";
                    }
                    if (formOrderIdForResubmit == null) {
                        formOrderIdForResubmit = "0";
                    }
                } catch (Exception e) {
                }

            }
        }
        if (starterIntent.hasExtra("for_direct_poll_present")) {
            forDirectPollPresent = true;
            if (starterIntent.hasExtra("poll_id")) {
                try {
                    pollId = starterIntent.getStringExtra("poll_id");
                } catch (Exception e) {
                }

            }
        }
    }
    //End Step 1

    private void GotoCurrentPlayingAudioWithEmphasis() {
        // Needs a bound service and at least one player, since the service's currentIndex is used
        // to pick the player in vps.
        if(isMusicServiceBound && vps.size() > 0) {
            int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
            // The current player is scrolled to one third of the display height below the top. For
            // a 2400 px display that is 800 px.
            int puchpos = screenHeight / 3;

            // Scroll to the current voice player
            bind.postContainerScrollview.smoothScrollTo(0, vps.get(musicService.currentIndex).getTop() - puchpos);

            //briefly highlight the player
            {
                // The emphasis overlay appears fully opaque and fades to transparent over 1000 ms.
                VoicePlayer player = vps.get(musicService.currentIndex);
                player.binding.emphasisLayout.setVisibility(View.VISIBLE);
                player.binding.emphasisLayout.setAlpha(1.0f);
                player.binding.emphasisLayout.animate()
                        .alpha(0.0f)
                        .setDuration(1000)
                        .setListener(new bP(player));
            }
        }
    }




    /**
     * Static entry used by button listeners and the subscription screen to start the rewarded-ad
     * flow.
     */
    public static void startRewardedAd(PostActivity postActivity) {
        postActivity.LetsLoadAndShowRewardedAd();
    }

    /**
     * Back handling in priority order: first leave fullscreen video, then leave the subscription
     * preview, and only then finish.
     */
    private void HandleBackPress() {
        if (bind.fullscreenVideoView.isShown()) {
            // The player view is searched from the root because in fullscreen it sits in
            // fullscreenVideoView, while its wrapper stays in the post container. Both tags come
            // from VideoViewMaker and use the current video index.
            StyledPlayerView pv = bind.root.findViewWithTag("vpv" + currentPlayingVideoPos);
            LinearLayout pvLayout = bind.postContainer.findViewWithTag("vrv" + currentPlayingVideoPos);
            // The flag is cleared before exiting, so the next press of the fullscreen button
            // enters fullscreen again.
            videsoFullScreenFlags.set(currentPlayingVideoPos, false);
            exitFullscreen(pv, pvLayout);
        } else if (isShowingPreview) {
            //if preview show sub list
            bind.actionbar.setVisibility(View.GONE);
            // Same steps as the preview's return button: hide the action bar and the warning card,
            // show the subscription screen again.
            bind.subscribeView.setVisibility(View.VISIBLE);
            bind.previewWarningCard.setVisibility(View.GONE);
            isShowingPreview = false;
        } else {
            finish();
        }
    }

    private void HandleHidingActionbar() {
        // Scroll flags of 0 on the collapsing toolbar keep the action bar fixed while the content
        // scrolls. The params object is changed in place.
        if (appConfig.getScrollToHideActionbarInPosts().equals("0")) {
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) bind.collapsingToolbar.getLayoutParams();
            params.setScrollFlags(0);
        }
    }

    private void HandleBackgroundColorOrImage(Post post) {
        // Values shorter than 2 characters count as no background image, and the post's background
        // color is used instead.
        if (post.getBackground().length() < 2) {
            bind.collapsingToolbar.setVisibility(View.VISIBLE);
            bind.postsBackgroundImage.setVisibility(View.GONE);
            bind.root.setBackgroundColor(AppUtil.resolveColor(appConfig, c, isDark, post.getBackgroundColor(), 4));
        } else {
            // Glide request using the configured caching options. Its listener hides the loading
            // overlay and shows the toolbar whether the image loads or fails, and on failure it
            // switches to the category background color.
            RequestManager glideRequestManager = Glide.with(c);
            glideRequestManager.applyDefaultRequestOptions(AppUtil.getImageRequestOptions(c, appConfig.getImageCaching()));

            RequestBuilder<Drawable> rb = glideRequestManager.load(post.getBackground()).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    bind.loadingView.setVisibility(View.GONE);
                    bind.collapsingToolbar.setVisibility(View.VISIBLE);
                    bind.postsBackgroundImage.setVisibility(View.GONE);
                    bind.root.setBackgroundColor(AppUtil.resolveColor(appConfig, c, isDark, appConfig.getCategoryBackgroundColor(), 4));
                    // Returning false lets Glide continue with its normal handling of the failure,
                    // and of the loaded resource below.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    Drawable d = (Drawable) resource;
                    bind.loadingView.setVisibility(View.GONE);
                    bind.collapsingToolbar.setVisibility(View.VISIBLE);
                    return false;
                }
            });
            // The 5000 ms HTTP timeout limits how long a slow background image keeps the loading
            // overlay up.
            rb.set(HttpGlideUrlLoader.TIMEOUT, 5000).into(bind.postsBackgroundImage);
        }
    }

    private void HandleJumpToNextOrPrevious() {
        // get pos of post in list
        pos_in_list = 0;
        // The position defaults to 0 when the post id is not in the list, so an unknown post is
        // treated as the first.
        for(int i = 0; i < list.size(); i++) {
            if(list.get(i).getId() == post_id) {
                pos_in_list = i;
                break;
            }
        }

        try {
            // First post: the previous card is hidden and next shows index 1. Last post, e.g.
            // index 2 of 3: next is hidden and previous shows index 1. Otherwise both neighbours
            // are shown, and any index error hides the whole jump layout.
            if (pos_in_list == 0) {
                // first pos
                bind.prevl.setVisibility(View.GONE);
                bind.nextPostTitle.setText(list.get(pos_in_list+1).getTitle());
            } else if (pos_in_list == list.size() - 1) {
                // last pos
                bind.nextl.setVisibility(View.GONE);
                bind.prevPostTitle.setText(list.get(pos_in_list-1).getTitle());
            } else {
                // mid pos
                bind.prevPostTitle.setText(list.get(pos_in_list-1).getTitle());
                bind.nextPostTitle.setText(list.get(pos_in_list+1).getTitle());
            }
        } catch (Exception e) {
            bind.jumpToNextLayout.setVisibility(View.GONE);
        }

        bind.nextl.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                int goToPos = pos_in_list + 1;
                // Bounds check before opening. From the last post, goToPos equals list.size() and
                // fails, so a message is shown instead.
                if(goToPos >= 0 && goToPos < list.size()) {
                    Post goToNextPost = list.get(goToPos);
                    // The whole list is passed on so the opened post can jump too. This activity
                    // then finishes, so posts do not pile up on the back stack.
                    AppUtil.openPost(activity, rootConfig, offlineDAO, bind.root, goToNextPost, 1, AppUtil.serializePosts(list));
                    finish();
                } else {
                    AppUtil.showMessage(appConfig, activity, bind.root, "no post found");
                }
            }
        });
        bind.prevl.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                int goToPos = pos_in_list - 1;
                if(goToPos >= 0 && goToPos < list.size()) {
                    Post goToPreviousPost = list.get(goToPos);
                    AppUtil.openPost(activity, rootConfig, offlineDAO, bind.root, goToPreviousPost, 1, AppUtil.serializePosts(list));
                    finish();
                } else {
                    AppUtil.showMessage(appConfig, activity, bind.root, "no post found");
                }
            }
        });
    }

    public static void callLikesViewsDateHandler(PostActivity activity) {
        activity.LikesViewsDateHandler();
    }

    /**
     * Sets the play/pause and seek callbacks on a VoicePlayer, binds it with its block index, and
     * appends the player and its data at the same index in vps and audioVals.
     */
    private void InitializeAndSetCallBacksAndAddToListVoicePlayer(VoicePlayer player, AudioVal val, int position) {
        player.setPlayPauseCallBack(new VoicePlayer.PlayPauseListener() {
            @Override
            public void onPlayPause(int playerPosition) {
                PostActivity activity = PostActivity.this;
                // Videos are paused first, so audio and video do not play together.
                pauseVideos(activity);
                boolean isStopped;
                boolean isEnded;
                if (getMusicServiceBound(activity) && getMusicService(activity) != null) {
                    BackgroundMusicService service = getMusicService(activity);
                    // The ternary applies to the whole || expression. With no player, or while
                    // playing, isStopped is false; otherwise it is the service's stopped flag.
                    isStopped = service.player == null || service.isPlaying() ? false : service.isStopped;
                    isEnded = getMusicService(activity).playbackEnded;
                } else {
                    isStopped = false;
                    isEnded = false;
                }
                // this player's audio of this post is already loaded in the service
                if (getMusicServiceBound(activity) && playerPosition == getMusicService(activity).currentIndex) {
                    // Toggles in place only when the tapped player is the service's current track
                    // of this same post and the service is not stopped. Playing pauses, an ended
                    // track restarts from playTrackAt, and otherwise playback resumes.
                    if (BackgroundMusicService.postId == activity.post_id && !isStopped) {
                        if (getMusicService(activity).isPlaying()) {
                            refreshVoicePlayers(activity, playerPosition, true);
                            getMusicService(activity).pausePlayback();
                            return;
                        }
                        if (isEnded) {
                            refreshVoicePlayers(activity, playerPosition, false);
                            getMusicService(activity).playTrackAt(playerPosition);
                            return;
                        }
                        refreshVoicePlayers(activity, playerPosition, false);
                        getMusicService(activity).resumePlayback();
                        return;
                    }
                }
                // Every other case, such as a different track, another post's audio or a stopped
                // service, starts fresh playback of this track with the whole list.
                refreshVoicePlayers(activity, playerPosition, false);
                startMusicPlayback(playerPosition, activity, activity.audioVals);
            }
        });
        player.setSeekChangeCallBack(new VoicePlayer.SeekChangeListener() {
            @Override
            public void onSeek(int playerPosition, int seconds) {
                BackgroundMusicService service = getMusicService(PostActivity.this);
                // Seeks only when the moved seek bar belongs to the service's current track. The
                // bar works in seconds and the player in milliseconds, so 75 becomes 75000.
                if (playerPosition == service.currentIndex) {
                    // seek the running player, position in milliseconds
                    service.player.seekTo(seconds * 1000);
                }
            }
        });
        // The position is the block's voice_counter value, which the player uses as its
        // playerPosition in these callbacks.
        player.bind(activity, val, isDark, appConfig, fontHolder, position);
        vps.add(player);
        audioVals.add(val);
    }

    public static void callOptionsMenuClickHandler(PostActivity activity) {
        activity.OptionsMenuClickHandler();
    }

    void JumpToNextLayoutsHandler() {
        // Hidden when the option is "0", when the post was not opened from a list, or when the
        // list has fewer than two posts. HandleJumpToNextOrPrevious therefore always has at least
        // one neighbour to show.
        if(appConfig.getJumpToNextPrevious().equals("0") || !from_list || list.size() < 2) {
            bind.jumpToNextLayout.setVisibility(View.GONE);
        } else {
            // its ok to show
            bind.jumpToNextLayout.setVisibility(View.VISIBLE);
            bind.nextIc.setIcon(AppUtil.getIcon(appConfig.getJumpToNextNextIc()));
            bind.prevIc.setIcon(AppUtil.getIcon(appConfig.getJumpToNextPrevIc()));
            bind.nextIc.setColorFilter(AppUtil.getThemedColor(c, isDark, appConfig.getJumpToNextTextColor(), 5), PorterDuff.Mode.SRC_IN);
            bind.prevIc.setColorFilter(AppUtil.getThemedColor(c, isDark, appConfig.getJumpToNextTextColor(), 5), PorterDuff.Mode.SRC_IN);
            bind.nextTv.setTextColor(AppUtil.getThemedColor(c, isDark, appConfig.getJumpToNextTextColor(), 5));
            bind.prevTv.setTextColor(AppUtil.getThemedColor(c, isDark, appConfig.getJumpToNextTextColor(), 5));
            bind.nextPostTitle.setTextColor(AppUtil.getThemedColor(c, isDark, appConfig.getJumpToNextTextColor(), 5));
            bind.prevPostTitle.setTextColor(AppUtil.getThemedColor(c, isDark, appConfig.getJumpToNextTextColor(), 5));
            bind.nextTv.setTypeface(fontHolder.b(appConfig.getFontDefault(), false));
            bind.prevTv.setTypeface(fontHolder.b(appConfig.getFontDefault(), false));
            bind.nextPostTitle.setTypeface(fontHolder.b(appConfig.getFontDefault(), false));
            bind.prevPostTitle.setTypeface(fontHolder.b(appConfig.getFontDefault(), false));
            bind.nextTv.setText(appTexts.getJumpToNextNext());
            bind.prevTv.setText(appTexts.getJumpToNextPrev());
            bind.nextl.setCardBackgroundColor(AppUtil.resolveColor(appConfig, c, isDark, appConfig.getJumpToNextBackgroundColor(), 2));
            bind.prevl.setCardBackgroundColor(AppUtil.resolveColor(appConfig, c, isDark, appConfig.getJumpToNextBackgroundColor(), 2));
            // The radius option is a dp integer converted to pixels.
            bind.nextl.setRadius(AppUtil.dpToPx(AppUtil.toInt(appConfig.getJumpToNextCardRadius())));
            bind.prevl.setRadius(AppUtil.dpToPx(AppUtil.toInt(appConfig.getJumpToNextCardRadius())));

            // jump to pos handler
            HandleJumpToNextOrPrevious();
        }
    }

    public static void callShowBannerAdDecide(PostActivity activity) {
        activity.ShowBannerAdDecide();
    }

    public static void callStartSearchInAllStringsInPage(PostActivity activity, String query) {
        activity.StartSearchInAllStringsInPage(query);
    }

    /**
     * Styles the price bar and the buy button for a single-purchase post. The buy button opens
     * GatewayActivity for this post unless the user already owns it.
     */
    private void HandlePriceAndBuyForProduct(boolean isUserAlreadyPurchased) {
        bind.priceLayoutBackground.setBackgroundColor(AppUtil.resolveColor(appConfig, c, isDark, appConfig.getAppEnvironmentBackgroundOfTextsColor(), 5));
        // Discount badge background using the card radius from the config.
        GradientDrawable discountBg = new GradientDrawable();
        discountBg.setCornerRadius(Y1.a(appConfig));
        discountBg.setColor(AppUtil.parseColor(appConfig.getDiscountPercentBgColor()));
        bind.discount.setTextColor(AppUtil.parseColor(appConfig.getDiscountPercentTxtColor()));
        bind.discount.setBackground(discountBg);
        // ORs the strike-through flag into the existing paint flags, so the old price keeps its
        // other text flags.
        bind.priceOld.setPaintFlags(bind.priceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        X1.a(appConfig, fontHolder, true,bind.price);
        X1.a(appConfig, fontHolder, false,bind.priceOld);
        X1.a(appConfig, fontHolder, true,bind.discount);

        bind.priceOld.setTextColor(AppUtil.getThemedColor(c, isDark, appConfig.getPriceOldTextColor(), 2));
        bind.price.setTextColor(AppUtil.getThemedColor(c, isDark, appConfig.getPriceTextColor(), 5));
        CurrencySymbolStyler.apply(appConfig, bind.currencySymbol);
        bind.currencySymbol.setColorFilter(AppUtil.getThemedColor(c, isDark, appConfig.getPriceTextColor(), 5), PorterDuff.Mode.SRC_IN);

        // A positive price off is the discounted price. It is shown as the current price, the full
        // price is struck through beside it, and the badge shows the percent computed from both.
        if(post.getPriceOff() > 0) {
            bind.price.setVisibility(View.VISIBLE);
            bind.priceOld.setVisibility(View.VISIBLE);
            bind.price.setText(AppUtil.formatPrice(appConfig, post.getPriceOff())); // new price
            bind.priceOld.setText(AppUtil.formatPrice(appConfig, post.getPrice())); // old price
            // discount percent
            int percent = AppUtil.discountPercent(post.getPrice(), post.getPriceOff());
            bind.discount.setText(AppUtil.localizeDigits(appConfig, String.valueOf(percent)) + "%");
            bind.discount.setVisibility(View.VISIBLE);
        } else {
            bind.price.setVisibility(View.VISIBLE);
            bind.priceOld.setVisibility(View.GONE);
            bind.discount.setVisibility(View.GONE);
            // Without a discount, a price of 0 shows the free text and hides the currency symbol.
            if (post.getPrice() == 0) {
                bind.price.setText(appTexts.getFree());
                bind.currencySymbol.setVisibility(View.GONE);
            } else {
                bind.price.setText(AppUtil.formatPrice(appConfig, post.getPrice()));
                bind.currencySymbol.setVisibility(View.VISIBLE);
            }
        }

        if(isUserAlreadyPurchased) {
            // An owned product keeps the button but dims it to 40 percent opacity.
            bind.buyBtnCard.setAlpha(0.4f);
        }

        bind.buyBtnCard.setCardBackgroundColor(AppUtil.parseColor(appConfig.getBuyBtnColor()));
        bind.buyBtnCard.setRadius(Y1.a(appConfig));
        bind.buyBtnIcon.setIcon(AppUtil.getIcon(appConfig.getBuyBtnIcon()));
        X1.a(appConfig, fontHolder, true,bind.buyBtnText);
        bind.buyBtnText.setText(appTexts.getBuyBtnText());
        FontApplier.applyButtonTextColor(appConfig, bind.buyBtnText);
        bind.buyBtnIcon.setColorFilter(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()), PorterDuff.Mode.SRC_IN);

        bind.buyBtnCard.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                // Owned products only show the already-purchased message. Otherwise the gateway
                // starts for a "singlepost" purchase, with id, title, price and price off as
                // strings, under request code 2611.
                if(isUserAlreadyPurchased) {
                    AppUtil.showMessage(appConfig, activity, bind.root, appTexts.getYouAlreadyPurchasedThisProduct());
                } else {
                    Intent click = new Intent(c, GatewayActivity.class);
                    click.putExtra("purchase_type", "singlepost");
                    click.putExtra("type_id", String.valueOf(post.getId()));
                    click.putExtra("single_post_title", post.getTitle());
                    click.putExtra("single_post_price", String.valueOf(post.getPrice()));
                    click.putExtra("single_post_price_off", String.valueOf(post.getPriceOff()));
                    activity.startActivityForResult(click, 2611);
                }
            }
        });

    }

    /**
     * Requests and shows a rewarded video ad. Getting the reward, a show error or a request error
     * all continue to Step7. Closing the ad without the reward only hides the loading overlay and
     * leaves the watch-full-ad view, whose button starts this flow again.
     */
    private void LetsLoadAndShowRewardedAd() {
        bind.loadingView.setVisibility(View.VISIBLE);
        TapsellPlus.requestRewardedVideoAd(activity, appConfig.getTapsellRewardedKey(), new AdRequestCallback() {
            @Override
            public void response(TapsellPlusAdModel adModel) {
                super.response(adModel);
                TapsellPlus.showRewardedVideoAd(activity, appConfig.getTapsellRewardedKey(), new AdShowListener() {
                    @Override
                    public void onOpened(TapsellPlusAdModel tapsellPlusAdModel) {
                        super.onOpened(tapsellPlusAdModel);
                        // The watch-full-ad view is shown as soon as the ad opens, so it is
                        // already in place if the ad is closed before the reward.
                        bind.pleaseWatchFullAdView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onClosed(TapsellPlusAdModel tapsellPlusAdModel) {
                        super.onClosed(tapsellPlusAdModel);
                        bind.loadingView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onRewarded(TapsellPlusAdModel tapsellPlusAdModel) {
                        super.onRewarded(tapsellPlusAdModel);
                        runStep7LoadPostNormallyOrDoIntent(PostActivity.this);
                    }

                    @Override
                    public void onError(TapsellPlusErrorModel tapsellPlusErrorModel) {
                        super.onError(tapsellPlusErrorModel);
                        tapsellPlusErrorModel.getErrorMessage();
                        runStep7LoadPostNormallyOrDoIntent(PostActivity.this);
                    }

                });
            }

            @Override
            public void error(String error) {
                runStep7LoadPostNormallyOrDoIntent(PostActivity.this);
            }
        });
    }

    /**
     * Direct data mode hides all post chrome, titles the bar with the passed title and renders the
     * passed data once NativeStringParser has decrypted it. A decrypt error leaves the page empty.
     */
    private void HandleTheDirectDataShowMode() {
        bind.root.setBackgroundColor(AppUtil.resolveColor(appConfig, c, isDark, "#ffffff", 4));
        bind.actionbarIcon.setVisibility(View.GONE);
        bind.commentsLayout.setVisibility(View.GONE);
        bind.loadingView.setVisibility(View.GONE);
        bind.priceLayoutBackground.setVisibility(View.GONE);
        bind.jumpToNextLayout.setVisibility(View.GONE);
        bind.likesLayout.setVisibility(View.GONE);
        bind.viewsLayout.setVisibility(View.GONE);
        bind.dateLayout.setVisibility(View.GONE);
        bind.lastUpdateLayout.setVisibility(View.GONE);
        bind.actionbarTitle.setText(directDataShowTitle);

        // parse the stored data, then build the page from it
        nativeStringParser.decryptAsync(directDataShowJsonData, new NativeStringParser.StringCallback() {
            // The decrypt callback renders through the static wrapper, the same
            // GeneratePostDataByJsons used for posts.
            @Override
            public void onSuccess(String result) {
                // generate final data
                runGeneratePostDataByJsons(PostActivity.this, result);
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * Direct form mode hides the post chrome and renders a one-block document; formId "12" gives
     * [{"formloader":{"id":"12"}}]. The form thus goes through the normal renderer and receives
     * formResubmit and formOrderIdForResubmit.
     */
    private void HandleTheDirectFormPresent(String formId) {
        // change main interface style
        bind.root.setBackgroundColor(AppUtil.resolveColor(appConfig, c, isDark, "#ffffff", 4));
        bind.actionbarIcon.setVisibility(View.GONE);
        bind.commentsLayout.setVisibility(View.GONE);
        bind.loadingView.setVisibility(View.GONE);
        bind.priceLayoutBackground.setVisibility(View.GONE);
        bind.jumpToNextLayout.setVisibility(View.GONE);
        bind.likesLayout.setVisibility(View.GONE);
        bind.viewsLayout.setVisibility(View.GONE);
        bind.dateLayout.setVisibility(View.GONE);
        bind.lastUpdateLayout.setVisibility(View.GONE);

        // change actionbar title
        bind.actionbarTitle.setText(appTexts.getForm());

        // get json data
        String jsonData = "[{\"formloader\":{\"id\":\"" + formId + "\"}}]";

        // start parse json data
        GeneratePostDataByJsons(jsonData);
    }

    /**
     * Direct poll mode does the same with a single pollloader block for pollId.
     */
    private void HandleTheDirectPollPresent(String pollId) {
        // change main interface style
        bind.root.setBackgroundColor(AppUtil.resolveColor(appConfig, c, isDark, "#ffffff", 4));
        bind.actionbarIcon.setVisibility(View.GONE);
        bind.commentsLayout.setVisibility(View.GONE);
        bind.loadingView.setVisibility(View.GONE);
        bind.priceLayoutBackground.setVisibility(View.GONE);
        bind.jumpToNextLayout.setVisibility(View.GONE);
        bind.likesLayout.setVisibility(View.GONE);
        bind.viewsLayout.setVisibility(View.GONE);
        bind.dateLayout.setVisibility(View.GONE);
        bind.lastUpdateLayout.setVisibility(View.GONE);

        // change actionbar title
        bind.actionbarTitle.setText(appTexts.getPoll());

        // get json data
        String jsonData = "[{\"pollloader\":{\"id\":\"" + pollId + "\"}}]";

        // start parse json data
        GeneratePostDataByJsons(jsonData);
    }

    /**
     * Fills the likes, views, date and last-update rows. A post flag of 1 hides all four;
     * otherwise each row follows its own config switch.
     */
    private void LikesViewsDateHandler(){
        if(post.getHideLikeViewDates() ==1){
            bind.likesLayout.setVisibility(View.GONE);
            bind.viewsLayout.setVisibility(View.GONE);
            bind.dateLayout.setVisibility(View.GONE);
            bind.lastUpdateLayout.setVisibility(View.GONE);
        }else{
            //LIKES:
            if(appConfig.getShowLikesOfPost().equals("1")){
                bind.likesLayout.setVisibility(View.VISIBLE);

                bind.viewsIc.setColorFilter(AppUtil.getThemedColor(c,isDark,"#0000005F",3), PorterDuff.Mode.SRC_IN);
                bind.likesTv.setText(AppUtil.formatCounter(appConfig, post.getLikeCounter()));
                TextColorStyler.apply(appConfig,c,isDark,5,bind.likesTv);
                X1.a(appConfig,this.fontHolder,false,bind.likesTv);

                // The filled heart and isLikedFromStart follow offlineDAO.c(post_id) at the moment
                // this runs.
                if(offlineDAO.c(post_id)){
                    isLikedFromStart = true;
                    bind.likesIc.setIcon(new IconicsDrawable(activity, MaterialDesignIcon.a.mdi_heart));
                    bind.likesIc.setColorFilter(AppUtil.parseColor(appConfig.getLikeIconColor()), PorterDuff.Mode.SRC_IN);
                }else{
                    isLikedFromStart = false;
                    bind.likesIc.setIcon(new IconicsDrawable(activity, MaterialDesignIcon.a.mdi_heart_outline));
                    bind.likesIc.setColorFilter(AppUtil.getThemedColor(c,isDark,"#0000005F",3), PorterDuff.Mode.SRC_IN);
                }

                // Tapping toggles between the two states and changes the liked_posts table only
                // when the database is open. It then sends like_a_post or remove_like_a_post with
                // the post id, with an sz instance taking the response.
                bind.likesLayout.setOnClickListener(new BaseAction() {
                    @Override
                    public void a() {
                        if(offlineDAO.c(post_id)){
                            bind.likesIc.setIcon(new IconicsDrawable(activity, MaterialDesignIcon.a.mdi_heart_outline));
                            bind.likesIc.setColorFilter(AppUtil.getThemedColor(c,isDark,"#0000005F",3), PorterDuff.Mode.SRC_IN);
                            SQLiteDatabase database = offlineDAO.database;
                            if(database.isOpen()){
                                // Removes this post's row by its id.
                                database.delete("liked_posts", "post_id=" + post_id, null);
                            }
                            // Counts are computed from the server counter and the start state,
                            // never accumulated. With counter 10 and liked at start, unliking
                            // shows 9 and liking again shows 10. When not liked at start, liking
                            // shows 11 and unliking shows 10.
                            if(isLikedFromStart){
                                bind.likesTv.setText(AppUtil.formatCounter(appConfig,post.getLikeCounter()-1));
                            }else{
                                bind.likesTv.setText(AppUtil.formatCounter(appConfig,post.getLikeCounter()));
                            }
                            HashMap params = new HashMap<>();
                            params.put("packagename", "com.example.app");
                            params.put("id", String.valueOf(post_id));
                            MajorRequestJson requestJson = new MajorRequestJson(onlineDAO.engineKey, "Post", "remove_like_a_post", params);
                            onlineDAO.apiService.sendRequest(requestJson).enqueue(new sz());
                        }else{
                            bind.likesIc.setIcon(new IconicsDrawable(activity, MaterialDesignIcon.a.mdi_heart));
                            bind.likesIc.setColorFilter(AppUtil.parseColor(appConfig.getLikeIconColor()), PorterDuff.Mode.SRC_IN);
                            SQLiteDatabase database = offlineDAO.database;
                            if(database.isOpen()){
                                ContentValues values = new ContentValues();
                                values.put("post_id", Integer.valueOf(post_id));
                                database.insert("liked_posts", null, values);
                            }
                            if(isLikedFromStart){
                                bind.likesTv.setText(AppUtil.formatCounter(appConfig,post.getLikeCounter()));
                            }else{
                                bind.likesTv.setText(AppUtil.formatCounter(appConfig,post.getLikeCounter()+1));
                            }
                            HashMap params = new HashMap<>();
                            params.put("packagename", "com.example.app");
                            params.put("id", String.valueOf(post_id));
                            MajorRequestJson requestJson = new MajorRequestJson(onlineDAO.engineKey, "Post", "like_a_post", params);
                            onlineDAO.apiService.sendRequest(requestJson).enqueue(new sz());
                        }
                    }
                });
            }else{
                bind.likesLayout.setVisibility(View.GONE);
            }

            //VIEWS:
            if(appConfig.getShowViewsOfPost().equals("1")){
                bind.viewsLayout.setVisibility(View.VISIBLE);

                bind.viewsIc.setIcon(new IconicsDrawable(activity, MaterialDesignIcon.a.mdi_eye));
                bind.viewsIc.setColorFilter(AppUtil.getThemedColor(c,isDark,"#0000005F",3), PorterDuff.Mode.SRC_IN);
                bind.viewsTv.setText(AppUtil.formatCounter(appConfig, post.getViewCounter()));
                TextColorStyler.apply(appConfig,c,isDark,5,bind.viewsTv);
                X1.a(appConfig,this.fontHolder,false,bind.viewsTv);
            }else{
                bind.viewsLayout.setVisibility(View.GONE);
            }

            //SHOW DATE:
            if(appConfig.getShowDateOfPost().equals("1")){
                bind.dateLayout.setVisibility(View.VISIBLE);
                bind.dateTv.setText(AppUtil.formatDate(appConfig, post.getDate()));
                bind.dateIc.setIcon(new IconicsDrawable(activity, MaterialDesignIcon.a.mdi_calendar));
                bind.dateIc.setColorFilter(AppUtil.getThemedColor(c,isDark,"#0000005F",3), PorterDuff.Mode.SRC_IN);

                TextColorStyler.apply(appConfig,c,isDark,5,bind.dateTv);
                X1.a(appConfig,this.fontHolder,false,bind.dateTv);
            }else{
                bind.dateLayout.setVisibility(View.GONE);
            }

            //SHOW LAST UPDATE DATE:
            if(appConfig.getShowLastUpdateOfPost().equals("1")){
                // The last-update date is shown only when its string is longer than 2 characters;
                // shorter values hide the row.
                if(post.getDateUpdated().length()>2){
                    bind.lastUpdateLayout.setVisibility(View.VISIBLE);
                    bind.lastUpdateTv.setText(AppUtil.formatDate(appConfig, post.getDateUpdated()));
                    bind.lastUpdateTvText.setText(appTexts.getLastUpdateAt());

                    bind.lastUpdateIc.setColorFilter(AppUtil.getThemedColor(c,isDark,"#0000005F",3), PorterDuff.Mode.SRC_IN);
                    TextColorStyler.apply(appConfig,c,isDark,5,bind.lastUpdateTv);
                    TextColorStyler.apply(appConfig,c,isDark,4,bind.lastUpdateTvText);
                    X1.a(appConfig,this.fontHolder,false,bind.lastUpdateTv);
                    X1.a(appConfig,this.fontHolder,false,bind.lastUpdateTvText);
                    X1.a(appConfig,this.fontHolder,false,bind.lastUpdateTvText);
                }else{
                    bind.lastUpdateLayout.setVisibility(View.GONE);
                }
            }else{
                bind.lastUpdateLayout.setVisibility(View.GONE);
            }

        }
    }

    public static void runStep0CheckForUnderConstruction(PostActivity activity){
        activity.Step0_CheckForUnderConstruction();
    }

    /**
     * Builds one block from its key and appends it to the given layout. Title, text and text2 rows
     * go into find-in-page and the share text; table, button, button_dual and audio rows only into
     * find-in-page. Unknown keys render a not-supported text. Any exception while parsing or
     * building renders an error row instead, so a failing block does not stop later blocks.
     */
    private void MajorisContentBuilderBlockJsonRenderer(String key, JsonObject jsonObject, LinearLayout linearLayout){
        try{
            View view;
            if(key.equals("title")) {
                // Each Val is parsed from the JSON text of the block's value.
                PostRowModel postRowModel = postBuilder.buildTitle(TitleVal.fromJson(jsonObject.get(key).toString()));
                view= postRowModel.getView();
                findInPageModels.add(postRowModel);
                text_for_share += postRowModel.getStringData()+"\n";
            } else if(key.equals("text")) {
                PostRowModel postRowModel = postBuilder.buildText(TextVal.fromJson(jsonObject.get(key).toString()));
                view= postRowModel.getView();
                findInPageModels.add(postRowModel);
                text_for_share += postRowModel.getStringData()+"\n";
            } else if(key.equals("text2")) {
                PostRowModel postRowModel = postBuilder.buildText2(Text2Val.fromJson(jsonObject.get(key).toString()));
                view= postRowModel.getView();
                findInPageModels.add(postRowModel);
                text_for_share += postRowModel.getStringData()+"\n";
            } else if(key.equals("image")){
                view= postBuilder.buildImage(ImageVal.fromJson(jsonObject.get(key).toString()));
            } else if(key.equals("image_raw")){
                view= postBuilder.buildImageRaw(ImageVal.fromJson(jsonObject.get(key).toString()));
            }else if(key.equals("space")){
                view= postBuilder.buildSpace(SpaceVal.fromJson(jsonObject.get(key).toString()));
            }else if(key.equals("image_zoom")){
                view= postBuilder.buildImageZoom(ImageZoomVal.fromJson(jsonObject.get(key).toString()));
            }
            else if(key.equals("image_dual")){
                view= postBuilder.buildImageDual(ImageDualVal.fromJson(jsonObject.get(key).toString()));
            }else if(key.equals("image_slider")){
                view= postBuilder.buildImageSlider(ImageSliderVal.fromJson(jsonObject.get(key).toString()));
            }
            else if(key.equals("table")){
                PostRowModel postRowModel = postBuilder.buildTable(TableVal.fromJson(jsonObject.get(key).toString()));
                findInPageModels.add(postRowModel);
                view= postRowModel.getView();
            }
            else if(key.equals("audio")){
                view = inflater.inflate(R.layout.home_item_space, null);
                AudioVal audioVal = AudioVal.fromJson(jsonObject.get(key).toString());
                VoicePlayer mp3Player = new VoicePlayer(activity);

                // Registration uses voice_counter before it is incremented, so the first audio
                // block is index 0 in vps, in audioVals and in the service's track list.
                InitializeAndSetCallBacksAndAddToListVoicePlayer(mp3Player,audioVal,voice_counter);
                LinearLayout linearLayout1 = new LinearLayout(activity);
                linearLayout1.setOrientation(LinearLayout.VERTICAL);
                // The wrapper gets the block's side margin on both sides and its bottom margin
                // below, each passed with a config default. Video and group blocks use the same
                // spacing scheme.
                int verticalM = AppUtil.correctMargin(audioVal.getMarginBottom(),appConfig.getPostPageItemsVerticalSpacing());
                int horizontalM = AppUtil.correctMargin(audioVal.getMargin(),appConfig.getPostPadding());
                linearLayout1.addView(mp3Player);
                linearLayout1.setPadding(horizontalM,0,horizontalM,verticalM);
                linearLayout.addView(linearLayout1);
                voice_counter++;
                findInPageModels.add(mp3Player.getPostRowModel());
            }
            else if(key.equals("button")){
                PostRowModel postRowModel = postBuilder.buildButton(ButtonVal.fromJson(jsonObject.get(key).toString()));
                findInPageModels.add(postRowModel);
                view= postRowModel.getView();
            }
            else if(key.equals("button_dual")){
                PostRowModel postRowModel = postBuilder.buildButtonDual(ButtonDualVal.fromJson(jsonObject.get(key).toString()));
                findInPageModels.add(postRowModel);
                view= postRowModel.getView();
            }
            else if(key.equals("pollloader")){
                view= postBuilder.buildPollLoader(PollLoaderVal.fromJson(jsonObject.get(key).toString()));
            }else if(key.equals("formloader")){
                view= postBuilder.buildFormLoader(FormLoaderVal.fromJson(jsonObject.get(key).toString()),formResubmit,formOrderIdForResubmit);
            } else if(key.equals("video")){
                // video_counter is also incremented after use, giving this video's tag number and
                // list index.
                view= VideoViewMaker(VideoVal.fromJson(jsonObject.get(key).toString()),video_counter);
                video_counter++;
            }
            else if(key.equals("notif")){
                view= postBuilder.buildNotif(NotifVal.fromJson(jsonObject.get(key).toString()));
            }
            else if(key.equals("date")){
                view= postBuilder.buildDate(DateVal.fromJson(jsonObject.get(key).toString()));
            }
            else if(key.equals("account")){
                view= postBuilder.buildAccount(AccountVal.fromJson(jsonObject.get(key).toString()));
            }
            else if(key.equals("grid")){
                view= postBuilder.buildGrid(GridVal.fromJson(jsonObject.get(key).toString()));
            }
            else if(key.equals("text_button")) {
                view= postBuilder.buildTextButton(TextButtonVal.fromJson(jsonObject.get(key).toString()));
            }else if(key.equals("line_posts_byids")) {
                view= postBuilder.buildLinePostsByIds(LinePostByIdsVal.fromJson(jsonObject.get(key).toString()));
            } else if(key.equals("line_posts_bycat")) {
                view= postBuilder.buildLinePostsByCat(LinePostByCatVal.fromJson(jsonObject.get(key).toString()));
            } else if(key.equals("line_posts_bytype")) {
                view= postBuilder.buildLinePostsByType(LinePostByTypeVal.fromJson(jsonObject.get(key).toString()));
            }else if(key.equals("line_cats_bycat")) {
                view= postBuilder.buildLineCatsByCat(LineCatsByCatVal.fromJson(jsonObject.get(key).toString()));
            }else if(key.equals("post_slider")) {
                view= postBuilder.buildPostSlider(PostSliderVal.fromJson(jsonObject.get(key).toString()));
            }else if(key.equals("image_quad")) {
                view= postBuilder.buildImageQuad(ImageQuadVal.fromJson(jsonObject.get(key).toString()));
            }else if(key.equals("video_aparat")) {
                view= postBuilder.buildVideoAparat(VideoAparatVal.fromJson(jsonObject.get(key).toString()));
            }else if(key.equals("html")) {
                view= postBuilder.buildHtml(HtmlVal.fromJson(jsonObject.get(key).toString()));
            }else if(key.equals("timer")) {
                view= postBuilder.buildTimer(TimerVal.fromJson(jsonObject.get(key).toString()));
            }else if(key.equals("map")) {
                view= postBuilder.buildMap(MapVal.fromJson(jsonObject.get(key).toString()));
            }else if(key.equals("text_image")) {
                view= postBuilder.buildTextImage(TextImageVal.fromJson(jsonObject.get(key).toString()));
            }else if(key.equals("group")) {
                // Group blocks recurse, because GroupMaker renders each column's blocks through
                // this method.
                view= GroupMaker(GroupVal.fromJson(jsonObject.get(key).toString()));
            } else {
                // Unknown keys show their name in a plain text row.
                view = inflater.inflate(R.layout.post_item_text, null);
                TextView tv = view.findViewById(R.id.text);
                tv.setText("Not Supported Type Key: " + key);
                tv.setTextColor(AppUtil.getThemedColor(c,isDark,appConfig.getAppEnvironmentTextColor(),5));
            }
            // Audio keys have already added their wrapper directly to the layout, so they are
            // skipped here.
            if(!key.equals("audio")){
                linearLayout.addView(view);
            }
        }catch (Exception ex){
            Log.e("EXXP", ex.getMessage());
            View view = inflater.inflate(R.layout.post_item_text, null);
            TextView tv = view.findViewById(R.id.text);
            // The catch text is the same for every failure, whether it was bad JSON or a builder
            // exception.
            tv.setText(key+" Error: Empty Json, please enter data in json");
            TextColorStyler.apply(appConfig,c,isDark,5,tv);
            linearLayout.addView(view);
        }

    }

    public static void runStep3CheckForNeedOfSubscribes(PostActivity activity){
        activity.Step3_CheckForNeedOfSubscribes();
    }

    public static void runStep7LoadPostNormallyOrDoIntent(PostActivity activity){
        activity.Step7_LoadPostNormallyOrDoIntent();
    }

    private void OptionsMenuClickHandler(){
        // The only call comes from onComplete's normal-post branch, so direct modes have no
        // options dialog.
        bind.actionbarIcon.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                MenuDialog();
            }
        });
    }

    public static void runAutoPlayFirstVideoWithAutoPlayTag(PostActivity activity){
        activity.autoPlayFirstVideoWithAutoPlayTag();
    }

    public static void refreshVoicePlayers(PostActivity activity, int index, boolean playState){
        activity.changePlayPauseIcons(index, playState);
    }

    public static void runEnterFullscreen(PostActivity activity, StyledPlayerView playerView, LinearLayout layout){
        activity.enterFullscreen(playerView, layout);
    }

    private void RegisterListeners(){
        // Static field, so only the most recently registered activity receives notification
        // dismissals.
        MusicNotificationDismissedReceiver.dismissListener = this;
    }

    public static void runExitFullscreen(PostActivity activity, StyledPlayerView playerView, LinearLayout layout){
        activity.exitFullscreen(playerView, layout);
    }

    private void SetDefaultVisibilities(){
        bind.likesLayout.setVisibility(View.GONE);
        bind.commentsLayout.setVisibility(View.GONE);
        bind.passwordView.setVisibility(View.GONE);
    }

    /**
     * Styles the loading overlay and the watch-full-ad view, and keeps the price bar hidden until
     * Step4 decides.
     */
    private void SetLoadingBackgroundAndModel() {
        bind.loading.setIndicator(appConfig.getLoadingModel());
        LoadingStyler.applyIndicatorColor(appConfig, bind.loading);
        bind.loadingView.setBackgroundColor(AppUtil.resolveColor(appConfig, c, isDark, appConfig.getLoadingViewBackgroundColor(), 4));
        bind.pleaseWatchFullAdView.setBackgroundColor(AppUtil.resolveColor(appConfig, c, isDark, appConfig.getAppEnvironmentMainBackgroundColor(), 2));
        X1.a(appConfig, fontHolder, false, bind.pleaseWatchFullAdText);
        TextColorStyler.apply(appConfig, c, isDark, 5, bind.pleaseWatchFullAdText);
        bind.pleaseWatchFullAdText.setText(appTexts.getPleaseWatchFullAdToOpenPost());
        X1.a(appConfig, fontHolder, true, bind.pleaseWatchFullAdButton);
        FontApplier.applyButtonTextColor(appConfig, bind.pleaseWatchFullAdButton);
        bind.pleaseWatchFullAdButton.setText(appTexts.getWatchAdAndShowPost());
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(Y1.a(appConfig));
        FontApplier.applyButtonColor(appConfig, gd);
        // One GradientDrawable serves as background for both the preview button and the watch-ad
        // button, so they share its state until Step3 gives the preview button its own drawable.
        bind.subscribeLayoutPreview.setBackground(gd);
        bind.pleaseWatchFullAdButton.setBackground(gd);
        // This button starts the rewarded-ad flow again after an ad was closed without the reward.
        bind.pleaseWatchFullAdButton.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                startRewardedAd(PostActivity.this);
            }
        });
        bind.priceLayoutBackground.setVisibility(View.GONE);
    }

    /**
     * Banner ads show only when i stays 0. Each failed condition overwrites i with its own number,
     * so only zero versus nonzero matters. The conditions are: banners active "1", not a single
     * purchase, no subscribe ids, a non-blank key, no password, and an empty subscribe orders
     * string for this user.
     */
    private void ShowBannerAdDecide() {
        int i = 0;
        if (!appConfig.getTapsellBannerAdsActive().equals("1"))
            i = 1;
        if (post.getSingleBuy() == 1)
            i = 2;
        if (AppUtil.hasSubscribeIds(post.getSubscribeIds()))
            i = 3;
        if (appConfig.getTapsellBannerKey().trim().length() < 1)
            i = 4;
        if (post.getPasswordProtected().trim().length() > 0)
            i = 5;
        if (!rootConfig.getSubscribeOrders().trim().equals(""))
            i = 6;
        if (i == 0) {
            bind.adContainer.setVisibility(View.VISIBLE);
            // A 320x50 banner is requested and, on response, shown in adContainer. Request and
            // show errors are ignored, leaving the container visible but empty.
            TapsellPlus.requestStandardBannerAd(activity, appConfig.getTapsellBannerKey().trim(), TapsellPlusBannerType.BANNER_320x50, new AdRequestCallback() {
                @Override
                public void response(TapsellPlusAdModel tapsellPlusAdModel) {
                    super.response(tapsellPlusAdModel);
                    TapsellPlus.showStandardBannerAd(activity, tapsellPlusAdModel.getResponseId(), bind.adContainer, new AdShowListener() {
                        @Override
                        public void onOpened(TapsellPlusAdModel tapsellPlusAdModel) {
                            super.onOpened(tapsellPlusAdModel);
                        }

                        @Override
                        public void onError(TapsellPlusErrorModel error) {
                            super.onError(error);
                            error.getErrorMessage();
                        }
                    });
                }

                @Override
                public void error(@NonNull String s) {

                }
            });
        }
    }

    /**
     * Preview for a single-purchase post the user does not own: it renders the preview data with
     * the action bar, likes and comments, while the price bar offers the buy button.
     */
    private void ShowSinglePostProductPreview() {
        bind.actionbar.setVisibility(View.VISIBLE);
        GeneratePostDataByJsons(post.getDataPreview());
        LikesViewsDateHandler();
        CommentsHandler();


    }

    /**
     * Counts and highlights every occurrence of the text in the searchable rows, then either
     * enables the arrows and jumps to match 1 or shows "0/0". The total is stored in
     * currentFindInPageFoundedItems for the arrow buttons.
     */
    private void StartSearchInAllStringsInPage(final String searchText) {
        bind.findInPageLoading.setVisibility(View.VISIBLE);
        bind.findInPageResult.setVisibility(View.VISIBLE);

        bind.findInPageResult.setText("");
        int findedTimes = 0;
        for (int i = 0; i < findInPageModels.size(); i++) {
            PostRowModel model = findInPageModels.get(i);
            if (model.getStringData().contains(searchText)) {
                // The count for a row comes from countMatches on its string data, while the
                // highlights are placed on the TextView's current text.
                findedTimes += AppUtil.countMatches(model.getStringData(), searchText);

                if (model.getTextView() != null) {
                    TextView tempTv = model.getTextView();
                    if (model.getStringData().contains(searchText)) {
                        String highlightColor = appConfig.getSearchActivityHighlightColor();
                        SpannableString str = new SpannableString(tempTv.getText());
                        // Searching resumes after each match, so matches do not overlap. "abab"
                        // with "ab" highlights 0-2 and 2-4, while "aaa" with "aa" highlights only
                        // 0-2.
                        int start = str.toString().indexOf(searchText);
                        Object val;
                        while (start > -1) {
                            val = new BackgroundColorSpan(AppUtil.parseColor(highlightColor));
                            str.setSpan(val, start, (start + searchText.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            start = str.toString().indexOf(searchText, start + searchText.length());
                        }
                        tempTv.setText(str);
                    }
                    model.setTextView(tempTv);
                } else if (model.getAllTableTvs() != null) {
                    List<TextView> tempAllTds = model.getAllTableTvs();
                    // Table cells are highlighted one by one, and each cell is compared after
                    // trimming its text.
                    for (int t = 0; t < tempAllTds.size(); t++)
                        if (tempAllTds.get(t).getText().toString().trim().contains(searchText))
                            AppUtil.highlightText(appConfig.getSearchActivityHighlightColor(), tempAllTds.get(t), searchText);
                    model.setAllTableTvs(tempAllTds);
                }
            }
            findInPageModels.set(i, model);
        }

        if (findedTimes > 0) {
            bind.findInPageUp.setAlpha(1f);
            bind.findInPageDown.setAlpha(1f);
            bind.findInPageUp.setEnabled(true);
            bind.findInPageDown.setEnabled(true);
            bind.findInPageResult.setText("1/" + findedTimes);
            // The scroll to match 1 waits 200 ms, so the re-set texts have been laid out before
            // line positions are read.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    callFindInPageSmoothScrollToPos(PostActivity.this, 1, searchText);
                }
            }, 200);
        } else {
            bind.findInPageUp.setAlpha(0.5f);
            bind.findInPageDown.setAlpha(0.5f);
            bind.findInPageUp.setEnabled(false);
            bind.findInPageDown.setEnabled(false);
            bind.findInPageResult.setText("0/0");
        }
        bind.findInPageResult.setVisibility(View.VISIBLE);
        bind.findInPageLoading.setVisibility(View.GONE);
        // Stored after the UI update; the arrows wrap within this count.
        currentFindInPageFoundedItems = findedTimes;
    }

    /**
     * In this step , app will check for post under construction to give access to admin..
     */
    private void Step0_CheckForUnderConstruction() {
        // A nonzero value marks the post as under construction. Logged-in admins get a notice and
        // continue; everyone else sees the blocking under-construction view with a back button,
        // and the chain stops.
        if (post.getIsUnderConstruction() != 0) {
            // All three checks are needed: logged in, a user object in the root config, and an
            // admin flag of 1.
            if (offlineDAO.isLoggedIn() && offlineDAO.getRootConfig().getUserObject() != null && offlineDAO.getRootConfig().getUserObject().getIsAdmin() == 1) {
                String msg = appTexts.getPostIsUnderConstruction() +
                        "\n" +
                        appTexts.getYouHaveAccessToThisAsAnAdmin();
                AppUtil.showMessage(appConfig, activity, bind.root, msg);
            } else {
                bind.loadingView.setVisibility(View.GONE);
                bind.underConstructView.setVisibility(View.VISIBLE);
                bind.underConstructView.setBackgroundColor(AppUtil.resolveColor(appConfig, c, isDark, appConfig.getAppEnvironmentMainBackgroundColor(), 2));
                bind.underConstructBackIcon.setIcon(AppUtil.getIcon(appConfig.getBackArrowIconCode()));
                bind.underConstructBackIcon.setColorFilter(AppUtil.getThemedColor(c, isDark, appConfig.getAppEnvironmentTextColor(), 5), PorterDuff.Mode.SRC_IN);
                X1.a(appConfig, fontHolder, false, bind.underConstructTitle);
                TextColorStyler.apply(appConfig, c, isDark, 5, bind.underConstructTitle);
                X1.a(appConfig, fontHolder, false, bind.underConstructDescription);
                TextColorStyler.apply(appConfig, c, isDark, 4, bind.underConstructDescription);
                bind.underConstructBackIcon.setOnClickListener(new BaseAction() {
                    @Override
                    public void a() {
                        finish();
                    }
                });
                bind.underConstructTitle.setText(post.getTitle());
                bind.underConstructIcon.setColorFilter(AppUtil.getThemedColor(c, isDark, appConfig.getAppEnvironmentTextColor(), 4), PorterDuff.Mode.SRC_IN);
                bind.underConstructIcon.setIcon(AppUtil.getIcon(appConfig.getUnderConstructionIconCode()));
                bind.underConstructDescription.setText(appTexts.getPostIsUnderConstruction());
                return;
            }
        }
        bind.underConstructView.setVisibility(View.GONE);
        // The chain continues only when the post is not blocked.
        Step1_PasswordProtectionAndShowAdDecide();
    }

    private void Step1_PasswordProtectionAndShowAdDecide() {
        // A non-blank stored password value shows the password screen, and the chain stops here.
        // The submit button hands the decrypted stored value to PostPasswordCallback.
        if (post.getPasswordProtected().trim().length() > 0) {
            bind.loadingView.setVisibility(View.GONE);
            bind.passwordView.setVisibility(View.VISIBLE);
            bind.passwordView.setBackgroundColor(AppUtil.resolveColor(appConfig, c, isDark, appConfig.getAppEnvironmentMainBackgroundColor(), 2));
            bind.passwordLayoutBackIcon.setIcon(AppUtil.getIcon(appConfig.getBackArrowIconCode()));
            bind.passwordLayoutBackIcon.setColorFilter(AppUtil.getThemedColor(c, isDark, appConfig.getAppEnvironmentTextColor(), 5), PorterDuff.Mode.SRC_IN);
            X1.a(appConfig, fontHolder, false, bind.passwordLayoutTitle);
            TextColorStyler.apply(appConfig, c, isDark, 5, bind.passwordLayoutTitle);
            X1.a(appConfig, fontHolder, false, bind.passwordLayoutDescription);
            TextColorStyler.apply(appConfig, c, isDark, 4, bind.passwordLayoutDescription);
            X1.a(appConfig, fontHolder, false, bind.passwordLayoutRememberText);
            TextColorStyler.apply(appConfig, c, isDark, 4, bind.passwordLayoutRememberText);
            X1.a(appConfig, fontHolder, true, bind.passwordLayoutSubmitText);
            FontApplier.applyButtonTextColor(appConfig, bind.passwordLayoutSubmitText);

            bind.passwordLayoutBackIcon.setOnClickListener(new BaseAction() {
                @Override
                public void a() {
                    finish();
                }
            });
            bind.passwordLayoutSubmitCard.setRadius(Y1.a(appConfig));
            bind.passwordLayoutSubmitCard.setCardBackgroundColor(AppUtil.parseColor(appConfig.getMainAppElementsColor()));
            GradientDrawable gd = new GradientDrawable();
            gd.setCornerRadius(Y1.a(appConfig));
            gd.setColor(AppUtil.resolveColor(appConfig, c, isDark, appConfig.getAppEnvironmentBackgroundOfTextsColor(), 4));
            bind.passwordLayoutPasswordEt.setHint(appTexts.getPassword());
            bind.passwordLayoutPasswordEt.setHintTextColor(AppUtil.getThemedColor(c, isDark, appConfig.getAppEnvironmentTransparentTextColor(), 2));
            O.c(appConfig, fontHolder, false, bind.passwordLayoutPasswordEt);
            p7.b(appConfig, c, isDark, 4, bind.passwordLayoutPasswordEt);
            bind.passwordLayoutPasswordEt.setBackground(gd);
            // Pre-fills the field when sharedPrefDAO.a, with the key "post_password" plus the post
            // id, gives a non-empty value.
            if (!sharedPrefDAO.a("post_password" + post.getId()).equals(""))
                bind.passwordLayoutPasswordEt.setText(sharedPrefDAO.a("post_password" + post.getId()));

            bind.passwordLayoutSubmitCard.setOnClickListener(new PostPasswordState(PostActivity.this) {
                @Override
                public void a() {
                    // Each submit runs an asynchronous decrypt of the trimmed stored value through
                    // the native parser.
                    nativeStringParser.decryptAsync(post.getPasswordProtected().trim(), new PostPasswordCallback(this));
                }
            });


            bind.passwordLayoutTitle.setText(post.getTitle());
            bind.passwordLayoutDescription.setText(appTexts.getThisPostIsPasswordProtectedEnterPass());
            bind.passwordLayoutSubmitText.setText(appTexts.getSubmitAndEnter());
            bind.passwordLayoutRememberText.setText(appTexts.getRememberPasswordForThisPost());
            CompoundButtonCompat.setButtonTintList(bind.passwordLayoutRememberCheckbox, ColorStateList.valueOf(AppUtil.parseColor(appConfig.getMainAppElementsColor())));
            // The remember checkbox starts checked.
            bind.passwordLayoutRememberCheckbox.setChecked(true);
            return;
        }
        bind.passwordView.setVisibility(View.GONE);
        Step2_ForceLoginNeeded();
    }

    private void Step2_ForceLoginNeeded() {
        // Login-only posts stop at a login dialog for guests. Logged-in users, and all other
        // posts, go on to Step3.
        if (post.getOnlyForLogedinUsers() == 1)
            if (!offlineDAO.isLoggedIn()) {
                bind.loadingView.setVisibility(View.GONE);
                new AppDialogs(bind.root, activity, rootConfig, offlineDAO).showLoginDialog(appTexts.getYouNeedLoginToAccessThis(), true);
                return;
            } else {
                Step3_CheckForNeedOfSubscribes();
                return;
            }
        Step3_CheckForNeedOfSubscribes();
    }

    private void Step3_CheckForNeedOfSubscribes() {
        // Only posts with subscribe ids are gated. For a logged-in user the decoded subscribe
        // orders are matched against those ids: one matching active order unlocks the post and
        // leads to Step4, while a matching expired order only adds an expired notice to the
        // subscription screen.
        if (AppUtil.isNotEmpty(post.getSubscribeIds())) {
            boolean showSubscribeView = true;
            boolean weHasExpiredSubscribe = false;
            if (offlineDAO.isLoggedIn()) {
                String sub = rootConfig.getSubscribeOrders();
                List<SubscribeOrderItem> pars = AppUtil.parseSubscribeOrders(nativeStringParser,sub);

                if (pars.size() > 0) {
                    for (int i = 0; i < pars.size(); i++) {
                        SubscribeOrderItem item = pars.get(i);
                        // Ids are matched together with their quotes, so an order for subscribe 1
                        // does not match a post that needs "12".
                        if (post.getSubscribeIds().trim().contains("\"" + item.getSubscribeId() + "\"")) {
                            // The loop does not stop at a match, so both an active and an expired
                            // order can be found. The active one unlocks the post, and the expired
                            // notice is then never built.
                            if (item.getStatus().trim().equals("expired")) {
                                weHasExpiredSubscribe = true;
                            } else if (item.getStatus().trim().equals("active")) {
                                UserHasPurchasedNeededSubscribeForThisProduct= true;
                                showSubscribeView = false;
                            }
                        }
                    }
                }
            }

            // Locked: the subscription screen replaces the loading overlay, and the chain stops
            // here.
            if (showSubscribeView) {

                bind.loadingView.setVisibility(View.GONE);
                bind.subscribeView.setVisibility(View.VISIBLE);

                bind.subscribeView.setBackgroundColor(AppUtil.resolveColor(appConfig,c,isDark,appConfig.getAppEnvironmentMainBackgroundColor(),2));

                bind.subscribeLayoutBackIcon.setIcon(AppUtil.getIcon(appConfig.getBackArrowIconCode()));
                bind.subscribeLayoutBackIcon.setColorFilter(AppUtil.resolveTextColor(c,isDark,appConfig.getAppEnvironmentTextColor(),5), PorterDuff.Mode.SRC_IN);

                X1.a(appConfig,fontHolder,false,bind.subscribeLayoutTitle);
                TextColorStyler.apply(appConfig,c,isDark,5,bind.subscribeLayoutTitle);
                X1.a(appConfig,fontHolder,false,bind.subscribeLayoutDescription);
                TextColorStyler.apply(appConfig,c,isDark,4,bind.subscribeLayoutDescription);

                //apply font and colors
                X1.a(appConfig,fontHolder,true,bind.subscribeLayoutBuyText);
                FontApplier.applyButtonTextColor(appConfig,bind.subscribeLayoutBuyText);
                bind.subscribeLayoutBuyLayout.setBackgroundColor(AppUtil.parseColor(appConfig.getBuyBtnColor()));
                X1.a(appConfig,fontHolder,false,bind.subscribeLayoutDescription2);
                TextColorStyler.apply(appConfig,c,isDark,4,bind.subscribeLayoutDescription2);

                X1.a(appConfig,fontHolder,true,bind.subscribeLayoutSubscribeExpired);

                bind.subscribeLayoutSubscribeExpired.setTextColor(AppUtil.parseColor(appConfig.getExpiredSubscribeTextColor()));

                GradientDrawable gdCardBackground = new GradientDrawable();
                gdCardBackground.setCornerRadius(Y1.a(appConfig));
                gdCardBackground.setColor(AppUtil.parseColor(appConfig.getExpiredSubscribeBackgroundColor()));
                bind.subscribeLayoutSubscribeExpired.setBackground(gdCardBackground);


                bind.subscribeLayoutBackIcon.setOnClickListener(new BaseAction() {
                    @Override
                    public void a() {
                        finish();
                    }
                });

                // Posts that allow a rewarded ad also offer a watch-ad button, which starts the
                // rewarded flow that reaches Step7.
                if (post.getOpenwithRewardedAd()==1){
                    bind.subscribeLayoutDescription.setText(appTexts.getShowPostIsPossibleAfterWatchRewardedAdOrBuyASubscribe());
                    bind.subscribeLayoutWatchAd.setVisibility(View.VISIBLE);
                    bind.subscribeLayoutWatchAd.setText(appTexts.getWatchAdAndShowPost());

                    X1.a(appConfig,fontHolder,false,bind.subscribeLayoutWatchAd);
                    bind.subscribeLayoutWatchAd.setTextColor(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()));

                    GradientDrawable gd_bt_rl_profile_order = new GradientDrawable();
                    gd_bt_rl_profile_order.setCornerRadius(Y1.a(appConfig));
                    FontApplier.applyButtonColor(appConfig, gd_bt_rl_profile_order);
                    bind.subscribeLayoutWatchAd.setBackground(gd_bt_rl_profile_order);
                    bind.subscribeLayoutWatchAd.setOnClickListener(new BaseAction() {
                        @Override
                        public void a() {
                            PostActivity.startRewardedAd(PostActivity.this);
                        }
                    });
                }
                else{
                    bind.subscribeLayoutWatchAd.setVisibility(View.GONE);
                    bind.subscribeLayoutDescription.setText(appTexts.getYouNeedBuySubscribeToAccessThisPost());
                }


                // The wording depends on how many ids the post lists; with more than one it asks
                // for any one of them.
                if (AppUtil.countIds(post.getSubscribeIds().trim()) > 1) {
                    bind.subscribeLayoutDescription2.setText(appTexts.getYouCanAccessThisPostByHavingOneOfAboveSubscribes());
                } else {
                    bind.subscribeLayoutDescription2.setText(appTexts.getYouCanAccessThisPostByHavingAboveSubscribe());
                }
                List<SubscribesItem> subscribes = rootConfig.getSubscribes();
                int numberOfValidSubscribeForThisPost = 0;
                // Each defined subscription whose quoted id appears in the post's ids gets a card.
                // Both a card and the buy button route action "104" with the post's subscribe ids.
                if (subscribes.size() < 1) {
                    AppUtil.showMessage(appConfig,activity,bind.root, "NO DEFINED SUBSCRIBE FOUND");
                } else {
                    for (int i = 0; i < subscribes.size(); i++) {
                        if (post.getSubscribeIds().trim().contains("\"" + subscribes.get(i).getId() + "\"")) {
                            numberOfValidSubscribeForThisPost++;

                            ItemSubscribeForPostBinding ibind = ItemSubscribeForPostBinding.inflate(inflater);

                            ibind.card.setCardBackgroundColor(AppUtil.resolveColor(appConfig,c,isDark,appConfig.getAppEnvironmentBoxesBackgroundColor(),3));
                            ibind.card.setRadius(Y1.a(appConfig));


                            ibind.icon.setIcon(AppUtil.getIcon(subscribes.get(i).getIconCode()));
                            ibind.icon.setColorFilter(AppUtil.parseColor(subscribes.get(i).getIconColor()), PorterDuff.Mode.SRC_IN);

                            X1.a(appConfig,fontHolder,false,ibind.title);
                            TextColorStyler.apply(appConfig,c,isDark,5,ibind.title);


                            ibind.title.setText(subscribes.get(i).getName());

                            ibind.card.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    new ActionRouter(bind.root, activity, rootConfig, offlineDAO).runAction("104", post.getSubscribeIds());
                                }
                            });


                            bind.subscribeLayoutSubsRoot.addView(ibind.getRoot());
                        }
                    }
                }
                // No matching card means the post names subscriptions that are not defined; this
                // is reported with a plain message.
                if (numberOfValidSubscribeForThisPost == 0) {
                    AppUtil.showMessage(appConfig,activity,bind.root, "Id of needed subscribe on this post can't be found on defined subscribes");
                }
                if (weHasExpiredSubscribe) {
                    bind.subscribeLayoutSubscribeExpired.setVisibility(View.VISIBLE);
                    bind.subscribeLayoutSubscribeExpired.setText(appTexts.getYourSubscribeHasExpired());
                } else {
                    bind.subscribeLayoutSubscribeExpired.setVisibility(View.GONE);
                }


                // Guests also get a login hint and a login button that runs action "105".
                if (offlineDAO.isLoggedIn()) {
                    bind.subscribeLayoutIfAlreadyPurchasedLogin.setVisibility(View.GONE);
                    bind.subscribeLayoutLogin.setVisibility(View.GONE);
                } else {
                    bind.subscribeLayoutIfAlreadyPurchasedLogin.setVisibility(View.VISIBLE);
                    bind.subscribeLayoutLogin.setVisibility(View.VISIBLE);

                    TextColorStyler.apply(appConfig,c,isDark,5,bind.subscribeLayoutIfAlreadyPurchasedLogin);

                    bind.subscribeLayoutIfAlreadyPurchasedLogin.setText(appTexts.getIfYouAlreadyPurchasedAnySubscribePleaseLogin());
                    X1.a(appConfig,fontHolder,false,bind.subscribeLayoutIfAlreadyPurchasedLogin);
                    X1.a(appConfig,fontHolder,true,bind.subscribeLayoutLogin);
                    FontApplier.applyButtonTextColor(appConfig,bind.subscribeLayoutLogin);
                    bind.subscribeLayoutLogin.setText(appTexts.getLogin());

                    GradientDrawable gdBtProfileLogin = new GradientDrawable();
                    gdBtProfileLogin.setCornerRadius(Y1.a(appConfig));
                    FontApplier.applyButtonColor(appConfig, gdBtProfileLogin);
                    bind.subscribeLayoutLogin.setBackground(gdBtProfileLogin);

                    bind.subscribeLayoutLogin.setOnClickListener(new BaseAction() {
                        @Override
                        public void a() {
                            new ActionRouter(bind.root, activity, rootConfig, offlineDAO).runAction("105", "");
                        }
                    });
                }

                // With preview data, the preview button hides the subscription screen, shows the
                // warning card and the action bar, renders the preview and sets isShowingPreview.
                // The warning card's return button undoes these steps.
                if (AppUtil.isNotEmpty(post.getDataPreview())) {
                    bind.subscribeLayoutPreview.setVisibility(View.VISIBLE);

                    GradientDrawable gdPreview = new GradientDrawable();
                    gdPreview.setCornerRadius(Y1.a(appConfig));
                    gdPreview.setColor(AppUtil.parseColor(appConfig.getLowFocusButtonColor()));
                    bind.subscribeLayoutPreview.setBackground(gdPreview);
                    X1.a(appConfig,fontHolder,true,bind.subscribeLayoutPreview);
                    bind.subscribeLayoutPreview.setTextColor(AppUtil.resolveTextColor(c,isDark,appConfig.getLowFocusButtonTextColor(),5));
                    bind.subscribeLayoutPreview.setText(appTexts.getPreviewOfPost());


                    //warning box
                    bind.previewWarningCard.setCardBackgroundColor(AppUtil.parseColor(appConfig.getPreviewWarningCardBackgroundColor()));
                    bind.previewWarningCard.setRadius(Y1.a(appConfig));
                    X1.a(appConfig,fontHolder,true,bind.previewWarningReturn);
                    bind.previewWarningReturn.setText(appTexts.getJsonMemberReturn());
                    FontApplier.applyButtonTextColor(appConfig,bind.previewWarningReturn);
                    X1.a(appConfig,fontHolder,false,bind.previewWarningText);
                    bind.previewWarningText.setText(appTexts.getYouAreInPreview());
                    FontApplier.applyButtonTextColor(appConfig,bind.previewWarningText);

                    bind.subscribeLayoutPreview.setOnClickListener(new BaseAction() {
                        @Override
                        public void a() {
                            bind.subscribeView.setVisibility(View.GONE);
                            bind.previewWarningCard.setVisibility(View.VISIBLE);
                            bind.actionbar.setVisibility(View.VISIBLE);
                            PostActivity.runGeneratePostDataByJsons(PostActivity.this, post.getDataPreview());
                            PostActivity.setShowingPreview(PostActivity.this, true);
                        }
                    });

                    bind.previewWarningReturn.setOnClickListener(new BaseAction() {
                        @Override
                        public void a() {
                            bind.actionbar.setVisibility(View.GONE);
                            bind.subscribeView.setVisibility(View.VISIBLE);
                            bind.previewWarningCard.setVisibility(View.GONE);
                            PostActivity.setShowingPreview(PostActivity.this, false);
                        }
                    });

                } else {
                    bind.subscribeLayoutPreview.setVisibility(View.GONE);
                }


                bind.subscribeLayoutBuyText.setText(appTexts.getReadDetailsAndBuySubscribe());



                bind.subscribeLayoutTitle.setText(post.getTitle());
                bind.passwordLayoutBackIcon.setOnClickListener(new BaseAction() {
                    @Override
                    public void a() {
                        finish();
                    }
                });
                // The buy button routes action "104" with the post's subscribe ids.
                bind.subscribeLayoutBuyLayout.setOnClickListener(new BaseAction() {
                    @Override
                    public void a() {
                        new ActionRouter(bind.root, activity, rootConfig, offlineDAO).runAction("104", post.getSubscribeIds());
                    }
                });

            } else {
                // Unlocked by an active subscription, or no subscription needed at all: continue
                // with Step4.
                bind.subscribeView.setVisibility(View.GONE);
                Step4_CheckForNeedOfSingleBuy();
            }
        } else {
            bind.subscribeView.setVisibility(View.GONE);
            Step4_CheckForNeedOfSingleBuy();
        }

    }


    private void Step4_CheckForNeedOfSingleBuy() {
        // Single-purchase posts always end with the price bar visible. A logged-in user with a
        // paid "singlepost" purchase for this post id continues with Step5 and sees the dimmed buy
        // button. Everyone else gets the preview with an active buy button, and the chain stops.
        if (post.getSingleBuy()==1){
            if (offlineDAO.isLoggedIn()) {
                String ar = rootConfig.getPurchases();
                List<Purchase> pars = new ArrayList<>();
                // The purchases string is decrypted only when it is longer than one character. Any
                // decrypt or parse error gives an empty list, which is treated as no purchase.
                if (ar.trim().length() > 1) {
                    try {
                        pars = Purchase.fromJsonArray(nativeStringParser.decrypt(ar));
                    } catch (Exception networkOnResponseEx) {
                        pars = new ArrayList<>();
                    }
                }
                if (pars.size() > 0) {
                    boolean hasPurchase = false;
                    for (int i = 0; i < pars.size(); i++) {
                        Purchase singlePurchase = pars.get(i);
                        if (singlePurchase.getPurchaseType().trim().equals("singlepost")){
                            // All three must match: type "singlepost", the same id, and status
                            // "paid".
                            if (post.getId() == singlePurchase.getTypeId() && singlePurchase.getStatus().trim().equals("paid")) {
                                hasPurchase = true;
                            }
                        }
                    }
                    if (hasPurchase) {
                        UserHasPurchasedThisSingleProduct = true;
                        Step5_CheckForQuizDependency();
                        HandlePriceAndBuyForProduct( true);
                    } else {
                        bind.loadingView.setVisibility(View.GONE);

                        ShowSinglePostProductPreview();
                        HandlePriceAndBuyForProduct( false);
                    }
                }else {
                    bind.loadingView.setVisibility(View.GONE);
                    ShowSinglePostProductPreview();
                    HandlePriceAndBuyForProduct( false);
                }
            }
            else {
                bind.loadingView.setVisibility(View.GONE);
                ShowSinglePostProductPreview();
                HandlePriceAndBuyForProduct( false);
            }
            bind.priceLayoutBackground.setVisibility(View.VISIBLE);
        }
        else {
            bind.priceLayoutBackground.setVisibility(View.GONE);
            Step5_CheckForQuizDependency();
        }
    }

    private void Step5_CheckForQuizDependency() {
        // A nonzero value marks a post that depends on a quiz, and the server's decision string
        // picks how to check it. Independent and wrong-id results continue to Step6;
        // server_does_not_save_answers scores the list that offlineDAO.a returns for the quiz; a
        // guest who must log in gets the login dialog; missing answers or a low score ask for the
        // quiz first. Any other value matches no branch, so nothing further runs.
        if (post.getDependOnQuiz()!=0){
            String decision = post.getIsDependedQuizPassed();
            if (decision.equals("quiz_is_independent") || decision.equals("wrong_depended_quiz_id")){
                Step6_CheckIfRewardedAdMustShowUp();
            }
            else if (decision.equals("server_does_not_save_answers")){
                //answers of this quiz are kept on the device
                List<QuizKeyModel>pars = offlineDAO.a(post.getDependedQuizData().getId());
                // A null list leads straight to the quiz request.
                if (pars!=null){
                    //user took this quiz before
                    int correctedCount = AppUtil.calculateScore(3,nativeStringParser,post.getDependedQuizData().getQuizKey() , pars);
                    // The score is compared with the minimum needed to pass, and a score equal to
                    // that minimum passes.
                    if (correctedCount>=post.getDependedQuizData().getMinPercentToPass()){
                        Step6_CheckIfRewardedAdMustShowUp();
                    }else{
                        AskUserToTakeDependedQuizFirst();
                    }
                }
                else{
                    //never taken any quiz
                    AskUserToTakeDependedQuizFirst();
                }
            }
            else if (decision.equals("server_have_answer_but_user_is_not_loggedin")){
                bind.loadingView.setVisibility(View.GONE);

                new AppDialogs(bind.root,activity,rootConfig,offlineDAO).showLoginDialog(appTexts.getYouNeedLoginToAccessThis(),true);
            }
            else if (decision.equals("server_have_answer_but_no_user_answer_found")){
                AskUserToTakeDependedQuizFirst();
            }
            else if (decision.equals("server_have_answer")){
                // Server-stored answers are decrypted, parsed and scored using the quiz's own
                // negative mark, and they pass at the same threshold.
                int correctedCount = AppUtil.calculateScore(post.getDependedQuizData().getNegativeMark() , nativeStringParser , post.getDependedQuizData().getQuizKey() , QuizKeyModel.fromJsonArray(nativeStringParser.decrypt(post.getDependedQuizData().getQuizUserAnswer())));
                if (correctedCount>=post.getDependedQuizData().getMinPercentToPass()){
                    Step6_CheckIfRewardedAdMustShowUp();
                }else{
                    AskUserToTakeDependedQuizFirst();
                }
            }
        }else{
            Step6_CheckIfRewardedAdMustShowUp();
        }
    }


    /**
     * Decides between an interstitial and a rewarded ad before loading. D is the interstitial
     * decision: the post must ask for one, interstitials must be active with a non-blank key, the
     * post must have no subscribe ids, and the user must have no subscribe orders.
     */
    private void Step6_CheckIfRewardedAdMustShowUp() {
        boolean D = true;
        if (post.getOpenWithInterstitialAd() == 0) {
            D = false;
        }
        if (!appConfig.getTapsellInterstitialAdsActive().equals("1")) {
            D = false;
        }
        if (AppUtil.hasSubscribeIds(post.getSubscribeIds())) {
            D = false;
        }

        if (appConfig.getTapsellInterstitialKey().trim().length() < 1) {
            D = false;
        }

        if (!rootConfig.getSubscribeOrders().trim().equals("")) {
            // Ekhtiar Substribe kharedari ra dasht =====
            D = false;
        }

        // DD keeps D's value, and the rewarded branch runs only when no interstitial was chosen,
        // so at most one ad type is tried.
        boolean DD = D;


        if (D) {
            bind.loadingView.setVisibility(View.VISIBLE);
            // Closing, rewarding and any show or request error all lead to Step7, so the post
            // loads whatever happens with the ad.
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


            // F is the rewarded decision, built with the same rules as D but checking the rewarded
            // flag and key. When true the user is asked first: OK starts the ad and Cancel
            // finishes the activity. Otherwise Step7 runs directly.
            boolean F = true;
            if (post.getOpenwithRewardedAd() == 0) {
                F = false;
            }
            if (!appConfig.getTapsellRewardedAdsActive().equals("1")) {
                F = false;
            }
            if (AppUtil.hasSubscribeIds(post.getSubscribeIds())) {
                F = false;
            }
            if (appConfig.getTapsellRewardedKey().trim().length() < 1) {
                F = false;
            }
            if (!rootConfig.getSubscribeOrders().trim().equals("")) {
                // Ekhtiar Substribe kharedari ra dasht =====
                F = false;
            }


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

    private void Step7_LoadPostNormallyOrDoIntent() {
        // Hands off to PostActivity$IntentHandler through runOnUiThread, so the last step runs on
        // the UI thread whichever ad or gate callback reached it.
        activity.runOnUiThread(new PostActivity$IntentHandler(this));
    }


    private void StickyAudioAndFindInPageGraphics() {
        // Focus is cleared, so the keyboard does not open for the hidden search field.
        bind.findInPageEt.clearFocus();

        // Both bars take the action bar color, or the dark theme's action bar color, so they match
        // the app bar.
        if (isDark) {
            bind.stickyVoiceLayout.setBackgroundColor(AppUtil.parseColor(appConfig.getDarkThemeMainActionbarBackgroundColor()));
            bind.findInPageLayout.setBackgroundColor(AppUtil.parseColor(appConfig.getDarkThemeMainActionbarBackgroundColor()));
        } else {
            bind.stickyVoiceLayout.setBackgroundColor(AppUtil.parseColor(appConfig.getActionBarColor()));
            bind.findInPageLayout.setBackgroundColor(AppUtil.parseColor(appConfig.getActionBarColor()));
        }
        // Icons and text on a light action bar use a themed dark grey, otherwise white.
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

        // The arrows start at half opacity, the same disabled look that DisableFindInPageArrows
        // sets.
        bind.findInPageDown.setAlpha(0.5f);
        bind.findInPageUp.setAlpha(0.5f);


        // The sticky bar colors are set again here, this time including the skip buttons.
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

    private void StickyAudioFunctions() {
        // The sticky bar starts hidden and appears through the playback callbacks when sticky
        // audio is enabled.
        bind.stickyVoiceLayout.setVisibility(View.GONE);
        bind.stickyVoiceClose.setOnClickListener(new BaseAction() {
            @Override
            public void a() {

                // Pause if playing
                if (getMusicService(PostActivity.this).isPlaying()) {
                    // Closing only pauses; the service keeps the track, so the player in the post
                    // can resume it later.
                    getMusicService(PostActivity.this).pausePlayback();

                }

                bind.stickyVoiceLayout.setVisibility(View.GONE);
            }
        });
        bind.stickyVoiceLayout.setOnClickListener(new PostLoadState(PostActivity.this) {
            @Override
            public void a() {
                // Tapping the bar posts PostLoadRunnable to the scroll view, so it runs in a later
                // UI message.
                bind.postContainerScrollview.post(new PostLoadRunnable(this));

            }
        });

        bind.stickyVoicePlaypause.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                // Play and pause act only with a bound service that has a player. Before resuming,
                // videos are paused so they do not play over the audio.
                if (getMusicServiceBound(PostActivity.this) && getMusicService(PostActivity.this).player != null) {
                    if (getMusicService(PostActivity.this).isPlaying()) {
                        getMusicService(PostActivity.this).pausePlayback();
                    } else {
                        pauseVideos(PostActivity.this);
                        getMusicService(PostActivity.this).resumePlayback();
                    }
                } else {
                    AppUtil.showMessage(appConfig, activity, bind.root,"Current Playing VoicePlayer is NULL");

                }
            }
        });

        bind.stickyVoiceSkipNext.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                // Skipping needs more than one player. The icons are refreshed with pause set to
                // true, which leaves every player on the play icon until the service's state
                // callback shows pause on the new track.
                if (vps.size() > 1) {
                    if (getMusicServiceBound(PostActivity.this) && getMusicService(PostActivity.this).player != null) {
                        getMusicService(PostActivity.this).playNext();
                        refreshVoicePlayers(PostActivity.this, getMusicService(PostActivity.this).currentIndex, true);
                    }


                    // With the jump option "1", the page also scrolls to the new current player
                    // and flashes it.
                    if (appConfig.getAudioPlayerSkipsOptionJumpToPos().trim().equals("1")) {
                        runGotoCurrentPlayingAudio(PostActivity.this);
                    }
                }
            }
        });
        bind.stickyVoiceSkipPrevious.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                if (vps.size() > 1) {

                    if (getMusicServiceBound(PostActivity.this) && getMusicService(PostActivity.this).player != null) {
                        // Previous wraps around: index 2 goes to 1, and index 0 goes to the last
                        // track, e.g. 2 of 3. currentIndex is written before playTrack is called.
                        if (getMusicService(PostActivity.this).currentIndex > 0) {
                            getMusicService(PostActivity.this).playTrack(--getMusicService(PostActivity.this).currentIndex, true);
                        } else {
                            getMusicService(PostActivity.this).playTrack(getMusicService(PostActivity.this).currentIndex = getMusicService(PostActivity.this).audioList.size() - 1, true);
                        }
                        refreshVoicePlayers(PostActivity.this, getMusicService(PostActivity.this).currentIndex, true);
                    }


                    if (appConfig.getAudioPlayerSkipsOptionJumpToPos().trim().equals("1")) {
                        runGotoCurrentPlayingAudio(PostActivity.this);
                    }
                }
            }
        });

    }


    private void UnregisterListeners() {
        // Cleared only when this activity is still the registered listener, so closing an older
        // PostActivity does not unregister a newer one.
        if (MusicNotificationDismissedReceiver.dismissListener == this) {
            MusicNotificationDismissedReceiver.dismissListener = null;
        }
    }

    /**
     * Plays the first video whose autoplay value is "1" and then stops. Nothing happens while the
     * two lists differ in size.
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
     * Builds a video block: an ExoPlayer tied to a StyledPlayerView, tags for later lookup, a
     * listener that keeps one video playing and sizes the view, and a fullscreen toggle. pos is
     * the video index and equals its position in videos, videoVals and videsoFullScreenFlags.
     */
    private View VideoViewMaker(final VideoVal video, final int pos) {

        View view = inflater.inflate(R.layout.post_item_video, null);
        StyledPlayerView videoPlayerView = (StyledPlayerView) view.findViewById(R.id.player_view);
        LinearLayout root = (LinearLayout) view.findViewById(R.id.root);
        CardView card = (CardView) view.findViewById(R.id.player_card);

        // Card corner radius in dp, taken from the block.
        int videoRadius = AppUtil.toInt(video.getRadius());
        card.setRadius(AppUtil.dpToPx(videoRadius));

        // These tags let HandleBackPress find the player view and its wrapper for the current
        // index.
        String videoId = "vpv" + pos;
        String rootId = "vrv" + pos;

        videoPlayerView.setTag(videoId);
        root.setTag(rootId);


        com.google.android.exoplayer2.ExoPlayer player = new com.google.android.exoplayer2.ExoPlayer.Builder(activity).build();
        // The controls hide after 4000 ms and do not pop up on their own; showController below
        // shows them once.
        videoPlayerView.setControllerShowTimeoutMs(4000);
        videoPlayerView.setControllerAutoShow(false);
        videoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);

        com.google.android.exoplayer2.MediaItem MediaItem = com.google.android.exoplayer2.MediaItem.fromUri(Uri.parse(video.getVideoUrl()));
        player.setMediaItem(MediaItem);
        // The player prepares with playWhenReady set to true, but the first ready state switches
        // it off. Videos therefore start only through the autoplay scan or the user.
        player.setPlayWhenReady(true);
        // Loop the same video
        player.setRepeatMode(1);
        videoPlayerView.setPlayer(player);
        player.prepare();

        videoPlayerView.showController();


        player.addListener(new com.google.android.exoplayer2.Player.Listener() {
            // A flag per listener, so the ready handling runs once per player even when it becomes
            // ready again after a seek.
            private boolean firstReady = true;

            @Override
            public void onPlaybackStateChanged(int playbackState) {
                // 3: ready to play
                if (playbackState == 3 && firstReady) {
                    firstReady = false;
                    // Each video's first ready state triggers the autoplay scan. The scan only
                    // plays the first tagged video, and only once the list sizes match.
                    player.setPlayWhenReady(false);
                    runAutoPlayFirstVideoWithAutoPlayTag(PostActivity.this);
                }
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // A video that is actually playing becomes the current one, pauses the music
                // service if it is playing, and pauses every other video.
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
            public void onVideoSizeChanged(VideoSize videoSize) {
                // The height follows the video's aspect ratio over the available width, with a 190
                // dp minimum. Example: 1000 px of width and a 1920x1080 video give 0.5625 and 562
                // px; at a density where 190 dp is 570 px, 570 px is used.
                int width = videoSize.width;
                int height = videoSize.height;
                if (width > 0 && height > 0) {

                    // The block's margin is counted on both sides, so it is subtracted twice from
                    // the screen width.
                    int verticalPad = AppUtil.dpStringToPx(video.getMargin()) * 2;
                    int screenWidth = activity.getResources().getDisplayMetrics().widthPixels - verticalPad;


                    float aspectRatio = (float) height / (float) width;
                    int finalHeight = (int) (screenWidth * aspectRatio);

                    int minimumHeightInDp = 190;
                    finalHeight = Math.max(finalHeight, AppUtil.dpToPx(minimumHeightInDp));


                    ViewGroup.LayoutParams playerParams = videoPlayerView.getLayoutParams();
                    ViewGroup.LayoutParams cardParams = card.getLayoutParams();
                    // -1 is MATCH_PARENT, so player and card both fill the parent's width, with
                    // their height fixed to the computed value.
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
        // The custom fullscreen button sits inside the controller layout and is found through the
        // exo_controller view.
        ImageButton fullscreenButton = ((StyledPlayerControlView) videoPlayerView.findViewById(com.google.android.exoplayer2.R.id.exo_controller)).findViewById(R.id.my_fullscreen);
        // This video's fullscreen flag starts false, at the same index as its player.
        videsoFullScreenFlags.add(false);
        fullscreenButton.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                getCurrentPlayingVideoPos(PostActivity.this);
                // Pressing fullscreen on a video that is not current makes it current, pauses the
                // others and plays it, so currentPlayingVideoPos is not -1 when enterFullscreen
                // reads it.
                if (pos != getCurrentPlayingVideoPos(PostActivity.this)) {
                    setCurrentPlayingVideoPos(PostActivity.this, pos);
                    pauseVideosExceptPos(PostActivity.this, getCurrentPlayingVideoPos(PostActivity.this));
                    videos.get(getCurrentPlayingVideoPos(PostActivity.this)).play();
                }
                // The per-video flag toggles between entering and exiting fullscreen.
                if (!videsoFullScreenFlags.get(pos)) {
                    runEnterFullscreen(PostActivity.this, videoPlayerView, root);
                    videsoFullScreenFlags.set(pos, true);
                } else {
                    runExitFullscreen(PostActivity.this, videoPlayerView, root);
                    videsoFullScreenFlags.set(pos, false);
                }

            }
        });


        // Bottom padding comes from the block's bottom margin and horizontal padding from its side
        // margin, each with a config default as the second argument.
        int verticalPad = AppUtil.correctMargin(video.getMarginBottom(), appConfig.getPostPageItemsVerticalSpacing());
        int horizontalPad = AppUtil.correctMargin(video.getMargin(), appConfig.getPostPadding());
        root.setPadding(horizontalPad, 0, horizontalPad, verticalPad);

        // Added after the listener is set; player and data share this index.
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

    public static void scheduleRestart(PostActivity activity) {
        activity.restartWithDelay();
    }

    /**
     * Static wrappers like this one let listener and helper classes call the private methods and
     * fields they expose.
     */
    public static void startMusicPlayback(int position, PostActivity activity, List audioVals) {
        activity.startMusicServiceAndPlay(position, audioVals);
    }

    /**
     * Hides any loading spinner in favour of the play button and shows the play icon on every
     * player. Then, unless pause is true, the player at position shows the pause icon.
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

    public static void runDismissQuickSettings(PostActivity postActivity) {
        postActivity.DismissQuickSettingsDialog();
    }

    public static void callFindInPageSmoothScrollToPos(PostActivity postActivity, int pos, String query) {
        postActivity.FindInPageSmoothScrollToPos(pos, query);
    }

    public static void runGeneratePostDataByJsons(PostActivity postActivity, String json) {
        postActivity.GeneratePostDataByJsons(json);
    }

    public static void runGetPost(PostActivity postActivity, int postId) {
        postActivity.GetPost(postId);
    }

    public static void runGotoCurrentPlayingAudio(PostActivity postActivity) {
        postActivity.GotoCurrentPlayingAudioWithEmphasis();
    }


    /**
     * Moves the current video's player view into the fullscreen container, with a fullscreen
     * window, a black navigation bar on API 26 and up, the action bar hidden and landscape
     * orientation.
     */
    private void enterFullscreen(StyledPlayerView playerView, LinearLayout playerWrapper) {
        // فول اسکرین کردن
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // تغییر رنگ نوار سیستمی پایین
            View decorView = getWindow().getDecorView();
            int flags = decorView.getSystemUiVisibility();
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR; // متن ناوبری سفید شود
            decorView.setSystemUiVisibility(flags);
            getWindow().setNavigationBarColor(AppUtil.parseColor("#000000"));
        }
        //مخفی کردن اکشن بار
        bind.actionbar.setVisibility(View.GONE);
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        //تغییر اندازه ویدیو با توجه به فول اسکرین
        ViewGroup viewGroup = (ViewGroup) playerView.getParent();
        if (viewGroup != null) {
            // removeAllViews empties the whole parent, not only the player, so the view has no
            // parent when it is added to the fullscreen container.
            viewGroup.removeAllViews();
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // The listener goes on the current video, which the fullscreen button has set before
        // calling this method.
        videos.get(currentPlayingVideoPos).addListener(new PostActivity$VideoSizeListener(playerView));
        LinearLayout.LayoutParams playerViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        playerView.setLayoutParams(playerViewParams);
        bind.fullscreenVideoView.addView(playerView);
        bind.fullscreenVideoView.setVisibility(View.VISIBLE);
    }

    /**
     * Restores the normal window with the same status bar, navigation bar, secure and
     * keep-screen-on handling as onCreate. It then moves the player view back into its wrapper and
     * adds a size listener that recomputes its height.
     */
    private void exitFullscreen(StyledPlayerView playerView, LinearLayout playerWrapper) {
        // برگرداندن به حالت عادی
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Activity activity = this.activity;
        AppConfig appConfig = this.appConfig;
        PrefManager sp = new PrefManager(activity);
        Window window = activity.getWindow();
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        // sp.g() selects the dark styling here, as barPrefs.g() does in onCreate.
        if (sp.g()) {
            StatusBarStyler.applyDarkTheme(windowInsetsController, false, appConfig, window);
        } else {
            if (appConfig.getNotificationbarLightMode().equals("1")) {
                windowInsetsController.setAppearanceLightStatusBars(true);
                window.setStatusBarColor(Color.WHITE);
            } else {
                StatusBarStyler.applyConfigColor(windowInsetsController, false, appConfig, window);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            if (sp.g()) {
                NavBarStyler.applyDarkTheme(windowInsetsController, false, appConfig, window);
            } else {
                if (appConfig.getNavigationbarLightMode().equals("1")) {
                    windowInsetsController.setAppearanceLightNavigationBars(true);
                    window.setNavigationBarColor(Color.WHITE);
                } else {
                    NavBarStyler.applyConfigColor(windowInsetsController, false, appConfig, window);
                }
            }
        } else {
            if (sp.g()) {
                NavBarLegacyStyler.applyDarkTheme(appConfig, window);
            } else {
                if (appConfig.getNavigationbarLightMode().equals("1")) {
                    window.setNavigationBarColor(AppUtil.parseColor("#E3E3E3"));
                } else {
                    NavBarLegacyStyler.applyConfigColor(appConfig, window);
                }
            }
        }
        if (SecureFlagHelper.isEnabled(appConfig, "1")) {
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
        bind.fullscreenVideoView.removeAllViews();
        bind.fullscreenVideoView.setVisibility(View.GONE);
        ViewGroup videoParent = (ViewGroup) playerView.getParent();
        if (videoParent != null) {
            videoParent.removeAllViews();
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        videos.get(currentPlayingVideoPos).addListener(new com.google.android.exoplayer2.Player.Listener() {
            @Override
            public void onVideoSizeChanged(VideoSize videoSize) {
                // Zero sizes are ignored, so the ratio never divides by zero.
                if (videoSize.width <= 0 || videoSize.height <= 0) return;
                // گرفتن عرض و ارتفاع واقعی ویدیو
                int videoWidth = videoSize.width;
                int videoHeight = videoSize.height;
                // محاسبه نسبت ارتفاع بر حسب عرض صفحه
                float ratio = (float) videoHeight / videoWidth;
                DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
                int screenWidth = metrics.widthPixels;
                // The height is the full screen width times height over width, and at least 190
                // dp. A 1080 px width with a 4:3 video gives 810 px.
                int newHeight = (int) (screenWidth * ratio);
                // تنظیم ارتفاع جدید برای StyledPlayerView
                ViewGroup.LayoutParams params = playerView.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = Math.max(newHeight, AppUtil.dpToPx(190));
                playerView.setLayoutParams(params);
                playerView.requestLayout();
                playerView.invalidate(); // مطمئن شو UI تازه‌سازی می‌شود
            }
        });
        LinearLayout.LayoutParams playerViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        playerView.setLayoutParams(playerViewParams);
        // The view goes back into the wrapper with wrap-content height, and the new size listener
        // sets its real height when the player reports a size.
        playerWrapper.addView(playerView);
    }


    /**
     * Uploads a picked file for a form field and updates that field's views. On success the
     * returned value goes into file_val, the check and delete icons appear and the picker is
     * disabled; on failure the field returns to its select-file state and a toast shows the error.
     */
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
        onlineDAO.uploadFile(offlineDAO.getUserId(), file, new OnlineDAO.UploadCallback() {
            @Override
            public void onSuccess(String returnVal) {
                file_val.setText(returnVal);
                file_upload_check.setVisibility(View.VISIBLE);
                file_delete.setVisibility(View.VISIBLE);
                file_loading.setVisibility(View.GONE);
                // Disabled after success, so the field cannot start another pick.
                file_wrapper.setEnabled(false);
            }

            @Override
            public void onError9(SimpleError error) {
                String msg = error.getErrorMessage();
                file_upload_check.setVisibility(View.GONE);
                file_loading.setVisibility(View.GONE);
                file_text.setText(appTexts.getSelectFile());
                tv_file_ic.setVisibility(View.VISIBLE);
                AppUtil.showToast(c, msg);
                file_wrapper.setEnabled(true);
                file_text_wrapper.setGravity(Gravity.START);
            }
        });
    }

    /**
     * Pauses every player except currentPos; called when a video starts playing or takes over
     * through the fullscreen button.
     */
    private void pauseAllVideosButCurrentPos(int currentPos) {
        for (int i = 0; i < videos.size(); i++) {
            if (i != currentPos) {
                videos.get(i).pause();
            }
        }
    }

    /**
     * Pauses every video and marks none as current. It runs before audio starts, on activity pause
     * and from the audio controls.
     */
    private void pauseAllVideos() {
        for (int i = 0; i < videos.size(); i++) {
            videos.get(i).pause();
        }
        currentPlayingVideoPos = -1;
    }

    private void releaseAllVideos() {
        for (int i = 0; i < videos.size(); i++) {
            videos.get(i).release();
        }
        // Released players cannot be reused, so this runs only from onDestroy.
        currentPlayingVideoPos = -1;
    }

    /**
     * Starts audio at index. With a bound service it switches tracks directly. If the service is
     * not running it is started with this post's id, the whole audio list as JSON and the index,
     * then bound. If it runs but is not bound, for example playing another post's audio, it is
     * bound and DelayedPlayTrack is posted 200 ms later, since onServiceConnected arrives
     * asynchronously after bindService.
     */
    private void startMusicServiceAndPlay(int index, List<AudioVal> audioVals) {
        pauseAllVideos();
        if (musicService != null && isMusicServiceBound) {
            musicService.playTrackAt(index);
        } else {
            Intent serviceIntent = new Intent(activity, BackgroundMusicService.class);
            //start service and bind it and play audio
            if (!BackgroundMusicService.serviceRunning) {
                serviceIntent.putExtra("post_id", post_id);
                serviceIntent.putExtra("audio_list", AudioVal.toJsonArray(audioVals));
                serviceIntent.putExtra("current_index", index);
                // A started service keeps running on its own after unbinding, which lets audio
                // continue when background play is allowed.
                this.activity.startService(serviceIntent);
                bindService(serviceIntent, connection, BIND_AUTO_CREATE);
            } else {
                bindService(serviceIntent, connection, BIND_AUTO_CREATE);
                new Handler().postDelayed(new DelayedPlayTrack(index, this, audioVals), 200);
            }
        }
    }

    /**
     * Recreates the activity after 300 ms so that theme and font changes take effect, unless it
     * has been destroyed by then; markRestarted is called first.
     */
    private void restartWithDelay() {
        Handler _handler = new Handler();
        _handler.postDelayed(new Runnable() {
            public final void run() {
                if (!activity.isDestroyed()) {
                    sharedPrefDAO.markRestarted();
                    activity.recreate();
                }
            }
        }, 300);
    }

    /**
     * Receives the permission result through deliverPermissionResult and reports it in a toast.
     */
    private void showPermissionResult(Boolean isGranted) {
        if (isGranted) {
            AppUtil.showToast(this, "Permission Granted. Now You Can Get Your Location");
        } else {
            AppUtil.showToast(this, "Permission denied. Can't get your location.");
        }
    }

    /**
     * Builds a two-column group block. Column weights come from the start column's share, paddings
     * and the gap from dp values, and each column's blocks are rendered into it through the block
     * renderer; on phones the columns can be stacked.
     */
    public View GroupMaker(GroupVal row) {
        PostItemGroupBinding b = PostItemGroupBinding.inflate(inflater);
        //root
        float col1Weight = (float) (AppUtil.toInt(row.getStartColShare()) / (float) 100.0);
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) b.col1.getLayoutParams();
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) b.col2.getLayoutParams();
        // The share is a percent: 40 gives weights 0.4 and 0.6.
        params1.weight = col1Weight;
        params2.weight = 1 - col1Weight;
        b.col1.setLayoutParams(params1);
        b.col2.setLayoutParams(params2);
        //root background=============================================
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(AppUtil.parseRadius(row.getRadius()));
        if (!row.getBackgroundColor().equals("")) {
            int mColor = AppUtil.resolveColor(appConfig, c, isDark, row.getBackgroundColor(), 4);
            shape.setColor(mColor);
        } else {
            // An empty background color gives 0, which is fully transparent.
            shape.setColor(0);
        }
        b.innerRoot.setBackground(shape);
        int innerRootPadding = AppUtil.dpToPx(AppUtil.toInt(row.getInnerRootPadding()));
        // Top padding is the full inner padding and the other sides get half. At a density where
        // 10 dp is 30 px, that is 30 px on top and 15 px elsewhere.
        int halfPadding = (int) (innerRootPadding / 2.0f);
        b.innerRoot.setPadding(halfPadding, innerRootPadding, halfPadding, halfPadding);

        //col priority and share===========================================
        int spaceBetween = AppUtil.dpToPx(AppUtil.toInt(row.getSpaceBetween()) / 2);
        // Each column gets half the gap on its inner side. The halving happens in whole dp, so 16
        // dp gives a 16 dp gap but 15 dp gives only 14 dp.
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
            // Any direction other than "ltr", including none, lays the columns out right to left.
            b.innerRoot.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        } else {
            b.innerRoot.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        //gravity
        if ("center".equals(row.getGravity())) {
            // Gravity other than "center" or "bottom" falls back to top.
            b.innerRoot.setGravity(Gravity.CENTER);
        } else if ("bottom".equals(row.getGravity())) {
            b.innerRoot.setGravity(Gravity.BOTTOM);
        } else {
            b.innerRoot.setGravity(Gravity.TOP);
        }
        //col1=================================================================
        Gson gson =new Gson();
        JsonArray json1 = null;
        try {
            // Column data is turned into a JSON tree. If it is not an array, a message row is
            // added and the column stays empty.
            json1 = gson.toJsonTree(row.getGroupCol1Data()).getAsJsonArray();
        } catch (Exception ex) {
            ex.getMessage();
            PostRowModel model = postBuilder.createMessageRow("group col1 json is wrong");
            View mView = model.getView();
            b.root.addView(mView);
        }
        if (json1 != null) {
            for (int i = 0; i < json1.size(); i++) {
                JsonObject block = AppUtil.toJsonObject(json1.get(i));
                if (block == null) {
                    // An entry that is not an object stops this column's loop with a snackbar,
                    // keeping the blocks before it.
                    AppUtil.showSnackbar(appConfig, activity, bind.root, "Wrong Json Row at " + i);
                    break;
                }
                // the block type is the first key of the row object
                String blockNameVal = block.keySet().iterator().next();
                // This is the same renderer as for top-level blocks, so nested text is searchable
                // and nested audio and video join the same lists and counters.
                MajorisContentBuilderBlockJsonRenderer(blockNameVal, block, b.col1);
            }
        }

        //col2=================================================================
        JsonArray json2 = null;
        try {
            json2 = gson.toJsonTree(row.getGroupCol2Data()).getAsJsonArray();
        } catch (Exception ex) {
            ex.getMessage();
            PostRowModel model = postBuilder.createMessageRow("group col2 json is wrong");
            View mView = model.getView();
            b.root.addView(mView);
        }
        if (json2 != null) {
            for (int i = 0; i < json2.size(); i++) {
                JsonObject block = AppUtil.toJsonObject(json2.get(i));
                if (block == null) {
                    AppUtil.showSnackbar(appConfig, activity, bind.root, "Wrong Json Row at " + i);
                    break;
                }
                String blockNameVal = block.keySet().iterator().next();
                MajorisContentBuilderBlockJsonRenderer(blockNameVal, block, b.col2);
            }
        }
        //vertical arrangement on mobile===========================================
        if ("1".equals(row.getVerArrangeOnMobile())) {
            // Stacking happens only when the option is "1" and the device is not a tablet. The
            // columns become vertical and full width, the divider is hidden, and col1 keeps the
            // half gap as bottom padding.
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
        int directional_spacing = AppUtil.correctMargin(row.getMarginBottom(), appConfig.getPostPageItemsVerticalSpacing());
        int paddings_lr = AppUtil.correctMargin(row.getMargin(), appConfig.getPostPadding());
        // Outer padding puts the side margin on both sides and the bottom margin below, keeping
        // the existing top padding.
        b.root.setPadding(paddings_lr, b.root.getPaddingTop(), paddings_lr, directional_spacing);
        return b.getRoot();
    }

    /**
     * Builds and shows the quick settings dialog: font, font size and line spacing with a save
     * button, a dark theme toggle, share, find in page, favourite, and jumps to top or bottom.
     * Items are hidden when their config switch is off, and items that close the dialog do so
     * before acting.
     */
    public void MenuDialog() {
        String dialog_type = this.appConfig.getDialogType();
        int dialog_theme = AppUtil.getDialogTheme(dialog_type, this.isDark);
        View inflate = View.inflate(this.activity, R.layout.activity_post_quickmenu_dialog, null);
        // Type "bottom" gives a bottom sheet; any other type gives a plain dialog.
        if (dialog_type.equals("bottom")) {
            this.dialog = new BottomSheetDialog(this.activity, dialog_theme);
        } else {
            this.dialog = new Dialog(this.activity, dialog_theme);
        }
        this.dialog.setContentView(inflate);
        this.dialog.setCancelable(true);
        this.dialog.getWindow().setSoftInputMode(2);
        if (!dialog_type.equals("bottom")) {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog is full width and as tall
            // as its content.
            this.dialog.getWindow().setLayout(-1, -2);
        }
        LinearLayout root_dialog = (LinearLayout) inflate.findViewById(R.id.root_dialog);
        TextView m_font_tv = (TextView) inflate.findViewById(R.id.m_font_tv);
        IconicsImageView m_font_ic = (IconicsImageView) inflate.findViewById(R.id.m_font_ic);
        TextView m_fontsize_tv = (TextView) inflate.findViewById(R.id.m_fontsize_tv);
        TextView m_fontsize_curr_tv = (TextView) inflate.findViewById(R.id.m_fontsize_curr_tv);
        IconicsImageView m_fontsize_ic = (IconicsImageView) inflate.findViewById(R.id.m_fontsize_ic);
        TextView m_night_tv = (TextView) inflate.findViewById(R.id.m_night_tv);
        IconicsImageView m_night_ic = (IconicsImageView) inflate.findViewById(R.id.m_night_ic);
        TextView m_share_tv = (TextView) inflate.findViewById(R.id.m_share_tv);
        IconicsImageView m_share_ic = (IconicsImageView) inflate.findViewById(R.id.m_share_ic);
        TextView m_findinpage_tv = (TextView) inflate.findViewById(R.id.m_findinpage_tv);
        IconicsImageView m_findinpage_ic = (IconicsImageView) inflate.findViewById(R.id.m_findinpage_ic);
        TextView m_fav_tv = (TextView) inflate.findViewById(R.id.m_fav_tv);
        IconicsImageView m_fav_ic = (IconicsImageView) inflate.findViewById(R.id.m_fav_ic);
        AVLoadingIndicatorView m_fav_loading = (AVLoadingIndicatorView) inflate.findViewById(R.id.m_fav_loading);
        TextView m_go_up_tv = (TextView) inflate.findViewById(R.id.m_go_up_tv);
        ImageView m_go_up_ic = (IconicsImageView) inflate.findViewById(R.id.m_go_up_ic);
        TextView m_go_down_tv = (TextView) inflate.findViewById(R.id.m_go_down_tv);
        ImageView m_go_down_ic = (IconicsImageView) inflate.findViewById(R.id.m_go_down_ic);
        AlmelixSpinner spinner = (AlmelixSpinner) inflate.findViewById(R.id.m_spinner);
        SeekBar seekbar = (SeekBar) inflate.findViewById(R.id.m_seek);
        SwitchCompat cb = (SwitchCompat) inflate.findViewById(R.id.m_night_toggle);
        LinearLayout select_font_layout = (LinearLayout) inflate.findViewById(R.id.select_font_layout);
        LinearLayout select_fontsize_layout = (LinearLayout) inflate.findViewById(R.id.select_fontsize_layout);
        LinearLayout m_line_spacing_layout = (LinearLayout) inflate.findViewById(R.id.m_line_spacing_layout);
        LinearLayout m_night = (LinearLayout) inflate.findViewById(R.id.m_night);
        LinearLayout m_share = (LinearLayout) inflate.findViewById(R.id.m_share);
        LinearLayout m_findinpage = (LinearLayout) inflate.findViewById(R.id.m_findinpage);
        LinearLayout m_add_to_fav = (LinearLayout) inflate.findViewById(R.id.m_add_to_fav);
        LinearLayout m_go_up = (LinearLayout) inflate.findViewById(R.id.m_goup);
        LinearLayout m_go_down = (LinearLayout) inflate.findViewById(R.id.m_godown);
        CardView save_settings_card = (CardView) inflate.findViewById(R.id.save_settings_card);
        TextView save_settings_tv = (TextView) inflate.findViewById(R.id.save_settings_tv);
        IconicsImageView m_line_spacing_ic = (IconicsImageView) inflate.findViewById(R.id.m_line_spacing_ic);
        TextView m_line_spacing_tv = (TextView) inflate.findViewById(R.id.m_line_spacing_tv);
        TextView m_line_spacing_curr_tv = (TextView) inflate.findViewById(R.id.m_line_spacing_curr_tv);
        SeekBar seekbar_line_spacing = (SeekBar) inflate.findViewById(R.id.m_line_spacing_seek);
        X1.a(this.appConfig, this.fontHolder, true, save_settings_tv);
        FontApplier.applyButtonTextColor(this.appConfig, save_settings_tv);
        save_settings_card.setCardBackgroundColor(AppUtil.parseColor(this.appConfig.getMainAppElementsColor()));
        // Save stays hidden until a font, size or spacing choice differs from the current one.
        save_settings_card.setVisibility(View.GONE);
        if (this.appConfig.getAppLayoutsDirection().equals("rtl")) {
            root_dialog.setLayoutDirection(1);
        } else {
            root_dialog.setLayoutDirection(0);
        }
        X1.a(this.appConfig, this.fontHolder, false, m_font_tv);
        X1.a(this.appConfig, this.fontHolder, false, m_fontsize_tv);
        X1.a(this.appConfig, this.fontHolder, false, m_fontsize_curr_tv);
        X1.a(this.appConfig, this.fontHolder, false, m_night_tv);
        X1.a(this.appConfig, this.fontHolder, false, m_share_tv);
        X1.a(this.appConfig, this.fontHolder, false, m_findinpage_tv);
        X1.a(this.appConfig, this.fontHolder, false, m_fav_tv);
        X1.a(this.appConfig, this.fontHolder, false, m_go_up_tv);
        X1.a(this.appConfig, this.fontHolder, false, m_go_down_tv);
        X1.a(this.appConfig, this.fontHolder, false, m_line_spacing_tv);
        X1.a(this.appConfig, this.fontHolder, false, m_line_spacing_curr_tv);
        m_font_tv.setText(this.appTexts.getSelectFont());
        m_fontsize_tv.setText(this.appTexts.getTextSize());
        m_line_spacing_tv.setText(this.appTexts.getFontLineSpacing());
        m_night_tv.setText(this.appTexts.getDarkTheme());
        m_share_tv.setText(this.appTexts.getShare());
        m_findinpage_tv.setText(this.appTexts.getFindInPage());
        // The favourite state comes from the post as loaded and gives either a filled or an
        // outline heart with the matching label.
        if (this.post.getIsUserFav() == 1) {
            m_fav_ic.setIcon(AppUtil.getIcon("pho-heart-fill"));
            m_fav_tv.setText(this.appTexts.getRemoveFromFavorite());
        } else {
            m_fav_ic.setIcon(AppUtil.getIcon("pho-heart"));
            m_fav_tv.setText(this.appTexts.getAddToFavorite());
        }
        m_go_up_tv.setText(this.appTexts.getGoToTop());
        m_go_down_tv.setText(this.appTexts.getGoToBottom());
        save_settings_tv.setText(this.appTexts.getSubmitChanges());
        int final_text_color = AppUtil.getThemedColor(this.c, this.isDark, this.appConfig.getFloatingSettingsTextColor(), 5);
        int final_icon_color = AppUtil.getThemedColor(this.c, this.isDark, this.appConfig.getFloatingSettingsIconsColor(), 1);
        m_font_tv.setTextColor(final_text_color);
        m_fontsize_tv.setTextColor(final_text_color);
        m_fontsize_curr_tv.setTextColor(final_text_color);
        m_line_spacing_tv.setTextColor(final_text_color);
        m_line_spacing_curr_tv.setTextColor(final_text_color);
        m_night_tv.setTextColor(final_text_color);
        m_share_tv.setTextColor(final_text_color);
        m_findinpage_tv.setTextColor(final_text_color);
        m_fav_tv.setTextColor(final_text_color);
        m_go_up_tv.setTextColor(final_text_color);
        m_go_down_tv.setTextColor(final_text_color);
        m_line_spacing_ic.setColorFilter(final_icon_color, PorterDuff.Mode.SRC_IN);
        m_font_ic.setColorFilter(final_icon_color, PorterDuff.Mode.SRC_IN);
        m_fontsize_ic.setColorFilter(final_icon_color, PorterDuff.Mode.SRC_IN);
        m_night_ic.setColorFilter(final_icon_color, PorterDuff.Mode.SRC_IN);
        m_share_ic.setColorFilter(final_icon_color, PorterDuff.Mode.SRC_IN);
        m_findinpage_ic.setColorFilter(final_icon_color, PorterDuff.Mode.SRC_IN);
        m_fav_ic.setColorFilter(final_icon_color, PorterDuff.Mode.SRC_IN);
        m_fav_loading.setIndicatorColor(final_icon_color);
        m_go_up_ic.setColorFilter(final_icon_color, PorterDuff.Mode.SRC_IN);
        m_go_down_ic.setColorFilter(final_icon_color, PorterDuff.Mode.SRC_IN);
        m_fav_loading.setIndicator(this.appConfig.getLoadingModel());
        m_fav_loading.setVisibility(View.GONE);
        GradientDrawable shape = new GradientDrawable();
        if (dialog_type.equals("bottom")) {
            // Only the top corners are rounded for a bottom sheet
            float radius = AppUtil.dpToPx(AppUtil.parseIntOrDefault(10, this.appConfig.getDialogCornerRadius()));
            shape.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        } else {
            // The radius defaults to 10 dp when the config value does not parse.
            shape.setCornerRadius(AppUtil.dpToPx(AppUtil.parseIntOrDefault(10, this.appConfig.getDialogCornerRadius())));
        }
        shape.setColor(AppUtil.resolveColor(this.appConfig, activity, this.isDark, this.appConfig.getFloatingSettingsBackgroundColor(), 4));
        root_dialog.setBackground(shape);
        spinner.setTextColor(final_text_color);
        seekbar.setProgressTintList(ColorStateList.valueOf(AppUtil.parseColor(this.appConfig.getMainAppElementsColor())));
        seekbar.getThumb().setColorFilter(AppUtil.parseColor(this.appConfig.getMainAppElementsColor()), PorterDuff.Mode.SRC_ATOP);
        // The font size bar runs 0 to 10 and is offset by 12 below, giving sizes 12 to 22.
        seekbar.setMax(10);
        seekbar_line_spacing.setProgressTintList(ColorStateList.valueOf(AppUtil.parseColor(this.appConfig.getMainAppElementsColor())));
        seekbar_line_spacing.getThumb().setColorFilter(AppUtil.parseColor(this.appConfig.getMainAppElementsColor()), PorterDuff.Mode.SRC_ATOP);
        // The line spacing bar runs 0 to 14 and is used without an offset.
        seekbar_line_spacing.setMax(14);
        if (this.isDark) {
            cb.setChecked(true);
            AppUtil.tintSwitch(this.c, cb, true, this.appConfig.getMainAppElementsColor());
        } else {
            cb.setChecked(false);
            AppUtil.tintSwitch(this.c, cb, false, this.appConfig.getMainAppElementsColor());
        }
        // The dark theme row is hidden when users may not change it, and on API 29 and up also
        // when sharedPrefDAO.h() is true, in which case the toggle is disabled as well.
        if (!this.appConfig.getUserCanChangeDarkTheme().equals("1")) {
            m_night.setVisibility(View.GONE);
        }
        if (Build.VERSION.SDK_INT >= 29 && this.sharedPrefDAO.h()) {
            m_night.setVisibility(View.GONE);
        }
        // Font choices appear only when both font options are "1"; otherwise the font, size and
        // spacing rows are all hidden.
        if (this.appConfig.getFontUserCanChangeFontAndSizeInQuickSettings().equals("1")
                && this.appConfig.getFontUserCanChangeFontAndSize().equals("1")) {
            // fonts and fonts_text stay parallel: an internal name and its display title for each
            // active font, in a fixed order.
            List<String> fonts = new ArrayList();
            List<String> fonts_text = new ArrayList();
            if (this.appConfig.getFontVazirActive().equals("1")) {
                fonts.add("vazir");
                fonts_text.add(AppUtil.getFontTitle(this.appTexts, "vazir"));
            }
            if (this.appConfig.getFontShabnamActive().equals("1")) {
                fonts.add("shabnam");
                fonts_text.add(AppUtil.getFontTitle(this.appTexts, "shabnam"));
            }
            if (this.appConfig.getFontSahelActive().equals("1")) {
                fonts.add("sahel");
                fonts_text.add(AppUtil.getFontTitle(this.appTexts, "sahel"));
            }
            if (this.appConfig.getFontSansActive().equals("1")) {
                fonts.add("sans");
                fonts_text.add(AppUtil.getFontTitle(this.appTexts, "sans"));
            }
            if (this.appConfig.getFontYekanActive().equals("1")) {
                fonts.add("yekan");
                fonts_text.add(AppUtil.getFontTitle(this.appTexts, "yekan"));
            }
            if (this.appConfig.getFontDanaActive().equals("1")) {
                fonts.add("dana");
                fonts_text.add(AppUtil.getFontTitle(this.appTexts, "dana"));
            }
            spinner.setup(this.offlineDAO, this.rootConfig, this.bind.root, this.activity, fonts_text, this.appTexts.getSelectFont(), "", this.isDark);
            spinner.setTypeface(this.fontHolder.getTypeface(this.appConfig.getFontOfAppEnvironment(), false));
            String default_font = this.fontHolder.c(this.appConfig.getFontDefault());
            // The default font's position in the list; indexOf gives -1 when that font is not
            // active.
            spinner.setSelectedIndex(fonts.indexOf(default_font));
            select_font_layout.setOnClickListener(new PostActivity$SpinnerDismisser(spinner));
            spinner.setOnSpinnerItemSelect(new AlmelixSpinner.ItemSelectListener() {
                @Override
                public void onItemSelected(int index, String item) {
                    List list = fonts;
                    // Choosing the current font hides the save button. Any other font is passed to
                    // sharedPrefDAO.b under "user_selected_font" and shows save.
                    if (default_font.equals(list.get(index))) {
                        save_settings_card.setVisibility(View.GONE);
                        return;
                    }
                    save_settings_card.setVisibility(View.VISIBLE);
                    PostActivity.this.sharedPrefDAO.b("user_selected_font", (String) list.get(index));
                }
            });
        } else {
            select_font_layout.setVisibility(View.GONE);
            select_fontsize_layout.setVisibility(View.GONE);
            m_line_spacing_layout.setVisibility(View.GONE);
        }
        if (Build.VERSION.SDK_INT >= 29 && this.sharedPrefDAO.h()) {
            cb.setEnabled(false);
        }
        m_night.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                // On API 29 and up with h() true, the row only shows the OS-controlled message.
                // Otherwise tapping sets the switch to the opposite of isDark, which fires the
                // listener below.
                if (Build.VERSION.SDK_INT >= 29 && PostActivity.this.sharedPrefDAO.h()) {
                    AppUtil.showMessage(PostActivity.this.appConfig, PostActivity.this.activity, root_dialog, PostActivity.this.appTexts.getDarkThemeIsControllingByOsYouCantChangeIt());
                } else if (PostActivity.this.isDark) {
                    cb.setChecked(false);
                } else {
                    cb.setChecked(true);
                }
            }
        });
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppUtil.tintSwitch(PostActivity.this.c, cb, isChecked, PostActivity.this.appConfig.getMainAppElementsColor());
                // Both branches call d(), close the dialog and schedule the restart. They differ
                // only in the call before that: unchecked passes "0" for "DarkTheme" to b(),
                // checked calls j().
                if (Build.VERSION.SDK_INT < 29 || !PostActivity.this.sharedPrefDAO.h()) {
                    save_settings_card.setVisibility(View.GONE);
                    if (!isChecked) {
                        PostActivity.this.sharedPrefDAO.b("DarkTheme", "0");
                        PostActivity.this.sharedPrefDAO.d();
                        PostActivity.runDismissQuickSettings(PostActivity.this);
                        PostActivity.scheduleRestart(PostActivity.this);
                        return;
                    }
                    PostActivity.this.sharedPrefDAO.j();
                    PostActivity.this.sharedPrefDAO.d();
                    PostActivity.runDismissQuickSettings(PostActivity.this);
                    PostActivity.scheduleRestart(PostActivity.this);
                }
            }
        });
        // The current size comes from sharedPrefDAO.f, given the config default.
        int fontSize = this.sharedPrefDAO.f(this.appConfig.getFontDefaultSize());
        m_fontsize_curr_tv.setText(AppUtil.formatNumber(this.appConfig, fontSize));
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The font size seek bar starts at size 12
                int progress2 = progress + 12;
                // Only a size that differs from the current one is passed on and shows save.
                // Example: progress 4 is size 16.
                if (progress2 != fontSize) {
                    PostActivity.this.sharedPrefDAO.b("user_selected_font_size", String.valueOf(progress2));
                    save_settings_card.setVisibility(View.VISIBLE);
                    m_fontsize_curr_tv.setText(AppUtil.formatNumber(PostActivity.this.appConfig, progress2));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        int lineSpacing = this.sharedPrefDAO.e(this.appConfig.getFontDefaultLineSpacing());
        m_line_spacing_curr_tv.setText(AppUtil.formatNumber(this.appConfig, lineSpacing));
        // Progress is set before the listener is attached, so this start value does not trigger
        // it.
        seekbar_line_spacing.setProgress(lineSpacing);
        seekbar_line_spacing.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only a value that differs from the current one is passed on under
                // "user_selected_font_line_space" and shows save.
                if (progress != lineSpacing) {
                    PostActivity.this.sharedPrefDAO.b("user_selected_font_line_space", String.valueOf(progress));
                    save_settings_card.setVisibility(View.VISIBLE);
                    m_line_spacing_curr_tv.setText(AppUtil.formatNumber(PostActivity.this.appConfig, progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        save_settings_card.setOnClickListener(new PostRefreshState(PostActivity.this) {
            @Override
            public void a() {
                PostActivity.runDismissQuickSettings(PostActivity.this);
                // The refresh runs 300 ms after the dialog closes.
                new Handler().postDelayed(new PostRefreshRunnable(this), 300);
            }
        });
        // Set after the listener is attached, so it calls onProgressChanged. With size 16 the
        // progress is 4, which maps back to 16 and changes nothing. A stored size of 25 is clamped
        // to progress 10, so the callback sees 22 and shows save.
        seekbar.setProgress(fontSize - 12);
        if (!this.appConfig.getSharePosts().equals("1")) {
            m_share.setVisibility(View.GONE);
        }
        if (!this.appConfig.getFindInPages().equals("1")) {
            m_findinpage.setVisibility(View.GONE);
        }
        if (!this.appConfig.getAddToFavoritePosts().equals("1")) {
            m_add_to_fav.setVisibility(View.GONE);
        }
        m_share.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                PostActivity.runDismissQuickSettings(PostActivity.this);
                // A standard send intent with plain text: the app name as subject and
                // text_for_share as body, shown through a chooser titled with the share text.
                Intent sharingIntent = new Intent("android.intent.action.SEND");
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra("android.intent.extra.SUBJECT", PostActivity.this.getResources().getString(R.string.app_name));
                sharingIntent.putExtra("android.intent.extra.TEXT", PostActivity.this.text_for_share);
                PostActivity.this.startActivity(Intent.createChooser(sharingIntent, PostActivity.this.appTexts.getShare()));
            }
        });
        // Opens the search bar with an empty field and focus; the keyboard is shown 200 ms later
        // through PostFindShowKeyboardRunnable.
        m_findinpage.setOnClickListener(new PostFindKeyboardState(PostActivity.this) {
            @Override
            public void a() {
                PostActivity.runDismissQuickSettings(PostActivity.this);
                PostActivity.this.bind.findInPageLayout.setVisibility(View.VISIBLE);
                PostActivity.this.bind.findInPageEt.setText("");
                PostActivity.this.bind.findInPageEt.requestFocus();
                PostActivity.this.bind.findInPageEt.postDelayed(new PostFindShowKeyboardRunnable(this), 200);
            }
        });
        m_add_to_fav.setOnClickListener(new PostFavoriteState(PostActivity.this, m_add_to_fav, m_fav_ic, m_fav_loading, m_fav_tv) {
            @Override
            public void a() {
                // Guests get an error dialog offering login instead of a request.
                if (!PostActivity.this.offlineDAO.isLoggedIn()) {
                    new AppDialogs(PostActivity.this.bind.root, PostActivity.this.activity, PostActivity.this.rootConfig, PostActivity.this.offlineDAO).showCustomDialog(true, PostActivity.this.appTexts.getError(), PostActivity.this.appTexts.getYouNeedLoginToAccessThis(), PostActivity.this.appTexts.getLogin(), PostActivity.this.appTexts.getCancel(), "", new PostSupportDialogListener(this));
                    return;
                }
                // The button is disabled and the loader shown while the request runs.
                m_add_to_fav.setEnabled(false);
                m_fav_ic.setVisibility(View.GONE);
                m_fav_loading.setVisibility(View.VISIBLE);
                // The post's favourite flag picks remove or add, for type "post" and this post id.
                if (PostActivity.this.post.getIsUserFav() == 1) {
                    PostActivity.this.onlineDAO.removePostFromFav(PostActivity.this.offlineDAO.getUserId(), "post", String.valueOf(PostActivity.this.post_id), new PostFavoriteRemoveCallback(this));
                } else {
                    PostActivity.this.onlineDAO.addPostToFav(PostActivity.this.offlineDAO.getUserId(), "post", String.valueOf(PostActivity.this.post_id), new PostFavoriteAddCallback(this));
                }
            }
        });
        if (!this.appConfig.getJumpToBottomTop().equals("1")) {
            m_go_down.setVisibility(View.GONE);
            m_go_up.setVisibility(View.GONE);
        }
        m_go_up.setOnClickListener(new PostScrollTopState(PostActivity.this) {
            @Override
            public void a() {
                PostActivity.runDismissQuickSettings(PostActivity.this);
                // The scroll waits 300 ms so the dialog has closed first.
                new Handler().postDelayed(new PostScrollTopRunnable(this), 300);
            }
        });
        m_go_down.setOnClickListener(new PostScrollBottomState(PostActivity.this) {
            @Override
            public void a() {
                PostActivity.runDismissQuickSettings(PostActivity.this);
                new Handler().postDelayed(new PostScrollBottomRunnable(this), 300);
            }
        });
        // The dialog's layout direction follows the app's rtl setting.
        if (this.dialog.getWindow() != null) {
            if (this.appConfig.getAppLayoutsDirection().equals("rtl")) {
                DialogDirection.apply(this.dialog, 1);
            } else {
                DialogDirection.apply(this.dialog, 0);
            }
        }
        this.dialog.show();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On a touch down outside the focused EditText, focus is cleared and the keyboard hidden.
        // The event is always passed on to the normal dispatch afterwards.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                // Raw coordinates are screen positions, compared here with the field's visible
                // rectangle.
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
        // AppUtil handles every result first, whatever its request code.
        AppUtil.handleActivityResult(requestCode, resultCode, sharedPrefDAO, activity);
        // Request 10101 with data carries a file picked for a form field.
        if (requestCode == 10101 && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();

            Intent inte = getIntent();
            // The size limit and the field tag come from this activity's own starting intent, not
            // from the returned data.
            String MaxSize = inte.getStringExtra("maxSize");
            String LayoutTag = inte.getStringExtra("layoutTag");

            // The limit is in megabytes, 50 when missing: "5" gives 5 × 1024 × 1024 = 5242880
            // bytes.
            int maxSize = AppUtil.parseIntOrDefault(50, MaxSize) * 1024 * 1024;
            try {
                InputStream iStream = getContentResolver().openInputStream(uri);
                // The bytes are counted, as available() is no file size for a content
                // resolver's stream.
                if (maxSize < AppUtil.countBytes(iStream, maxSize)) {
                    AppUtil.showToast(c, appTexts.getTheUploadedFileSizeIsMoreThanLimit());
                } else {
                    LinearLayout root = (LinearLayout) findViewById(R.id.form_fields_root);
                    LinearLayout field_layout = root.findViewWithTag(LayoutTag);
                    // The field is found by its tag under the form root. It shows the file name
                    // and swaps the icon for a loader, and the picker is disabled before the
                    // upload starts.
                    if (field_layout != null) {
                        LinearLayout file_wrapper = field_layout.findViewById(R.id.file_wrapper);
                        LinearLayout file_text_wrapper = field_layout.findViewById(R.id.file_text_wrapper);
                        file_text_wrapper.setGravity(Gravity.END);
                        TextView file_text = file_wrapper.findViewById(R.id.file_text);
                        AVLoadingIndicatorView file_loading = file_wrapper.findViewById(R.id.file_loading);
                        IconicsImageView file_ic = file_wrapper.findViewById(R.id.file_ic);
                        file_text.setText(AppUtil.formatFileName(AppUtil.getFileName(activity, uri)));
                        file_ic.setVisibility(View.GONE);
                        file_loading.setVisibility(View.VISIBLE);
                        file_wrapper.setEnabled(false);
                    }
                    uploadFile(field_layout, uri);
                }
            } catch (IOException e) {
                // A failure to open the stream is only printed, and no upload starts.
                e.printStackTrace();
            }
        }
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        // super is not called, so the activity leaves only through HandleBackPress.
        HandleBackPress();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Config comes from the stored root config before anything is styled. Config, texts and
        // fonts are read by almost every later step.
        super.onCreate(savedInstanceState);
        activity = this;
        c = this;
        offlineDAO = new OfflineDAO(this);
        sharedPrefDAO = new PrefManager(c);
        fontHolder = new FontHolder(c);

        rootConfig = offlineDAO.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appTexts = rootConfig.getAppText();


        // The lists are created before any rendering appends to them.
        vps = new ArrayList<>();
        videos = new ArrayList<>();
        videoVals = new ArrayList<>();
        videsoFullScreenFlags = new ArrayList<>();
        audioVals = new ArrayList<>();
        inflater = activity.getLayoutInflater();
        from_list = false;

        // Init Dark Mode
        PrefManager themePrefs = J1.b(activity, activity);
        String changedByUser = themePrefs.a("DarkThemeChangedByUser");
        // The initial theme is set only while the user has not changed it, and both "" and "0"
        // count as unchanged. The config value picks the branch: the two device-dependent values
        // follow the night resource on API 29 and up, "yes" goes dark, and anything else light.
        if (changedByUser.equals("") || changedByUser.equals("0")) {
            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();
            if (appStartWithDarkTheme.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    themePrefs.k();
                    if (activity.getResources().getString(R.string.night_mode).equals("night")) {
                        themePrefs.j();
                    } else {
                        themePrefs.b("DarkTheme", "0");
                    }
                } else {
                    // Below API 29 there is no device setting to follow. The "yes" variant calls
                    // j(), while the "no" variant passes "0" for "DarkTheme", the same as a plain
                    // "no".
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
        // isDark is read after the preferences above have been settled.
        isDark = sharedPrefDAO.g();

        // Follow the system night mode when the theme is bound to the OS
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        if (Build.VERSION.SDK_INT >= 29) {
            String darkThemeByOS = defaultSharedPreferences.getString("DarkThemeByOS", "");
            // When DarkThemeByOS holds a value other than "" or "0", isDark is taken directly from
            // the night resource, overriding the value read above.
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
        PrefManager barPrefs = new PrefManager(activity);
        // Status bar: dark styling when barPrefs.g() is true, white with dark icons for a light
        // notification bar, otherwise the config color.
        Window window = activity.getWindow();
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        if (barPrefs.g()) {
            StatusBarStyler.applyDarkTheme(insetsController, false, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            insetsController.setAppearanceLightStatusBars(true);
            window.setStatusBarColor(Color.WHITE);
        } else {
            StatusBarStyler.applyConfigColor(insetsController, false, appConfig, window);
        }
        // On API 27 and up the navigation bar can also get light icons; older versions only get a
        // color, and light mode there means a light grey.
        if (Build.VERSION.SDK_INT >= 27) {
            if (barPrefs.g()) {
                NavBarStyler.applyDarkTheme(insetsController, false, appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                insetsController.setAppearanceLightNavigationBars(true);
                window.setNavigationBarColor(Color.WHITE);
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

        // Secure window and keep screen on
        if (SecureFlagHelper.isEnabled(appConfig, "1")) {
            // FLAG_SECURE keeps the window out of screenshots and screen recordings while set.
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Keep-screen-on follows barPrefs.i().
        if (barPrefs.i()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Orientation comes from the config; unknown values allow any orientation the user
        // chooses.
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
            LayoutDirectionHelper.setLayoutDirection(activity, 1);
        } else {
            LayoutDirectionHelper.setLayoutDirection(activity, 0);
        }
        AppUtil.applyActivitySettings(sharedPrefDAO, activity);

        // vals is created here and later passed with purchase to shouldHideItem.
        vals = new nO();
        purchase = rootConfig.getSubscribeOrders().trim();


        bind = ActivityPostBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());

        // The permission launcher must be registered during creation, before the activity starts.
        // PostBuilder receives it later.
        requestPermissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                new sd(this)
        );


        // Intent fields are read before any method that checks the direct-mode flags or post_id.
        GetPostIdAndListFromIntent();

        HandleHidingActionbar();

        SetLoadingBackgroundAndModel();

        StickyAudioAndFindInPageGraphics();

        StickyAudioFunctions();

        FindInPageFunctions();

        CreateActionBar();

        SetDefaultVisibilities();

        // From here on this activity receives notification dismissals.
        RegisterListeners();

        BindMusicServiceIfAvailable();

        // Loading waits for OnlineDAO's completion callback, because NativeStringParser needs the
        // finished onlineDAO and every later decrypt uses that parser.
        onlineDAO = new OnlineDAO(appTexts, appConfig, c, new OnlineDAO.CompletionCallback() {
            @Override
            public final void onComplete() {
                // Once created here, the parser is available to the direct modes and to every gate
                // step started below.
                nativeStringParser = new NativeStringParser(activity, onlineDAO);
                if (forDirectDataShowOnly) {
                    HandleTheDirectDataShowMode();
                } else if (forDirectFormPresent) {
                    HandleTheDirectFormPresent(formId);
                } else if (forDirectPollPresent) {
                    HandleTheDirectPollPresent(pollId);
                } else {
                    PostActivity.runGetPost(PostActivity.this, post_id);
                    PostActivity.callOptionsMenuClickHandler(PostActivity.this);
                }
            }

            @Override
            public final void onError(String error) {
                // On failure only a toast is shown, and nothing loads.
                ToastHelper.show("Error: ", error, PostActivity.this.c);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (offlineDAO != null) {
            offlineDAO.close();
        }

        UnregisterListeners();

        // With background play set to "0", audio pauses when the activity is destroyed; otherwise
        // the service keeps playing.
        if (appConfig.getPlayAudiosOnBackground().equals("0")) {
            if (musicService != null && isMusicServiceBound) {
                musicService.pausePlayback();
            }
        }

        // Players are released, not just paused, and currentPlayingVideoPos goes back to -1.
        releaseAllVideos();
    }

    @Override
    public void onPause() {
        super.onPause();

        // The same audio rule applies on pause. Videos always pause, and the builder is told when
        // content has been built.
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
        // The new track's seek bar is enabled, and the sticky bar appears when sticky audio is
        // "1".
        vps.get(currentIndex).binding.voiceseek.setEnabled(true);
        if (appConfig.getStickyAudio().equals("1")) {
            bind.stickyVoiceLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTrackProgressChanged(int currentIndex, int progress, boolean isPlaying) {
        // progress is in seconds. The current player is updated only while the service is playing
        // and the index exists in vps, and the times are mirrored on the sticky bar.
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


                // Duration is converted from milliseconds to seconds and also becomes the seek bar
                // maximum.
                int duration_second = (int) musicService.player.getDuration() / 1000;
                vps.get(currentIndex).binding.voiceseek.setMax(duration_second);

                // Example: a duration of 3605000 ms is 3605 s, 60 minutes 5 seconds; progress 125
                // is 2:05; the text reads "02:05    60:05".
                int duration_minute = (int) duration_second / 60;
                duration_second = duration_second % 60;
                int current_minute = (int) progress / 60;
                progress = (int) progress % 60;

                String duration_minuteText = AppUtil.twoDigits(duration_minute);
                String duration_secondText = AppUtil.twoDigits(duration_second);
                String current_minuteText = AppUtil.twoDigits(current_minute);
                String current_secondText = AppUtil.twoDigits(progress);

                String sTime = duration_minuteText + ":" + duration_secondText;
                String cTime = current_minuteText + ":" + current_secondText;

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

        // Same duration formatting as for progress: 95000 ms shows as 01:35.
        int duration_second = (int) musicService.player.getDuration() / 1000;
        vps.get(currentIndex).binding.voiceseek.setMax(duration_second);

        int duration_minute = (int) duration_second / 60;
        duration_second = duration_second % 60;

        String duration_minuteText = AppUtil.twoDigits(duration_minute);
        String duration_secondText = AppUtil.twoDigits(duration_second);

        String sTime = ir.tapsell.plus.O.a(duration_minuteText, ":", duration_secondText);

        vps.get(currentIndex).binding.totaltime.setText(sTime);
    }

    @Override
    public void onPlaybackStateChanged(int currentIndex, boolean isPlaying) {
        // The empty check covers posts without audio players.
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

    /**
     * On a player error the service's player is stopped and released and marked stopped. Its
     * listener is told the track is dismissed and then cleared, and k6 is posted after 1500 ms;
     * any exception in this part is printed. The player then shows play with a warning that
     * combines the error and the no-internet text.
     */
    @Override
    public void onPlayerError(int currentIndex, String errorMessage) {
        // Stop and release the service's player, then tell its listener the track is gone
        try {
            com.google.android.exoplayer2.ui.PlayerNotificationManager notificationManager = musicService.notificationManager;
            if (notificationManager != null) {
                notificationManager.setPlayer(null);
            }
            musicService.player.setPlayWhenReady(false);
            musicService.player.stop();
            musicService.player.release();
            musicService.isStopped = true;
            // When the listener is this activity, this hides the sticky bar. Clearing it stops
            // further callbacks until onServiceConnected sets it again.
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
            // The warning stays until the next onPlayerStartPreparing or onPlayerPrepared hides
            // it.
            vps.get(currentIndex).binding.warn.setVisibility(View.VISIBLE);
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
        // Every player goes back to its play button, then only the preparing track shows the
        // loader, with its seek bar disabled and its time text cleared.
        for (int i = 0; i < vps.size(); i++) {
            vps.get(i).binding.playpause.setVisibility(View.VISIBLE);
            vps.get(i).binding.loading.setVisibility(View.GONE);
        }
        vps.get(currentIndex).binding.voiceseek.setEnabled(false);
        vps.get(currentIndex).binding.playpause.setVisibility(View.GONE);
        vps.get(currentIndex).binding.warn.setVisibility(View.GONE);
        vps.get(currentIndex).binding.totaltime.setText("");
        vps.get(currentIndex).binding.loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTrackDismissed(int currentIndex) {
        bind.stickyVoiceLayout.setVisibility(View.GONE);
    }

    // Implemented in native code
    public native int GetPositionById(Retrofit client);

    /**
     * A no-argument override from an implemented listener interface, separate from the
     * Context.unbindService(ServiceConnection) it calls below. It resets all players to play,
     * hides the sticky bar, unbinds and clears the service state. An exception in the view updates
     * is swallowed, so unbinding still happens.
     */
    @Override
    public void unbindService() {
        try {
            for (int i = 0; i < vps.size(); i++) {
                vps.get(i).showPlayIcon();
            }
            bind.stickyVoiceLayout.setVisibility(View.GONE);
        } catch (Exception exception) {
        }
        if (connection != null) unbindService(connection);
        isMusicServiceBound = false;
        musicService = null;
    }

    /**
     * Same native call as PositionCallable, returning the index boxed as an Integer.
     */
    public final class GetPosById implements Callable {
        @Override
        public final Object call() {
            return Integer.valueOf(GetPositionById(onlineDAO.apiClient.retrofit));
        }
    }
}
