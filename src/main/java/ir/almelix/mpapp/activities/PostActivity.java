package ir.almelix.mpapp.activities;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.IBinder;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;

import ir.almelix.mpapp.broadcastreceivers.MusicNotificationDismissedReceiver;
import ir.almelix.mpapp.databinding.ActivityPostBinding;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.ActionRouter;
import ir.almelix.mpapp.libraries.AppDialogs;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.AsyncExecutor;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.libraries.PostBuilder;
import ir.almelix.mpapp.libraries.VoicePlayer;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.postitems.AudioVal;
import ir.almelix.mpapp.models.postitems.VideoVal;
import ir.almelix.mpapp.models.postrow.PostRowModel;
import ir.almelix.mpapp.services.BackgroundMusicService;
import ir.tapsell.plus.Sy;
import ir.tapsell.plus.V1;
import ir.tapsell.plus.X1;
import ir.tapsell.plus.cn;
import ir.tapsell.plus.nO;
import ir.tapsell.plus.oz;
import ir.tapsell.plus.uG;
import java.util.ArrayList;
import java.util.List;

public class PostActivity extends AppCompatActivity implements MusicNotificationDismissedReceiver.DismissListener, BackgroundMusicService.PlaybackListener {

    static {
        System.loadLibrary("JNIEncrypt");
    }

    int voice_counter = 0, video_counter = 0, pos_in_list;
    public ArrayList<VideoVal> videoVals;
    public ArrayList<com.google.android.exoplayer2.i> videos;
    public ArrayList<Boolean> videsoFullScreenFlags;
    public ArrayList<VoicePlayer> vps;
    List<Post> list;
    boolean from_list;
    public List<AudioVal> audioVals;
    Post post;
    Dialog dialog;
    boolean forDirectDataShowOnly = false;
    String directDataShowTitle = "", directDataShowJsonData = "";
    boolean forDirectFormPresent = false;
    String formId = "";
    String formOrderIdForResubmit = "";
    String formResubmit = "0";
    boolean forDirectPollPresent = false;
    String pollId = "";
    String text_for_share = "";
    private boolean UserHasPurchasedThisSingleProduct = false; // if user purchased this single product
    private boolean UserHasPurchasedNeededSubscribeForThisProduct = false; // if user purchased needed subscribe for this product
    private String purchase;
    int post_id;
    ActivityPostBinding bind;
    AppCompatActivity activity;
    AppConfig appConfig;
    Context c;
    RootConfig rootConfig;
    Sy offlineDAO;
    uG sharedPrefDAO;
    OnlineDAO onlineDAO;
    AppText appTexts;
    cn fontHolder;
    NativeStringParser nativeStringParser;
    PostBuilder postBuilder;
    LayoutInflater inflater;
    boolean isDark;
    nO vals;
    private int currentPlayingVideoPos = -1;
    private ArrayList<PostRowModel> findInPageModels = new ArrayList<>();
    private BackgroundMusicService musicService;
    private ActivityResultLauncher<String> requestPermissionLauncher;
    private Runnable searchRunnable;
    int currentVpPos = 0;
    int currentFindInPagePos = 1;
    int currentFindInPageFoundedItems = 0;
    String currentFindInPageTextToSearch = "";
    private boolean isMusicServiceBound = false;

    // keeps a reference to the bound music service and registers this activity as its listener
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            musicService = ((BackgroundMusicService.MusicBinder) binder).getService();
            // From here on, playback events from the service are delivered to this activity.
            musicService.playbackListener = PostActivity.this;
            isMusicServiceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            isMusicServiceBound = false;
            // The listener is detached so the service stops calling back into an activity it has
            // lost contact with.
            musicService.playbackListener = null;
        }
    };
    AsyncExecutor taskRunner = new AsyncExecutor();
    private boolean isShowingPreview = false;
    private Handler searchHandler = new Handler();
    boolean isLikedFromStart = false;

    private void AskUserToTakeDependedQuizFirst() {
        String quizTitle = post.getDependedQuizData().getTitle();
        String quizId = String.valueOf(post.getDependedQuizData().getId());

        // The message is the prompt text, a blank line, the label, then the quiz title on its own
        // line.
        String msg = appTexts.getPassDependedQuizFirstBeforeStartThisPost() + "\n\n" + appTexts.getDependedQuiz() + "\n" + quizTitle;
        new AppDialogs(bind.root, activity, rootConfig, offlineDAO).dialogGotoDependedQuiz
                (quizId, msg);
    }

    private void BindMusicServiceIfAvailable() {
        // only bind when the running music belongs to this post
        if (BackgroundMusicService.isRunning && post_id == BackgroundMusicService.playingPostId) {
            bindService(new Intent(activity, BackgroundMusicService.class), connection, Context.BIND_AUTO_CREATE);
        }
    }

    private void ClearAllSearchHighlightsFromAllTextView() {
        // Each row's text is rebuilt as a SpannableString with every BackgroundColorSpan removed,
        // which clears earlier search highlights and keeps the other spans.
        for (int i = 0; i < findInPageModels.size(); i++) {
            PostRowModel model = findInPageModels.get(i);
            if (model.getTextView() != null) {
                TextView textView = model.getTextView();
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

    private void CommentsHandler() {
        if (post.getComments() == 1) {
            bind.commentsLayout.setVisibility(View.VISIBLE);

            bind.commentsIc.setIcon(AppUtil.getIconDrawable(appConfig.getCommentIconCode()));
            bind.commentsIc.setColorFilter(AppUtil.parseColor(appConfig.getMainAppElementsColor()), PorterDuff.Mode.SRC_IN);

            X1.a(appConfig, fontHolder, false, bind.commentsTv);
            X1.a(appConfig, fontHolder, false, bind.commentsTv2);

            V1.b(appConfig, c, isDark, 5, bind.commentsTv);
            bind.commentsTv2.setTextColor(AppUtil.getThemedColor(c, isDark, appConfig.getAppEnvironmentClickableTextsColor(), 4));

            // A zero or negative count shows the "no comments yet" texts instead of a number.
            if (post.getCommentsCount() <= 0) {
                bind.commentsTv.setText(appTexts.getNoCommentsSubmitted());
                bind.commentsTv2.setText(appTexts.getSendFirstComment());
            } else {
                bind.commentsTv.setText(AppUtil.formatCount(appConfig, post.getCommentsCount()) + " " + appTexts.getComment());
                bind.commentsTv2.setText(appTexts.getCommentsSeeAll());
            }

            bind.commentsLayout.setOnClickListener(new oz() {
                @Override
                public void a() {
                    // Action "119" is given this post's id as its argument.
                    new ActionRouter(bind.root, activity, rootConfig, offlineDAO)
                            .runAction("119", String.valueOf(post_id));
                }
            });

        } else {
            bind.commentsLayout.setVisibility(View.GONE);
        }
    }

    private void CreateActionBar() {
        // Only the exact string "1" selects the light action bar, which uses a dark themed icon
        // color; any other value uses a white icon.
        if (appConfig.getLightActionBar().equals("1")) {
            bind.actionbarIcon.setColorFilter(AppUtil.getThemedColor(c, isDark, "#202020", 5), PorterDuff.Mode.SRC_IN);
        } else {
            bind.actionbarIcon.setColorFilter(AppUtil.parseColor("#ffffff"), PorterDuff.Mode.SRC_IN);
        }

        AppUtil.applyActionBarStyle(c, appConfig, fontHolder, isDark, bind.backIcon, bind.actionbarTitle, bind.actionbar);

        bind.backIcon.setOnClickListener(new oz() {
            @Override
            public void a() {
                HandleBackPress();
            }
        });
    }

    private void DisableFindInPageArrows() {
        bind.findInPageUp.setEnabled(false);
        bind.findInPageDown.setEnabled(false);
        bind.findInPageUp.setAlpha(0.5F);
        bind.findInPageDown.setAlpha(0.5F);
    }

    private void DismissQuickSettingsDialog() {
        // The dialog may be null or already hidden; dismiss is called only when it is showing.
        if (dialog != null)
            if (dialog.isShowing())
                dialog.dismiss();
    }

    private void FindInPageFunctions() {
        bind.findInPageLayout.setVisibility(View.GONE);

        bind.findInPageClose.setOnClickListener(new oz() {
            @Override
            public void a() {
                // Hiding the find bar is delayed by 200 ms and runs through the edit text's
                // handler.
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
                // Stepping up from match 1 wraps around to the last match found.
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
                // Stepping down from the last match wraps back to match 1.
                currentFindInPagePos += 1;
                if (currentFindInPagePos > currentFindInPageFoundedItems) {
                    currentFindInPagePos = 1;
                }
                bind.findInPageResult.setText(currentFindInPagePos + "/" + currentFindInPageFoundedItems);
                FindInPageSmoothScrollToPos(currentFindInPagePos, currentFindInPageTextToSearch);
            }
        });

        bind.findInPageClearText.setOnClickListener(new oz() {
            @Override
            public void a() {
                bind.findInPageEt.setText("");
            }
        });
    }

    // scrolls the post so that the pos-th match of the searched text comes into view
    private void FindInPageSmoothScrollToPos(int pos, String text_to_search) {
        // Matches are numbered from 1 across the whole post, in the order of findInPageModels;
        // offset counts the matches in the rows before the current one. Example: rows holding 2, 3
        // and 1 matches give match numbers 1-2, 3-5 and 6, so pos 4 falls in the second row as its
        // 2nd match.
        int offset = 0;
        for (int i = 0; i < findInPageModels.size(); i++) {
            PostRowModel model = findInPageModels.get(i);
            if (model.getStringData().contains(text_to_search)) {
                int matches = AppUtil.countMatches(model.getStringData(), text_to_search);
                int position_index_in_post = offset + matches;

                // A row owns pos when pos lies in (offset, offset + matches]; rows that do not
                // contain the text leave offset unchanged.
                if (pos > offset && pos <= position_index_in_post) {
                    if (model.getTextView() != null) {
                        TextView textView = model.getTextView();
                        // pos - offset turns the post-wide match number into the 1-based match
                        // number within this row's text.
                        int the_offset = AppUtil.getSearchOffset(pos - offset, textView.getText().toString(), text_to_search);
                        int lineIndex = textView.getLayout().getLineForOffset(the_offset);

                        // The scroll is posted to the scroll view so that it runs after pending
                        // layout, when getTop and the line positions are current.
                        bind.postContainerScrollview.post(new Runnable() {
                            @Override
                            public void run() {
                                // Despite its name, the value is a third of the screen height, so
                                // the match lands about a third of the way down the screen rather
                                // than at its top edge.
                                int half_of_screen_height = Resources.getSystem().getDisplayMetrics().heightPixels / 3;
                                int model_y = model.getView().getTop() - half_of_screen_height;
                                bind.postContainerScrollview.smoothScrollTo(0,
                                        model_y
                                                + textView.getLayout().getLineTop(lineIndex));
                            }
                        });
                    } else if (model.getAllTableTvs() != null) {
                        List<TextView> allTvs = model.getAllTableTvs();
                        int result_index = pos - offset;

                        TextView textViewWithLine = null;
                        int total = 0;
                        // The running total of matches per cell finds the first cell whose
                        // cumulative count reaches the wanted match number. Example: cells with 1,
                        // 0 and 2 matches and result_index 2 stop at the third cell.
                        for (int k = 0; k < allTvs.size(); k++) {
                            total += AppUtil.countMatches(allTvs.get(k).getText().toString(), text_to_search);
                            if (result_index <= total) {
                                textViewWithLine = allTvs.get(k);
                                break;
                            }
                        }

                        // When no cell reaches the wanted count, the scroll falls back to the top
                        // of the whole row.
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
                            bind.postContainerScrollview.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The scroll runs later on the main thread, so it is skipped
                                    // if the activity has been destroyed by then.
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
                    // Only the first row that owns pos is scrolled to; later rows are not checked.
                    break;
                }
                // Moves offset past this row's matches so that the next row's numbering continues
                // from here.
                offset = position_index_in_post;
            }
        }
    }
}
