package ir.almelix.mpapp.activities;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import ir.almelix.mpapp.broadcastreceivers.MusicNotificationDismissedReceiver;
import ir.almelix.mpapp.databinding.ActivityPostBinding;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.libraries.VoicePlayer;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.postitems.AudioVal;
import ir.almelix.mpapp.services.BackgroundMusicService;
import ir.tapsell.plus.AdRequestCallback;
import ir.tapsell.plus.AdShowListener;
import ir.tapsell.plus.Lh;
import ir.tapsell.plus.Sy;
import ir.tapsell.plus.TapsellPlus;
import ir.tapsell.plus.X1;
import ir.tapsell.plus.Y1;
import ir.tapsell.plus.cn;
import ir.tapsell.plus.model.TapsellPlusAdModel;
import ir.tapsell.plus.model.TapsellPlusErrorModel;
import ir.tapsell.plus.oz;
import ir.tapsell.plus.q7;
import java.util.ArrayList;
import java.util.List;

public class PostActivity extends AppCompatActivity implements MusicNotificationDismissedReceiver.DismissListener, BackgroundMusicService.PlaybackListener {

    Context c;
    AppCompatActivity activity;
    ActivityPostBinding bind;
    AppConfig appConfig;
    cn fontHolder;
    AppText appTexts;

    Post post;
    boolean isDark;
    boolean from_list;
    int post_id;

    String directDataShowTitle = "";
    String directDataShowJsonData = "";

    RootConfig rootConfig;

    List<Post> list;
    int pos_in_list = 0;

    public ArrayList<VoicePlayer> vps;
    public List<AudioVal> audioVals;

    NativeStringParser nativeStringParser;

    Sy offlineDAO;

    private void HandleJumpToNextOrPrevious() {
        // get pos of post in list
        pos_in_list = 0;
        for(int i = 0; i < list.size(); i++) {
            if(list.get(i).getId() == post_id) {
                pos_in_list = i;
                break;
            }
        }

        // Any failure while reading a neighbour's title hides the whole jump bar. An example is an
        // index out of range when the list has a single entry.
        try {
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

        bind.nextl.setOnClickListener(new oz() {
            @Override
            public void a() {
                int goToPos = pos_in_list + 1;
                // The bounds check keeps a stale or edge position from indexing past the list. The
                // post is then opened with the whole list serialized, so the next page can keep
                // navigating.
                if(goToPos >= 0 && goToPos < list.size()) {
                    Post goToNextPost = list.get(goToPos);
                    AppUtil.openPost(activity, rootConfig, offlineDAO, bind.root, goToNextPost, 1, AppUtil.serializePosts(list));
                    // Finishing here replaces the current post instead of stacking a new activity
                    // for every jump.
                    finish();
                } else {
                    AppUtil.showMessage(appConfig, activity, bind.root, "no post found");
                }
            }
        });
        bind.prevl.setOnClickListener(new oz() {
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

    /**
     * Static entry points like this one let other classes call the private handlers of a given
     * PostActivity.
     */
    public static void callLikesViewsDateHandler(PostActivity activity) {
        activity.LikesViewsDateHandler();
    }

    private void InitializeAndSetCallBacksAndAddToListVoicePlayer(VoicePlayer player, AudioVal val, int position) {
        player.setPlayPauseCallBack(new VoicePlayer.PlayPauseCallBack() {
            @Override
            public void onPlayPause(int playerPosition) {
                PostActivity activity = PostActivity.this;
                beforeVoicePlayerToggle(activity);
                boolean isStopped;
                boolean isEnded;
                // A post is treated as stopped only when the service has a player, is not playing,
                // and its playbackStopped flag is set. Without a bound service, both flags are
                // false.
                if (getIsMusicServiceBound(activity) && getMusicService(activity) != null) {
                    BackgroundMusicService service = getMusicService(activity);
                    isStopped = service.player == null || service.isPlaying() ? false : service.playbackStopped;
                    isEnded = getMusicService(activity).playbackEnded;
                } else {
                    isStopped = false;
                    isEnded = false;
                }
                // this player's audio of this post is already loaded in the service
                if (getIsMusicServiceBound(activity) && playerPosition == getMusicService(activity).currentPlayingPosition) {
                    if (BackgroundMusicService.playingPostId == activity.post_id && !isStopped) {
                        if (getMusicService(activity).isPlaying()) {
                            // The true flag is passed only on the pause path, and it is passed
                            // before the service is paused.
                            refreshVoicePlayers(activity, playerPosition, true);
                            getMusicService(activity).pause();
                            return;
                        }
                        // When playback has ended, resume would have nothing left to play, so
                        // playAt restarts the track at this position.
                        if (isEnded) {
                            refreshVoicePlayers(activity, playerPosition, false);
                            getMusicService(activity).playAt(playerPosition);
                            return;
                        }
                        refreshVoicePlayers(activity, playerPosition, false);
                        getMusicService(activity).resume();
                        return;
                    }
                }
                refreshVoicePlayers(activity, playerPosition, false);
                startBackgroundMusic(playerPosition, activity, activity.audioVals);
            }
        });
        player.setSeekChangeCallBack(new VoicePlayer.SeekChangeCallBack() {
            @Override
            public void onSeekChange(int playerPosition, int seconds) {
                BackgroundMusicService service = getMusicService(PostActivity.this);
                // Seeks on a player other than the one loaded in the service are ignored, so
                // dragging an idle player does not move the running track.
                if (playerPosition == service.currentPlayingPosition) {
                    // seek the running player, position in milliseconds
                    service.player.i(seconds * 1000, 5);
                }
            }
        });
        player.initialize(activity, val, isDark, appConfig, fontHolder, position);
        // vps and audioVals are appended together, so while players are added in order the same
        // index refers to a player and its audio.
        vps.add(player);
        audioVals.add(val);
    }

    public static void callOptionsMenuClickHandler(PostActivity activity) {
        activity.OptionsMenuClickHandler();
    }

    private void JumpToNextLayoutsHandler() {
        // The bar is hidden unless the config value is something other than "0", the page was
        // opened from a list, and that list holds at least two posts. So
        // HandleJumpToNextOrPrevious only runs when a neighbour exists.
        if(appConfig.getJumpToNextPrevious().equals("0") || !from_list || list.size() < 2) {
            bind.jumpToNextLayout.setVisibility(View.GONE);
        } else {
            // its ok to show
            bind.jumpToNextLayout.setVisibility(View.VISIBLE);
            bind.nextIc.setIcon(AppUtil.getIcon(appConfig.getJumpToNextNextIc()));
            bind.prevIc.setIcon(AppUtil.getIcon(appConfig.getJumpToNextPrevIc()));
            bind.nextIc.setColorFilter(AppUtil.themedColor(c, isDark, appConfig.getJumpToNextTextColor(), 5), PorterDuff.Mode.SRC_IN);
            bind.prevIc.setColorFilter(AppUtil.themedColor(c, isDark, appConfig.getJumpToNextTextColor(), 5), PorterDuff.Mode.SRC_IN);
            bind.nextTv.setTextColor(AppUtil.themedColor(c, isDark, appConfig.getJumpToNextTextColor(), 5));
            bind.prevTv.setTextColor(AppUtil.themedColor(c, isDark, appConfig.getJumpToNextTextColor(), 5));
            bind.nextPostTitle.setTextColor(AppUtil.themedColor(c, isDark, appConfig.getJumpToNextTextColor(), 5));
            bind.prevPostTitle.setTextColor(AppUtil.themedColor(c, isDark, appConfig.getJumpToNextTextColor(), 5));
            bind.nextTv.setTypeface(fontHolder.b(appConfig.getFontDefault(), false));
            bind.prevTv.setTypeface(fontHolder.b(appConfig.getFontDefault(), false));
            bind.nextPostTitle.setTypeface(fontHolder.b(appConfig.getFontDefault(), false));
            bind.prevPostTitle.setTypeface(fontHolder.b(appConfig.getFontDefault(), false));
            bind.nextTv.setText(appTexts.getJumpToNextNext());
            bind.prevTv.setText(appTexts.getJumpToNextPrev());
            bind.nextl.setCardBackgroundColor(AppUtil.themedBackgroundColor(appConfig, c, isDark, appConfig.getJumpToNextBackgroundColor(), 2));
            bind.prevl.setCardBackgroundColor(AppUtil.themedBackgroundColor(appConfig, c, isDark, appConfig.getJumpToNextBackgroundColor(), 2));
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

    private void HandlePriceAndBuyForProduct(boolean isUserAlreadyPurchased) {
        bind.priceLayoutBackground.setBackgroundColor(AppUtil.themedBackgroundColor(appConfig, c, isDark, appConfig.getAppEnvironmentBackgroundOfTextsColor(), 5));
        GradientDrawable discountBg = new GradientDrawable();
        discountBg.setCornerRadius(Y1.a(appConfig));
        discountBg.setColor(AppUtil.parseColor(appConfig.getDiscountPercentBgColor()));
        bind.discount.setTextColor(AppUtil.parseColor(appConfig.getDiscountPercentTxtColor()));
        bind.discount.setBackground(discountBg);
        bind.priceOld.setPaintFlags(bind.priceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        X1.a(appConfig, fontHolder, true,bind.price);
        X1.a(appConfig, fontHolder, false,bind.priceOld);
        X1.a(appConfig, fontHolder, true,bind.discount);

        bind.priceOld.setTextColor(AppUtil.themedColor(c, isDark, appConfig.getPriceOldTextColor(), 2));
        bind.price.setTextColor(AppUtil.themedColor(c, isDark, appConfig.getPriceTextColor(), 5));
        Lh.c(appConfig, bind.currencySymbol);
        bind.currencySymbol.setColorFilter(AppUtil.themedColor(c, isDark, appConfig.getPriceTextColor(), 5), PorterDuff.Mode.SRC_IN);

        // A positive priceOff means the post is discounted. The discounted price is shown as the
        // price and the full price is struck through as the old price.
        if(post.getPriceOff() > 0) {
            bind.price.setVisibility(View.VISIBLE);
            bind.priceOld.setVisibility(View.VISIBLE);
            bind.price.setText(AppUtil.formatPrice(appConfig, post.getPriceOff())); // new price
            bind.priceOld.setText(AppUtil.formatPrice(appConfig, post.getPrice())); // old price
            // discount percent
            int percent = AppUtil.discountPercent(post.getPrice(), post.getPriceOff());
            bind.discount.setText(AppUtil.localizeNumbers(appConfig, String.valueOf(percent)) + "%");
            bind.discount.setVisibility(View.VISIBLE);
        } else {
            bind.price.setVisibility(View.VISIBLE);
            bind.priceOld.setVisibility(View.GONE);
            bind.discount.setVisibility(View.GONE);
            // The free text and the hidden currency symbol apply only when there is no discount
            // and the price is exactly 0.
            if (post.getPrice() == 0) {
                bind.price.setText(appTexts.getFree());
                bind.currencySymbol.setVisibility(View.GONE);
            } else {
                bind.price.setText(AppUtil.formatPrice(appConfig, post.getPrice()));
                bind.currencySymbol.setVisibility(View.VISIBLE);
            }
        }

        // An already purchased product is only dimmed. The card stays clickable so it can show the
        // already-purchased message.
        if(isUserAlreadyPurchased) {
            bind.buyBtnCard.setAlpha(0.4f);
        }

        bind.buyBtnCard.setCardBackgroundColor(AppUtil.parseColor(appConfig.getBuyBtnColor()));
        bind.buyBtnCard.setRadius(Y1.a(appConfig));
        bind.buyBtnIcon.setIcon(AppUtil.getIcon(appConfig.getBuyBtnIcon()));
        X1.a(appConfig, fontHolder, true,bind.buyBtnText);
        bind.buyBtnText.setText(appTexts.getBuyBtnText());
        q7.c(appConfig, bind.buyBtnText);
        bind.buyBtnIcon.setColorFilter(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()), PorterDuff.Mode.SRC_IN);

        bind.buyBtnCard.setOnClickListener(new oz() {
            @Override
            public void a() {
                if(isUserAlreadyPurchased) {
                    AppUtil.showMessage(appConfig, activity, bind.root, appTexts.getYouAlreadyPurchasedThisProduct());
                } else {
                    Intent click = new Intent(c, GatewayActivity.class);
                    // Every extra is passed as a String, including the ids and prices.
                    click.putExtra("purchase_type", "singlepost");
                    click.putExtra("type_id", String.valueOf(post.getId()));
                    click.putExtra("single_post_title", post.getTitle());
                    click.putExtra("single_post_price", String.valueOf(post.getPrice()));
                    click.putExtra("single_post_price_off", String.valueOf(post.getPriceOff()));
                    // The gateway result comes back to this activity with request code 2611.
                    activity.startActivityForResult(click, 2611);
                }
            }
        });

    }

    private void LetsLoadAndShowRewardedAd() {
        bind.loadingView.setVisibility(View.VISIBLE);
        // The loading view stays visible until the ad is closed.
        TapsellPlus.requestRewardedVideoAd(activity, appConfig.getTapsellRewardedKey(), new AdRequestCallback() {
            @Override
            public void response(TapsellPlusAdModel adModel) {
                super.response(adModel);
                TapsellPlus.showRewardedVideoAd(activity, appConfig.getTapsellRewardedKey(), new AdShowListener() {
                    @Override
                    public void onOpened(TapsellPlusAdModel tapsellPlusAdModel) {
                        super.onOpened(tapsellPlusAdModel);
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
                        // Being rewarded, failing to show and failing to load the ad all lead to
                        // step 7. Only closing without a reward leaves the post unloaded.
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
                // A failed ad request does not block the post; it goes on to load as if the ad had
                // been watched.
                runStep7LoadPostNormallyOrDoIntent(PostActivity.this);
            }
        });
    }

    private void HandleTheDirectDataShowMode() {
        // Direct modes strip the post chrome: icon, comments, loading view, price, jump bar,
        // likes, views, date and last update.
        bind.root.setBackgroundColor(AppUtil.themedBackgroundColor(appConfig, c, isDark, "#ffffff", 4));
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

    private void HandleTheDirectFormPresent(String formId) {
        // change main interface style
        bind.root.setBackgroundColor(AppUtil.themedBackgroundColor(appConfig, c, isDark, "#ffffff", 4));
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

    private void HandleTheDirectPollPresent(String pollId) {
        // change main interface style
        bind.root.setBackgroundColor(AppUtil.themedBackgroundColor(appConfig, c, isDark, "#ffffff", 4));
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

}
