/*
 * Runs a search screen that sends the typed text to a remote API, either against post titles
 * (returning posts and categories) or against post contents (returning posts only), and lists the
 * results in a RecyclerView. onCreate first reads the stored RootConfig through OfflineDAO,
 * resolves the dark-theme state and styles the window. It then inflates the layout and runs
 * GetCatId, CreateActionBar, ColorsAndBackgroundsHandler and CleanUpSearchETHandler in that order,
 * because later steps read cat_id and isDark set earlier. The Enter key, Go button and
 * title/content switch are wired only inside the OnlineDAO completion callback, so a search can
 * start only once onlineDAO and nativeStringParser exist. StartSearching shares the
 * search_in_titles and searchInProgress flags with the switch buttons and swaps the loading,
 * results and nothing-found views as each request starts and ends.
 */
package ir.almelix.mpapp.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.adapters.SearchPostsAdapter;
import ir.almelix.mpapp.adapters.SearchPostsAndCatsAdapter;
import ir.almelix.mpapp.databinding.ActivitySearchBinding;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.dataproviders.SearchResponseCallback;
import ir.almelix.mpapp.libraries.ActionRouter;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.libraries.StringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.CategoriesItem;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.tapsell.plus.Ez;
import ir.tapsell.plus.J1;
import ir.tapsell.plus.K1;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.U1;
import ir.tapsell.plus.SecureFlagHelper;
import ir.tapsell.plus.X1;
import ir.tapsell.plus.Y1;
import ir.tapsell.plus.ToastHelper;
import ir.tapsell.plus.LoadingStyler;
import ir.tapsell.plus.BaseAction;
import ir.tapsell.plus.FontApplier;
import ir.tapsell.plus.PrefManager;
import ir.tapsell.plus.TextColorStyler;
import ir.tapsell.plus.NavBarLegacyStyler;
import ir.tapsell.plus.NavBarStyler;
import ir.tapsell.plus.StatusBarStyler;
import ir.tapsell.plus.TextSanitizer;
import ir.tapsell.plus.LayoutDirectionHelper;

import java.util.HashMap;
import java.util.List;

public class SearchActivity extends AppCompatActivity {

    ActivitySearchBinding bind;
    SearchPostsAndCatsAdapter postsAndCatsAdapter;
    SearchPostsAdapter postadapter;
    AppCompatActivity activity;
    Context context;
    AppText appTexts;
    AppConfig appConfig;
    RootConfig rootConfig;
    LayoutInflater inflater;
    OfflineDAO offlineDAO;
    OnlineDAO onlineDAO;
    PrefManager sharedPrefDAO;
    boolean isDark;
    FontHolder fontHolder;
    /**
     * Category scope sent with every search request; GetCatId turns a missing or empty extra into
     * "0", and "0" makes the action bar show the all-categories label.
     */
    String cat_id;
    /**
     * Mode used by Enter and Go; true means title search. It is forced to true when the
     * configuration hides the switch box, and only the switch buttons change it.
     */
    boolean search_in_titles = true;
    /**
     * Set just before a request is sent and cleared in each success and error callback; while
     * true, taps on the switch buttons are ignored. Input that fails the length check never sets
     * it.
     */
    boolean searchInProgress = false;
    StringParser stringParser;
    /**
     * Created only inside the OnlineDAO completion callback, and read when search results arrive
     * to parse the subscribe orders.
     */
    private NativeStringParser nativeStringParser;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the request and result codes with the preference store to
        // AppUtil.handleActivityResult; the returned Intent is not passed on.
        AppUtil.handleActivityResult(requestCode, resultCode, sharedPrefDAO, activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;

        offlineDAO = new OfflineDAO(context);
        sharedPrefDAO = new PrefManager(context);
        fontHolder = new FontHolder(context);

        // All the theme, window and view styling below reads from this configuration, so it has to
        // be loaded first.
        rootConfig = offlineDAO.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appTexts = rootConfig.getAppText();
        inflater = activity.getLayoutInflater();
        stringParser = new StringParser();

        // Set the stored dark theme state from the config unless the user changed it
        PrefManager themePrefs = J1.b(activity, activity);
        String darkThemeChangedByUser = themePrefs.a("DarkThemeChangedByUser");
        // Only an empty value or "0" lets the configuration decide; any other value leaves the
        // stored theme state as it is.
        if (darkThemeChangedByUser.equals("") || darkThemeChangedByUser.equals("0")) {
            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();
            // On API 29 and above both depend_on_device values take the same path, comparing
            // R.string.night_mode with "night". They differ only on older versions:
            // "depend_on_device_but_yes" ends with themePrefs.j(), while "depend_on_device_but_no"
            // passes DarkTheme "0".
            if (appStartWithDarkTheme.equals("depend_on_device_but_yes")) {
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
        // isDark is read only after the block above, and the OS sync below may still override it;
        // every color chosen later depends on its final value.
        isDark = sharedPrefDAO.g();

        // When the theme follows the OS, sync it with the current night mode
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        if (Build.VERSION.SDK_INT >= 29) {
            String darkThemeByOS = defaultSharedPreferences.getString("DarkThemeByOS", "");
            // Runs only when DarkThemeByOS holds something other than empty or "0", so a "0"
            // passed above skips it. Example: DarkThemeByOS "1" with night_mode "night" sets
            // isDark true and hands DarkTheme "1" to K1.b, whatever sharedPrefDAO.g() returned.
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
        Window window = activity.getWindow();
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        // When barPrefs.g() is true the dark-theme styler runs. Otherwise a notification bar light
        // mode of "1" gives a white status bar with dark icons, and any other value uses the
        // configured color.
        if (barPrefs.g()) {
            StatusBarStyler.applyDarkTheme(insetsController, false, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            insetsController.setAppearanceLightStatusBars(true);
            window.setStatusBarColor(Color.WHITE);
        } else {
            StatusBarStyler.applyConfigColor(insetsController, false, appConfig, window);
        }
        // From API 27 the navigation bar follows the same three cases through the insets
        // controller. Older versions skip the light-icon appearance and, in light mode, get the
        // fixed color #E3E3E3 instead of white.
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
        // FLAG_SECURE blocks screenshots and display on non-secure screens. It is cleared
        // explicitly in the other case, so the window follows the setting either way.
        if (SecureFlagHelper.isEnabled(appConfig, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Keeps the screen on while this window is visible when barPrefs.i() is true, and clears
        // the flag otherwise.
        if (barPrefs.i()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Unknown values fall back to FULL_USER, the same as "full_user".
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

        // Only the exact string "rtl" gives direction 1; anything else, including other casing,
        // gives 0.
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            LayoutDirectionHelper.setLayoutDirection(activity, 1);
        } else {
            LayoutDirectionHelper.setLayoutDirection(activity, 0);
        }
        AppUtil.applyActivitySettings(sharedPrefDAO, activity);

        // Every helper called below touches bind, so they must all come after the binding is set
        // as the content view.
        bind = ActivitySearchBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());

        // GetCatId must run before CreateActionBar, which reads cat_id to build the location
        // label.
        GetCatId();
        CreateActionBar();
        ColorsAndBackgroundsHandler();
        CleanUpSearchETHandler();

        // The search listeners need onlineDAO and nativeStringParser, so they are attached only in
        // onComplete. If onError fires instead, only a toast appears, and Enter, Go and the switch
        // buttons get no listeners.
        onlineDAO = new OnlineDAO(appTexts, appConfig, context, new OnlineDAO.CompletionCallback() {
            @Override
            public void onComplete() {

                nativeStringParser = new NativeStringParser(activity, onlineDAO);

                SwitchBoxListeners();
                HandleEnterButtonAndStartSearch();

            }

            @Override
            public void onError(String errorMsg) {
                ToastHelper.show("Error: ", errorMsg, context);
            }
        });

    }

    /**
     * Shows the clear button only while the field holds non-whitespace text, and resets the screen
     * when the button is tapped.
     */
    private void CleanUpSearchETHandler() {
        bind.searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The trimmed length decides: "  " hides the button and " a" shows it. INVISIBLE
                // rather than GONE keeps the button's space in the layout.
                if (s.toString().trim().length() > 0) {
                    bind.cleanUpSearch.setVisibility(View.VISIBLE);
                } else {
                    bind.cleanUpSearch.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        bind.cleanUpSearch.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                // Setting empty text fires onTextChanged above, which hides this button. The
                // results, loading and nothing-found views are also hidden, returning the screen
                // to its state before any search.
                bind.searchEt.setText("");
                bind.searchEt.clearFocus();
                bind.recyclerview.setVisibility(View.GONE);
                bind.loading.setVisibility(View.GONE);
                bind.nothingFoundView.setVisibility(View.GONE);
                bind.nothingFoundIcon.setVisibility(View.GONE);
                bind.nothingFoundText.setVisibility(View.GONE);
            }

        });
    }

    /**
     * Applies the background, loading indicator and nothing-found icon and text styling, then
     * hides every result-area view until a search runs. It reads isDark, so it must run after the
     * theme is final.
     */
    private void ColorsAndBackgroundsHandler() {

        bind.root.setBackgroundColor(AppUtil.resolveColor(appConfig, context, isDark, appConfig.getAppEnvironmentMainBackgroundColor(), 3));

        bind.loading.setIndicator(appConfig.getLoadingModel());
        LoadingStyler.applyIndicatorColor(appConfig, bind.loading);

        bind.nothingFoundIcon.setIcon(AppUtil.getIcon(appConfig.getNothingFoundIconCode()));
        bind.nothingFoundIcon.setColorFilter(AppUtil.getThemedColor(context, isDark, appConfig.getNothingFoundIconColor(), 1), PorterDuff.Mode.SRC_IN);
        bind.nothingFoundText.setText(appTexts.getNothingFoundForYourSearch());
        bind.nothingFoundText.setTextColor(AppUtil.getThemedColor(context, isDark, appConfig.getNothingFoundTextColor(), 3));
        X1.a(appConfig, fontHolder, false, bind.nothingFoundText);
        bind.nothingFoundView.setVisibility(View.GONE);
        bind.nothingFoundIcon.setVisibility(View.GONE);
        bind.nothingFoundText.setVisibility(View.GONE);
        bind.recyclerview.setVisibility(View.GONE);
        bind.loading.setVisibility(View.GONE);

        if (appConfig.getSearchSwitchBetweenTitlesContents().equals("1")) {
            // With the switch enabled ("1") the list gets 65dp of top padding. Otherwise the
            // switch box is hidden, the mode is pinned to title search and the top padding drops
            // to 10dp. Bottom padding is 20dp in both cases.
            bind.recyclerview.setPadding(0, AppUtil.dpToPx(65), 0, AppUtil.dpToPx(20));
        } else {
            search_in_titles = true;
            bind.searchSwitchBox.setVisibility(View.GONE);
            bind.recyclerview.setPadding(0, AppUtil.dpToPx(10), 0, AppUtil.dpToPx(20));
        }
    }

    /**
     * Styles the action bar, search field, Go button and mode switch from appConfig and appTexts,
     * builds the location label from cat_id, and makes the back icon finish the activity.
     */
    private void CreateActionBar() {
        bind.backIcon.setIcon(AppUtil.getIcon(appConfig.getBackArrowIconCode()));
        bind.actionbarTitle.setText(appTexts.getSearch());
        X1.a(appConfig, fontHolder, true, bind.actionbarTitle);
        X1.a(appConfig, fontHolder, false, bind.actionbarWhere);
        ir.tapsell.plus.O.c(appConfig, fontHolder, false, bind.searchEt);

        bind.searchEt.setHintTextColor(AppUtil.getThemedColor(context, isDark, appConfig.getAppEnvironmentTransparentTextColor(), 2));
        bind.searchEt.setHint(appTexts.getEnterTextToSearch());

        GradientDrawable drawableForSearchBoxEt = new GradientDrawable();
        drawableForSearchBoxEt.setCornerRadius(Y1.a(appConfig));
        drawableForSearchBoxEt.setColor(AppUtil.resolveColor(appConfig, context, isDark, appConfig.getAppEnvironmentSearchBoxEtBackgroundColor(), 4));
        bind.actionbarWhere.setBackground(drawableForSearchBoxEt);

        bind.searchIcon.setIcon(AppUtil.getIcon(appConfig.getSearchActivityIcon()));
        bind.cleanUpSearch.setIcon(AppUtil.getIcon(appConfig.getSearchActivityClearTextIcon()));
        bind.go.setIcon(AppUtil.getIcon(appConfig.getSearchActivityGoIcon()));
        bind.go.setColorFilter(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()), PorterDuff.Mode.SRC_IN);

        bind.searchInTitles.setText(appTexts.getSearchInTitles());
        bind.searchInContents.setText(appTexts.getSearchInContents());
        X1.a(appConfig, fontHolder, false, bind.searchInTitles);
        X1.a(appConfig, fontHolder, false, bind.searchInContents);

        // A light action bar ("1") colors the back icon, title, label and typed text from #202020
        // through AppUtil.getThemedColor. Any other value uses white, and also replaces the hint
        // color set above with R.color.white_50_trans.
        if (appConfig.getLightActionBar().equals("1")) {

            bind.backIcon.setColorFilter(AppUtil.getThemedColor(context, isDark, "#202020", 5), PorterDuff.Mode.SRC_IN);

            bind.actionbarTitle.setTextColor(AppUtil.getThemedColor(context, isDark, "#202020", 5));
            bind.actionbarWhere.setTextColor(AppUtil.getThemedColor(context, isDark, "#202020", 5));

            bind.searchEt.setTextColor(AppUtil.getThemedColor(context, isDark, "#202020", 5));
            bind.searchIcon.setColorFilter(AppUtil.getThemedColor(context, isDark, appConfig.getAppEnvironmentTransparentTextColor(), 2), PorterDuff.Mode.SRC_IN);
            bind.cleanUpSearch.setColorFilter(AppUtil.getThemedColor(context, isDark, appConfig.getAppEnvironmentTransparentTextColor(), 2), PorterDuff.Mode.SRC_IN);


        } else {

            bind.backIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

            bind.actionbarTitle.setTextColor(Color.WHITE);
            bind.actionbarWhere.setTextColor(Color.WHITE);

            bind.searchEt.setTextColor(Color.WHITE);
            bind.searchEt.setHintTextColor(ContextCompat.getColor(context, R.color.white_50_trans));
            bind.searchIcon.setColorFilter(AppUtil.parseColor("28FFFFFF"), PorterDuff.Mode.SRC_IN);
            bind.cleanUpSearch.setColorFilter(AppUtil.parseColor("28FFFFFF"), PorterDuff.Mode.SRC_IN);

        }

        // The action bar takes the dark-theme action bar color when isDark is true, and the normal
        // action bar color otherwise.
        if (isDark) {
            bind.actionbar.setBackgroundColor(AppUtil.parseColor(appConfig.getDarkThemeMainActionbarBackgroundColor()));
        } else {
            bind.actionbar.setBackgroundColor(AppUtil.parseColor(appConfig.getActionBarColor()));
        }

        GradientDrawable drawablesearchBoxView = new GradientDrawable();
        drawablesearchBoxView.setCornerRadius(Y1.a(appConfig));
        drawablesearchBoxView.setColor(AppUtil.resolveColor(appConfig, context, isDark, appConfig.getAppEnvironmentSearchBoxEtBackgroundColor(), 4));
        bind.searchBoxView.setBackground(drawablesearchBoxView);

        GradientDrawable goDrawable = new GradientDrawable();
        goDrawable.setCornerRadius(Y1.a(appConfig));
        goDrawable.setColor(AppUtil.parseColor(appConfig.getSearchBoxBtnGoColor()));
        bind.go.setBackground(goDrawable);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(Y1.a(appConfig));
        drawable.setColor(AppUtil.resolveColor(appConfig, context, isDark, appConfig.getAppEnvironmentBackgroundOfTextsColor(), 2));
        bind.searchSwitchBox.setBackground(drawable);
        // Only "0" hides the box here; ColorsAndBackgroundsHandler also hides it for every value
        // other than "1".
        if (appConfig.getSearchSwitchBetweenTitlesContents().equals("0")) {
            bind.searchSwitchBox.setVisibility(View.GONE);
        }
        // Title search starts selected, matching search_in_titles = true: it gets the button
        // background and text color, while the contents option gets only a plain text color below.
        GradientDrawable drawableForSearchInTitle = new GradientDrawable();
        drawableForSearchInTitle.setCornerRadius(Y1.a(appConfig));
        FontApplier.applyButtonColor(appConfig, drawableForSearchInTitle);
        bind.searchInTitles.setBackground(drawableForSearchInTitle);
        FontApplier.applyButtonTextColor(appConfig, bind.searchInTitles);

        // Example: cat_id "0" shows getIn() + " " + getAllCategories(), or hides the label when
        // that text is blank. cat_id "12" shows getIn() + " " + the name AppUtil.categoryName
        // finds for 12 among the root categories. A non-numeric id shows the literal
        // id_is_not_integer.
        if (cat_id.equals("0")) {
            if (appTexts.getAllCategories().trim().equals("")) {
                bind.actionbarWhere.setVisibility(View.GONE);
            } else {
                bind.actionbarWhere.setText(appTexts.getIn() + " " + appTexts.getAllCategories());
            }
        } else {
            bind.actionbarWhere.setText(appTexts.getIn() + " " + (AppUtil.isNumeric(cat_id) ? (AppUtil.categoryName(AppUtil.parseIntOrDefault(0, cat_id), rootConfig.getCategories())) : "id_is_not_integer"));
        }

        TextColorStyler.apply(appConfig, context, isDark, 3, bind.searchInContents);

        bind.backIcon.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                finish();
            }
        });

    }

    /**
     * Reads cat_id from the launching intent; a missing extra and an empty string both become "0".
     */
    private void GetCatId() {

        Intent intent = getIntent();
        cat_id = "0";

        if (intent.hasExtra("cat_id")) {
            cat_id = intent.getStringExtra("cat_id");
        }
        if (cat_id.equals("")) {
            cat_id = "0";
        }

    }

    /**
     * Enter and Go both hide the keyboard and search in the current mode. These are direct user
     * actions, so from_switch_click is false and the length warnings are shown.
     */
    private void HandleEnterButtonAndStartSearch() {
        bind.searchEt.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter is consumed; the matching key-up and all other keys
                // return false and reach the field as usual.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    AppUtil.hideKeyboard(activity);
                    StartSearching(search_in_titles, false);
                    return true;
                }
                return false;
            }
        });
        bind.go.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                AppUtil.hideKeyboard(activity);
                StartSearching(search_in_titles, false);
            }
        });
    }

    /**
     * Switches the screen to loading, checks the text length, then sends either the title or the
     * content search request. Each successful response replaces the RecyclerView's adapter.
     */
    private void StartSearching(boolean in_title, boolean from_switch_click) {
        bind.searchEt.clearFocus();
        bind.recyclerview.setVisibility(View.GONE);
        bind.loading.setVisibility(View.VISIBLE);
        bind.nothingFoundView.setVisibility(View.GONE);
        bind.nothingFoundIcon.setVisibility(View.GONE);
        bind.nothingFoundText.setVisibility(View.GONE);

        String text = TextSanitizer.getTrimmedText(bind.searchEt);

        // The accepted length is 3 to 100 inclusive. Two characters stop with the at-least-3
        // message, 3 and 100 are sent, and 101 stops with the max-100 message. Messages are
        // suppressed when a switch tap started the search, but the loading view is hidden in every
        // rejected case.
        if (text.length() < 3) {
            if (!from_switch_click) {
                AppUtil.showMessage(appConfig, activity, bind.root, appTexts.getEnterAtLeast3Chars());
            }
            bind.loading.setVisibility(View.GONE);
            return;
        } else if (text.length() > 100) {
            if (!from_switch_click) {
                AppUtil.showMessage(appConfig, activity, bind.root, appTexts.getMaxStringToSearch100Chars());
            }
            bind.loading.setVisibility(View.GONE);
            return;
        }
        // Set only after the length check, so rejected input never blocks the switch buttons.
        searchInProgress = true;

        if (in_title) {

            // Title search: the callback receives both posts and categories.
            OnlineDAO.SearchCallback callback = new OnlineDAO.SearchCallback() {
                @Override
                public void onSuccess(List<Post> posts, List<CategoriesItem> categoriesItems) {
                    // Skips all view work once the activity is destroyed, because the response can
                    // arrive after the screen is gone. In that case searchInProgress is left
                    // unchanged.
                    if (!activity.isDestroyed()) {
                        searchInProgress = false;
                        bind.recyclerview.setVisibility(View.VISIBLE);
                        bind.loading.setVisibility(View.GONE);

                        String subscribeOrders = rootConfig.getSubscribeOrders();
                        // The subscribe orders are parsed with nativeStringParser on every
                        // response and passed to the adapter; this depends on the parser created
                        // in onComplete.
                        List subscribeIds = AppUtil.parseSubscribeOrders(nativeStringParser, subscribeOrders);

                        // A new adapter and layout manager replace the previous ones on every
                        // successful search; text is the query that passed the length check.
                        postsAndCatsAdapter = new SearchPostsAndCatsAdapter(posts, categoriesItems, context, appTexts, appConfig, fontHolder, isDark, text, subscribeIds);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                        bind.recyclerview.setLayoutManager(layoutManager);
                        bind.recyclerview.setItemAnimator(new DefaultItemAnimator());
                        bind.recyclerview.setAdapter(postsAndCatsAdapter);

                        postsAndCatsAdapter.setClickCallBack(new SearchPostsAndCatsAdapter.ItemClickCallback() {

                            @Override
                            public void onCategoryClick(int position) {
                                // A category tap runs ActionRouter action "100" with that
                                // category's id. Positions index into the lists from this same
                                // response.
                                new ActionRouter(bind.root, activity, rootConfig, offlineDAO).runAction("100", String.valueOf(categoriesItems.get(position).getId()));
                            }

                            @Override
                            public void onPostClick(int position) {
                                // A post tap opens that post through AppUtil.openPost, with 0 and
                                // an empty string as the last two arguments.
                                AppUtil.openPost(activity, rootConfig, offlineDAO, bind.root, posts.get(position), 0, "");
                            }

                        });

                    }
                }

                @Override
                public void onError(SimpleError error) {
                    if (!activity.isDestroyed()) {
                        searchInProgress = false;
                        bind.loading.setVisibility(View.GONE);

                        // Error code 26404 shows the nothing-found icon and text. Any other code
                        // shows error.getErrorMessage() through AppUtil.showMessage.
                        if (error.getErrorCode() == 26404) {
                            bind.nothingFoundView.setVisibility(View.VISIBLE);
                            bind.nothingFoundIcon.setVisibility(View.VISIBLE);
                            bind.nothingFoundText.setVisibility(View.VISIBLE);
                        } else {
                            AppUtil.showMessage(appConfig, activity, bind.root, error.getErrorMessage());
                        }

                    }
                }

            };
            // The request body holds packagename, cat_id and text. It is sent as a Post
            // get_list_by_search_title call using onlineDAO.engineKey, and the enqueued call is
            // given an Ez built from onlineDAO and this callback.
            HashMap map = U1.a("packagename", "com.example.shop", "cat_id", cat_id);
            map.put("text", text);
            MajorRequestJson json = new MajorRequestJson(onlineDAO.engineKey, "Post", "get_list_by_search_title", map);
            onlineDAO.apiService.sendRequest(json).enqueue(new Ez(onlineDAO, callback));

        } else {

            // Content search: the callback receives posts only, and results use
            // SearchPostsAdapter, which has only a post click.
            SearchResultListener callback = new SearchResultListener() {
                @Override
                public void onSuccess(List<Post> posts) {
                    if (!activity.isDestroyed()) {
                        searchInProgress = false;
                        bind.recyclerview.setVisibility(View.VISIBLE);
                        bind.loading.setVisibility(View.GONE);

                        String subscribeOrders = rootConfig.getSubscribeOrders();
                        List subscribeIds = AppUtil.parseSubscribeOrders(nativeStringParser, subscribeOrders);

                        postadapter = new SearchPostsAdapter(posts, context, appTexts, appConfig, fontHolder, isDark, subscribeIds);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                        bind.recyclerview.setLayoutManager(layoutManager);
                        bind.recyclerview.setItemAnimator(new DefaultItemAnimator());
                        bind.recyclerview.setAdapter(postadapter);

                        postadapter.setClickCallBack(new SearchPostsAdapter.ClickCallback() {
                            @Override
                            public void onPostClick(int position) {
                                AppUtil.openPost(activity, rootConfig, offlineDAO, bind.root, posts.get(position), 0, "");
                            }
                        });

                    }
                }
                @Override
                public void onError(SimpleError error) {
                    if (!activity.isDestroyed()) {
                        searchInProgress = false;
                        bind.loading.setVisibility(View.GONE);

                        // Same handling as title search: 26404 shows the nothing-found view, and
                        // any other error shows its message.
                        if (error.getErrorCode() == 26404) {
                            bind.nothingFoundView.setVisibility(View.VISIBLE);
                            bind.nothingFoundIcon.setVisibility(View.VISIBLE);
                            bind.nothingFoundText.setVisibility(View.VISIBLE);
                        } else {
                            AppUtil.showMessage(appConfig, activity, bind.root, error.getErrorMessage());
                        }

                    }
                }
            };
            // Same body as the title search; only the method name get_list_by_search_content and
            // the SearchResponseCallback wrapper differ.
            HashMap map = U1.a("packagename", "com.example.shop", "cat_id", cat_id);
            map.put("text", text);
            MajorRequestJson json = new MajorRequestJson(onlineDAO.engineKey, "Post", "get_list_by_search_content", map);
            onlineDAO.apiService.sendRequest(json).enqueue(new SearchResponseCallback(onlineDAO, callback));

        }

    }

    /**
     * When no request is running, each switch button marks itself selected, resets the other
     * button to plain text with no background, updates search_in_titles and repeats the search in
     * the new mode.
     */
    private void SwitchBoxListeners() {

        bind.searchInTitles.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                if (!searchInProgress) {
                    GradientDrawable searchInTitlesBackGd = new GradientDrawable();
                    searchInTitlesBackGd.setCornerRadius(Y1.a(appConfig));
                    FontApplier.applyButtonColor(appConfig, searchInTitlesBackGd);
                    bind.searchInTitles.setBackground(searchInTitlesBackGd);
                    search_in_titles = true;
                    FontApplier.applyButtonTextColor(appConfig, bind.searchInTitles);

                    TextColorStyler.apply(appConfig, context, isDark, 3, bind.searchInContents);
                    bind.searchInContents.setBackground(null);

                    // from_switch_click is true, so text shorter than 3 or longer than 100
                    // characters ends the search silently instead of showing a message.
                    StartSearching(search_in_titles, true);
                }
            }
        });

        bind.searchInContents.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                // Tapping the option that is already selected still rebuilds its background and
                // runs the search again.
                if (!searchInProgress) {
                    GradientDrawable searchInContentsBackGd = new GradientDrawable();
                    searchInContentsBackGd.setCornerRadius(Y1.a(appConfig));
                    FontApplier.applyButtonColor(appConfig, searchInContentsBackGd);
                    bind.searchInContents.setBackground(searchInContentsBackGd);
                    search_in_titles = false;
                    FontApplier.applyButtonTextColor(appConfig, bind.searchInContents);

                    TextColorStyler.apply(appConfig, context, isDark, 3, bind.searchInTitles);
                    bind.searchInTitles.setBackground(null);

                    StartSearching(search_in_titles, true);
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        // Releases the OfflineDAO created in onCreate; the null check skips close when it was
        // never assigned.
        super.onDestroy();
        if (offlineDAO != null) {
            offlineDAO.close();
        }
    }
}
