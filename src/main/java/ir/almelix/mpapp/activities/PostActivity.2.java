package ir.almelix.mpapp.activities;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.bumptech.glide.request.RequestListener;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.ShapeAppearanceModel;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.broadcastreceivers.MusicNotificationDismissedReceiver;
import ir.almelix.mpapp.databinding.ActivityPostBinding;
import ir.almelix.mpapp.databinding.HomeItemSpaceBinding;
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
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.postrow.PostRowModel;
import ir.almelix.mpapp.services.BackgroundMusicService;
import ir.tapsell.plus.Co;
import ir.tapsell.plus.Do;
import ir.tapsell.plus.N;
import ir.tapsell.plus.Sy;
import ir.tapsell.plus.Y1;
import ir.tapsell.plus.as;
import ir.tapsell.plus.bP;
import ir.tapsell.plus.cn;
import ir.tapsell.plus.is;
import ir.tapsell.plus.js;
import ir.tapsell.plus.nO;
import ir.tapsell.plus.oz;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Post screen. It loads a post by id, from the network when online and from the offline cache
 * otherwise, then renders its JSON rows into postContainer. It also listens for music-notification
 * dismissal and background playback events.
 */
public class PostActivity extends AppCompatActivity
        implements MusicNotificationDismissedReceiver.DismissListener, BackgroundMusicService.PlaybackListener {

    //Main Variables
    int post_id;
    List<Post> list;
    Post post;
    boolean from_list;
    ActivityPostBinding bind;
    //models
    AppConfig appConfig;
    RootConfig rootConfig;
    AppText appTexts;
    boolean isDark;
    //Daos and Providers
    Sy offlineDAO;
    OnlineDAO onlineDAO;
    nO vals;
    private String purchase;
    //direct data show and forms
    boolean forDirectDataShowOnly = false;
    String directDataShowTitle = "", directDataShowJsonData = "";
    boolean forDirectFormPresent = false;
    String formId = "", formOrderIdForResubmit = "", formResubmit = "0";
    //poll
    boolean forDirectPollPresent = false;
    String pollId = "";
    //post builder
    PostBuilder postBuilder;
    //context
    Context c;
    //activity
    AppCompatActivity activity;
    LayoutInflater inflater;
    cn fontHolder;
    NativeStringParser nativeStringParser;
    private ActivityResultLauncher<String> requestPermissionLauncher;

    //for Post Product Paid
    private boolean UserHasPurchasedThisSingleProduct = false;
    private boolean UserHasPurchasedNeededSubscribeForThisProduct = false;
    public ArrayList<Boolean> videsoFullScreenFlags;
    public ArrayList<VoicePlayer> vps;
    private int currentPlayingVideoPos = -1; // Keep track of the current playing video position
    private BackgroundMusicService musicService;
    private boolean isMusicServiceBound = false;

    AsyncExecutor taskRunner = new AsyncExecutor();

    //استخراج موقعیت فعلی از لیست بر اساس ایدی پست برای نمایش عنوان //
    public final class PositionCallable implements Callable {
        @Override
        public final Object call() {
            return GetPositionById(onlineDAO.apiClient.retrofit);
        }
    }

    //Step 2
    //split json
    private void GeneratePostDataByJsons(String value) {
        // Clearing first keeps repeated calls from stacking warning cards and rows on top of
        // earlier ones.
        bind.postContainer.removeAllViews();
        if (UserHasPurchasedNeededSubscribeForThisProduct) {
            if (!appTexts.getThisPostIsOnlyForSubscribedUsers().trim().equals("")) {
                View itemView = inflater.inflate(R.layout.post_item_only_for_pro_users, null);
                TextView txt_warning = itemView.findViewById(R.id.text);
                CardView cardItem = itemView.findViewById(R.id.card);
                cardItem.setRadius(Y1.a(appConfig));
                cardItem.setCardBackgroundColor(AppUtil.parseColor(appConfig.getProPostWarningBackgroundColor()));
                txt_warning.setTypeface(fontHolder.a(fontHolder.c(appConfig.getFontOfAppEnvironment()), false));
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
                txt_warning.setTypeface(fontHolder.a(fontHolder.c(appConfig.getFontOfAppEnvironment()), false));
                txt_warning.setText(appTexts.getYouAlreadyPurchasedThisProduct());
                txt_warning.setTextColor(AppUtil.parseColor(appConfig.getProPostWarningTextColor()));
                bind.postContainer.addView(itemView);
            }
        }

        //show login card for single-buy posts
        if ((!forDirectPollPresent) && (!forDirectFormPresent) && (!forDirectDataShowOnly)) {
            if (post.getSingleBuy() == 1) {

                // The card appears only when offlineDAO.p() is false. Tapping it runs router
                // action "105" with an empty argument.
                if (!offlineDAO.p()) {
                    View itemView = inflater.inflate(R.layout.post_item_only_for_pro_users, null);
                    TextView txt_warning = itemView.findViewById(R.id.text);
                    CardView cardItem = itemView.findViewById(R.id.card);
                    cardItem.setRadius(Y1.a(appConfig));
                    N.e(appConfig, cardItem);
                    txt_warning.setTypeface(fontHolder.a(fontHolder.c(appConfig.getFontOfAppEnvironment()), false));
                    txt_warning.setText(appTexts.getIfYouAlreadyPurchasedThisSinglePostPleaseLogin());
                    txt_warning.setTextColor(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()));
                    cardItem.setOnClickListener(new oz() {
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

        // The header image shows only when the config flag is exactly "1" and the post has a
        // non-empty image URL. In every other case the image container is set to GONE.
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
                builder.c(AppUtil.parseDpToPx(appConfig.getAppEnvironmentCardRadius()));
                ShapeAppearanceModel newAppearanceModel = builder.build();

                imageView.setShapeAppearanceModel(newAppearanceModel);

                ConstraintLayout.LayoutParams bParams = (ConstraintLayout.LayoutParams) bind.primaryImg.getLayoutParams();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bind.primaryImgConstraint.getLayoutParams();

                String aspectRatio = appConfig.getDefaultPostListImagesAspectRatio();
                // An empty aspect ratio falls back to "1:1". With height 0 and width MATCH_PARENT,
                // ConstraintLayout takes the height from this ratio; for example, "16:9" on a
                // 360px-wide view gives 202px.
                String ratio = aspectRatio.equals("") ? "1:1" : aspectRatio;
                bParams.dimensionRatio = ratio;
                bParams.height = 0;
                bParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // The same post padding is used for the left, right and top margins. The bottom
                // margin is left as it is.
                int margin = AppUtil.resolvePadding("", appConfig.getPostPadding());
                layoutParams.rightMargin = margin;
                layoutParams.leftMargin = margin;
                layoutParams.topMargin = margin;

                bind.primaryImg.setLayoutParams(bParams);
                bind.primaryImgConstraint.setLayoutParams(layoutParams);
            }
        } else {
            bind.primaryImgConstraint.setVisibility(View.GONE);
        }

        // The builder is created anew on each render, so every render works with the current
        // config and permission launcher.
        postBuilder = new PostBuilder(bind.root, fontHolder, activity, inflater, appConfig, isDark, offlineDAO, rootConfig, onlineDAO, nativeStringParser, requestPermissionLauncher);
        // A blank or whitespace-only value shows only the "post is empty" message row. No spacer
        // and no rows are added.
        if (value.trim().equals("")) {
            PostRowModel ii = postBuilder.createMessageRow(appTexts.getPostIsEmpty());
            bind.postContainer.addView(ii.getView());
        } else {
            as rowList = null;
            try {
                // A parse failure shows the format-error message followed by the raw value, then
                // returns at once. In that case the spacer, the rows and the sticky skip-button
                // visibility below are never applied.
                rowList = js.b(value).a();
            } catch (Exception e) {
                e.getMessage();
                PostRowModel ii = postBuilder.createMessageRow(appTexts.getPostIsNotInCorrectFormatToRender() + "\n" + value.trim());
                bind.postContainer.addView(ii.getView());
                return;
            }

            {
                // A leading spacer sits above the first row. A missing or non-numeric spacing
                // value falls back to 0 dp.
                String space = appConfig.getPostPageItemsVerticalSpacing();
                HomeItemSpaceBinding binding = HomeItemSpaceBinding.inflate(postBuilder.inflater);
                ViewGroup.LayoutParams params = binding.space.getLayoutParams();
                params.height = AppUtil.dpToPx(AppUtil.parseIntOrDefault(0, space));
                binding.space.setLayoutParams(params);
                View view = binding.getRoot();
                bind.postContainer.addView(view);
            }

            // Rows render in array order. A row that cannot be read as a JSON object stops the
            // loop, so every row after it is dropped, not skipped. Hidden rows are skipped with
            // continue and leave no gap.
            for (int i = 0; i < rowList.a.size(); i++) {

                is jsonRow = AppUtil.toJsonRow(rowList.d(i));
                if (jsonRow == null) {
                    AppUtil.showMessage(appConfig, activity, bind.root, "Wrong Json Row at " + i);
                    break;
                }
                // each row holds a single key naming its block type
                String key = (String) jsonRow.a.keySet().iterator().next();

                //skip items that should be hidden
                if (AppUtil.shouldHideItem(offlineDAO, purchase, vals, jsonRow.d(key))) {
                    continue;
                }
                MajorisContentBuilderBlockJsonRenderer(key, jsonRow, bind.postContainer);
            }

        }
        // Skip next and previous appear only when there are at least two voice players and the
        // skip option is "1". With zero or one player they stay hidden, since there is nothing to
        // skip to.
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
        // The loading view covers the screen and the toolbar is hidden until the post is ready.
        // HandleBackgroundColorOrImage shows the toolbar again once the background is settled.
        bind.loadingView.setVisibility(View.VISIBLE);
        bind.collapsingToolbar.setVisibility(View.GONE);
        bind.loadingView.bringToFront();

        // The purchase token is sent only when offlineDAO.p() is true. Otherwise the request goes
        // out with null.
        String purchase = null;
        if (offlineDAO.p()) {
            purchase = offlineDAO.k();
        }

        //without network read the post from the local cache
        if (!AppUtil.isOnline(c)) {
            //Read Post By Id
            Post cachePost = offlineDAO.d(post_id);
            if (cachePost != null) {
                post = cachePost;
                // For posts of type "intent" the loading view is left visible.
                if (!post.getType().trim().equals("intent")) {
                    bind.loadingView.setVisibility(View.GONE);
                }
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
                ArrayList<String> titles = new ArrayList<>();
                titles.add(post.getTitle());
                // The title lookup runs on the background executor. The result is used as an index
                // into a one-element list, so any position other than 0 throws
                // IndexOutOfBoundsException.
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
            onlineDAO.getPost(String.valueOf(post_id), purchase, new OnlineDAO.PostCallback() {
                @Override
                public void onSuccess(Post resultPost) {
                    // The callback can arrive after the user has left the screen. Returning here
                    // avoids touching views of a destroyed activity.
                    if (activity.isDestroyed()) {
                        return;
                    }

                    post = resultPost;

                    //cache that post
                    offlineDAO.f(post_id, resultPost.toJson());
                    runHandleBackgroundColorOrImage(PostActivity.this, post);
                    ArrayList<String> titles = new ArrayList<>();
                    titles.add(post.getTitle());

                    // Unlike the offline branch, this lookup runs on the callback's own thread.
                    // The title list again has only index 0.
                    int index = GetPositionById(onlineDAO.apiClient.retrofit);
                    bind.actionbarTitle.setText(titles.get(index));
                    bind.actionbarTitle.setSelected(true);
                    bind.actionbar.setVisibility(View.GONE);
                    runStep0CheckForUnderConstruction(PostActivity.this);
                }

                @Override
                public void onError(SimpleError error) {
                    if (activity.isDestroyed()) {
                        return;
                    }

                    bind.collapsingToolbar.setVisibility(View.VISIBLE);
                    String message;
                    // Error code 26404 is shown with the localized not-found text. Any other error
                    // shows the server's message.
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

    private void GetPostIdAndListFromIntent() {
        Intent starterIntent = getIntent();
        // The id stays 0 when the extra is missing or not numeric.
        post_id = 0;
        if (starterIntent.hasExtra("post_id")) {
            String id = starterIntent.getStringExtra("post_id");
            if (AppUtil.isNumeric(id)) {
                post_id = AppUtil.toInt(id);
            }
        }
        list = new ArrayList<>();

        // A list that fails to parse clears from_list. Posts added before the exception remain in
        // the list.
        if (starterIntent.hasExtra("from_list")) {
            try {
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
            if (starterIntent.hasExtra("form_id")) {
                try {
                    formId = starterIntent.getStringExtra("form_id");
                    formOrderIdForResubmit = starterIntent.getStringExtra("form_order_id");
                    formResubmit = starterIntent.getStringExtra("form_resubmit");
                    // Missing resubmit values default to "0", so later code never sees null for
                    // them.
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
        // This needs a bound service and at least one player, because currentIndex indexes vps
        // directly.
        if(isMusicServiceBound && vps.size() > 0) {
            int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
            // The scroll stops one third of a screen above the player. For example, on a
            // 2400px-tall screen the player lands 800px below the top.
            int puchpos = screenHeight / 3;

            // Scroll to the current voice player
            bind.postContainerScrollview.smoothScrollTo(0, vps.get(musicService.currentIndex).getTop() - puchpos);

            //briefly highlight the player
            {
                VoicePlayer player = vps.get(musicService.currentIndex);
                player.binding.emphasisLayout.setVisibility(View.VISIBLE);
                player.binding.emphasisLayout.setAlpha(1.0f);
                // The overlay fades from opaque to clear over 1000 ms. The bP listener receives
                // the player when the fade ends.
                player.binding.emphasisLayout.animate()
                        .alpha(0.0f)
                        .setDuration(1000)
                        .setListener(new bP(player));
            }
        }
    }




    public static void startRewardedAd(PostActivity postActivity) {
        postActivity.LetsLoadAndShowRewardedAd();
    }

    /**
     * Back is handled in priority order. It first leaves fullscreen video, then leaves the preview
     * and returns to the subscribe view, and only then closes the activity.
     */
    private void HandleBackPress() {
        if (bind.fullscreenVideoView.isShown()) {
            // Players are found by the tags "vpv" and "vrv" plus the current video position, so
            // those tags must match the ones set when the videos were built.
            StyledPlayerView pv = bind.root.findViewWithTag("vpv" + currentPlayingVideoPos);
            LinearLayout pvLayout = bind.postContainer.findViewWithTag("vrv" + currentPlayingVideoPos);
            videsoFullScreenFlags.set(currentPlayingVideoPos, false);
            exitFullscreen(pv, pvLayout);
        } else if (isShowingPreview) {
            //if preview show sub list
            bind.actionbar.setVisibility(View.GONE);
            bind.subscribeView.setVisibility(View.VISIBLE);
            bind.previewWarningCard.setVisibility(View.GONE);
            isShowingPreview = false;
        } else {
            finish();
        }
    }

    private boolean isShowingPreview = false;

    private void HandleHidingActionbar() {
        // When the config value is "0", the scroll flags are cleared to 0, so the toolbar no
        // longer hides when the content scrolls.
        if (appConfig.getScrollToHideActionbarInPosts().equals("0")) {
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) bind.collapsingToolbar.getLayoutParams();
            params.a = 0;
        }
    }

    private void HandleBackgroundColorOrImage(Post post) {
        // A background string shorter than 2 characters counts as no image, and the post's
        // background color is used instead.
        if (post.getBackground().length() < 2) {
            bind.collapsingToolbar.setVisibility(View.VISIBLE);
            bind.postsBackgroundImage.setVisibility(View.GONE);
            bind.root.setBackgroundColor(AppUtil.resolveBackgroundColor(appConfig, c, isDark, post.getBackgroundColor(), 4));
        } else {
            Do glideRequestManager = (Do) Glide.c(c);
            glideRequestManager.l(AppUtil.getImageRequestOptions(c, appConfig.getImageCaching()));

            Co<Drawable> rb = glideRequestManager.n(post.getBackground()).O(new RequestListener<Drawable>() {
                @Override
                public boolean a(@Nullable GlideException e) {
                    bind.loadingView.setVisibility(View.GONE);
                    bind.collapsingToolbar.setVisibility(View.VISIBLE);
                    bind.postsBackgroundImage.setVisibility(View.GONE);
                    bind.root.setBackgroundColor(AppUtil.resolveBackgroundColor(appConfig, c, isDark, appConfig.getCategoryBackgroundColor(), 4));
                    return false;
                }

                @Override
                public boolean b(Object resource) {
                    Drawable d = (Drawable) resource;
                    bind.loadingView.setVisibility(View.GONE);
                    bind.collapsingToolbar.setVisibility(View.VISIBLE);
                    return false;
                }
            });
            ((Co) rb.s(HttpGlideUrlLoader.b, 5000)).F(bind.postsBackgroundImage);
        }
    }

}
