/*
 * Shows one store product fetched by id. onCreate reads the cached configuration, settles the
 * dark-theme and window styling, and binds the layout. It then waits for OnlineDAO to finish
 * initializing before GetPost loads the product from the network or from the offline cache. The
 * loaded Post passes through Step0_CheckForUnderConstruction into HandleShowProduct, which styles
 * every section and then hands off to LoadVariablesOrSimpleProduct and CommentsHandler. Variant
 * choice is shared state: currentSelectedIds holds the chosen option ids,
 * currentSelectedVariableId holds the variant sent with add-to-cart, and each option row keeps its
 * own selection in a hidden TextView that is read back on every click.
 */
package ir.almelix.mpapp.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.adapters.ProductImagesGalleryAdapter;
import ir.almelix.mpapp.databinding.ActivityPhysicalProductBinding;
import ir.almelix.mpapp.databinding.DialogAlmelixProductSpecTableBinding;
import ir.almelix.mpapp.databinding.PpVariableItemBinding;
import ir.almelix.mpapp.databinding.PpVariableRowBinding;
import ir.almelix.mpapp.databinding.SpecsItemTableRowBinding;
import ir.almelix.mpapp.dataproviders.ProfileResponseHandler;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.ActionRouter;
import ir.almelix.mpapp.libraries.AppDialogs;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.AsyncExecutor;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.libraries.PostBuilder;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.ColorMapItem;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.ShippingMethodsItem;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.VariableMapItem;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.almelix.mpapp.models.physicalproducts.PpGalleryItem;
import ir.almelix.mpapp.models.physicalproducts.PpSpecTableItem;
import ir.almelix.mpapp.models.physicalproducts.PpVariableListItem;
import ir.almelix.mpapp.models.physicalproducts.PpVariableMapItem;
import ir.tapsell.plus.BaseAction;
import ir.tapsell.plus.CornerRadius;
import ir.tapsell.plus.CurrencySymbolStyler;
import ir.tapsell.plus.NavBarLegacyStyler;
import ir.tapsell.plus.TextColorStyler;
import ir.tapsell.plus.DialogDirection;
import ir.tapsell.plus.DialogDismissListener;
import ir.tapsell.plus.FontApplier;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.FontStyler;
import ir.tapsell.plus.LayoutDirectionHelper;
import ir.tapsell.plus.LoadingStyler;
import ir.tapsell.plus.NavBarStyler;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.PrefManager;
import ir.tapsell.plus.SecureFlagHelper;
import ir.tapsell.plus.StatusBarStyler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PhysicalProductActivity extends AppCompatActivity {

    AppCompatActivity activity;
    Context context;
    OfflineDAO offlineDAO;
    RootConfig rootConfig;
    AppConfig appConfig;
    AppText appTexts;
    PrefManager sharedPrefDAO;
    LayoutInflater inflater;
    FontHolder fontHolder;
    ActivityPhysicalProductBinding bind;
    /**
     * Product id from the "post_id" intent extra. It stays 0 when the extra is missing or not
     * numeric, and it is also the key under which the post is cached offline.
     */
    int post_id;
    /**
     * Effective dark-theme flag once onCreate has resolved the user, config and OS preferences.
     * Every themed color lookup in this class reads it.
     */
    boolean isDark;
    OnlineDAO onlineDAO;
    NativeStringParser stringParser;
    /**
     * Countdown for a timed discount. It is created only when the post's discount mode is 2, and
     * it cancels itself on the first tick or finish after the activity is destroyed.
     */
    CountDownTimer amazingDiscountTimer;
    Dialog dialog;
    /**
     * The product being shown. It is null until GetPost succeeds from the network or the cache,
     * and every Handle* method assumes it is set.
     */
    Post post;
    String text_for_share = "";
    int pos_in_list;
    /**
     * Cart item count delivered with the post; only a positive value shows the cart bubble.
     */
    int currentCartItemsCount = 0;
    PostBuilder postBuilder;
    AsyncExecutor taskRunner = new AsyncExecutor();
    /**
     * Option ids of the current variant selection, in the order the rows appear on screen. The
     * default variant seeds it, and each option click rebuilds it from the rows' hidden id views.
     */
    List<String> currentSelectedIds;
    /**
     * Variant id sent as variable_id when adding to cart. It is updated whenever an in-stock
     * variant is applied, and set directly for a simple product.
     */
    int currentSelectedVariableId = 0;

    static {
        // Loads the native library once, when the class is initialized. If the library can't be
        // found, System.loadLibrary throws UnsatisfiedLinkError and the class fails to initialize.
        System.loadLibrary("JNIEncrypt");
    }

    /**
     * Marks the restart through PrefManager, then recreate() rebuilds the activity, so onCreate
     * runs again and reapplies theme, orientation and window flags.
     */
    private void restart() {
        sharedPrefDAO.markRestarted();
        activity.recreate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the start of a new touch is checked; moves and releases pass straight through.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                // Raw coordinates are screen-based, matching the global visible rect. A tap
                // outside the focused field clears its focus and hides the keyboard, while a tap
                // inside it leaves typing undisturbed.
                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        // The event is always forwarded, so the same tap that hides the keyboard still reaches the
        // view under the finger.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result handling is delegated to AppUtil. The review screen is started with request code
        // 2611, and its result arrives here.
        AppUtil.handleActivityResult(requestCode, resultCode, sharedPrefDAO, activity);
    }

    @Override
    public void onBackPressed() {
        // System back takes the same path as the action-bar back icon.
        HandleBackPress();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity and context both point at this instance. They are kept as fields so the
        // anonymous listeners and callbacks below can reach them.
        activity = this;
        context = this;
        offlineDAO = new OfflineDAO(this);
        sharedPrefDAO = new PrefManager(context);
        fontHolder = new FontHolder(context);
        // The root configuration comes from the local store, so styling and texts are available
        // before any network call.
        rootConfig = offlineDAO.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appTexts = rootConfig.getAppText();
        inflater = this.activity.getLayoutInflater();

        // Initial dark theme state, unless the user has already picked one
        PrefManager themePrefs = new PrefManager(activity);
        // The block below seeds the stored theme only while the user has never changed it, that
        // is, while this flag is empty or "0".
        String changedByUser = themePrefs.getString("DarkThemeChangedByUser");
        if (changedByUser.equals("") || changedByUser.equals("0")) {
            String startWithDark = appConfig.getAppStartWithDarkTheme();
            // On API 29 and above, both "depend_on_device" modes call enableDarkThemeByOS and then
            // pick dark only when the night_mode resource equals "night". Below 29 the mode name
            // alone decides: "but_yes" turns dark on and "but_no" leaves it off.
            if (startWithDark.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    themePrefs.enableDarkThemeByOS();
                    if (activity.getResources().getString(R.string.night_mode).equals("night")) {
                        themePrefs.enableDarkTheme();
                    } else {
                        themePrefs.putString("DarkTheme", "0");
                    }
                } else {
                    themePrefs.putString("DarkThemeByOS", "0");
                    themePrefs.enableDarkTheme();
                }
            } else if (startWithDark.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    themePrefs.enableDarkThemeByOS();
                    if (activity.getResources().getString(R.string.night_mode).equals("night")) {
                        themePrefs.enableDarkTheme();
                    } else {
                        themePrefs.putString("DarkTheme", "0");
                    }
                } else {
                    themePrefs.putString("DarkThemeByOS", "0");
                    themePrefs.putString("DarkTheme", "0");
                }
            } else if (startWithDark.equals("yes")) {
                themePrefs.putString("DarkThemeByOS", "0");
                themePrefs.enableDarkTheme();
            } else {
                themePrefs.putString("DarkThemeByOS", "0");
                themePrefs.putString("DarkTheme", "0");
            }
        }
        isDark = sharedPrefDAO.isDarkTheme();

        // Follow the system night mode when the theme is bound to the OS
        SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(activity);
        boolean dark = isDark;
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 29) {
            String byOs = defaultPrefs.getString("DarkThemeByOS", "");
            if (!byOs.equals("") && !byOs.equals("0")) {
                if (activity.getResources().getString(R.string.night_mode).equals("night")) {
                    PrefManager.putString(defaultPrefs, "DarkTheme", "1");
                    dark = true;
                } else {
                    PrefManager.putString(defaultPrefs, "DarkTheme", "0");
                    dark = false;
                }
            }
        }
        isDark = dark;

        // A fresh PrefManager reads the theme after the sync above, and its answer picks the
        // status bar and navigation bar styling.
        PrefManager windowPrefs = new PrefManager(activity);
        Window window = activity.getWindow();
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        // Status bar: the dark theme wins. Otherwise, light mode "1" gives a white bar with dark
        // icons (setAppearanceLightStatusBars(true)). Otherwise the configured color is applied.
        if (windowPrefs.isDarkTheme()) {
            StatusBarStyler.applyDarkTheme(insetsController, false, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            insetsController.setAppearanceLightStatusBars(true);
            window.setStatusBarColor(Color.WHITE);
        } else {
            StatusBarStyler.applyConfigColor(insetsController, false, appConfig, window);
        }
        // From API 27 the navigation bar is styled through the insets controller, like the status
        // bar. Below 27 the legacy styler is used, and light mode gets the light gray #E3E3E3
        // without changing icon appearance.
        if (sdk >= 27) {
            if (windowPrefs.isDarkTheme()) {
                NavBarStyler.applyDarkTheme(insetsController, false, appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                insetsController.setAppearanceLightNavigationBars(true);
                window.setNavigationBarColor(Color.WHITE);
            } else {
                NavBarStyler.applyConfigColor(insetsController, false, appConfig, window);
            }
        } else if (windowPrefs.isDarkTheme()) {
            NavBarLegacyStyler.applyDarkTheme(appConfig, window);
        } else if (appConfig.getNavigationbarLightMode().equals("1")) {
            window.setNavigationBarColor(AppUtil.parseColor("#E3E3E3"));
        } else {
            NavBarLegacyStyler.applyConfigColor(appConfig, window);
        }
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays. The
        // flag is cleared explicitly when disabled, so a recreated window matches the config
        // either way.
        if (SecureFlagHelper.isEnabled(appConfig, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Keep-screen-on follows a stored preference and is also cleared explicitly when off.
        if (windowPrefs.isKeepScreenOn()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Unknown or empty orientation values fall to the default branch, where the user's own
        // rotation setting decides (FULL_USER).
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
        // Only "rtl" flips the layout; any other value gives left-to-right.
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            LayoutDirectionHelper.setLayoutDirection(activity, View.LAYOUT_DIRECTION_RTL);
        } else {
            LayoutDirectionHelper.setLayoutDirection(activity, View.LAYOUT_DIRECTION_LTR);
        }
        AppUtil.applyActivitySettings(sharedPrefDAO, activity);
        // The layout is inflated after the window and direction settings are applied.
        // CreateActionBar must come after setContentView because it styles views taken from bind.
        bind = ActivityPhysicalProductBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());
        GetPostId();
        CreateActionBar();
        // Loading waits for OnlineDAO's completion callback: the string parser is built and
        // GetPost runs only after initialization succeeds. On error, only a message is shown and
        // no post is requested.
        onlineDAO = new OnlineDAO(appTexts, appConfig, context, new OnlineDAO.CompletionCallback() {
            @Override
            public void onComplete() {
                stringParser = new NativeStringParser(activity, onlineDAO);
                GetPost(post_id);
            }

            @Override
            public void onError(String e) {
                AppUtil.showMessage(0, appConfig, activity, bind.root, "Error: " + e);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the offline store opened in onCreate. The null check covers a destroy that
        // happens before onCreate assigned it.
        if (offlineDAO != null) {
            offlineDAO.close();
        }
    }

    /**
     * Sets the action-bar icons from config codes and tints them with the themed text color
     * derived from the "#202020" base. It also wires the back and cart buttons. The like icon's
     * handler is attached later, in HandleShowProduct, once the post and its favorite state are
     * known.
     */
    private void CreateActionBar() {
        bind.backIcon.setIcon(AppUtil.getIcon(appConfig.getBackArrowIconCode()));
        bind.actionbarCart.setIcon(AppUtil.getIcon(appConfig.getPpCartIconCode()));
        bind.backIcon.setColorFilter(AppUtil.themedTextColor(context, isDark, "#202020", 5), PorterDuff.Mode.SRC_IN);
        bind.actionbarLike.setColorFilter(AppUtil.themedTextColor(context, isDark, "#202020", 5), PorterDuff.Mode.SRC_IN);
        bind.actionbarCart.setColorFilter(AppUtil.themedTextColor(context, isDark, "#202020", 5), PorterDuff.Mode.SRC_IN);
        bind.actionbarLikeLoading.setIndicator(appConfig.getLoadingModel());
        bind.actionbarLikeLoading.setIndicatorColor(AppUtil.themedTextColor(context, isDark, "#202020", 5));
        bind.backIcon.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                HandleBackPress();
            }
        });
        // The cart opens through ActionRouter with action code "128" and empty data.
        bind.actionbarCart.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                new ActionRouter(bind.root, activity, rootConfig, offlineDAO).runAction("128", "");
            }
        });
    }

    /**
     * Reads the id as a string extra. A missing or non-numeric value leaves post_id at 0, and
     * GetPost then requests that id like any other.
     */
    private void GetPostId() {
        Intent i = getIntent();
        post_id = 0;
        if (i.hasExtra("post_id")) {
            String post_id_str = i.getStringExtra("post_id");
            if (AppUtil.isNumeric(post_id_str)) post_id = AppUtil.toInt(post_id_str);
        }
    }

    /**
     * Shows the loading overlay and hides the collapsing toolbar, then loads the post: from the
     * network when it is available, otherwise from the offline cache. Success in either path
     * continues in Step0_CheckForUnderConstruction. Failure shows a dialog whose OK button closes
     * the activity.
     */
    private void GetPost(int post_id) {
        bind.loading.setIndicator(appConfig.getLoadingModel());
        LoadingStyler.applyIndicatorColor(appConfig, bind.loading);
        bind.loadingView.setVisibility(View.VISIBLE);
        bind.loadingView.setBackgroundColor(AppUtil.resolveColor(appConfig, context, isDark, appConfig.getLoadingViewBackgroundColor(), 5));
        bind.collapsingToolbar.setVisibility(View.GONE);
        String uid_in = null;
        // A user id goes with the request only when the user is logged in; guests send null.
        if (offlineDAO.isLoggedIn()) uid_in = offlineDAO.getUserId();

        if (AppUtil.isNetworkAvailable(context)) {
            onlineDAO.getPost(String.valueOf(post_id), uid_in, new OnlineDAO.PostCallback() {
                @Override
                public void onError4(SimpleError e) {
                    // The callback can arrive after the user has left the screen, so a destroyed
                    // activity skips all view work.
                    if (activity.isDestroyed()) return;
                    bind.collapsingToolbar.setVisibility(View.VISIBLE);
                    // Error code 26404 maps to the configured not-found text; any other error
                    // shows the message carried by the error.
                    String error_msg = (e.getErrorCode() == 26404) ? appTexts.getPostNotFound404Error() : e.getErrorMessage();
                    new AppDialogs(bind.root, activity, rootConfig, offlineDAO).showCustomDialog(false, appTexts.getError(), error_msg, appTexts.getOk(), "", "", new AppDialogs.DialogCallback() {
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

                @Override
                public void onSuccess(Post new_post) {
                    if (activity.isDestroyed()) return;
                    post = new_post;
                    // The fresh post is cached as JSON under post_id. The offline branch reads
                    // this copy back when there is no network.
                    offlineDAO.savePost(post_id, post.toJson());
                    Step0_CheckForUnderConstruction();
                }
            });
        } else {
            // Offline, a previously cached copy is shown. With nothing cached, the no-internet
            // dialog offers only OK, which finishes the activity.
            Post p = offlineDAO.getPost(post_id);
            if (p != null) {
                post = p;
                Step0_CheckForUnderConstruction();
            } else {
                new AppDialogs(bind.root, activity, rootConfig, offlineDAO).showCustomDialog(false, appTexts.getError(), appTexts.getErrorNoInternet(), appTexts.getOk(), "", "", new AppDialogs.DialogCallback() {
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
        }
    }

    /**
     * A nonzero under-construction flag blocks the page for everyone except a logged-in admin
     * (isAdmin == 1 on the stored user object). The admin gets a snackbar and then the normal
     * page. Everyone else sees the under-construction screen with its own back icon. The method
     * then returns without calling HandleShowProduct, so the loading view has to be hidden here.
     */
    private void Step0_CheckForUnderConstruction() {
        if (post.getIsUnderConstruction() != 0) {
            if (offlineDAO.isLoggedIn() && offlineDAO.getRootConfig().getUserObject() != null && offlineDAO.getRootConfig().getUserObject().getIsAdmin() == 1) {
                AppUtil.showSnackbar(appConfig, activity, bind.root, appTexts.getProductIsUnderConstruction() + "\n" + appTexts.getYouHaveAccessToThisAsAnAdmin());
            } else {
                bind.loadingView.setVisibility(View.GONE);
                bind.underConstructView.setVisibility(View.VISIBLE);
                bind.underConstructView.setBackgroundColor(AppUtil.resolveColor(appConfig, context, isDark, appConfig.getAppEnvironmentMainBackgroundColor(), 2));
                bind.underConstructBackIcon.setIcon(AppUtil.getIcon(appConfig.getBackArrowIconCode()));
                bind.underConstructBackIcon.setColorFilter(AppUtil.themedTextColor(context, isDark, appConfig.getAppEnvironmentTextColor(), 5), PorterDuff.Mode.SRC_IN);
                FontStyler.apply(appConfig, fontHolder, false, bind.underConstructTitle);
                TextColorStyler.apply(appConfig, context, isDark, 5, bind.underConstructTitle);
                FontStyler.apply(appConfig, fontHolder, false, bind.underConstructDescription);
                TextColorStyler.apply(appConfig, context, isDark, 4, bind.underConstructDescription);
                bind.underConstructBackIcon.setOnClickListener(new BaseAction() {
                    @Override
                    public void a() {
                        finish();
                    }
                });
                bind.underConstructTitle.setText(post.getTitle());
                bind.underConstructIcon.setColorFilter(AppUtil.themedTextColor(context, isDark, appConfig.getAppEnvironmentTextColor(), 4), PorterDuff.Mode.SRC_IN);
                bind.underConstructIcon.setIcon(AppUtil.getIcon(appConfig.getUnderConstructionIconCode()));
                bind.underConstructDescription.setText(appTexts.getProductIsUnderConstruction());
                return;
            }
        }
        // Reached for normal products, and for admins viewing a product that is under
        // construction.
        bind.underConstructView.setVisibility(View.GONE);
        HandleShowProduct();
    }

    /**
     * Replaces the loading view with the page and styles each section from appConfig, appTexts and
     * post. It must run after post is set. Near its end it calls LoadVariablesOrSimpleProduct and
     * CommentsHandler; the price, stock and free-shipping views styled here are shown or hidden
     * there.
     */
    private void HandleShowProduct() {
        bind.loadingView.setVisibility(View.GONE);
        bind.collapsingToolbar.setVisibility(View.VISIBLE);
        // The dark theme uses the configured dark action-bar color. The light theme uses the
        // config page color, not the post's own background.
        if (isDark) bind.actionbar.setBackgroundColor(AppUtil.parseColor(appConfig.getDarkThemeMainActionbarBackgroundColor()));
        else bind.actionbar.setBackgroundColor(AppUtil.parseColor(appConfig.getPpPageBackgroundColor()));
        bind.actionbarCartBubble.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), true));
        GradientDrawable cart_bubble = new GradientDrawable();
        cart_bubble.setCornerRadius(AppUtil.dpToPx(20));
        cart_bubble.setColor(AppUtil.parseColor(appConfig.getPpCartBubbleColor()));
        bind.actionbarCartBubble.setBackground(cart_bubble);
        bind.actionbarCartBubble.setTextColor(AppUtil.parseColor(appConfig.getPpCartBubbleTxtColor()));
        // The bubble shows only for a positive count; zero or a negative count hides it.
        currentCartItemsCount = post.getCartItemsCount();
        if (currentCartItemsCount > 0) {
            bind.actionbarCartBubble.setText(AppUtil.formatNumber(appConfig, post.getCartItemsCount()));
            bind.actionbarCartBubble.setVisibility(View.VISIBLE);
        } else {
            bind.actionbarCartBubble.setVisibility(View.GONE);
        }
        // Like state comes from the post: 1 shows the filled icon in the like color, and any other
        // value shows the outline icon in the themed text color.
        if (post.getIsUserFav() == 1) {
            bind.actionbarLike.setIcon(AppUtil.getIcon(appConfig.getPpLikeFillIconCode()));
            bind.actionbarLike.setColorFilter(AppUtil.parseColor(appConfig.getPpLikeFillColor()));
        } else {
            bind.actionbarLike.setIcon(AppUtil.getIcon(appConfig.getPpLikeIconCode()));
            bind.actionbarLike.setColorFilter(AppUtil.themedTextColor(context, isDark, "#202020", 5), PorterDuff.Mode.SRC_IN);
        }
        // Like click handler. For a logged-in user, the icon is swapped for a loading indicator
        // while removePostFromFav or addPostToFav runs, chosen by the current favorite flag. The
        // callback objects receive the listener itself. Guests get a login dialog instead.
        bind.actionbarLike.setOnClickListener(new PhysicalProductLikeState(PhysicalProductActivity.this) {
            @Override
            public void a() {
                if (offlineDAO.isLoggedIn()) {
                    bind.actionbarLike.setVisibility(View.GONE);
                    bind.actionbarLikeLoading.setVisibility(View.VISIBLE);
                    if (post.getIsUserFav() == 1)
                        onlineDAO.removePostFromFav(offlineDAO.getUserId(), "product", String.valueOf(post_id), new PhysicalProductUnlikeCallback(this));
                    else
                        onlineDAO.addPostToFav(offlineDAO.getUserId(), "product", String.valueOf(post_id), new PhysicalProductLikeCallback(this));
                } else {
                    new AppDialogs(bind.root, activity, rootConfig, offlineDAO).showCustomDialog(true, appTexts.getError(), appTexts.getYouNeedLoginToAccessThis(), appTexts.getLogin(), appTexts.getCancel(), "", new PhysicalProductSupportDialogListenerAlt(this));
                }
            }
        });
        FontStyler.apply(appConfig, fontHolder, true, bind.title);
        FontStyler.apply(appConfig, fontHolder, false, bind.description);
        FontStyler.apply(appConfig, fontHolder, false, bind.catTitle);
        FontStyler.apply(appConfig, fontHolder, false, bind.catData);
        FontStyler.apply(appConfig, fontHolder, false, bind.cat2Title);
        FontStyler.apply(appConfig, fontHolder, false, bind.cat2Data);
        FontStyler.apply(appConfig, fontHolder, false, bind.cat3Title);
        FontStyler.apply(appConfig, fontHolder, false, bind.cat3Data);
        FontStyler.apply(appConfig, fontHolder, true, bind.guaranteeText);
        TextColorStyler.apply(appConfig, context, isDark, 5, bind.title);
        TextColorStyler.apply(appConfig, context, isDark, 2, bind.description);
        TextColorStyler.apply(appConfig, context, isDark, 4, bind.catTitle);
        TextColorStyler.apply(appConfig, context, isDark, 4, bind.cat2Title);
        bind.cat3Title.setTextColor(AppUtil.themedTextColor(context, isDark, appConfig.getAppEnvironmentTransparentTextColor(), 4));
        // Each category box gets its own drawable, all with the same configured radius and color.
        GradientDrawable gd_cat_txt1 = new GradientDrawable();
        GradientDrawable gd_cat_txt2 = new GradientDrawable();
        GradientDrawable gd_cat_txt3 = new GradientDrawable();
        gd_cat_txt1.setCornerRadius(CornerRadius.fromConfig(appConfig));
        gd_cat_txt1.setColor(AppUtil.resolveColor(appConfig, context, isDark, appConfig.getPpCatBoxBgColor(), 2));
        gd_cat_txt2.setCornerRadius(CornerRadius.fromConfig(appConfig));
        gd_cat_txt2.setColor(AppUtil.resolveColor(appConfig, context, isDark, appConfig.getPpCatBoxBgColor(), 2));
        gd_cat_txt3.setCornerRadius(CornerRadius.fromConfig(appConfig));
        gd_cat_txt3.setColor(AppUtil.resolveColor(appConfig, context, isDark, appConfig.getPpCatBoxBgColor(), 2));
        bind.catData.setTextColor(AppUtil.themedTextColor(context, isDark, appConfig.getPpCatBoxTxtColor(), 4));
        bind.cat2Data.setTextColor(AppUtil.themedTextColor(context, isDark, appConfig.getPpCatBoxTxtColor(), 4));
        bind.cat3Data.setTextColor(AppUtil.themedTextColor(context, isDark, appConfig.getPpCatBoxTxtColor(), 4));
        bind.catData.setBackground(gd_cat_txt1);
        bind.cat2Data.setBackground(gd_cat_txt2);
        bind.cat3Data.setBackground(gd_cat_txt3);
        bind.title.setText(post.getTitle());
        bind.description.setText(post.getSummary());
        // Gallery list: entries from the post's gallery JSON, preceded by the main image. A parse
        // failure is swallowed, which leaves only the main image or nothing. Example: image "a"
        // with gallery [b, c] gives [a, b, c].
        ArrayList<PpGalleryItem> pgals = new ArrayList<>();
        if (!post.getPpGallery().equals("")) try {
            pgals.addAll(PpGalleryItem.fromJsonArray(post.getPpGallery()));
        } catch (Exception ignored) {
        }
        if (!post.getImage().equals("")) pgals.add(0, new PpGalleryItem(post.getImage()));
        // The URLs keep the same order as pgals, so a page position reported by the adapter
        // indexes the right image in GalleryShowActivity.
        ArrayList<String> pfull = new ArrayList<>();
        for (int i = 0; i < pgals.size(); i++) pfull.add(pgals.get(i).getUrl());
        // With no images at all, the pager and indicator are hidden and the placeholder is shown.
        if (pfull.size() == 0) {
            bind.noImageRoot.setVisibility(View.VISIBLE);
            bind.noImageIcon.setVisibility(View.VISIBLE);
            bind.pager.setVisibility(View.GONE);
            bind.indicator.setVisibility(View.GONE);
        } else {
            bind.noImageRoot.setVisibility(View.GONE);
            bind.noImageIcon.setVisibility(View.GONE);
            bind.pager.setVisibility(View.VISIBLE);
            bind.indicator.setVisibility(View.VISIBLE);
            ProductImagesGalleryAdapter adapter = new ProductImagesGalleryAdapter(offlineDAO, bind.root, pgals, fontHolder, activity, isDark);
            adapter.setClickCallBack(new ProductImagesGalleryAdapter.OnImageClickListener() {
                @Override
                public void onImageClick(int pos) {
                    // Opens the full-screen viewer at the tapped position, passing the whole URL
                    // list and save_option 0.
                    Intent intent = new Intent(context, GalleryShowActivity.class);
                    intent.putExtra("pos", pos);
                    intent.putExtra("save_option", 0);
                    intent.putExtra("data", pfull);
                    startActivity(intent);
                }
            });
            bind.pager.setAdapter(adapter);
            bind.indicator.setDotIndicatorColor(AppUtil.parseColor(appConfig.getAppIndicatorSelectedColor()));
            bind.indicator.setStrokeDotsIndicatorColor(AppUtil.parseColor(appConfig.getAppIndicatorColor()));
            bind.indicator.setViewPager2(bind.pager);
            // Up to three pages on each side of the current one stay attached to the pager.
            bind.pager.setOffscreenPageLimit(3);
        }

        // With no category at all, the second and third rows are hidden. Otherwise each row hides
        // when its own id is 0. Nothing below shows a hidden row again; later code only sets texts
        // or hides more.
        if (post.getCatId() == 0 && post.getCatId2() == 0 && post.getCatId3() == 0) {
            bind.catData.setText("Uncategorized");
            bind.cat2Title.setVisibility(View.GONE);
            bind.cat3Title.setVisibility(View.GONE);
            bind.cat2Data.setVisibility(View.GONE);
            bind.cat3Data.setVisibility(View.GONE);
        } else {
            if (post.getCatId2() == 0) {
                bind.cat2Title.setVisibility(View.GONE);
                bind.cat2Data.setVisibility(View.GONE);
            }
            if (post.getCatId3() == 0) {
                bind.cat3Title.setVisibility(View.GONE);
                bind.cat3Data.setVisibility(View.GONE);
            }
        }
        // The rating starts hidden. It is shown only for a non-empty average that parses as a
        // float.
        bind.rateNumber.setVisibility(View.GONE);
        bind.rateIcon.setVisibility(View.GONE);
        if (!post.getRateAverage().equals("")) {
            bind.rateNumber.setVisibility(View.VISIBLE);
            bind.rateIcon.setVisibility(View.VISIBLE);
            try {
                float rate = Float.parseFloat(post.getRateAverage());
                // Locale.US keeps a dot as the decimal separator before the digits are localized.
                // Example: average "4.66" with 12 rates gives "4.7 (12)".
                String str = String.format(Locale.US, "%.1f", rate) + " (" + post.getRatesCount() + ")";
                bind.rateNumber.setText(AppUtil.localizeDigits(appConfig, str));
            } catch (Exception e) {
                e.printStackTrace();
                bind.rateNumber.setVisibility(View.GONE);
                bind.rateIcon.setVisibility(View.GONE);
            }
        }
        // A comment count of zero hides the counter and its icon next to the rating.
        if (post.getCommentsCount() == 0) {
            bind.commentsNumber.setVisibility(View.GONE);
            bind.commentsIcon.setVisibility(View.GONE);
        } else {
            bind.commentsNumber.setText(AppUtil.formatNumber(appConfig, post.getCommentsCount()));
        }

        bind.catTitle.setText(appTexts.getCategory());
        // Each secondary category title uses the post's own title when present and falls back to
        // the configured text. It hides only when both are empty.
        if (post.getCat2Title().equals("") && appTexts.getSecondaryCatTitle().equals("")) {
            bind.cat2Title.setVisibility(View.GONE);
        } else {
            bind.cat2Title.setText(post.getCat2Title());
            if (post.getCat2Title().equals("")) bind.cat2Title.setText(appTexts.getSecondaryCatTitle());
        }
        if (post.getCat3Title().equals("") && appTexts.getTertiaryCatTitle().equals("")) {
            bind.cat3Title.setVisibility(View.GONE);
        } else {
            bind.cat3Title.setText(post.getCat3Title());
            if (post.getCat3Title().equals("")) bind.cat3Title.setText(appTexts.getTertiaryCatTitle());
        }
        bind.catData.setText(AppUtil.categoryName(post.getCatId(), rootConfig.getCategories()));
        bind.cat2Data.setText(AppUtil.categoryName(post.getCatId2(), rootConfig.getCategories()));
        bind.cat3Data.setText(AppUtil.categoryName(post.getCatId3(), rootConfig.getCategories()));

        // The first guarantee line comes from the post and hides when empty. The second and third
        // lines come from app texts and config; they start hidden below and appear only when their
        // text is non-empty.
        if (post.getPpGuarantee().equals("")) {
            bind.guaranteeText.setVisibility(View.GONE);
            bind.guaranteeIcon.setVisibility(View.GONE);
        } else {
            bind.guaranteeText.setText(post.getPpGuarantee());
            bind.guaranteeText.setTextColor(AppUtil.themedTextColor(context, isDark, appConfig.getPpGuaranteeTxtColor(), 3));
            bind.guaranteeIcon.setIcon(AppUtil.getIcon(appConfig.getPpGuaranteeIconCode()));
            bind.guaranteeIcon.setColorFilter(AppUtil.parseColor(appConfig.getPpGuaranteeIconColor()), PorterDuff.Mode.SRC_IN);
        }

        bind.guarantee2Text.setVisibility(View.GONE);
        bind.guarantee2Icon.setVisibility(View.GONE);
        bind.divider2.setVisibility(View.GONE);
        bind.guarantee3Icon.setVisibility(View.GONE);
        bind.guarantee3Text.setVisibility(View.GONE);
        bind.divider3.setVisibility(View.GONE);
        if (!appTexts.getPpSecondGuaranteeTxt().equals("")) {
            bind.guarantee2Text.setVisibility(View.VISIBLE);
            bind.guarantee2Icon.setVisibility(View.VISIBLE);
            bind.divider2.setVisibility(View.VISIBLE);
            bind.guarantee2Text.setText(appTexts.getPpSecondGuaranteeTxt());
            FontStyler.apply(appConfig, fontHolder, true, bind.guarantee2Text);
            bind.guarantee2Text.setTextColor(AppUtil.themedTextColor(context, isDark, appConfig.getPpSecondGuaranteeTxtColor(), 3));
            bind.guarantee2Icon.setIcon(AppUtil.getIcon(appConfig.getPpSecondGuaranteeIconCode()));
            bind.guarantee2Icon.setColorFilter(AppUtil.parseColor(appConfig.getPpSecondGuaranteeIconColor()), PorterDuff.Mode.SRC_IN);
        }
        if (!appTexts.getPpThirdGuaranteeTxt().equals("")) {
            bind.guarantee3Text.setVisibility(View.VISIBLE);
            bind.guarantee3Icon.setVisibility(View.VISIBLE);
            bind.divider3.setVisibility(View.VISIBLE);
            bind.guarantee3Text.setText(appTexts.getPpThirdGuaranteeTxt());
            FontStyler.apply(appConfig, fontHolder, true, bind.guarantee3Text);
            bind.guarantee3Text.setTextColor(AppUtil.themedTextColor(context, isDark, appConfig.getPpThirdGuaranteeTxtColor(), 3));
            bind.guarantee3Icon.setIcon(AppUtil.getIcon(appConfig.getPpThirdGuaranteeIconCode()));
            bind.guarantee3Icon.setColorFilter(AppUtil.parseColor(appConfig.getPpThirdGuaranteeIconColor()), PorterDuff.Mode.SRC_IN);
        }
        GradientDrawable guaranteeboxbg = new GradientDrawable();
        guaranteeboxbg.setCornerRadius(CornerRadius.fromConfig(appConfig));
        guaranteeboxbg.setColor(AppUtil.resolveColor(appConfig, context, isDark, appConfig.getPpGuaranteeBgColor(), 3));
        bind.guaranteeBox.setBackground(guaranteeboxbg);

        // The discount banner and its timer are set up before the remaining sections.
        AmazingDiscountHandler();

        bind.rateIcon.setIcon(AppUtil.getIcon(appConfig.getPpRatesIcCode()));
        bind.commentsIcon.setIcon(AppUtil.getIcon(appConfig.getPpCommentsIcCode()));
        bind.rateIcon.setColorFilter(AppUtil.parseColor(appConfig.getPpRatesIcColor()), PorterDuff.Mode.SRC_IN);
        bind.commentsIcon.setColorFilter(AppUtil.parseColor(appConfig.getPpCommentsIcColor()), PorterDuff.Mode.SRC_IN);
        FontStyler.apply(appConfig, fontHolder, false, bind.rateNumber);
        FontStyler.apply(appConfig, fontHolder, false, bind.commentsNumber);
        TextColorStyler.apply(appConfig, context, isDark, 4, bind.rateNumber);
        TextColorStyler.apply(appConfig, context, isDark, 4, bind.commentsNumber);

        // The spec row hides for a blank or "[]" table. The click handler below is still attached,
        // but a hidden row receives no clicks.
        if (post.getPpSpecTable().trim().equals("[]") || post.getPpSpecTable().trim().equals("")) {
            bind.specsTableRoot.setVisibility(View.GONE);
        }
        // Each click builds a new dialog from the AppDialogs helper's config, dark flag, activity
        // and fonts. The table is inflated fresh each time, so rows never pile up across openings.
        bind.specsTableRoot.setOnClickListener(new BaseAction() {
            private AppDialogs d;
            private Dialog dialog;
            private DialogAlmelixProductSpecTableBinding dialogBind;
            private int dialog_theme;
            boolean darkTheme;
            String theme;
            private RootConfig rootCfg;
            private AppConfig cfg;
            private AppText txt;
            private AppCompatActivity dialogActivity;
            private FontHolder dialogFontHolder;

            @Override
            public void a() {

                // Parsed at click time from the post's JSON. A null result is handled below the
                // same way as an empty list, with the not-found text.
                List<PpSpecTableItem> spec_table = PpSpecTableItem.fromJsonArray(post.getPpSpecTable());

                d = new AppDialogs(bind.root, activity, rootConfig, offlineDAO);
                rootCfg = d.rootConfig;
                cfg = rootCfg.getAppConfig();
                txt = rootCfg.getAppText();
                theme = cfg.getDialogType();
                darkTheme = d.darkTheme;
                dialog_theme = AppUtil.getDialogTheme(theme, darkTheme);
                dialogActivity = d.activity;
                dialogBind = DialogAlmelixProductSpecTableBinding.inflate(dialogActivity.getLayoutInflater());
                // Dialog type "bottom" gives a bottom sheet. Any other type gives a regular dialog
                // stretched to full width with wrap-content height.
                if (theme.equals("bottom")) dialog = new BottomSheetDialog(dialogActivity, dialog_theme);
                else dialog = new Dialog(dialogActivity, dialog_theme);
                dialog.setContentView(dialogBind.getRoot());
                dialog.setCancelable(true);
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                if (!theme.equals("bottom"))
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialogFontHolder = d.fontHelper;
                dialogBind.title.setTypeface(dialogFontHolder.getTypeface(cfg.getFontOfAppEnvironment(), true));

                FontStyler.apply(cfg, dialogFontHolder, false, dialogBind.notFound);
                dialogBind.title.setTextColor(AppUtil.themedTextColor(
                        dialogActivity, darkTheme, cfg.getAppEnvironmentHeaderTextsColor(), 5));
                TextColorStyler.apply(cfg, dialogActivity, darkTheme, 2, dialogBind.notFound);
                dialogBind.notFound.setText(txt.getNoItemFound());
                dialogBind.notFound.setVisibility(View.GONE);
                dialogBind.title.setText(txt.getSpecification());
                if (txt.getSpecification().trim().equals(""))
                    dialogBind.title.setVisibility(View.GONE);
                // A blank close-icon code hides the close button; the dialog stays cancelable
                // through back.
                if (cfg.getDialogCloseIconCode().trim().equals(""))
                    dialogBind.close.setVisibility(View.GONE);
                dialogBind.close.setIcon(AppUtil.getIcon(cfg.getDialogCloseIconCode()));
                dialogBind.close.setColorFilter(AppUtil.parseColor(cfg.getDialogCloseIconColor()), PorterDuff.Mode.SRC_IN);
                dialogBind.close.setOnClickListener(new DismissDialogListener(dialog));
                // Dismissal is reported to the AppDialogs helper through DialogDismissListener.
                dialog.setOnDismissListener(new DialogDismissListener(d));
                dialogBind.dialogBackground.setBackground(AppUtil.getDialogBackground(cfg, dialogActivity, darkTheme));
                if (spec_table != null) {
                    if (spec_table.size() > 0) {
                        for (int i = 0; i < spec_table.size(); i++) {
                            PpSpecTableItem item = spec_table.get(i);
                            // Rows with both title and value empty are skipped entirely.
                            if (!item.getTitle().equals("") || !item.getValue().equals("")) {

                                SpecsItemTableRowBinding rbind = SpecsItemTableRowBinding.inflate(dialogActivity.getLayoutInflater());

                                rbind.key.setText(item.getTitle());
                                rbind.value.setText(item.getValue());
                                TextColorStyler.apply(cfg, dialogActivity, darkTheme, 5, rbind.key);
                                TextColorStyler.apply(cfg, dialogActivity, darkTheme, 5, rbind.value);

                                boolean isBold = false;
                                // A row without a value acts as a section header: its key's layout
                                // weight is raised to 20, a spacer replaces the divider, and the
                                // key is set in bold. Example: title "Display" with value ""
                                // renders as a bold header, while "Size" with "6 in" renders as a
                                // normal key/value row with a divider.
                                if (item.getValue().equals("")) {
                                    rbind.space.setVisibility(View.VISIBLE);
                                    rbind.divider.setVisibility(View.GONE);
                                    LinearLayout.LayoutParams par = (LinearLayout.LayoutParams) rbind.key.getLayoutParams();
                                    par.weight = 20;
                                    rbind.key.setLayoutParams(par);
                                    isBold = true;
                                } else {
                                    rbind.space.setVisibility(View.GONE);
                                    rbind.divider.setVisibility(View.VISIBLE);
                                }

                                FontStyler.apply(cfg, dialogFontHolder, isBold, rbind.key);
                                FontStyler.apply(cfg, dialogFontHolder, false, rbind.value);

                                dialogBind.tableRoot.addView(rbind.getRoot());

                            }
                        }
                    } else {
                        dialogBind.notFound.setVisibility(View.VISIBLE);
                        dialogBind.notFound.setText(txt.getNoItemFound());
                    }
                } else {
                    dialogBind.notFound.setVisibility(View.VISIBLE);
                    dialogBind.notFound.setText(txt.getNoItemFound());
                }

                // The layout direction is applied to the dialog separately from the activity,
                // using the same config value.
                if (dialog.getWindow() != null) {
                    if (cfg.getAppLayoutsDirection().equals("rtl"))
                        DialogDirection.apply(dialog, View.LAYOUT_DIRECTION_RTL);
                    else DialogDirection.apply(dialog, View.LAYOUT_DIRECTION_LTR);
                }
                dialog.show();

            }
        });

        // The review row hides for blank or "[]" data. A later check also hides it, together with
        // its divider, when the trimmed data is shorter than 10 characters.
        if (post.getData().trim().equals("[]") || post.getData().trim().equals("")) {
            bind.reviewRoot.setVisibility(View.GONE);
        }
        bind.reviewRoot.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                // Opens PostActivity in direct-data mode with the review content, titled with the
                // review label followed by the product title. Request code 2611 brings the result
                // back through onActivityResult.
                Intent i = new Intent(activity, PostActivity.class);
                i.putExtra("for_direct_data_show_only", "1");
                i.putExtra("direct_data_show_data", post.getData());
                i.putExtra("direct_data_show_title", appTexts.getReview() + " " + post.getTitle());
                activity.startActivityForResult(i, 2611);
            }
        });

        GradientDrawable lab = new GradientDrawable();
        lab.setCornerRadius(CornerRadius.fromConfig(appConfig));
        lab.setColor(AppUtil.resolveColor(appConfig, context, isDark, appConfig.getSearchLabelBgColor(), 1));
        bind.productType.setBackground(lab);
        FontStyler.apply(appConfig, fontHolder, false, bind.productType);
        bind.productType.setTextColor(AppUtil.themedTextColor(context, isDark, appConfig.getSearchLabelTxtColor(), 4));
        // "object" products show no type label, "duty" gets the service label, and every other
        // type gets the virtual label. A label whose text is empty is hidden.
        String type = post.getPpType();
        if (type.equals("object")) {
            bind.productType.setVisibility(View.GONE);
        } else if (type.equals("duty")) {
            bind.productType.setText(appTexts.getLabelProductService());
            if (appTexts.getLabelProductService().equals("")) bind.productType.setVisibility(View.GONE);
        } else {
            bind.productType.setText(appTexts.getLabelProductVirtual());
            if (appTexts.getLabelProductVirtual().equals("")) bind.productType.setVisibility(View.GONE);
        }

        bind.productId.setText(appTexts.getProductId() + "  " + post.getId());
        bind.productBarcode.setVisibility(View.VISIBLE);
        // The barcode view always stays visible. When barcodes are off or the barcode is blank, it
        // gets empty text instead of being hidden.
        if (appConfig.getShowStoreProductsBarcodes().equals("1") && (!post.getPpBarcode().trim().equals(""))) {
            bind.productBarcode.setText(appTexts.getProductBarcode() + "  " + post.getPpBarcode());
        } else {
            bind.productBarcode.setText("");
        }

        FontStyler.apply(appConfig, fontHolder, true, bind.freeShippingText);
        bind.freeShippingText2.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), false));
        // The free-shipping box is only styled here; whether it shows is decided per variant in
        // HandlePricesAndAddToCartBtn.
        GradientDrawable freeShipping = new GradientDrawable();
        freeShipping.setCornerRadius(CornerRadius.fromConfig(appConfig));
        freeShipping.setColor(AppUtil.resolveColor(appConfig, context, isDark, appConfig.getPpFreeShippingBgColor(), 3));
        bind.freeShippingBox.setBackground(freeShipping);
        bind.freeShippingIcon.setIcon(AppUtil.getIcon(appConfig.getPpFreeShippingIconCode()));
        bind.freeShippingIcon.setColorFilter(AppUtil.parseColor(appConfig.getPpFreeShippingDataColors()), PorterDuff.Mode.SRC_IN);
        bind.freeShippingText.setText(appTexts.getFreeShipping());
        bind.freeShippingText2.setText(appTexts.getFreeShippingForMoreXCarts());
        bind.freeShippingText.setTextColor(AppUtil.parseColor(appConfig.getPpFreeShippingDataColors()));
        bind.freeShippingText2.setTextColor(AppUtil.parseColor(appConfig.getPpFreeShippingDataColors()));

        FontStyler.apply(appConfig, fontHolder, false, bind.specText);
        bind.specText.setText(appTexts.getSpecification());
        TextColorStyler.apply(appConfig, context, isDark, 5, bind.specText);
        bind.specic.setIcon(AppUtil.getIcon(appConfig.getPpSpecsIconCode()));
        bind.specic.setColorFilter(AppUtil.themedTextColor(context, isDark, appConfig.getAppEnvironmentTextColor(), 5), PorterDuff.Mode.SRC_IN);

        FontStyler.apply(appConfig, fontHolder, false, bind.reviewText);
        bind.reviewText.setText(appTexts.getReview());
        TextColorStyler.apply(appConfig, context, isDark, 5, bind.reviewText);
        // The review row reuses the specs icon code.
        bind.reviewIc.setIcon(AppUtil.getIcon(appConfig.getPpSpecsIconCode()));
        bind.reviewIc.setColorFilter(AppUtil.themedTextColor(context, isDark, appConfig.getAppEnvironmentTextColor(), 5), PorterDuff.Mode.SRC_IN);

        // Fewer than 10 trimmed characters also covers blank and "[]", and this check hides the
        // divider as well.
        if (post.getData().trim().length() < 10) {
            bind.reviewRoot.setVisibility(View.GONE);
            bind.reviewDivider.setVisibility(View.GONE);
        }

        FontStyler.apply(appConfig, fontHolder, false, bind.productId);
        TextColorStyler.apply(appConfig, context, isDark, 1, bind.productId);
        FontStyler.apply(appConfig, fontHolder, false, bind.productBarcode);
        TextColorStyler.apply(appConfig, context, isDark, 1, bind.productBarcode);

        // The page background prefers the post's own color over the config color.
        bind.root.setBackgroundColor(AppUtil.resolveColor(appConfig, context, isDark, PpPageBackgroundColor(), 5));

        GradientDrawable discount_perc = new GradientDrawable();
        discount_perc.setCornerRadius(CornerRadius.fromConfig(appConfig));
        discount_perc.setColor(AppUtil.parseColor(appConfig.getDiscountPercentBgColor()));
        bind.discount.setTextColor(AppUtil.parseColor(appConfig.getDiscountPercentTxtColor()));
        bind.discount.setBackground(discount_perc);
        // Adds strike-through to the old price while keeping its existing paint flags.
        bind.priceOld.setPaintFlags(bind.priceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        FontStyler.apply(appConfig, fontHolder, true, bind.price);
        FontStyler.apply(appConfig, fontHolder, false, bind.priceOld);
        FontStyler.apply(appConfig, fontHolder, true, bind.discount);
        bind.priceOld.setTextColor(AppUtil.themedTextColor(context, isDark, appConfig.getPriceOldTextColor(), 2));
        bind.price.setTextColor(AppUtil.themedTextColor(context, isDark, appConfig.getPriceTextColor(), 5));
        CurrencySymbolStyler.apply(appConfig, bind.currencySymbol);
        bind.currencySymbol.setColorFilter(AppUtil.themedTextColor(context, isDark, appConfig.getPriceTextColor(), 5), PorterDuff.Mode.SRC_IN);

        // Buy button styling only; its click handler is attached in LoadVariablesOrSimpleProduct.
        bind.buyBtnCard.setCardBackgroundColor(AppUtil.parseColor(appConfig.getBuyBtnColor()));
        bind.buyBtnCard.setRadius(CornerRadius.fromConfig(appConfig));
        bind.buyBtnIcon.setIcon(AppUtil.getIcon(appConfig.getPpAddToCartIconCode()));
        bind.buyBtnIcon.setColorFilter(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()), PorterDuff.Mode.SRC_IN);
        FontStyler.apply(appConfig, fontHolder, true, bind.buyBtnText);
        bind.buyBtnText.setText(appTexts.getAddToCart());
        FontApplier.applyButtonTextColor(appConfig, bind.buyBtnText);

        bind.buyBtnLoading.setIndicator(appConfig.getLoadingModel());
        bind.buyBtnLoading.setIndicatorColor(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()));
        FontStyler.apply(appConfig, fontHolder, false, bind.outOfStock);
        bind.outOfStock.setText(appTexts.getOutOfStock());
        TextColorStyler.apply(appConfig, context, isDark, 3, bind.outOfStock);

        FontStyler.apply(appConfig, fontHolder, true, bind.outOfStockReplacedText);
        // The replacement label box takes its colors from the post, so each product can color its
        // own label.
        bind.outOfStockReplacedText.setTextColor(AppUtil.themedTextColor(context, isDark, post.getLabelTxtColor(), 3));
        GradientDrawable osrb = new GradientDrawable();
        osrb.setShape(GradientDrawable.RECTANGLE);
        osrb.setColor(AppUtil.resolveColor(appConfig, context, isDark, post.getLabelBgColor(), 3));
        osrb.setCornerRadius(CornerRadius.fromConfig(appConfig));
        bind.outOfStockReplacedBox.setBackground(osrb);

        bind.priceLayoutBackground.setBackgroundColor(AppUtil.resolveColor(appConfig, context, isDark, PpPageBackgroundColor(), 5));

        bind.loading.setIndicator(appConfig.getLoadingModel());
        LoadingStyler.applyIndicatorColor(appConfig, bind.loading);
        // All six mini-info slots start hidden. Each is shown when its icon code in config is
        // non-empty, with its text taken from the matching app text.
        bind.mi1.setVisibility(View.GONE);
        bind.mi1Txt.setVisibility(View.GONE);
        bind.mi2.setVisibility(View.GONE);
        bind.mi2Txt.setVisibility(View.GONE);
        bind.mi3.setVisibility(View.GONE);
        bind.mi3Txt.setVisibility(View.GONE);
        bind.mi4.setVisibility(View.GONE);
        bind.mi4Txt.setVisibility(View.GONE);
        bind.mi5.setVisibility(View.GONE);
        bind.mi5Txt.setVisibility(View.GONE);
        bind.mi6.setVisibility(View.GONE);
        bind.mi6Txt.setVisibility(View.GONE);
        if (!appConfig.getPpMI1Icon().equals("")) {
            bind.mi1.setVisibility(View.VISIBLE);
            bind.mi1Txt.setVisibility(View.VISIBLE);
            bind.mi1Ic.setIcon(AppUtil.getIcon(appConfig.getPpMI1Icon()));
            bind.mi1Txt.setText(appTexts.getPpMiniInfo1());
            FontStyler.apply(appConfig, fontHolder, false, bind.mi1Txt);
            bind.mi1Ic.setColorFilter(AppUtil.themedTextColor(context, isDark, appConfig.getPpMIColor(), 1), PorterDuff.Mode.SRC_IN);
            bind.mi1Txt.setTextColor(AppUtil.themedTextColor(context, isDark, appConfig.getPpMIColor(), 1));
        }
        if (!appConfig.getPpMI2Icon().equals("")) {
            bind.mi2.setVisibility(View.VISIBLE);
            bind.mi2Txt.setVisibility(View.VISIBLE);
            bind.mi2Ic.setIcon(AppUtil.getIcon(appConfig.getPpMI2Icon()));
            bind.mi2Txt.setText(appTexts.getPpMiniInfo2());
            FontStyler.apply(appConfig, fontHolder, false, bind.mi2Txt);
            bind.mi2Ic.setColorFilter(AppUtil.themedTextColor(context, isDark, appConfig.getPpMIColor(), 1), PorterDuff.Mode.SRC_IN);
            bind.mi2Txt.setTextColor(AppUtil.themedTextColor(context, isDark, appConfig.getPpMIColor(), 1));
        }
        if (!appConfig.getPpMI3Icon().equals("")) {
            bind.mi3.setVisibility(View.VISIBLE);
            bind.mi3Txt.setVisibility(View.VISIBLE);
            bind.mi3Ic.setIcon(AppUtil.getIcon(appConfig.getPpMI3Icon()));
            bind.mi3Txt.setText(appTexts.getPpMiniInfo3());
            FontStyler.apply(appConfig, fontHolder, false, bind.mi3Txt);
            bind.mi3Ic.setColorFilter(AppUtil.themedTextColor(context, isDark, appConfig.getPpMIColor(), 1), PorterDuff.Mode.SRC_IN);
            bind.mi3Txt.setTextColor(AppUtil.themedTextColor(context, isDark, appConfig.getPpMIColor(), 1));
        }
        if (!appConfig.getPpMI4Icon().equals("")) {
            bind.mi4.setVisibility(View.VISIBLE);
            bind.mi4Txt.setVisibility(View.VISIBLE);
            bind.mi4Ic.setIcon(AppUtil.getIcon(appConfig.getPpMI4Icon()));
            bind.mi4Txt.setText(appTexts.getPpMiniInfo4());
            FontStyler.apply(appConfig, fontHolder, false, bind.mi4Txt);
            bind.mi4Ic.setColorFilter(AppUtil.themedTextColor(context, isDark, appConfig.getPpMIColor(), 1), PorterDuff.Mode.SRC_IN);
            bind.mi4Txt.setTextColor(AppUtil.themedTextColor(context, isDark, appConfig.getPpMIColor(), 1));
        }
        if (!appConfig.getPpMI5Icon().equals("")) {
            bind.mi5.setVisibility(View.VISIBLE);
            bind.mi5Txt.setVisibility(View.VISIBLE);
            bind.mi5Ic.setIcon(AppUtil.getIcon(appConfig.getPpMI5Icon()));
            bind.mi5Txt.setText(appTexts.getPpMiniInfo5());
            FontStyler.apply(appConfig, fontHolder, false, bind.mi5Txt);
            bind.mi5Ic.setColorFilter(AppUtil.themedTextColor(context, isDark, appConfig.getPpMIColor(), 1), PorterDuff.Mode.SRC_IN);
            bind.mi5Txt.setTextColor(AppUtil.themedTextColor(context, isDark, appConfig.getPpMIColor(), 1));
        }
        if (!appConfig.getPpMI6Icon().equals("")) {
            bind.mi6.setVisibility(View.VISIBLE);
            bind.mi6Txt.setVisibility(View.VISIBLE);
            bind.mi6Ic.setIcon(AppUtil.getIcon(appConfig.getPpMI6Icon()));
            bind.mi6Txt.setText(appTexts.getPpMiniInfo6());
            FontStyler.apply(appConfig, fontHolder, false, bind.mi6Txt);
            bind.mi6Ic.setColorFilter(AppUtil.themedTextColor(context, isDark, appConfig.getPpMIColor(), 1), PorterDuff.Mode.SRC_IN);
            bind.mi6Txt.setTextColor(AppUtil.themedTextColor(context, isDark, appConfig.getPpMIColor(), 1));
        }
        // Price and variant handling run after all the static sections, followed by the comments
        // section.
        LoadVariablesOrSimpleProduct();
        CommentsHandler();
    }

    /**
     * Returns the post's background color, falling back to the config page color when the post has
     * none.
     */
    private String PpPageBackgroundColor() {
        if (post.getBackgroundColor().equals("")) return appConfig.getPpPageBackgroundColor();
        else return post.getBackgroundColor();
    }

    /**
     * The discount mode comes from the post: 0 hides the box, 1 shows it without a timer, and 2
     * also shows a live countdown to the deadline. Any other nonzero value shows the box and
     * leaves the time view as laid out.
     */
    private void AmazingDiscountHandler() {
        if (post.getPpIsAmazingDiscount() != 0) {
            bind.amazingDiscountBox.setVisibility(View.VISIBLE);

            GradientDrawable gd = new GradientDrawable();
            gd.setCornerRadius(CornerRadius.fromConfig(appConfig));

            bind.amazingDiscountText.setText(appTexts.getAmazingDiscount());
            FontStyler.apply(appConfig, fontHolder, true, bind.amazingDiscountText);
            bind.amazingDiscountIcon.setIcon(AppUtil.getIcon(appConfig.getAmazingDiscountIconCode()));
            FontStyler.apply(appConfig, fontHolder, true, bind.amazingDiscountTime);

            // Dark and light themes each have their own text and box colors. Text, icon and time
            // share one color.
            if (isDark) {
                bind.amazingDiscountText.setTextColor(AppUtil.parseColor(appConfig.getAmazingDiscountTextColorDark()));
                bind.amazingDiscountIcon.setColorFilter(AppUtil.parseColor(appConfig.getAmazingDiscountTextColorDark()), PorterDuff.Mode.SRC_IN);
                bind.amazingDiscountTime.setTextColor(AppUtil.parseColor(appConfig.getAmazingDiscountTextColorDark()));
                gd.setColor(AppUtil.parseColor(appConfig.getAmazingDiscountBoxBackgroundColorDark()));
            } else {
                bind.amazingDiscountText.setTextColor(AppUtil.parseColor(appConfig.getAmazingDiscountTextColor()));
                bind.amazingDiscountIcon.setColorFilter(AppUtil.parseColor(appConfig.getAmazingDiscountTextColor()), PorterDuff.Mode.SRC_IN);
                bind.amazingDiscountTime.setTextColor(AppUtil.parseColor(appConfig.getAmazingDiscountTextColor()));
                gd.setColor(AppUtil.parseColor(appConfig.getAmazingDiscountBoxBackgroundColor()));
            }
            bind.amazingDiscountBox.setBackground(gd);

            if (post.getPpIsAmazingDiscount() == 1) {
                bind.amazingDiscountTime.setVisibility(View.GONE);
            } else if (post.getPpIsAmazingDiscount() == 2) {
                bind.amazingDiscountTime.setVisibility(View.VISIBLE);
                // The milliseconds remaining until the deadline seed both the first text and the
                // timer length.
                long remaining = AppUtil.getRemainingTime(post.getPpAmazingDiscountDeadline());
                bind.amazingDiscountTime.setText(AppUtil.formatRemainingTime(appConfig, remaining));

                // Ticks every 1000 ms. onDestroy does not stop this timer, so onTick and onFinish
                // check for a destroyed activity and cancel instead of updating views.
                amazingDiscountTimer = new CountDownTimer(remaining, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!activity.isDestroyed()) {
                            bind.amazingDiscountTime.setText(AppUtil.formatRemainingTime(appConfig, millisUntilFinished));
                        } else {
                            amazingDiscountTimer.cancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (!activity.isDestroyed()) {
                            // When the countdown ends, the time reads zeros, with digits
                            // localized.
                            bind.amazingDiscountTime.setText(AppUtil.localizeDigits(appConfig, "00 : 00 : 00"));
                        } else {
                            amazingDiscountTimer.cancel();
                        }
                    }
                }.start();
            }

        } else {
            bind.amazingDiscountBox.setVisibility(View.GONE);
        }
    }

    /**
     * The comments section shows only when the post's comments flag is 1. With no comments yet, it
     * shows the empty-state prompt; otherwise it shows the formatted count and the see-all text. A
     * click routes action "119" with the post id.
     */
    private void CommentsHandler() {
        if (post.getComments() == 1) {
            bind.commentsLayout.setVisibility(View.VISIBLE);

            bind.commentsIc.setIcon(AppUtil.getIcon(appConfig.getCommentIconCode()));
            bind.commentsIc.setColorFilter(AppUtil.parseColor(appConfig.getMainAppElementsColor()), PorterDuff.Mode.SRC_IN);

            FontStyler.apply(appConfig, fontHolder, false, bind.commentsTv);
            FontStyler.apply(appConfig, fontHolder, false, bind.commentsTv2);
            TextColorStyler.apply(appConfig, context, isDark, 5, bind.commentsTv);
            bind.commentsTv2.setTextColor(AppUtil.themedTextColor(context, isDark, appConfig.getAppEnvironmentClickableTextsColor(), 4));

            if (post.getCommentsCount() <= 0) {
                bind.commentsTv.setText(appTexts.getNoCommentsSubmitted());
                bind.commentsTv2.setText(appTexts.getSendFirstComment());
            } else {
                bind.commentsTv.setText(AppUtil.formatNumber(appConfig, post.getCommentsCount()) + " " + appTexts.getComment());
                bind.commentsTv2.setText(appTexts.getCommentsSeeAll());
            }

            bind.commentsLayout.setOnClickListener(new BaseAction() {
                @Override
                public void a() {
                    new ActionRouter(bind.root, activity, rootConfig, offlineDAO).runAction("119", String.valueOf(post_id));
                }
            });

        } else {
            bind.commentsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses between no purchasable data, a simple product and a variable product. The variables
     * map is a JSON list of variants, each with its option ids, price and status. The variables
     * list describes the options themselves. Before delegating, this method also sets up the
     * already-bought box and the buy button handler.
     */
    private void LoadVariablesOrSimpleProduct() {

        String variables = post.getPpVariablesList();
        String map = post.getPpVariablesMap();
        FontStyler.apply(appConfig, fontHolder, false, bind.variablesError);
        TextColorStyler.apply(appConfig, context, isDark, 3, bind.variablesError);

        if (map.trim().equals("")) {
            bind.priceLayoutBackground.setVisibility(View.GONE);
            if (post.getLabelText() != null && !post.getLabelText().trim().equals("")) {
                // A non-blank post label replaces the price area; without one, a diagnostic error
                // text is shown. The same fallback repeats for each failure case below.
                handleShowOutOfStockReplacedBox(post.getLabelText());
            } else {
                bind.variablesError.setVisibility(View.VISIBLE);
                bind.variablesError.setText("VariablesError: Empty Json");
            }
            return;
        }

        List<PpVariableMapItem> pv_map = PpVariableMapItem.fromJsonArray(map);
        List<PpVariableListItem> pv_list = PpVariableListItem.fromJsonArray(variables);

        // A map that parses to no entries gets the same fallback as a blank one.
        if (pv_map.size() == 0) {
            bind.priceLayoutBackground.setVisibility(View.GONE);
            if (post.getLabelText() != null && !post.getLabelText().trim().equals("")) {
                handleShowOutOfStockReplacedBox(post.getLabelText());
            } else {
                bind.variablesError.setVisibility(View.VISIBLE);
                bind.variablesError.setText("VariablesError: Map Array Size is Zero");
            }
            return;
        }

        // A product the user already bought, and may not buy again, gets a dimmed buy button.
        if (post.getPpUserCanBuyAgain() == 0 && post.getUserHasBoughtThisVirtualProduct() == 1) {
            bind.buyBtnCard.setAlpha(0.7f);
        }

        // The already-bought box holds a button that routes the post's own intent type and data.
        // Blank button text falls back to the download label, and a blank icon code hides the
        // icon.
        if (post.getUserHasBoughtThisVirtualProduct() == 1) {
            bind.alreadyBoughtRoot.setVisibility(View.VISIBLE);

            GradientDrawable gd = new GradientDrawable();
            gd.setCornerRadius(CornerRadius.fromConfig(appConfig));
            gd.setColor(AppUtil.parseColor(appConfig.getAlreadyBoughtThisProductBackgroundColor()));
            bind.alreadyBoughtRoot.setBackground(gd);

            FontStyler.apply(appConfig, fontHolder, false, bind.alreadyBoughtHeader);
            TextColorStyler.apply(appConfig, context, isDark, 5, bind.alreadyBoughtHeader);
            bind.alreadyBoughtHeader.setText(appTexts.getYouAlreadyPurchasedThisProduct());

            bind.virtualIntentBtnCard.setCardBackgroundColor(AppUtil.parseColor(appConfig.getAlreadyBoughtThisProductButtonColor()));
            bind.virtualIntentBtnCard.setRadius(CornerRadius.fromConfig(appConfig));

            if (post.getPpVirtualIntentBtnIcon().trim().equals("")) {
                bind.virtualIntentBtnIcon.setVisibility(View.GONE);
            } else {
                bind.virtualIntentBtnIcon.setIcon(AppUtil.getIcon(post.getPpVirtualIntentBtnIcon()));
                bind.virtualIntentBtnIcon.setColorFilter(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()), PorterDuff.Mode.SRC_IN);
            }
            FontStyler.apply(appConfig, fontHolder, true, bind.virtualIntentBtnText);
            bind.virtualIntentBtnText.setText(post.getPpVirtualIntentBtnText());
            if (post.getPpVirtualIntentBtnText().trim().equals("")) {
                bind.virtualIntentBtnText.setText(appTexts.getDownloadProduct());
            }
            FontApplier.applyButtonTextColor(appConfig, bind.virtualIntentBtnText);
            bind.virtualIntentBtnCard.setOnClickListener(new BaseAction() {
                @Override
                public void a() {
                    new ActionRouter(bind.root, activity, rootConfig, offlineDAO).runAction(post.getPpVirtualIntentType(), post.getPpVirtualIntentData());
                }
            });
        } else {
            bind.alreadyBoughtRoot.setVisibility(View.GONE);
        }

        // Buy click handler. A logged-in user sees the button switch to a loading indicator. A
        // blocked repurchase only shows a snackbar. Otherwise an add-to-cart request carries the
        // user, product and currentSelectedVariableId. Guests get a login-or-signup dialog.
        bind.buyBtnCard.setOnClickListener(new PhysicalProductBuyState(PhysicalProductActivity.this) {
            @Override
            public void a() {
                if (offlineDAO.isLoggedIn()) {
                    bind.buyBtnLoading.setVisibility(View.VISIBLE);
                    bind.buyBtnText.setVisibility(View.GONE);
                    bind.buyBtnIcon.setVisibility(View.GONE);
                    if (post.getPpUserCanBuyAgain() == 0 && post.getUserHasBoughtThisVirtualProduct() == 1) {
                        AppUtil.showSnackbar(appConfig, activity, bind.root, appTexts.getYouAlreadyPurchasedThisItemAndYouCantBuyAgain());
                    } else {
                        PhysicalProductBuyCallback callback = new PhysicalProductBuyCallback(this);
                        HashMap<String, String> params = new HashMap<>();
                        params.put("packagename", "com.example.shop");
                        params.put("user_id", offlineDAO.getUserId());
                        params.put("product_id", String.valueOf(post.getId()));
                        params.put("variable_id", String.valueOf(currentSelectedVariableId));
                        // The request combines OnlineDAO's engineKey, "Order", "add_item_to_cart"
                        // and the parameter map. It is enqueued on apiService, and the response
                        // goes to ProfileResponseHandler with the listener-bound callback.
                        MajorRequestJson json = new MajorRequestJson(onlineDAO.engineKey, "Order", "add_item_to_cart", params);
                        onlineDAO.apiService.sendRequest(json).enqueue(new ProfileResponseHandler(onlineDAO, callback));
                    }
                } else {
                    new AppDialogs(bind.root, activity, rootConfig, offlineDAO).showCustomDialog(true, appTexts.getLoginOrSignup(), appTexts.getNeedToLoginToBuyProduct(), appTexts.getLogin(), appTexts.getCancel(), "", new PhysicalProductSupportDialogListener(this));
                }
            }
        });

        // A single variant with an empty option list is a simple product. Its id is assigned after
        // HandleSimpleProduct, so it is set even when that variant is not in stock. Any other
        // shape goes to HandleVariables.
        if (pv_map.size() == 1 && pv_map.get(0).getVariables().equals("")) {
            HandleSimpleProduct(pv_map.get(0));
            currentSelectedVariableId = pv_map.get(0).getId();
        } else {
            HandleVariables(pv_list, pv_map);
        }

    }

    /**
     * Builds one selectable row per option name. It gathers every option id used by any variant
     * and keeps the list entries with those ids. It groups them by option name and orders the
     * groups by the root config's variable map. It then preselects the default variant's options
     * and shows its price. Each option click recomputes the selection and looks for the exactly
     * matching variant.
     */
    private void HandleVariables(List<PpVariableListItem> pv_list, List<PpVariableMapItem> pv_map) {

        boolean hasError = false;
        String errStr = "";

        // Both checks run. When both fail, the message from the later map check is the one shown.
        if (pv_list.size() <= 0) {
            hasError = true;
            errStr = "VariablesError: Empty Variable List!";
        }

        if (pv_map.size() <= 0) {
            hasError = true;
            errStr = "VariablesError: Empty Variable Map!";
        }

        if (hasError) {
            bind.priceLayoutBackground.setVisibility(View.GONE);
            if (post.getLabelText() != null && !post.getLabelText().trim().equals("")) {
                handleShowOutOfStockReplacedBox(post.getLabelText());
            } else {
                bind.variablesError.setVisibility(View.VISIBLE);
                bind.variablesError.setText(errStr);
            }
            return;
        }

        // Collects ids from all variants, duplicates included; only membership is used. Example:
        // variants "3,7" and "4,7" give [3, 7, 4, 7].
        List<String> current_all_item_ids = new ArrayList<>();
        for (int i = 0; i < pv_map.size(); i++) {
            String variables = pv_map.get(i).getVariables();
            if (!variables.equals("")) {
                current_all_item_ids.addAll(new LinkedList<>(Arrays.asList(variables.split(","))));
            }
        }

        List<PpVariableListItem> added_ones = new ArrayList<>();
        for (int i = 0; i < pv_list.size(); i++) {
            PpVariableListItem item = pv_list.get(i);
            // Ids are compared as strings, so option id 7 matches "7". Options not used by any
            // variant are dropped.
            if (current_all_item_ids.contains(item.getId() + "")) added_ones.add(item);
        }

        // Groups the options by option name; a name seen again extends its existing list.
        Map<String, List<PpVariableListItem>> map = new HashMap<>();
        for (int i = 0; i < added_ones.size(); i++) {
            PpVariableListItem item = added_ones.get(i);
            String key = item.getVariable();
            if (key == null) AppUtil.showToast(context, "found");
            if (map.containsKey(key)) {
                List<PpVariableListItem> list = map.get(key);
                list.add(item);
                map.put(key, list);
            } else {
                List<PpVariableListItem> list = new ArrayList<>();
                list.add(item);
                map.put(key, list);
            }
        }

        if (map.size() <= 0) {
            bind.priceLayoutBackground.setVisibility(View.GONE);
            if (post.getLabelText() != null && !post.getLabelText().trim().equals("")) {
                handleShowOutOfStockReplacedBox(post.getLabelText());
            } else {
                bind.variablesError.setVisibility(View.VISIBLE);
                bind.variablesError.setText("VariablesError: Empty Variable List HashMap!");
            }
            return;
        }

        // A null default is handled like the other failures: label box or error text, and no rows.
        PpVariableMapItem default_item = AppUtil.defaultVariableMapItem(pv_map);
        if (default_item == null) {
            bind.priceLayoutBackground.setVisibility(View.GONE);
            if (post.getLabelText() != null && !post.getLabelText().trim().equals("")) {
                handleShowOutOfStockReplacedBox(post.getLabelText());
            } else {
                bind.variablesError.setVisibility(View.VISIBLE);
                bind.variablesError.setText("no Variable has defined on This Product");
            }
            return;
        }

        // The selection starts as the default variant's ids, and that variant's price and stock
        // are shown before any row is built.
        currentSelectedIds = new LinkedList<>(Arrays.asList(default_item.getVariables().split(",")));
        HandlePricesAndAddToCartBtn(default_item, false);
        // Variables known to the root config come first, in its order
        Map<String, List<PpVariableListItem>> ordered_var_list_map = new LinkedHashMap<>();
        List<VariableMapItem> full_var_map = rootConfig.getVariableMap();
        for (VariableMapItem item : full_var_map) {
            String vn = item.getVariable();
            if (map.containsKey(vn)) {
                ordered_var_list_map.put(vn, map.get(vn));
            }
        }
        // Names missing from the root config follow in the HashMap's iteration order, which is
        // unspecified.
        for (Map.Entry<String, List<PpVariableListItem>> entry : map.entrySet()) {
            if (!ordered_var_list_map.containsKey(entry.getKey())) {
                ordered_var_list_map.put(entry.getKey(), entry.getValue());
            }
        }

        for (Map.Entry<String, List<PpVariableListItem>> entry : ordered_var_list_map.entrySet()) {
            final String variable_name = entry.getKey();
            final List<PpVariableListItem> listItems = entry.getValue();
            final PpVariableRowBinding rowBinding = PpVariableRowBinding.inflate(inflater);
            // A group name that the root config doesn't describe stops row building with a toast.
            // Rows added before it stay on screen.
            VariableMapItem map_item = AppUtil.findVariableMapItem(variable_name, rootConfig.getVariableMap());
            if (map_item == null) {
                AppUtil.showToast(context, "RootConfig Variable Map is Empty!");
                return;
            }
            // variableCode keeps the raw option name in the row. rowCurrentSelectedVarId is the
            // row's selection state and is read back on every click.
            rowBinding.variableCode.setText(variable_name);

            FontStyler.apply(appConfig, fontHolder, true, rowBinding.variableHeaderName);
            rowBinding.variableHeaderName.setText(map_item.getVariableText());
            TextColorStyler.apply(appConfig, context, isDark, 5, rowBinding.variableHeaderName);

            FontStyler.apply(appConfig, fontHolder, false, rowBinding.variableHeaderData);
            rowBinding.variableHeaderData.setText("");
            TextColorStyler.apply(appConfig, context, isDark, 5, rowBinding.variableHeaderData);

            rowBinding.variableHeaderIcon.setVisibility(View.GONE);
            if (!map_item.getIcon().equals("")) {
                rowBinding.variableHeaderIcon.setVisibility(View.VISIBLE);
                rowBinding.variableHeaderIcon.setIcon(AppUtil.getIcon(map_item.getIcon()));
                rowBinding.variableHeaderIcon.setColorFilter(AppUtil.themedTextColor(context, isDark, appConfig.getAppEnvironmentTransparentTextColor(), 2), PorterDuff.Mode.SRC_IN);
            }

            // Header data and the selected id are reset to empty. They are filled only if one of
            // this row's options is in the current selection.
            rowBinding.variableHeaderData.setText("");
            rowBinding.rowCurrentSelectedVarId.setText("");

            for (int i = 0; i < listItems.size(); i++) {
                final PpVariableListItem item = listItems.get(i);
                final PpVariableItemBinding itemBinding = PpVariableItemBinding.inflate(inflater);
                itemBinding.variableItemId.setText(String.valueOf(item.getId()));
                itemBinding.variableItemText.setText(item.getText());
                FontStyler.apply(appConfig, fontHolder, false, itemBinding.variableItemText);
                TextColorStyler.apply(appConfig, context, isDark, 5, itemBinding.variableItemText);
                // For the "color" option, the option value is looked up as a color code in the
                // root color map. A match draws a round swatch in the found color with a faint
                // gray outline. Without a match, the swatch is left as laid out.
                if (variable_name.equals("color")) {
                    String ccode = item.getValue();
                    List<ColorMapItem> color_map = rootConfig.getColorMap();
                    String foundedData = "";
                    if (color_map.size() != 0) {
                        for (int cm = 0; cm < color_map.size(); cm++) {
                            if (ccode.equals(color_map.get(cm).getColorCode())) {
                                foundedData = color_map.get(cm).getData();
                                break;
                            }
                        }
                    }
                    if (!foundedData.equals("")) {
                        itemBinding.colorIc.setVisibility(View.VISIBLE);
                        GradientDrawable cbg = new GradientDrawable();
                        cbg.setCornerRadius(AppUtil.dpToPx(20));
                        cbg.setColor(AppUtil.parseColor(foundedData));
                        cbg.setStroke(AppUtil.dpToPx(1), AppUtil.parseColor("#8181814A"));
                        itemBinding.colorIc.setBackground(cbg);
                    }
                }
                GradientDrawable gd = new GradientDrawable();
                gd.setCornerRadius(CornerRadius.fromConfig(appConfig));
                String bg = appConfig.getPpVariableItemNotSelectedColor();
                // Selected options get the selected stroke color and write their id and text into
                // the row. If several options of one row are selected, the last one wins.
                if (currentSelectedIds.contains(String.valueOf(item.getId()))) {
                    bg = appConfig.getPpVariableItemSelectedColor();
                    rowBinding.rowCurrentSelectedVarId.setText(String.valueOf(item.getId()));
                    rowBinding.variableHeaderData.setText(item.getText());
                }
                gd.setStroke(AppUtil.dpToPx(1), AppUtil.parseColor(bg));
                itemBinding.variableItemRoot.setBackground(gd);
                // Option click handler: it stores the option's id and text in its row, rebuilds
                // currentSelectedIds from every row, and restyles this row's options. It then
                // shows the matching variant, or the out-of-stock state.
                itemBinding.variableItemRoot.setOnClickListener(new BaseAction() {
                    @Override
                    public void a() {
                        String current_id = itemBinding.variableItemId.getText().toString();
                        rowBinding.rowCurrentSelectedVarId.setText(current_id);
                        rowBinding.variableHeaderData.setText(itemBinding.variableItemText.getText().toString());

                        // The list is rebuilt from the views rather than edited in place, so it
                        // holds one entry per row in screen order. A row without a selection adds
                        // an empty string, which then matches no ordinary variant.
                        currentSelectedIds.clear();
                        for (int i = 0; i < bind.variablesRoot.getChildCount(); i++) {
                            if (bind.variablesRoot.getChildAt(i) instanceof LinearLayout) {
                                LinearLayout row = (LinearLayout) bind.variablesRoot.getChildAt(i);
                                TextView ct = row.findViewById(R.id.row_current_selected_var_id);
                                currentSelectedIds.add(ct.getText().toString());
                            }
                        }

                        // Only this row's options are restyled, because the selections in other
                        // rows did not change.
                        for (int i = 0; i < rowBinding.variableItemsBox.getChildCount(); i++) {
                            if (rowBinding.variableItemsBox.getChildAt(i) instanceof LinearLayout) {
                                LinearLayout rv_row = (LinearLayout) rowBinding.variableItemsBox.getChildAt(i);
                                LinearLayout vir = rv_row.findViewById(R.id.variable_item_root);
                                TextView vic = rv_row.findViewById(R.id.variable_item_id);
                                GradientDrawable gd = new GradientDrawable();
                                gd.setCornerRadius(CornerRadius.fromConfig(appConfig));
                                String bg = appConfig.getPpVariableItemNotSelectedColor();
                                if (currentSelectedIds.contains(vic.getText().toString())) {
                                    bg = appConfig.getPpVariableItemSelectedColor();
                                }
                                gd.setStroke(AppUtil.dpToPx(1), AppUtil.parseColor(bg));
                                vir.setBackground(gd);
                            }
                        }

                        // Look for the variant matching exactly the selected options
                        boolean isAvailable = false;
                        // A variant matches when both id lists contain each other, so order is
                        // ignored: selection [7, 3] matches variant "3,7". Every match calls
                        // HandlePricesAndAddToCartBtn, and the last one decides. With no match,
                        // the not-combinable state is shown.
                        for (int i = 0; i < pv_map.size(); i++) {
                            PpVariableMapItem mapItem = pv_map.get(i);
                            String vr = mapItem.getVariables();
                            List<String> vrs = new LinkedList<>(Arrays.asList(vr.split(",")));
                            if (vrs.containsAll(currentSelectedIds) && currentSelectedIds.containsAll(vrs)) {
                                HandlePricesAndAddToCartBtn(mapItem, false);
                                isAvailable = true;
                            }
                        }
                        if (!isAvailable)
                            HandlePricesAndAddToCartBtn(null, true);
                    }
                });

                rowBinding.variableItemsBox.addView(itemBinding.getRoot());

            }

            bind.variablesRoot.addView(rowBinding.getRoot());

        }
    }

    /**
     * Applies one variant to the price and buy views. With isOptionNotCombinable set, the variant
     * is ignored and may be null. Otherwise its status selects in_stock, out_of_stock, or
     * unsupported for any other value. Only in_stock updates currentSelectedVariableId and enables
     * the buy button.
     */
    private void HandlePricesAndAddToCartBtn(PpVariableMapItem default_item, boolean isOptionNotCombinable) {
        boolean isSupportedTypeOfStatus = true;
        String oos_msg = "";
        if (isOptionNotCombinable) {
            isSupportedTypeOfStatus = false;
            oos_msg = appTexts.getOutOfStock();
        } else {
            String status = default_item.getStatus();
            if (status.equals("out_of_stock")) {
                isSupportedTypeOfStatus = false;
                oos_msg = appTexts.getOutOfStock();
            } else if (status.equals("in_stock")) {
                isSupportedTypeOfStatus = true;
                currentSelectedVariableId = default_item.getId();
                bind.buyBtnCard.setEnabled(true);
                bind.buyBtnCard.setAlpha(1f);
                bind.outOfStock.setVisibility(View.GONE);

                bind.price.setVisibility(View.VISIBLE);
                bind.priceOld.setVisibility(View.VISIBLE);
                bind.discount.setVisibility(View.VISIBLE);
                bind.currencySymbol.setVisibility(View.VISIBLE);
                String price_to_handle_free_shipping = "0";

                // A discount price of "0" or "" shows the base price alone. Otherwise the base
                // price is struck through, the discount price becomes the main price, and the
                // percent badge comes from AppUtil.discountPercent applied to both values.
                if (default_item.getPriceOff().equals("0") || default_item.getPriceOff().equals("")) {
                    bind.price.setText(AppUtil.formatPrice(appConfig, default_item.getPrice()));
                    bind.priceOld.setVisibility(View.GONE);
                    bind.discount.setVisibility(View.GONE);
                    price_to_handle_free_shipping = default_item.getPrice();
                } else {
                    bind.priceOld.setText(AppUtil.formatPrice(appConfig, default_item.getPrice()));
                    bind.price.setText(AppUtil.formatPrice(appConfig, default_item.getPriceOff()));
                    bind.priceOld.setVisibility(View.VISIBLE);

                    String price = default_item.getPrice();
                    String price_off = default_item.getPriceOff();
                    int discount = AppUtil.discountPercent(AppUtil.toInt(price), AppUtil.toInt(price_off));
                    bind.discount.setText(AppUtil.localizeDigits(appConfig, discount + "") + "%");
                    bind.discount.setVisibility(View.VISIBLE);
                    price_to_handle_free_shipping = default_item.getPriceOff();
                }

                // Free shipping applies only to "object" products. The threshold defaults to
                // 10000000 and is replaced by the minimum of the first shipping method that is not
                // "none" and has a nonzero, non-empty minimum. Example: an effective price of
                // "1200000" against a minimum of "1000000" shows the box, and "900000" hides it.
                if (post.getPpType().equals("object")) {
                    int price_toman = AppUtil.toInt(price_to_handle_free_shipping);
                    int max = 10000000;
                    List<ShippingMethodsItem> methods = rootConfig.getShippingMethods();
                    // The first visible method with a free shipping minimum decides
                    if (methods != null) for (int i = 0; i < methods.size(); i++) {
                        ShippingMethodsItem item = methods.get(i);
                        if (!item.getVisibleFor().equals("none") && !item.getFreeShippingMinimum().equals("0") && !item.getFreeShippingMinimum().equals("")) {
                            max = AppUtil.toIntOrDefault(10000000, item.getFreeShippingMinimum());
                            break;
                        }
                    }
                    if (price_toman >= max) bind.freeShippingBox.setVisibility(View.VISIBLE);
                    else bind.freeShippingBox.setVisibility(View.GONE);

                } else {
                    bind.freeShippingBox.setVisibility(View.GONE);
                }

            } else {
                isSupportedTypeOfStatus = false;
                oos_msg = appTexts.getUnsupportedField();
            }
        }
        // Unavailable state: a non-blank post label replaces the whole price area. Otherwise the
        // buy button is disabled and dimmed to 0.5, and the message takes the place of the price,
        // old price, discount, currency and free-shipping views.
        if (!isSupportedTypeOfStatus) {
            if (post.getLabelText() != null && !post.getLabelText().trim().equals("")) {
                bind.priceLayoutBackground.setVisibility(View.GONE);
                handleShowOutOfStockReplacedBox(post.getLabelText());
            } else {
                bind.buyBtnCard.setEnabled(false);
                bind.buyBtnCard.setAlpha(0.5f);
                bind.outOfStock.setVisibility(View.VISIBLE);
                bind.outOfStock.setText(oos_msg);

                bind.price.setVisibility(View.GONE);
                bind.priceOld.setVisibility(View.GONE);
                bind.discount.setVisibility(View.GONE);
                bind.currencySymbol.setVisibility(View.GONE);
                bind.freeShippingBox.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the label text in the replacement box. A text of exactly "." hides the box, so a post
     * can hide the price area without showing any label.
     */
    private void handleShowOutOfStockReplacedBox(String text) {
        if (text.equals(".")) {
            bind.outOfStockReplacedBox.setVisibility(View.GONE);
        } else {
            bind.outOfStockReplacedBox.setVisibility(View.VISIBLE);
            bind.outOfStockReplacedText.setText(text);
        }
    }

    /**
     * Uses the same path as the default variant of a variable product. An empty option list splits
     * into a one-element list holding "", so currentSelectedIds is never empty here.
     */
    private void HandleSimpleProduct(PpVariableMapItem default_item) {
        currentSelectedIds = new LinkedList<>(Arrays.asList(default_item.getVariables().split(",")));
        HandlePricesAndAddToCartBtn(default_item, false);
    }

    /**
     * Ends the activity; both system back and the action-bar back icon come here.
     */
    private void HandleBackPress() {
        finish();
    }

}
