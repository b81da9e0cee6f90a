package ir.almelix.mpapp.activities;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import ir.almelix.mpapp.broadcastreceivers.MusicNotificationDismissedReceiver;
import ir.almelix.mpapp.databinding.ActivityPostBinding;
import ir.almelix.mpapp.databinding.ItemSubscribeForPostBinding;
import ir.almelix.mpapp.libraries.ActionRouter;
import ir.almelix.mpapp.libraries.AppDialogs;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.Purchase;
import ir.almelix.mpapp.models.QuizKeyModel;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SubscribeOrderItem;
import ir.almelix.mpapp.models.SubscribesItem;
import ir.almelix.mpapp.services.BackgroundMusicService;
import ir.tapsell.plus.M1;
import ir.tapsell.plus.Sy;
import ir.tapsell.plus.V1;
import ir.tapsell.plus.X1;
import ir.tapsell.plus.Y1;
import ir.tapsell.plus.cn;
import ir.tapsell.plus.oz;
import ir.tapsell.plus.q7;
import java.util.ArrayList;
import java.util.List;

public class PostActivity extends AppCompatActivity implements MusicNotificationDismissedReceiver.DismissListener, BackgroundMusicService.PlaybackListener {
    LayoutInflater inflater;

    ActivityPostBinding bind;

    Context c;
    boolean isDark;
    AppCompatActivity activity;

    Post post;

    /*Data*/
    List<Post> list;
    Sy offlineDAO;
    RootConfig rootConfig;


    NativeStringParser nativeStringParser;

    private String purchase;
    private boolean UserHasPurchasedThisSingleProduct = false;
    private boolean UserHasPurchasedNeededSubscribeForThisProduct = false;


    AppConfig appConfig;
    AppText appTexts;
    cn fontHolder;
    private void Step3_CheckForNeedOfSubscribes() {
        if (AppUtil.isNotEmpty(post.getSubscribeIds())) {
            boolean showSubscribeView = true;
            boolean weHasExpiredSubscribe = false;
            if (offlineDAO.p()) {
                String sub = rootConfig.getSubscribeOrders();
                List<SubscribeOrderItem> pars = AppUtil.parseSubscribeOrders(nativeStringParser,sub);

                if (pars.size() > 0) {
                    for (int i = 0; i < pars.size(); i++) {
                        SubscribeOrderItem item = pars.get(i);
                        if (post.getSubscribeIds().trim().contains("\"" + item.getSubscribeId() + "\"")) {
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

            if (showSubscribeView) {

                bind.loadingView.setVisibility(View.GONE);
                bind.subscribeView.setVisibility(View.VISIBLE);

                bind.subscribeView.setBackgroundColor(AppUtil.resolveBackgroundColor(appConfig,c,isDark,appConfig.getAppEnvironmentMainBackgroundColor(),2));

                bind.subscribeLayoutBackIcon.setIcon(AppUtil.getIconFromCode(appConfig.getBackArrowIconCode()));
                bind.subscribeLayoutBackIcon.setColorFilter(AppUtil.resolveTextColor(c,isDark,appConfig.getAppEnvironmentTextColor(),5), PorterDuff.Mode.SRC_IN);

                X1.a(appConfig,fontHolder,false,bind.subscribeLayoutTitle);
                V1.b(appConfig,c,isDark,5,bind.subscribeLayoutTitle);
                X1.a(appConfig,fontHolder,false,bind.subscribeLayoutDescription);
                V1.b(appConfig,c,isDark,4,bind.subscribeLayoutDescription);

                //apply font and colors
                X1.a(appConfig,fontHolder,true,bind.subscribeLayoutBuyText);
                q7.c(appConfig,bind.subscribeLayoutBuyText);
                bind.subscribeLayoutBuyLayout.setBackgroundColor(AppUtil.parseColor(appConfig.getBuyBtnColor()));
                X1.a(appConfig,fontHolder,false,bind.subscribeLayoutDescription2);
                V1.b(appConfig,c,isDark,4,bind.subscribeLayoutDescription2);

                X1.a(appConfig,fontHolder,true,bind.subscribeLayoutSubscribeExpired);

                bind.subscribeLayoutSubscribeExpired.setTextColor(AppUtil.parseColor(appConfig.getExpiredSubscribeTextColor()));

                GradientDrawable gdCardBackground = new GradientDrawable();
                gdCardBackground.setCornerRadius(Y1.a(appConfig));
                gdCardBackground.setColor(AppUtil.parseColor(appConfig.getExpiredSubscribeBackgroundColor()));
                bind.subscribeLayoutSubscribeExpired.setBackground(gdCardBackground);


                bind.subscribeLayoutBackIcon.setOnClickListener(new oz() {
                    @Override
                    public void a() {
                        finish();
                    }
                });

                if (post.getOpenwithRewardedAd()==1){
                    bind.subscribeLayoutDescription.setText(appTexts.getShowPostIsPossibleAfterWatchRewardedAdOrBuyASubscribe());
                    bind.subscribeLayoutWatchAd.setVisibility(View.VISIBLE);
                    bind.subscribeLayoutWatchAd.setText(appTexts.getWatchAdAndShowPost());

                    X1.a(appConfig,fontHolder,false,bind.subscribeLayoutWatchAd);
                    bind.subscribeLayoutWatchAd.setTextColor(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()));

                    GradientDrawable gd_bt_rl_profile_order = new GradientDrawable();
                    gd_bt_rl_profile_order.setCornerRadius(Y1.a(appConfig));
                    M1.b(appConfig, gd_bt_rl_profile_order);
                    bind.subscribeLayoutWatchAd.setBackground(gd_bt_rl_profile_order);
                    bind.subscribeLayoutWatchAd.setOnClickListener(new oz() {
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


                if (AppUtil.countIds(post.getSubscribeIds().trim()) > 1) {
                    bind.subscribeLayoutDescription2.setText(appTexts.getYouCanAccessThisPostByHavingOneOfAboveSubscribes());
                } else {
                    bind.subscribeLayoutDescription2.setText(appTexts.getYouCanAccessThisPostByHavingAboveSubscribe());
                }
                List<SubscribesItem> subscribes = rootConfig.getSubscribes();
                int numberOfValidSubscribeForThisPost = 0;
                if (subscribes.size() < 1) {
                    AppUtil.showMessage(appConfig,activity,bind.root, "NO DEFINED SUBSCRIBE FOUND");
                } else {
                    for (int i = 0; i < subscribes.size(); i++) {
                        if (post.getSubscribeIds().trim().contains("\"" + subscribes.get(i).getId() + "\"")) {
                            numberOfValidSubscribeForThisPost++;

                            ItemSubscribeForPostBinding ibind = ItemSubscribeForPostBinding.inflate(inflater);

                            ibind.card.setCardBackgroundColor(AppUtil.resolveBackgroundColor(appConfig,c,isDark,appConfig.getAppEnvironmentBoxesBackgroundColor(),3));
                            ibind.card.setRadius(Y1.a(appConfig));


                            ibind.icon.setIcon(AppUtil.getIconFromCode(subscribes.get(i).getIconCode()));
                            ibind.icon.setColorFilter(AppUtil.parseColor(subscribes.get(i).getIconColor()), PorterDuff.Mode.SRC_IN);

                            X1.a(appConfig,fontHolder,false,ibind.title);
                            V1.b(appConfig,c,isDark,5,ibind.title);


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
                if (numberOfValidSubscribeForThisPost == 0) {
                    AppUtil.showMessage(appConfig,activity,bind.root, "Id of needed subscribe on this post can't be found on defined subscribes");
                }
                if (weHasExpiredSubscribe) {
                    bind.subscribeLayoutSubscribeExpired.setVisibility(View.VISIBLE);
                    bind.subscribeLayoutSubscribeExpired.setText(appTexts.getYourSubscribeHasExpired());
                } else {
                    bind.subscribeLayoutSubscribeExpired.setVisibility(View.GONE);
                }


                if (offlineDAO.p()) {
                    bind.subscribeLayoutIfAlreadyPurchasedLogin.setVisibility(View.GONE);
                    bind.subscribeLayoutLogin.setVisibility(View.GONE);
                } else {
                    bind.subscribeLayoutIfAlreadyPurchasedLogin.setVisibility(View.VISIBLE);
                    bind.subscribeLayoutLogin.setVisibility(View.VISIBLE);

                    V1.b(appConfig,c,isDark,5,bind.subscribeLayoutIfAlreadyPurchasedLogin);

                    bind.subscribeLayoutIfAlreadyPurchasedLogin.setText(appTexts.getIfYouAlreadyPurchasedAnySubscribePleaseLogin());
                    X1.a(appConfig,fontHolder,false,bind.subscribeLayoutIfAlreadyPurchasedLogin);
                    X1.a(appConfig,fontHolder,true,bind.subscribeLayoutLogin);
                    q7.c(appConfig,bind.subscribeLayoutLogin);
                    bind.subscribeLayoutLogin.setText(appTexts.getLogin());

                    GradientDrawable gdBtProfileLogin = new GradientDrawable();
                    gdBtProfileLogin.setCornerRadius(Y1.a(appConfig));
                    M1.b(appConfig, gdBtProfileLogin);
                    bind.subscribeLayoutLogin.setBackground(gdBtProfileLogin);

                    bind.subscribeLayoutLogin.setOnClickListener(new oz() {
                        @Override
                        public void a() {
                            new ActionRouter(bind.root, activity, rootConfig, offlineDAO).runAction("105", "");
                        }
                    });
                }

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
                    q7.c(appConfig,bind.previewWarningReturn);
                    X1.a(appConfig,fontHolder,false,bind.previewWarningText);
                    bind.previewWarningText.setText(appTexts.getYouAreInPreview());
                    q7.c(appConfig,bind.previewWarningText);

                    bind.subscribeLayoutPreview.setOnClickListener(new oz() {
                        @Override
                        public void a() {
                            bind.subscribeView.setVisibility(View.GONE);
                            bind.previewWarningCard.setVisibility(View.VISIBLE);
                            bind.actionbar.setVisibility(View.VISIBLE);
                            PostActivity.runGeneratePostDataByJsons(PostActivity.this, post.getDataPreview());
                            PostActivity.setShowingPreview(PostActivity.this, true);
                        }
                    });

                    bind.previewWarningReturn.setOnClickListener(new oz() {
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
                bind.passwordLayoutBackIcon.setOnClickListener(new oz() {
                    @Override
                    public void a() {
                        finish();
                    }
                });
                bind.subscribeLayoutBuyLayout.setOnClickListener(new oz() {
                    @Override
                    public void a() {
                        new ActionRouter(bind.root, activity, rootConfig, offlineDAO).runAction("104", post.getSubscribeIds());
                    }
                });

            } else {
                bind.subscribeView.setVisibility(View.GONE);
                Step4_CheckForNeedOfSingleBuy();
            }
        } else {
            bind.subscribeView.setVisibility(View.GONE);
            Step4_CheckForNeedOfSingleBuy();
        }

    }


    private void Step4_CheckForNeedOfSingleBuy() {
        if (post.getSingleBuy()==1){
            if (offlineDAO.p()) {
                String ar = rootConfig.getPurchases();
                List<Purchase> pars = new ArrayList<>();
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
        if (post.getDependOnQuiz()!=0){
            String decision = post.getIsDependedQuizPassed();
            if (decision.equals("quiz_is_independent") || decision.equals("wrong_depended_quiz_id")){
                Step6_CheckIfRewardedAdMustShowUp();
            }
            else if (decision.equals("server_does_not_save_answers")){
                //answers of this quiz are kept on the device
                List<QuizKeyModel>pars = offlineDAO.a(post.getDependedQuizData().getId());
                if (pars!=null){
                    //user took this quiz before
                    int correctedCount = AppUtil.calculateQuizScore(3,nativeStringParser,post.getDependedQuizData().getQuizKey() , pars);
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
                int correctedCount = AppUtil.calculateQuizScore(post.getDependedQuizData().getNegativeMark() , nativeStringParser , post.getDependedQuizData().getQuizKey() , QuizKeyModel.fromJsonArray(nativeStringParser.decrypt(post.getDependedQuizData().getQuizUserAnswer())));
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

}
