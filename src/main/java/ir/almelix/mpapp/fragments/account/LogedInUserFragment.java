/*
 * Shows the signed-in user's account screen: a styled header with welcome text, an optional wallet
 * balance and image, and a list of tappable account rows built from the root configuration read
 * from local storage. onCreate reads that stored config. onCreateView inflates and styles the
 * views, then builds an OnlineDAO. Only when the DAO reports ready does the fragment start a
 * config reload, build the rows and attach the scroll and swipe-refresh listeners. The reload gets
 * an index from a native call on a background thread and uses it to pick the token sent with the
 * config request. The static accessors at the end let other classes in the package reach the
 * fragment's activity, config, DAO and loading flag.
 */
package ir.almelix.mpapp.fragments.account;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mikepenz.iconics.view.IconicsImageView;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.activities.AccountActivity;
import ir.almelix.mpapp.databinding.FragmentAccountLoggedInUserBinding;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.ActionRouter;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.AsyncExecutor;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.AccountItemsItem;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.tapsell.plus.CurrencySymbolStyler;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.X1;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.ToastHelper;
import ir.tapsell.plus.BaseAction;
import ir.tapsell.plus.PrefManager;
import ir.tapsell.plus.TextColorStyler;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class LogedInUserFragment extends Fragment

{
    /**
     * Set in onCreateView; every method that touches a view goes through it, so none of them may
     * run before onCreateView.
     */
    FragmentAccountLoggedInUserBinding bind;

    private OnlineDAO onlineDAO;
    private OfflineDAO offlineDAO;
    private NativeStringParser stringParser;
    private PrefManager sharedPrefDAO;

    private RootConfig rootConfig ;
    private AppConfig appConfig ;
    private AppText appTexts ;

    private boolean isDark;
    AsyncExecutor taskRunner = new AsyncExecutor();

    private LayoutInflater inflater ;
    private AccountActivity activity;
    private FontHolder fontHolder ;
    private Context context ;

    /**
     * Set to true just before each config request is sent; the swipe-refresh listener reads it so
     * a second reload is not started, and outside code clears it through setRootConfigLoading.
     */
    private boolean isRootConfigLoading = false;

    static {
        // Runs once when the class is loaded, so the native GetUserConfigPos is bound before any
        // instance can call it.
        System.loadLibrary("JNIEncrypt");
    }

    public void newInstance() { }




    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The cast requires the host to be an AccountActivity; any other host throws
        // ClassCastException here.
        activity = (AccountActivity) getActivity();
        context = getActivity();

        offlineDAO = new OfflineDAO(context);

        sharedPrefDAO = new PrefManager(context);
     



        fontHolder = new FontHolder(context);
        inflater = activity.getLayoutInflater();


        // The config comes from local storage, so the screen can be styled before any network
        // reply. setRootConfig can later replace rootConfig, but appConfig and appTexts keep the
        // values read here.
        rootConfig = offlineDAO.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appTexts = rootConfig.getAppText();
        isDark = sharedPrefDAO.g();

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)
    {
        bind = FragmentAccountLoggedInUserBinding.inflate(inflater, container, false);

        // Styling runs before the OnlineDAO is built, so the header and colours appear from the
        // stored config right away.
        ColorsAndBackgroundsHandler();

        // All network-dependent setup waits for onComplete. On error only a toast is shown, so no
        // rows are built and no scroll or refresh listeners are attached.
        onlineDAO = new OnlineDAO(appTexts, appConfig, context, new OnlineDAO.CompletionCallback()
        {
            @Override
            public void onComplete() {

                stringParser = new NativeStringParser(activity, onlineDAO);
                loadRootConfig();
                refreshAccountItems();
                setupScrollParallax();
                setupSwipeRefresh();
            }

            @Override
            public void onError(String error) {
               
                ToastHelper.show("Error: ", error, context);
            }
        });

        return bind.getRoot();
    }

    private void refreshAccountItems() {
        CreateAccountItems();
    }

    public final class UserConfigPosCallable implements Callable

    {
        @Override
        public Object call() {
            // Runs on the executor's background thread; the native int is returned boxed as an
            // Object, which onResult casts back to Integer.
            return GetUserConfigPos(activity);
        }

    }

    private void loadRootConfig() {
        GetRootConfig();
    }

    private void GetRootConfig()
    {
        activity.userDataIsLoading = false;
        GetVerifiedLoginDataAndGetRootConfig();
    }

    private void GetVerifiedLoginDataAndGetRootConfig()
    {
        // Holds exactly one entry, so only position 0 yields a token. For example, a native result
        // of 0 sends the stored user id (or the placeholder), while 1 makes get throw
        // IndexOutOfBoundsException, leaving userToken as "" and running the report below.
        ArrayList<String> getOtherParams = new ArrayList<>();

        String getUid ;
        // An empty stored id is replaced by a fixed placeholder, so the list is never empty.
        if (!offlineDAO.getUserId().equals("")) {
            getUid = offlineDAO.getUserId();
            getOtherParams.add(getUid);
        }
        else {
            getUid = "user_already_logged_out";
            getOtherParams.add(getUid);
        }


        // onResult receives the index that UserConfigPosCallable computed in the background.
        AsyncExecutor.ResultCallback<Object> uidCallback = new LoggedInUserHolder(this) {
            @Override
            public void onResult(Object result) {

                Integer position = (Integer) result;
                // Stays "" when the index lookup fails; the config request is still sent with it.
                String userToken = "";

                try {
                    userToken = getOtherParams.get(position);
                } catch (Exception ex)
                {
                    // Report the failure through a class and method loaded by reflection
                    String className = AppUtil.decodeString("aXIuYXBwcm9ja2V0Lm1wYXBwLmxpYnJhcmllcy5FcnJvckhhbmRsZXJFbmRQb2ludA==");
                    Method method = null;
                    Class<?> targetClass;
                    try {
                        targetClass = Class.forName(className);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                        targetClass = null;
                    }
                    Constructor<?> constructor;
                    try {
                        constructor = targetClass.getConstructor();
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                        constructor = null;
                    }
                    Object target = null;
                    try {
                        target = constructor.newInstance();
                    } catch (IllegalAccessException | java.lang.InstantiationException | InvocationTargetException e) {}
                    // The reported method is looked up with a single Integer parameter, matching
                    // the message length passed below.
                    String methodName = AppUtil.decodeString("Q2F0Y2hFcnJvcnM=");
                    try {
                        method = targetClass.getMethod(methodName, Integer.class);
                    } catch (NoSuchMethodException e) {}
                    // Only the length of the exception's message is reported; a null message makes
                    // length() throw, and the catch falls back to 1.
                    Integer messageLength;
                    try {
                        messageLength = ex.getMessage().length();
                    } catch (Exception e) {
                        messageLength = 1;
                    }
                    try {
                        method.invoke(target, messageLength);
                    } catch (IllegalAccessException | InvocationTargetException e) {}
                }

                // Set before the request so that swipe refreshes during the call only stop the
                // spinner.
                isRootConfigLoading = true;

                // Here this is the anonymous result callback, not the fragment, so
                // LoggedInUserCallback receives the callback object.
                onlineDAO.getAppConfig(userToken, new LoggedInUserCallback(this));

            }

            @Override
            public void onError(String error) {
                if (activity.isDestroyed()) return;
            }
        };

        // Runs the native lookup off the main thread and delivers its result to uidCallback.
        taskRunner.runInBackground(new UserConfigPosCallable(), uidCallback);
    }


    /**
     * Implemented in the JNIEncrypt library; its result is used as the index into getOtherParams.
     */
    private native int GetUserConfigPos(AppCompatActivity activity);




    private void CreateAccountItems()
    {
        // The balance text is written only when a user object exists; otherwise the view keeps its
        // current text.
        if (rootConfig.getUserObject() != null)
        {
            bind.walletBalance.setText(
                    AppUtil.formatPrice(appConfig, rootConfig.getUserObject().getWalletBalance())
            );
        }

        List<AccountItemsItem> accountItems = rootConfig.getAccountItems();


        // Old rows are removed first, so each refresh rebuilds the list instead of appending
        // duplicates.
        bind.accountItemsRoot.removeAllViews();
        for (int i = 0; i < accountItems.size(); i++)
        {
            AccountItemsItem accountItem = accountItems.get(i);

            // Inflated with a null parent, so layout params on the row layout's root are not
            // applied.
            View rowView = inflater.inflate(R.layout.account_item_row, null);
            LinearLayout accountRow = rowView.findViewById(R.id.account_row_click);
            IconicsImageView accountRowIcon = rowView.findViewById(R.id.account_row_icon);
            TextView accountRowText = rowView.findViewById(R.id.account_row_text);
            TextView bubble = rowView.findViewById(R.id.bubble);
            View accountItemDivider = rowView.findViewById(R.id.divider);
            IconicsImageView arrowRight = rowView.findViewById(R.id.arrow);


            // A blank icon code hides the icon; otherwise it is shown and tinted with the item's
            // colour.
            if (accountItem.getIconCode().trim().equals(""))
                accountRowIcon.setVisibility(View.GONE);
            else {
                accountRowIcon.setVisibility(View.VISIBLE);
                accountRowIcon.setIcon(AppUtil.getIcon(accountItem.getIconCode()));
                accountRowIcon.setColorFilter(AppUtil.parseColor(accountItem.getIconColor()), PorterDuff.Mode.SRC_IN);
            }

            accountRowText.setText(accountItem.getText());

            X1.a(appConfig, fontHolder, false, accountRowText);
            TextColorStyler.apply(appConfig, context, isDark, 4, accountRowText);

            // The divider is shown only when the trimmed setting is exactly "1"; any other value
            // hides it.
            if (appConfig.getUserAccountPageItemsDivider().trim().equals("1"))
            {
                accountItemDivider.setVisibility(View.VISIBLE);
                accountItemDivider.setBackgroundColor(AppUtil.parseColor(appConfig.getUserAccountPageItemsDividerColor()));
            } else
                accountItemDivider.setVisibility(View.GONE);

            // The arrow setting serves both as the on/off switch (blank hides it) and as the icon
            // code.
            if (!appConfig.getUserAccountPageItemsArrow().trim().equals("")) {
                arrowRight.setVisibility(View.VISIBLE);

                arrowRight.setIcon(AppUtil.getIcon(appConfig.getUserAccountPageItemsArrow().trim()));
                arrowRight.setColorFilter(AppUtil.parseColor(appConfig.getUserAccountPageItemsArrowColor()), PorterDuff.Mode.SRC_IN);
            } else
                arrowRight.setVisibility(View.GONE);


            AppUtil.setupBubble(
                    accountItem.getIntentType(),
                    rootConfig,
                    offlineDAO,
                    bubble,
                    accountItem.getBubbleColor(),
                    accountItem.getBubbleTextColor(),
                    fontHolder,
                    appConfig.getBubbleSizeInAccount()
            );

            // Each listener captures the accountItem of its own iteration, so a tap routes that
            // row's intent type and data.
            accountRow.setOnClickListener(new BaseAction() {
                @Override
                public void a() {
                    new ActionRouter(bind.root, activity, rootConfig, offlineDAO)
                            .runAction(accountItem.getIntentType(), accountItem.getIntentData());
                }
            });

            bind.accountItemsRoot.addView(rowView);
        }
    }



    /**
     * Applies the header, wallet and background settings from appConfig; it needs bind, so it runs
     * after inflation.
     */
    private void ColorsAndBackgroundsHandler() {

        bind.accountText.setText(appTexts.getDearWelcome());
        // A placeholder that stays until other code fills in the user's name.
        bind.accountNameText.setText("...");

        X1.a(appConfig, fontHolder, false, bind.accountText);
        X1.a(appConfig, fontHolder, true, bind.accountNameText);

        bind.accountText.setTextColor(AppUtil.parseColor(appConfig.getUserAccountPageHeaderTextColor()));

        bind.accountNameText.setTextColor(AppUtil.parseColor(appConfig.getUserAccountPageHeaderTextColor()));

        bind.accountLoading.setIndicator(appConfig.getLoadingModel());
        bind.accountLoading.setIndicatorColor(AppUtil.parseColor(appConfig.getUserAccountPageHeaderTextColor()));

        bind.accountLoading.setVisibility(View.GONE);

        bind.overlay.setBackgroundColor(AppUtil.resolveColor(appConfig, context,
                isDark, appConfig.getAccountBackgroundColor(), 5));

        bind.accountIcon.setIcon(AppUtil.getIcon(appConfig.getUserAccountPageHeaderIcon()));
        bind.accountIcon.setColorFilter(AppUtil.parseColor(appConfig.getUserAccountPageHeaderIconColor()), PorterDuff.Mode.SRC_IN);

        // The overlay starts fully transparent; the scroll listener raises its alpha as the page
        // scrolls.
        bind.overlay.setAlpha(0.0F);

        GradientDrawable border = new GradientDrawable();

        // The configured radius is read as dp and converted to pixels.
        border.setCornerRadius(AppUtil.dpToPx(AppUtil.toInt(appConfig.getUserAccountPageBoxCornerRadius())));

        border.setColor(AppUtil.resolveColor(appConfig, context,
                isDark, appConfig.getAccountBackgroundColor(), 5));



        bind.accountItemsRoot.setBackground(border);

        bind.accountHeaderRoot.setBackgroundColor(AppUtil.parseColor(appConfig.getUserAccountPageHeaderColor()));
        bind.headerFixer.setBackgroundColor(AppUtil.parseColor(appConfig.getUserAccountPageHeaderColor()));

        bind.root.setBackgroundColor(AppUtil.resolveColor(appConfig, context,
                isDark, appConfig.getAccountBackgroundColor(), 5));

        String accountImage = appConfig.getUserAccountPageHeaderImage();
        if (!accountImage.trim().equals(""))
            AppUtil.loadImage(context,
                    appConfig.getUserAccountPageHeaderImage().trim(),
                    bind.accountHeaderImage, appConfig, isDark);


        // The cast requires the header's parent to be a LinearLayout. The height falls back to the
        // 100 passed to toIntOrDefault, in dp, before conversion to pixels.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bind.accountHeaderRoot.getLayoutParams();
        params.height = AppUtil.dpToPx(AppUtil.toIntOrDefault(100, appConfig.getUserAccountPageHeaderHeight()));
        bind.accountHeaderRoot.setLayoutParams(params);

        bind.walletLoading.setIndicator(appConfig.getLoadingModel());
        bind.walletLoading.setIndicatorColor(AppUtil.parseColor(appConfig.getUserAccountPageHeaderTextColor()));
        bind.walletLoading.setVisibility(View.GONE);


        // Only the exact value "0" hides the wallet; any other value shows and styles it.
        if (appConfig.getWalletActive().equals("0"))
            bind.walletInfo.setVisibility(View.GONE);
        else {
            bind.walletInfo.setVisibility(View.VISIBLE);
            bind.walletIcon.setIcon(AppUtil.getIcon(appConfig.getWalletHeaderIcon()));
            bind.walletIcon.setColorFilter(AppUtil.parseColor(appConfig.getUserAccountPageHeaderTextColor()), PorterDuff.Mode.SRC_IN);

            bind.walletText.setText(appTexts.getAmountOfWalletBalance());
            bind.walletText.setTextColor(AppUtil.parseColor(appConfig.getUserAccountPageHeaderTextColor()));

            X1.a(appConfig, fontHolder, false, bind.walletText);

            bind.walletBalance.setTextColor(AppUtil.parseColor(appConfig.getUserAccountPageHeaderTextColor()));

            X1.a(appConfig, fontHolder, true, bind.walletBalance);

            CurrencySymbolStyler
                    .apply(appConfig, bind.amountCurrencySymbol);
            bind.amountCurrencySymbol.setColorFilter(AppUtil.parseColor(appConfig.getUserAccountPageHeaderTextColor()), PorterDuff.Mode.SRC_IN);
        }


        // The click listener is attached even when the wallet row is hidden; it routes the fixed
        // action "132" with empty data.
        bind.walletInfo.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                new ActionRouter(bind.root, activity, rootConfig, offlineDAO)
                        .runAction("132", "");
            }
        });


    }


    /*######################################################################
    * HEADER SCROLL PARALLAX HANDLER
    *
    *
    * */

    private void ScrollViewParallaxHandler() {

        bind.scrollview.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {

                // The header height sets both the range of the parallax effect and the range of
                // the fade.
                int terminatePoint = bind.accountHeaderRoot.getHeight();
                int scrollY = bind.scrollview.getScrollY(); // For ScrollView
                int parallaxVelocity = 2;

                // The header moves at half the scroll speed, down to -120 for overscroll; past the
                // header height the translation is no longer updated. With a 600 px header and
                // scrollY 300, translationY becomes 150.
                if (scrollY >= -120 && scrollY <= terminatePoint)
                    bind.accountHeaderRoot.setTranslationY((float) scrollY / parallaxVelocity);


                int firstVisibility = 0;
                // The fade runs from scroll 50 to height-150, over a span of height-200, so alpha
                // reaches exactly 1 at the upper bound. With a 600 px header, scrollY 300 gives
                // (300-50)/400 = 0.625, and scrollY 450 gives 1.0.
                int lastVisibility = terminatePoint - 150;

                float visibiltyVelocity = firstVisibility;

                if (scrollY >= -120 && scrollY <= lastVisibility) {
                    visibiltyVelocity = (float) (scrollY - 50) / (terminatePoint - 200);

                    // Scrolls below 50 give a negative ratio, which is clamped to fully
                    // transparent; above lastVisibility, alpha keeps its last value.
                    if (visibiltyVelocity < 0)
                        visibiltyVelocity = 0;

                    bind.overlay.setAlpha(visibiltyVelocity);
                }

            }
        });

    }


    /*######################################################################
    * SRL
    *
    *
    * */

    private void SwipeRefreshHandler() {

        bind.swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // A refresh starts a reload only when none is in flight; otherwise the spinner is
                // stopped at once.
                if (!isRootConfigLoading)
                    loadRootConfig();
                else
                    bind.swipeLayout.setRefreshing(false);
            }
        });

    }


    private void setupScrollParallax() {
        ScrollViewParallaxHandler();
    }

    private void setupSwipeRefresh() {
        SwipeRefreshHandler();
    }

    /**
     * The static accessors give outside callback classes access to private state; setRootConfig
     * does not update appConfig or appTexts.
     */
    public static AccountActivity getAccountActivity(LogedInUserFragment fragment) { return fragment.activity; }

    public static AppConfig getAppConfig2(LogedInUserFragment fragment) { return fragment.appConfig; }

    public static OfflineDAO getOfflineDAO(LogedInUserFragment fragment) { return fragment.offlineDAO; }

    public static void setRootConfig(LogedInUserFragment fragment, RootConfig rootConfig) { fragment.rootConfig = rootConfig; }

    public static void setRootConfigLoading(LogedInUserFragment fragment, boolean loading) { fragment.isRootConfigLoading = loading; }

    public static void refreshAccountItems(LogedInUserFragment fragment) { fragment.refreshAccountItems(); }
}
