/*
 * Shows the wallet top-up screen: the logged-in user's balance and one card per wallet package
 * from the stored root configuration. onCreate loads config through OfflineDAO, settles the
 * dark-theme preference, and styles the system bars, window flags, orientation and layout
 * direction. It then inflates the layout and runs the action bar, colour, balance and package-list
 * steps in order, each relying on fields set before it. The balance is fetched once the OnlineDAO
 * built in loadWalletBalance calls WalletBalanceCallback. A package's buy button opens
 * GatewayActivity, whose result returns through onActivityResult.
 */
package ir.almelix.mpapp.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.databinding.ActivityWalletBinding;
import ir.almelix.mpapp.databinding.ItemWalletBinding;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.ActionRouter;
import ir.almelix.mpapp.libraries.AppDialogs;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.StringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.WalletItem;
import ir.tapsell.plus.J1;
import ir.tapsell.plus.K1;
import ir.tapsell.plus.CurrencySymbolStyler;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.SecureFlagHelper;
import ir.tapsell.plus.X1;
import ir.tapsell.plus.Y1;
import ir.tapsell.plus.LoadingStyler;
import ir.tapsell.plus.BaseAction;
import ir.tapsell.plus.FontApplier;
import ir.tapsell.plus.PrefManager;
import ir.tapsell.plus.TextColorStyler;
import ir.tapsell.plus.NavBarLegacyStyler;
import ir.tapsell.plus.NavBarStyler;
import ir.tapsell.plus.StatusBarStyler;
import ir.tapsell.plus.LayoutDirectionHelper;

import java.util.List;

public class WalletActivity extends AppCompatActivity {
    /**
     * These fields are package-private, and WalletBalanceCallback reads bind, onlineDAO,
     * offlineDAO, appConfig and activity from them directly.
     */
    ActivityWalletBinding bind;
    /**
     * Assigned only on the logged-in path of loadWalletBalance, and WalletBalanceCallback reads it
     * back through host.onlineDAO.
     */
    OnlineDAO onlineDAO;
    OfflineDAO offlineDAO;
    RootConfig rootConfig;
    AppConfig appConfig;
    AppText appTexts;
    AppCompatActivity activity;
    Context context;
    PrefManager sharedPrefDAO;
    FontHolder fontHolder;
    StringParser stringParser;
    LayoutInflater inflater;

    /**
     * Settled in onCreate before any view is styled, and every themed colour lookup below passes
     * it.
     */
    boolean isDark;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields hold this instance, so anonymous listeners can reach it without
        // WalletActivity.this.
        activity = WalletActivity.this;
        context = WalletActivity.this;
        offlineDAO = new OfflineDAO(WalletActivity.this);
        sharedPrefDAO = new PrefManager(context);
        fontHolder = new FontHolder(context);
        // Every later step reads appConfig and appTexts, so the stored root config has to be
        // loaded first.
        rootConfig = offlineDAO.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appTexts = rootConfig.getAppText();
        inflater = activity.getLayoutInflater();
        stringParser = new StringParser();
        //======== For Dark Mode Specifications ===
        PrefManager themePrefs = J1.b(activity, activity);
        // The app's start-with-dark setting is applied only when DarkThemeChangedByUser is empty
        // or "0"; otherwise this whole block is skipped.
        String changedByUser = themePrefs.a("DarkThemeChangedByUser");
        if (changedByUser.equals("") || changedByUser.equals("0")) {
            // On API 29+ both depend_on_device values take the same path: call k(), then compare
            // night_mode. Below API 29 they differ: _but_yes calls j(), while _but_no passes
            // "DarkTheme", "0" to b.
            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();
            if (appStartWithDarkTheme.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    themePrefs.k();
                    // The night_mode string resource is compared with "night" to choose between
                    // j() and passing "DarkTheme", "0" to b.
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
        // Read only after the block above has run, and it may still be overridden just below.
        isDark = sharedPrefDAO.g();
        // When the theme follows the system, the current night mode decides
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // Applies only on API 29+. A DarkThemeByOS that is empty or "0" keeps isDark as read
        // above; for example, "1" with night_mode "night" stores DarkTheme "1" through K1.b and
        // sets isDark true.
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
        //=========== Extra Screen Customizations ===========
        PrefManager screenPrefs = new PrefManager(activity);
        Window window = activity.getWindow();
        // One insets controller serves both the status bar and the navigation bar steps below.
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        // The dark-theme style takes precedence over the light-mode flag, which takes precedence
        // over the configured colour; -1 is the colour int for opaque white.
        if (screenPrefs.g()) {
            StatusBarStyler.applyDarkTheme(insetsController, false, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            insetsController.setAppearanceLightStatusBars(true);
            window.setStatusBarColor(-1);
        } else {
            StatusBarStyler.applyConfigColor(insetsController, false, appConfig, window);
        }
        // From API 27 the same three-way choice as the status bar is used. Below it, the
        // light-mode case sets a fixed #E3E3E3 bar colour instead of changing icon appearance.
        if (Build.VERSION.SDK_INT >= 27) {
            if (screenPrefs.g()) {
                NavBarStyler.applyDarkTheme(insetsController, false, appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                insetsController.setAppearanceLightNavigationBars(true);
                window.setNavigationBarColor(-1);
            } else {
                NavBarStyler.applyConfigColor(insetsController, false, appConfig, window);
            }
        } else if (screenPrefs.g()) {
            NavBarLegacyStyler.applyDarkTheme(appConfig, window);
        } else if (appConfig.getNavigationbarLightMode().equals("1")) {
            window.setNavigationBarColor(AppUtil.parseColor("#E3E3E3"));
        } else {
            NavBarLegacyStyler.applyConfigColor(appConfig, window);
        }
        // Each flag is set or cleared explicitly, so both config outcomes are handled; FLAG_SECURE
        // keeps this window out of screenshots and screen recordings.
        if (SecureFlagHelper.isEnabled(appConfig, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // When screenPrefs.i() is true, FLAG_KEEP_SCREEN_ON keeps the display awake while this
        // screen is shown.
        if (screenPrefs.i()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // Any unlisted orientation value falls back to FULL_USER, the same as "full_user".
        switch (appConfig.getOrientationLimit()) {
            case "full_user":
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                break;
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
        // Any value other than "rtl" passes 0.
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            LayoutDirectionHelper.setLayoutDirection(activity, 1);
        } else {
            LayoutDirectionHelper.setLayoutDirection(activity, 0);
        }
        //======== Binding ===
        bind = ActivityWalletBinding.inflate(getLayoutInflater());
        View view = bind.getRoot();
        // The four setup calls below write to bind, so they must stay after setContentView.
        setContentView(view);

        CreateActionBar();
        // Hides the nothing-found views; ListWalletItems runs after it so that an empty list can
        // show them again.
        ColorsAndBackgroundsHandler();
        // Also shows the login dialog when nobody is logged in, but ListWalletItems still runs
        // behind it.
        loadWalletBalance();
        ListWalletItems();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, including the 2611 request started by a buy button, is passed to
        // AppUtil.handleActivityResult together with the preference manager.
        AppUtil.handleActivityResult(requestCode, resultCode, sharedPrefDAO, activity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that comes before onCreate has assigned offlineDAO.
        if (offlineDAO != null) {
            offlineDAO.close();
        }
    }

    private void ColorsAndBackgroundsHandler() {
        bind.root.setBackgroundColor(AppUtil.resolveColor(appConfig, context, isDark
                , appConfig.getAppEnvironmentMainBackgroundColor(), 5));
        bind.nothingFoundIcon.setIcon(AppUtil.getIcon(appConfig.getNothingFoundIconCode()));
        bind.nothingFoundIcon.setColorFilter(AppUtil.getThemedColor(context, isDark
                , appConfig.getNothingFoundIconColor(), 1), PorterDuff.Mode.SRC_IN);
        bind.nothingFoundText.setText(appTexts.getNoItemFound());
        bind.nothingFoundText.setTextColor(AppUtil.getThemedColor(context, isDark
                , appConfig.getNothingFoundTextColor(), 2));
        X1.a(appConfig, fontHolder, false, bind.nothingFoundText);
        // Starts hidden; ListWalletItems shows these three views only when there are no wallet
        // items.
        bind.nothingFoundView.setVisibility(View.GONE);
        bind.nothingFoundIcon.setVisibility(View.GONE);
        bind.nothingFoundText.setVisibility(View.GONE);
    }
    private void CreateActionBar() {
        bind.actionbarTitle.setText(appTexts.getIncreaseWalletBalance());
        AppUtil.styleActionBar(context, appConfig, fontHolder, isDark, bind.backIcon, bind.actionbarTitle, bind.actionbar);
        bind.backIcon.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                finish();
            }
        });
    }

    private void loadWalletBalance() {
        // Logged-out users never reach the balance request: they get a dialog that ends the screen
        // whichever button they press.
        if (offlineDAO.isLoggedIn()) {
            GradientDrawable gd = new GradientDrawable();
            gd.setCornerRadius(Y1.a(appConfig));
            gd.setColor(AppUtil.resolveColor(appConfig, context, isDark
                    , appConfig.getAppEnvironmentBoxesBackgroundColor(), 3));
            bind.walletInfo.setBackground(gd);
            bind.walletLoading.setIndicator(appConfig.getLoadingModel());
            LoadingStyler.applyIndicatorColor(appConfig, bind.walletLoading);
            bind.walletLoading.setVisibility(View.VISIBLE);
            bind.walletIcon.setIcon(AppUtil.getIcon(appConfig.getWalletHeaderIcon()));
            bind.walletIcon.setColorFilter(AppUtil.parseColor(appConfig.getMainAppElementsColor()),
                    PorterDuff.Mode.SRC_IN);
            bind.walletText.setText(appTexts.getAmountOfWalletBalance());
            TextColorStyler.apply(appConfig, context, isDark, 4, bind.walletText);
            X1.a(appConfig, fontHolder, false, bind.walletText);
            bind.walletBalance.setTextColor(AppUtil.getThemedColor(context, isDark
                    , appConfig.getPriceTextColor(), 5));
            X1.a(appConfig, fontHolder, true, bind.walletBalance);
            CurrencySymbolStyler.apply(appConfig, bind.amountCurrencySymbol);
            bind.amountCurrencySymbol.setColorFilter(AppUtil.getThemedColor(context, isDark
                    , appConfig.getPriceTextColor(), 5), PorterDuff.Mode.SRC_IN);
            bind.walletIcon.setVisibility(View.VISIBLE);
            bind.walletText.setVisibility(View.VISIBLE);
            // The balance and currency symbol stay hidden until WalletBalanceCallback fills them
            // in on success; on error they stay hidden and only the spinner goes away.
            bind.walletBalance.setVisibility(View.GONE);
            bind.amountCurrencySymbol.setVisibility(View.GONE);
            bind.walletLoading.setVisibility(View.VISIBLE);
            // WalletBalanceCallback gets this activity and later reads the DAO back through
            // host.onlineDAO.
            onlineDAO = new OnlineDAO(appTexts, appConfig, context, new WalletBalanceCallback(this));
        } else {
            AppDialogs appDialogs = new AppDialogs(bind.root, activity, rootConfig, offlineDAO);
            // OK and Cancel both finish this screen, OK only after running action "105" with the
            // same root, activity, config and DAO; neutral does nothing.
            appDialogs.showCustomDialog(false, appTexts.getError(), appTexts.getYouNeedLoginToAccessThis(), appTexts.getLogin(), appTexts.getCancel(), "", new AppDialogs.DialogCallback() {
                @Override
                public void onOk() {
                    ActionRouter actionRouter = new ActionRouter(bind.root, activity, rootConfig, offlineDAO);
                    actionRouter.runAction("105", "");
                    finish();
                }

                @Override
                public void onCancel() {
                    finish();
                }

                @Override
                public void onNeutral() {
                    
                }
            });
        }
    }

    private void ListWalletItems() {
        // Packages come from the stored root config rather than a request, so the cards are built
        // whether or not the user is logged in.
        List<WalletItem> walletItems = rootConfig.getWallet();
        // An empty list shows the nothing-found views, hides the container and returns before any
        // card is inflated.
        if (walletItems.size() < 1) {
            bind.nothingFoundView.setVisibility(View.VISIBLE);
            bind.nothingFoundIcon.setVisibility(View.VISIBLE);
            bind.nothingFoundText.setVisibility(View.VISIBLE);
            bind.walletItemsRoot.setVisibility(View.GONE);
            return;
        } else {
            bind.walletItemsRoot.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < walletItems.size(); i++) {
            WalletItem walletItem = walletItems.get(i);
            // Each card is inflated without a parent and only attached to walletItemsRoot at the
            // end of the loop body.
            ItemWalletBinding itemBind = ItemWalletBinding.inflate(inflater);
            itemBind.card.setCardBackgroundColor(AppUtil.resolveColor(appConfig, context, isDark
                    , appConfig.getAppEnvironmentBoxesBackgroundColor(), 3));
            itemBind.card.setRadius(Y1.a(appConfig));
            X1.a(appConfig, fontHolder, false, itemBind.price);
            itemBind.price.setVisibility(View.VISIBLE);
            X1.a(appConfig, fontHolder, true, itemBind.price);
            FontApplier.applyButtonTextColor(appConfig, itemBind.price);
            FontApplier.applyButtonTextColor(appConfig, itemBind.buyBtnText);
            // The stored price text is converted with AppUtil.toInt before AppUtil.formatPrice
            // formats it.
            itemBind.price.setText(AppUtil.formatPrice(appConfig, AppUtil.toInt(walletItem.getPrice())));
            CurrencySymbolStyler.apply(appConfig, itemBind.currencySymbol);
            itemBind.currencySymbol.setColorFilter(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()),
                    PorterDuff.Mode.SRC_IN);
            itemBind.buyBtnCard.setCardBackgroundColor(AppUtil.parseColor(appConfig.getBuyBtnColor()));
            itemBind.buyBtnCard.setRadius(Y1.a(appConfig));
            itemBind.buyBtnIcon.setIcon(AppUtil.getIcon(appConfig.getBuyBtnIcon()));
            itemBind.buyBtnIcon.setColorFilter(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()),
                    PorterDuff.Mode.SRC_IN);
            X1.a(appConfig, fontHolder, false, itemBind.buyBtnText);
            itemBind.buyBtnText.setText(appTexts.getPayAndCharge());
            // An empty walletIcon hides the icon view; the icon and tint below are still applied
            // to the hidden view.
            if (appConfig.getWalletIcon().equals("")) { itemBind.icon.setVisibility(View.GONE); }
            itemBind.icon.setIcon(AppUtil.getIcon(appConfig.getWalletIcon()));
            itemBind.icon.setColorFilter(AppUtil.getThemedColor(context, isDark
                    , appConfig.getAppEnvironmentTransparentTextColor(), 2), PorterDuff.Mode.SRC_IN);
            X1.a(appConfig, fontHolder, false, itemBind.title);
            TextColorStyler.apply(appConfig, context, isDark, 5, itemBind.title);
            // The title passes through AppUtil.localizeDigits with the app config before it is
            // shown.
            itemBind.title.setText(AppUtil.localizeDigits(appConfig, walletItem.getTitle()));
            // i changes on every pass, so each listener keeps its own final copy; tapping the
            // third card reads walletItems.get(2).
            final int itemIndex = i;
            itemBind.buyBtnCard.setOnClickListener(new BaseAction() {
                @Override
                public void a() {
                    // The id is looked up in the list at tap time, not when the card is built.
                    int id = walletItems.get(itemIndex).getId();
                    Intent intent;
                    intent = new Intent(activity, GatewayActivity.class);
                    // GatewayActivity gets purchase_type "wallet" and the package id as a string,
                    // so an id of 7 arrives as type_id "7".
                    intent.putExtra("purchase_type", "wallet");
                    intent.putExtra("type_id" , String.valueOf(id));
                    startActivityForResult(intent, 2611);
                }
            });
            bind.walletItemsRoot.addView(itemBind.getRoot());
        }
    }

    /**
     * Called once the API client is ready: asks the server for the user's wallet balance and shows
     * it (with its currency symbol) in place of the loading indicator.
     */
    static final class WalletBalanceCallback implements OnlineDAO.CompletionCallback {
        final WalletActivity host;

        WalletBalanceCallback(WalletActivity host) {
            this.host = host;
        }

        @Override
        public void onComplete() {
            // The user id is available here because this callback is created only on the logged-in
            // path of loadWalletBalance.
            host.onlineDAO.getWalletBalance(host.offlineDAO.getUserId(), new OnlineDAO.ResponseCallback() {
                @Override
                public void onSuccess(ir.almelix.mpapp.models.Bs5Response response) {
                    // Replies can arrive after the screen has closed, so each handler returns
                    // early once the activity is destroyed.
                    if (host.isDestroyed()) return;
                    host.bind.walletLoading.setVisibility(android.view.View.GONE);
                    // A null data field shows as "0"; otherwise the text is trimmed before
                    // formatting, so " 12000 " is formatted as "12000".
                    host.bind.walletBalance.setText(AppUtil.formatPrice(host.appConfig, response.getData() == null ? "0" : response.getData().trim()));
                    host.bind.walletBalance.setVisibility(android.view.View.VISIBLE);
                    host.bind.amountCurrencySymbol.setVisibility(android.view.View.VISIBLE);
                }

                @Override
                public void onError2(ir.almelix.mpapp.models.SimpleError error) {
                    if (host.isDestroyed()) return;
                    host.bind.walletLoading.setVisibility(android.view.View.GONE);
                    // Only the spinner is hidden; the balance and symbol stay hidden and the
                    // message appears on the screen root.
                    AppUtil.showMessage(host.appConfig, host.activity, host.bind.root, error.getErrorMessage());
                }
            });
        }

        @Override
        public void onError(String errorMessage) {
            // Failures before the balance request is sent are handled the same way as a failed
            // request: the spinner goes away and the message is shown.
            if (host.isDestroyed()) return;
            host.bind.walletLoading.setVisibility(android.view.View.GONE);
            AppUtil.showMessage(host.appConfig, host.activity, host.bind.root, errorMessage);
        }
    }
}
