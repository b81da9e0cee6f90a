/*
 * Shows the donation options held in the offline root config and sends the chosen one to
 * GatewayActivity for payment. onCreate loads the config through OfflineDAO, settles the
 * dark-theme preference and the isDark flag, then styles the status and navigation bars, window
 * flags, orientation and layout direction. Only after all that does it inflate the binding,
 * because CreateActionBar, ColorsAndBackgroundsHandler and ListOfDonateItems all read bind and
 * isDark. ColorsAndBackgroundsHandler hides the empty-state views, and ListOfDonateItems shows
 * them again only when the config has no donation items. The OfflineDAO opened in onCreate is
 * closed in onDestroy.
 */
package ir.almelix.mpapp.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.databinding.ActivityDonatesBinding;
import ir.almelix.mpapp.databinding.ItemDonateForPurchaseBinding;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.StringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.DonatesItem;
import ir.almelix.mpapp.models.RootConfig;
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

public class DonateActivity extends AppCompatActivity {
    AppCompatActivity activity;
    Context context;
    PrefManager sharedPrefDAO;
    OfflineDAO offlineDAO;
    RootConfig rootConfig;
    FontHolder fontHolder;
    AppConfig appConfig;
    AppText appTexts;
    LayoutInflater inflater;
    ActivityDonatesBinding bind;
    StringParser stringParser;
    /**
     * Whether dark colours are used. It starts from the saved preference and, on API 29 and later,
     * may be overridden by the system night mode; every styling call below reads it.
     */
    boolean isDark;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;
        context = this;

        offlineDAO = new OfflineDAO(context);
        sharedPrefDAO = new PrefManager(context);
        fontHolder = new FontHolder(context);
        rootConfig = offlineDAO.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appTexts = rootConfig.getAppText();
        inflater = activity.getLayoutInflater();
        stringParser = new StringParser();

        // apply the configured start theme unless the user has changed it
        PrefManager themePrefs = J1.b(activity, activity);
        // An empty or "0" value means the user has not picked a theme, so the config's start
        // setting decides what is written to the DarkTheme and DarkThemeByOS keys.
        String darkThemeChangedByUser = themePrefs.a("DarkThemeChangedByUser");
        if (darkThemeChangedByUser.equals("") || darkThemeChangedByUser.equals("0")) {
            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();
            if (appStartWithDarkTheme.equals("depend_on_device_but_yes")) {
                // On API 29 and later both device-dependent settings take the same path, branching
                // on whether the night_mode string resource reads "night". They differ only below
                // API 29: the "_but_yes" variant calls j(), while "_but_no" writes "0" to
                // DarkTheme.
                if (Build.VERSION.SDK_INT >= 29) {
                    themePrefs.k();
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
        isDark = sharedPrefDAO.g();

        // follow the system night mode when the theme depends on the device
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // On API 29 and later, when DarkThemeByOS holds anything other than empty or "0", the
        // current night_mode resource overrides isDark. The matching "1" or "0" is passed with the
        // DarkTheme key to K1.b.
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

        // status bar, navigation bar and window flags
        PrefManager windowPrefs = new PrefManager(activity);
        Window window = activity.getWindow();
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        // Each bar takes one of three branches: the g() check first, then the light-mode config
        // flag "1", which gives a white bar with dark icons, and otherwise the configured colour.
        if (windowPrefs.g()) {
            StatusBarStyler.applyDarkTheme(insetsController, false, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            insetsController.setAppearanceLightStatusBars(true);
            window.setStatusBarColor(Color.WHITE);
        } else {
            StatusBarStyler.applyConfigColor(insetsController, false, appConfig, window);
        }
        // Below API 27 a light-mode navigation bar is painted #E3E3E3 rather than white, and no
        // icon appearance is set for it.
        if (Build.VERSION.SDK_INT >= 27) {
            if (windowPrefs.g()) {
                NavBarStyler.applyDarkTheme(insetsController, false, appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                insetsController.setAppearanceLightNavigationBars(true);
                window.setNavigationBarColor(Color.WHITE);
            } else {
                NavBarStyler.applyConfigColor(insetsController, false, appConfig, window);
            }
        } else if (windowPrefs.g()) {
            NavBarLegacyStyler.applyDarkTheme(appConfig, window);
        } else if (appConfig.getNavigationbarLightMode().equals("1")) {
            window.setNavigationBarColor(AppUtil.parseColor("#E3E3E3"));
        } else {
            NavBarLegacyStyler.applyConfigColor(appConfig, window);
        }
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays. It is set or
        // cleared explicitly on each creation so the window always matches the config.
        if (SecureFlagHelper.isEnabled(appConfig, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Keep-screen-on is likewise set or cleared on every creation, never left as it was.
        if (windowPrefs.i()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Maps the config's orientation text to an ActivityInfo constant, with -1 marking an
        // unrecognised value. For example, "portrait" gives SCREEN_ORIENTATION_PORTRAIT, while
        // "sensor" or an empty string stays -1.
        int requestedOrientation = -1;
        switch (appConfig.getOrientationLimit()) {
            case "full_user":
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER;
                break;
            case "full_sensor":
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR;
                break;
            case "portrait":
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                break;
            case "landscape":
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                break;
        }
        // A -1 from the mapping falls into default and becomes FULL_USER, so the activity always
        // requests an explicit orientation.
        switch (requestedOrientation) {
            case ActivityInfo.SCREEN_ORIENTATION_FULL_USER:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                break;
            case ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                break;
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            default:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                break;
        }

        // Only the exact text "rtl" gives right-to-left; any other value, including empty, gives
        // left-to-right.
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            LayoutDirectionHelper.setLayoutDirection(activity, ViewCompat.LAYOUT_DIRECTION_RTL);
        } else {
            LayoutDirectionHelper.setLayoutDirection(activity, ViewCompat.LAYOUT_DIRECTION_LTR);
        }

        // The three helpers must run after setContentView because each dereferences bind. Their
        // order also matters: ListOfDonateItems must follow ColorsAndBackgroundsHandler, or the
        // later hiding of the empty-state views would cancel the empty-list case.
        bind = ActivityDonatesBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());
        CreateActionBar();

        ColorsAndBackgroundsHandler();

        ListOfDonateItems();

    }

    /**
     * Applies config colours, icons, fonts and texts to the page background, the loading indicator
     * and the empty-state views, then leaves those empty-state views hidden.
     */
    private void ColorsAndBackgroundsHandler() {

        bind.root.setBackgroundColor(AppUtil.resolveColor(appConfig, context, isDark, appConfig.getAppEnvironmentMainBackgroundColor(), 5));
        bind.loading.setIndicator(appConfig.getLoadingModel());
        LoadingStyler.applyIndicatorColor(appConfig, bind.loading);

        bind.nothingFoundIcon.setIcon(AppUtil.getIcon(appConfig.getNothingFoundIconCode()));
        bind.nothingFoundIcon.setColorFilter(AppUtil.getThemedColor(context, isDark, appConfig.getNothingFoundIconColor(), 1), PorterDuff.Mode.SRC_IN);
        bind.nothingFoundText.setText(appTexts.getNoDonateHasFound());
        bind.nothingFoundText.setTextColor(AppUtil.getThemedColor(context, isDark, appConfig.getNothingFoundTextColor(), 2));
        X1.a(appConfig, fontHolder, false, bind.nothingFoundText);

        // All three start hidden; ListOfDonateItems makes them visible only when the donation list
        // is empty.
        bind.nothingFoundView.setVisibility(View.GONE);
        bind.nothingFoundIcon.setVisibility(View.GONE);
        bind.nothingFoundText.setVisibility(View.GONE);
    }

    /**
     * Sets the action bar title from the config texts, styles the bar for the current theme, and
     * makes the back icon finish the activity.
     */
    private void CreateActionBar() {
        bind.actionbarTitle.setText(appTexts.getDonate());

        AppUtil.styleActionBar(context, appConfig, fontHolder, isDark, bind.backIcon, bind.actionbarTitle, bind.actionbar);
        bind.backIcon.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                finish();
            }
        });
    }

    /**
     * Builds one card per donation item from rootConfig into donatesRoot, or shows the empty state
     * when the list is empty. The loading indicator is hidden straight away because the items are
     * already in rootConfig.
     */
    private void ListOfDonateItems() {
        bind.loading.setVisibility(View.GONE);
        // get list of items
        List<DonatesItem> donates = rootConfig.getDonates();
        // An empty list shows the empty-state icon and text and hides donatesRoot, so no cards are
        // built.
        if (donates.size() < 1) {
            bind.nothingFoundView.setVisibility(View.VISIBLE);
            bind.nothingFoundIcon.setVisibility(View.VISIBLE);
            bind.nothingFoundText.setVisibility(View.VISIBLE);
            bind.donatesRoot.setVisibility(View.GONE);
        } else {
            bind.donatesRoot.setVisibility(View.VISIBLE);
            // add donation items
            for (int i = 0; i < donates.size(); i++) {
                final DonatesItem item = donates.get(i);
                // Inflated without a parent, so the row's XML root layout params are dropped and
                // donatesRoot supplies defaults when addView attaches it below.
                ItemDonateForPurchaseBinding donate = ItemDonateForPurchaseBinding.inflate(inflater);

                {
                    // CardView
                    donate.card.setCardBackgroundColor(AppUtil.resolveColor(appConfig, context, isDark, appConfig.getAppEnvironmentBoxesBackgroundColor(), 3));
                    donate.card.setRadius(Y1.a(appConfig));
                }
                // price
                {
                    X1.a(appConfig, fontHolder, false, donate.price);
                    donate.price.setVisibility(View.VISIBLE);
                    X1.a(appConfig, fontHolder, true, donate.price);
                    FontApplier.applyButtonTextColor(appConfig, donate.price);
                    // item.getPrice() is converted to an int by AppUtil.toInt, then formatted with
                    // the appConfig settings by AppUtil.formatPrice before display.
                    String price = AppUtil.formatPrice(appConfig, AppUtil.toInt(item.getPrice()));
                    donate.price.setText(price);
                }

                // currency icon
                CurrencySymbolStyler.apply(appConfig, donate.currencySymbol);
                // The currency symbol is tinted with the on-button text colour, the same colour
                // the price text gets from applyButtonTextColor.
                donate.currencySymbol.setColorFilter(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()), PorterDuff.Mode.SRC_IN);

                // buy btn
                donate.buyBtnCard.setCardBackgroundColor(AppUtil.parseColor(appConfig.getBuyBtnColor()));
                donate.buyBtnCard.setRadius(Y1.a(appConfig));
                donate.buyBtnIcon.setIcon(AppUtil.getIcon(appConfig.getBuyBtnIcon()));
                donate.buyBtnIcon.setColorFilter(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()), PorterDuff.Mode.SRC_IN);
                X1.a(appConfig, fontHolder, false, donate.buyBtnText);
                donate.buyBtnText.setText(appTexts.getPayDonate());

                // icon
                if (appConfig.getDonateIcon().equals("")) {
                    donate.icon.setVisibility(View.GONE);
                }
                donate.icon.setIcon(AppUtil.getIcon(appConfig.getDonateIcon()));
                donate.icon.setColorFilter(AppUtil.getThemedColor(context, isDark, appConfig.getAppEnvironmentTransparentTextColor(), 2), PorterDuff.Mode.SRC_IN);

                // texts
                X1.a(appConfig, fontHolder, false, donate.title);
                TextColorStyler.apply(appConfig, context, isDark, 5, donate.title);
                // Item names pass through AppUtil.localizeDigits with the config before display.
                donate.title.setText(AppUtil.localizeDigits(appConfig, item.getName()));

                // index freezes the loop position for the listener, and the click reads the item
                // from donates at that position. For example, an item with id 7 sends type_id "7".
                final int index = i;
                donate.buyBtnCard.setOnClickListener(new BaseAction() {
                    @Override
                    public void a() {
                        // Opens GatewayActivity with purchase_type "donate" and the item id as a
                        // String in type_id, and requests a result under request code 2611.
                        int id = donates.get(index).getId();
                        Intent intent = new Intent(activity, GatewayActivity.class);
                        intent.putExtra("purchase_type", "donate");
                        intent.putExtra("type_id", String.valueOf(id));
                        activity.startActivityForResult(intent, 2611);
                    }
                });

                bind.donatesRoot.addView(donate.getRoot());
            }

        }
    }

    /**
     * Closes the OfflineDAO opened in onCreate. The null check covers a destroy that happens
     * before onCreate assigned it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (offlineDAO != null) {
            offlineDAO.close();
        }

    }

}
