package ir.almelix.mpapp.activities;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.CompoundButtonCompat;
import ir.almelix.mpapp.broadcastreceivers.MusicNotificationDismissedReceiver;
import ir.almelix.mpapp.databinding.ActivityPostBinding;
import ir.almelix.mpapp.libraries.AppDialogs;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.postrow.PostRowModel;
import ir.almelix.mpapp.services.BackgroundMusicService;
import ir.tapsell.plus.AdRequestCallback;
import ir.tapsell.plus.AdShowListener;
import ir.tapsell.plus.M1;
import ir.tapsell.plus.O;
import ir.tapsell.plus.Sy;
import ir.tapsell.plus.TapsellPlus;
import ir.tapsell.plus.TapsellPlusBannerType;
import ir.tapsell.plus.V1;
import ir.tapsell.plus.W1;
import ir.tapsell.plus.X1;
import ir.tapsell.plus.Y1;
import ir.tapsell.plus.cn;
import ir.tapsell.plus.model.TapsellPlusAdModel;
import ir.tapsell.plus.model.TapsellPlusErrorModel;
import ir.tapsell.plus.oz;
import ir.tapsell.plus.p7;
import ir.tapsell.plus.q7;
import ir.tapsell.plus.uG;
import java.util.ArrayList;
import java.util.List;

public class PostActivity extends AppCompatActivity implements MusicNotificationDismissedReceiver.DismissListener, BackgroundMusicService.PlaybackListener {
    ActivityPostBinding bind;
    Context c;
    AppCompatActivity activity;
    RootConfig rootConfig;
    AppConfig appConfig;
    cn fontHolder;
    uG sharedPrefDAO;
    Sy offlineDAO;
    boolean isDark;
    Post post;
    AppText appTexts;
    NativeStringParser nativeStringParser;
    private ArrayList<PostRowModel> findInPageModels = new ArrayList<>();
    int currentFindInPageFoundedItems = 0;

    private void SetLoadingBackgroundAndModel() {
        bind.loading.setIndicator(appConfig.getLoadingModel());
        W1.c(appConfig, bind.loading);
        bind.loadingView.setBackgroundColor(AppUtil.resolveThemeColor(appConfig, c, isDark, appConfig.getLoadingViewBackgroundColor(), 4));
        bind.pleaseWatchFullAdView.setBackgroundColor(AppUtil.resolveThemeColor(appConfig, c, isDark, appConfig.getAppEnvironmentMainBackgroundColor(), 2));
        X1.a(appConfig, fontHolder, false, bind.pleaseWatchFullAdText);
        V1.b(appConfig, c, isDark, 5, bind.pleaseWatchFullAdText);
        bind.pleaseWatchFullAdText.setText(appTexts.getPleaseWatchFullAdToOpenPost());
        X1.a(appConfig, fontHolder, true, bind.pleaseWatchFullAdButton);
        q7.c(appConfig, bind.pleaseWatchFullAdButton);
        bind.pleaseWatchFullAdButton.setText(appTexts.getWatchAdAndShowPost());
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(Y1.a(appConfig));
        M1.b(appConfig, gd);
        bind.subscribeLayoutPreview.setBackground(gd);
        bind.pleaseWatchFullAdButton.setBackground(gd);
        bind.pleaseWatchFullAdButton.setOnClickListener(new oz() {
            @Override
            public void a() {
                startRewardedAd(PostActivity.this);
            }
        });
        bind.priceLayoutBackground.setVisibility(View.GONE);
    }

    private void ShowBannerAdDecide() {
        int i = 0;
        if (!appConfig.getTapsellBannerAdsActive().equals("1"))
            i = 1;
        if (post.getSingleBuy() == 1)
            i = 2;
        if (AppUtil.hasContent(post.getSubscribeIds()))
            i = 3;
        if (appConfig.getTapsellBannerKey().trim().length() < 1)
            i = 4;
        if (post.getPasswordProtected().trim().length() > 0)
            i = 5;
        if (!rootConfig.getSubscribeOrders().trim().equals(""))
            i = 6;
        if (i == 0) {
            bind.adContainer.setVisibility(View.VISIBLE);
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

    private void ShowSinglePostProductPreview() {
        bind.actionbar.setVisibility(View.VISIBLE);
        GeneratePostDataByJsons(post.getDataPreview());
        LikesViewsDateHandler();
        CommentsHandler();


    }

    private void StartSearchInAllStringsInPage(final String searchText) {
        bind.findInPageLoading.setVisibility(View.VISIBLE);
        bind.findInPageResult.setVisibility(View.VISIBLE);

        bind.findInPageResult.setText("");
        int findedTimes = 0;
        for (int i = 0; i < findInPageModels.size(); i++) {
            PostRowModel model = findInPageModels.get(i);
            if (model.getStringData().contains(searchText)) {
                findedTimes += AppUtil.countOccurrences(model.getStringData(), searchText);

                if (model.getTextView() != null) {
                    TextView tempTv = model.getTextView();
                    if (model.getStringData().contains(searchText)) {
                        String highlightColor = appConfig.getSearchActivityHighlightColor();
                        SpannableString str = new SpannableString(tempTv.getText());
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
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    runFindInPageSmoothScroll(PostActivity.this, 1, searchText);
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
        currentFindInPageFoundedItems = findedTimes;
    }

    /**
     * In this step , app will check for post under construction to give access to admin..
     */
    private void Step0_CheckForUnderConstruction() {
        if (post.getIsUnderConstruction() != 0) {
            if (offlineDAO.p() && offlineDAO.l().getUserObject() != null && offlineDAO.l().getUserObject().getIsAdmin() == 1) {
                String msg = appTexts.getPostIsUnderConstruction() +
                        "\n" +
                        appTexts.getYouHaveAccessToThisAsAnAdmin();
                AppUtil.showMessage(appConfig, activity, bind.root, msg);
            } else {
                bind.loadingView.setVisibility(View.GONE);
                bind.underConstructView.setVisibility(View.VISIBLE);
                bind.underConstructView.setBackgroundColor(AppUtil.resolveThemeColor(appConfig, c, isDark, appConfig.getAppEnvironmentMainBackgroundColor(), 2));
                bind.underConstructBackIcon.setIcon(AppUtil.getIconByCode(appConfig.getBackArrowIconCode()));
                bind.underConstructBackIcon.setColorFilter(AppUtil.resolveColor(c, isDark, appConfig.getAppEnvironmentTextColor(), 5), PorterDuff.Mode.SRC_IN);
                X1.a(appConfig, fontHolder, false, bind.underConstructTitle);
                V1.b(appConfig, c, isDark, 5, bind.underConstructTitle);
                X1.a(appConfig, fontHolder, false, bind.underConstructDescription);
                V1.b(appConfig, c, isDark, 4, bind.underConstructDescription);
                bind.underConstructBackIcon.setOnClickListener(new oz() {
                    @Override
                    public void a() {
                        finish();
                    }
                });
                bind.underConstructTitle.setText(post.getTitle());
                bind.underConstructIcon.setColorFilter(AppUtil.resolveColor(c, isDark, appConfig.getAppEnvironmentTextColor(), 4), PorterDuff.Mode.SRC_IN);
                bind.underConstructIcon.setIcon(AppUtil.getIconByCode(appConfig.getUnderConstructionIconCode()));
                bind.underConstructDescription.setText(appTexts.getPostIsUnderConstruction());
                return;
            }
        }
        bind.underConstructView.setVisibility(View.GONE);
        Step1_PasswordProtectionAndShowAdDecide();
    }

    private void Step1_PasswordProtectionAndShowAdDecide() {
        if (post.getPasswordProtected().trim().length() > 0) {
            bind.loadingView.setVisibility(View.GONE);
            bind.passwordView.setVisibility(View.VISIBLE);
            bind.passwordView.setBackgroundColor(AppUtil.resolveThemeColor(appConfig, c, isDark, appConfig.getAppEnvironmentMainBackgroundColor(), 2));
            bind.passwordLayoutBackIcon.setIcon(AppUtil.getIconByCode(appConfig.getBackArrowIconCode()));
            bind.passwordLayoutBackIcon.setColorFilter(AppUtil.resolveColor(c, isDark, appConfig.getAppEnvironmentTextColor(), 5), PorterDuff.Mode.SRC_IN);
            X1.a(appConfig, fontHolder, false, bind.passwordLayoutTitle);
            V1.b(appConfig, c, isDark, 5, bind.passwordLayoutTitle);
            X1.a(appConfig, fontHolder, false, bind.passwordLayoutDescription);
            V1.b(appConfig, c, isDark, 4, bind.passwordLayoutDescription);
            X1.a(appConfig, fontHolder, false, bind.passwordLayoutRememberText);
            V1.b(appConfig, c, isDark, 4, bind.passwordLayoutRememberText);
            X1.a(appConfig, fontHolder, true, bind.passwordLayoutSubmitText);
            q7.c(appConfig, bind.passwordLayoutSubmitText);

            bind.passwordLayoutBackIcon.setOnClickListener(new oz() {
                @Override
                public void a() {
                    finish();
                }
            });
            bind.passwordLayoutSubmitCard.setRadius(Y1.a(appConfig));
            bind.passwordLayoutSubmitCard.setCardBackgroundColor(AppUtil.parseColor(appConfig.getMainAppElementsColor()));
            GradientDrawable gd = new GradientDrawable();
            gd.setCornerRadius(Y1.a(appConfig));
            gd.setColor(AppUtil.resolveThemeColor(appConfig, c, isDark, appConfig.getAppEnvironmentBackgroundOfTextsColor(), 4));
            bind.passwordLayoutPasswordEt.setHint(appTexts.getPassword());
            bind.passwordLayoutPasswordEt.setHintTextColor(AppUtil.resolveColor(c, isDark, appConfig.getAppEnvironmentTransparentTextColor(), 2));
            O.c(appConfig, fontHolder, false, bind.passwordLayoutPasswordEt);
            p7.b(appConfig, c, isDark, 4, bind.passwordLayoutPasswordEt);
            bind.passwordLayoutPasswordEt.setBackground(gd);
            if (!sharedPrefDAO.a("post_password" + post.getId()).equals(""))
                bind.passwordLayoutPasswordEt.setText(sharedPrefDAO.a("post_password" + post.getId()));

            bind.passwordLayoutSubmitCard.setOnClickListener(new oz() {
                @Override
                public void a() {
                    nativeStringParser.decryptAsync(post.getPasswordProtected().trim(), new PostPasswordCallback(this));
                }
            });


            bind.passwordLayoutTitle.setText(post.getTitle());
            bind.passwordLayoutDescription.setText(appTexts.getThisPostIsPasswordProtectedEnterPass());
            bind.passwordLayoutSubmitText.setText(appTexts.getSubmitAndEnter());
            bind.passwordLayoutRememberText.setText(appTexts.getRememberPasswordForThisPost());
            CompoundButtonCompat.setButtonTintList(bind.passwordLayoutRememberCheckbox, ColorStateList.valueOf(AppUtil.parseColor(appConfig.getMainAppElementsColor())));
            bind.passwordLayoutRememberCheckbox.setChecked(true);
            return;
        }
        bind.passwordView.setVisibility(View.GONE);
        Step2_ForceLoginNeeded();
    }

    private void Step2_ForceLoginNeeded() {
        if (post.getOnlyForLogedinUsers() == 1)
            if (!offlineDAO.p()) {
                bind.loadingView.setVisibility(View.GONE);
                new AppDialogs(bind.root, activity, rootConfig, offlineDAO).showLoginDialog(appTexts.getYouNeedLoginToAccessThis(), true);
                return;
            } else {
                Step3_CheckForNeedOfSubscribes();
                return;
            }
        Step3_CheckForNeedOfSubscribes();
    }

}
