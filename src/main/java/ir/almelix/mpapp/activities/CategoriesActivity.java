/*
 * Runs the category browser screen. onCreate reads the stored root configuration and settles the
 * starting theme in preferences. It then styles the status bar, navigation bar, window flags,
 * orientation and layout direction, inflates the layout, and pushes the first category fragment
 * for the id carried by the launching Intent. Later fragments are stacked by
 * loadNewFragmentAndHidePrev, which hides the visible fragment and records the new one on the back
 * stack under its tag. Both the toolbar back icon and the system back button go through
 * BackPressDecide, which either pops one level and restores the title and icon from the breadcrumb
 * row, or finishes the activity.
 */
package ir.almelix.mpapp.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.databinding.ActivityCategoriesBinding;
import ir.almelix.mpapp.fragments.CatAndPostListFragment;
import ir.almelix.mpapp.libraries.ActionRouter;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.CategoriesItem;
import ir.almelix.mpapp.models.RootConfig;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import ir.tapsell.plus.J1;
import ir.tapsell.plus.K1;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.SecureFlagHelper;
import ir.tapsell.plus.BaseAction;
import ir.tapsell.plus.PrefManager;
import ir.tapsell.plus.NavBarLegacyStyler;
import ir.tapsell.plus.NavBarStyler;
import ir.tapsell.plus.StatusBarStyler;
import ir.tapsell.plus.LayoutDirectionHelper;

public class CategoriesActivity extends AppCompatActivity
{

    /**
     * Keyed by category id and read when going back, to restore the toolbar icon of the category
     * whose breadcrumb is now last. It is created empty in onCreate, and an id not present here
     * leaves the toolbar icon invisible.
     */
    public ArrayMap<Integer, CategoriesItem> allOpenedCat;

    /**
     * Stays 0 unless the launching Intent carries a numeric "cat_id" string extra; the value is
     * handed to the first fragment.
     */
    int cat_id;
    public ActivityCategoriesBinding bind;
    Context context;
    FontHolder fontHolder;
    OfflineDAO offlineDAO;
    PrefManager sharedPrefDAO;
    AppCompatActivity activity;
    RootConfig rootConfig;
    AppConfig appConfig;
    AppText appTexts;
    LayoutInflater inflater;
    /**
     * Drives the colors of the toolbar, loading indicator and backgrounds; the window bar styling
     * below decides on windowPrefs.g() instead.
     */
    boolean isDark;

    @Override
    public void onCreate ( Bundle savedInstanceState )
    {

        super.onCreate(savedInstanceState);
        activity = CategoriesActivity.this;
        context = CategoriesActivity.this;

        offlineDAO = new OfflineDAO(context);
        sharedPrefDAO = new PrefManager(context);
        fontHolder = new FontHolder(context);
        rootConfig = offlineDAO.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appTexts = rootConfig.getAppText();
        inflater = activity.getLayoutInflater();

        //: apply the configured start theme unless the user already picked one
        PrefManager themePrefs = J1.b(activity, activity);
        String darkThemeChangedByUser = themePrefs.a("DarkThemeChangedByUser");
        // Runs only while the stored "DarkThemeChangedByUser" value is empty or "0"; any other
        // value leaves the theme preferences as they are.
        if ( darkThemeChangedByUser.equals("") || darkThemeChangedByUser.equals("0") )
        {
            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();
            // The two "depend_on_device" values behave the same on API 29+ and differ only below
            // it: "but_yes" calls j() after writing DarkThemeByOS "0", while "but_no" writes
            // DarkTheme "0". Any unrecognised value falls into the last else branch, which writes
            // "0" to both keys.
            if ( appStartWithDarkTheme.equals("depend_on_device_but_yes") )
            {
                // On API 29+ the choice follows the value of R.string.night_mode in the current
                // resources, compared against "night".
                if ( Build.VERSION.SDK_INT >= 29 )
                {
                    themePrefs.k();
                    if ( activity.getResources().getString(R.string.night_mode).equals("night") )
                    {
                        themePrefs.j();
                    }
                    else
                    {
                        themePrefs.b("DarkTheme", "0");
                    }
                }
                else
                {
                    themePrefs.b("DarkThemeByOS", "0");
                    themePrefs.j();
                }
            }
            else if ( appStartWithDarkTheme.equals("depend_on_device_but_no") )
            {
                if ( Build.VERSION.SDK_INT >= 29 )
                {
                    themePrefs.k();
                    if ( activity.getResources().getString(R.string.night_mode).equals("night") )
                    {
                        themePrefs.j();
                    }
                    else
                    {
                        themePrefs.b("DarkTheme", "0");
                    }
                }
                else
                {
                    themePrefs.b("DarkThemeByOS", "0");
                    themePrefs.b("DarkTheme", "0");
                }
            }
            else if ( appStartWithDarkTheme.equals("yes") )
            {
                themePrefs.b("DarkThemeByOS", "0");
                themePrefs.j();
            }
            else
            {
                themePrefs.b("DarkThemeByOS", "0");
                themePrefs.b("DarkTheme", "0");
            }
        }

        // Read only after the block above, so it sees any values that block just wrote.
        isDark = sharedPrefDAO.g();

        //: follow the system night mode when the theme is decided by the OS
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // On API 29+, when DarkThemeByOS is neither empty nor "0", the night_mode resource
        // overrides isDark and rewrites DarkTheme in the default preferences. For example, "night"
        // stores "1" and sets isDark to true. Below API 29, isDark keeps the value read above.
        if ( Build.VERSION.SDK_INT >= 29 )
        {
            String darkThemeByOS = defaultSharedPreferences.getString("DarkThemeByOS", "");
            if ( !darkThemeByOS.equals("") && !darkThemeByOS.equals("0") )
            {
                if ( activity.getResources().getString(R.string.night_mode).equals("night") )
                {
                    K1.b(defaultSharedPreferences, "DarkTheme", "1");
                    isDark = true;
                }
                else
                {
                    K1.b(defaultSharedPreferences, "DarkTheme", "0");
                    isDark = false;
                }
            }
        }

        //: status bar, navigation bar and window flags
        PrefManager windowPrefs = new PrefManager(activity);
        Window window = activity.getWindow();
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        // Three-way choice: when g() returns true, the dark stylers are used; otherwise a config
        // value of "1" selects a light bar; anything else applies the configured color.
        if ( windowPrefs.g() )
        {
            StatusBarStyler.applyDarkTheme(insetsController, false, appConfig, window);
        }
        else if ( appConfig.getNotificationbarLightMode().equals("1") )
        {
            insetsController.setAppearanceLightStatusBars(true);
            // The int -1 is 0xFFFFFFFF, opaque white, which is paired here with dark status bar
            // icons.
            window.setStatusBarColor(-1);
        }
        else
        {
            StatusBarStyler.applyConfigColor(insetsController, false, appConfig, window);
        }

        // API 27+ styles the navigation bar through the insets controller. Older versions use the
        // legacy stylers, and in light mode they get a fixed gray instead of white.
        if ( Build.VERSION.SDK_INT >= 27 )
        {
            if ( windowPrefs.g() )
            {
                NavBarStyler.applyDarkTheme(insetsController, false, appConfig, window);
            }
            else if ( appConfig.getNavigationbarLightMode().equals("1") )
            {
                insetsController.setAppearanceLightNavigationBars(true);
                window.setNavigationBarColor(-1);
            }
            else
            {
                NavBarStyler.applyConfigColor(insetsController, false, appConfig, window);
            }
        }
        else if ( windowPrefs.g() )
        {
            NavBarLegacyStyler.applyDarkTheme(appConfig, window);
        }
        else if ( appConfig.getNavigationbarLightMode().equals("1") )
        {
            window.setNavigationBarColor(AppUtil.parseColor("#E3E3E3"));
        }
        else
        {
            NavBarLegacyStyler.applyConfigColor(appConfig, window);
        }

        // FLAG_SECURE keeps the window out of screenshots and screen recording. It is both added
        // and cleared here, so the window follows the current config either way.
        if ( SecureFlagHelper.isEnabled(appConfig, "1") )
        {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        else
        {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        if ( windowPrefs.i() )
        {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        else
        {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        //: orientation lock
        switch ( appConfig.getOrientationLimit() )
        {
            case "full_sensor":
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                break;
            case "portrait":
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case "landscape":
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case "full_user":
            default:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                break;
        }

        // Only the exact value "rtl" selects right-to-left; every other value gives LTR.
        LayoutDirectionHelper.setLayoutDirection(activity, appConfig.getAppLayoutsDirection().equals("rtl") ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);

        AppUtil.applyActivitySettings(sharedPrefDAO, activity);

        // The binding is created only after the window setup. Every helper below reads bind, so
        // they must come after this line.
        bind = ActivityCategoriesBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());

        allOpenedCat = new ArrayMap<>();

        // CreateActionBar and LoadCategoryBackground read isDark, so they must run after the theme
        // is resolved. GetCatId must run before the fragment is built, because the fragment
        // receives cat_id.
        CreateActionBar();
        LoadCategoryBackground();
        GetCatId();

        //: binding Breadcrumb
        if ( appConfig.getCategoryBreadcrumbActive().equals("1") )
        {
            bind.breadcrumbRoot.setVisibility(View.VISIBLE);
        }
        else
        {
            bind.breadcrumbRoot.setVisibility(View.GONE);
        }

        // The first fragment is added under the tag "catfrag", which puts one entry on the back
        // stack; BackPressDecide treats that single entry as the root.
        CatAndPostListFragment catAndPostListFragment = new CatAndPostListFragment();
        catAndPostListFragment.newInstance(cat_id);
        loadNewFragmentAndHidePrev(appConfig, activity, catAndPostListFragment, "catfrag");
    }

    private void CreateActionBar ( )
    {

        // The title starts as the root header text, and SetActionBarTitleAndIconToPrevious falls
        // back to the same text whenever it fails.
        bind.actionbarTitle.setText(appTexts.getCategoryRootHeaderText());

        AppUtil.styleActionBar(context,
                appConfig,
                fontHolder,
                isDark,
                bind.backIcon,
                bind.actionbarTitle,
                bind.actionbar);

        // The toolbar back icon shares its logic with the system back button, so both pop
        // fragments the same way.
        bind.backIcon.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                BackPressDecide();
            }
        });

        // With a light action bar ("1"), the toolbar icon is tinted "#202020" through the
        // themed-color helper; otherwise it is tinted plain white.
        if ( appConfig.getLightActionBar().equals("1") )
        {
            bind.actionbarIcon.setColorFilter(AppUtil.getThemedColor(context, isDark, "#202020", 5), android.graphics.PorterDuff.Mode.SRC_IN);
        }
        else
        {
            bind.actionbarIcon.setColorFilter(AppUtil.parseColor("#ffffff"), android.graphics.PorterDuff.Mode.SRC_IN);
        }

    }

    private void GetCatId ( )
    {

        Intent intent = getIntent();

        // Reset to 0 first, so a missing or non-numeric extra gives 0: "12" yields 12, while "abc"
        // or a missing extra yields 0.
        cat_id = 0;

        if ( intent.hasExtra("cat_id") )
        {

            String cat_id_str = intent.getStringExtra("cat_id");

            if ( AppUtil.isNumeric(cat_id_str) )
            {
                cat_id = AppUtil.toInt(cat_id_str);
            }
        }
    }

    private void LoadCategoryBackground ( )
    {

        // Configures the loading overlay's indicator and background from config before deciding
        // whether an image is fetched.
        bind.loading.setIndicator(appConfig.getLoadingModel());
        bind.loading.setIndicatorColor(AppUtil.getThemedColor(context,
                isDark,
                appConfig.getLoadingColor(),
                4));

        bind.loadingView.setBackgroundColor(AppUtil.resolveColor(appConfig,
                context,
                isDark,
                appConfig.getLoadingViewBackgroundColor(),
                4));

        // The image is used only when the configured value is longer than 2 characters and isDark
        // is false. In dark mode the color is applied even when an image is configured.
        if ( appConfig.getCategoryBackgroundImage().length() > 2 )
        {
            if ( isDark )
            {
                bind.categoriesBackgroundImage.setBackgroundColor(AppUtil.resolveColor(appConfig,
                        context,
                        isDark,
                        appConfig.getCategoryBackgroundColor(),
                        4));
            }
            else
            {
                // The overlay stays visible while Glide fetches the image; both listener callbacks
                // hide it again.
                bind.loadingView.setVisibility(View.VISIBLE);

                RequestManager requestManager = Glide.with(context);
                requestManager.applyDefaultRequestOptions(AppUtil.getImageRequestOptions(context, appConfig.getImageCaching()));

                RequestBuilder<Drawable> requestBuilder = requestManager
                        .load(appConfig.getCategoryBackgroundImage())
                        .listener(new RequestListener<Drawable>()
                        {
                            @Override
                            public boolean onResourceReady ( Drawable result, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource )
                            {
                                Drawable resource = (Drawable) result;
                                bind.loadingView.setVisibility(View.GONE);
                                return false;
                            }

                            // On failure the configured color is applied as a fallback. Returning
                            // false in both callbacks lets Glide carry on with its normal handling
                            // of the target.
                            @Override
                            public boolean onLoadFailed ( @Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource )
                            {
                                bind.loadingView.setVisibility(View.GONE);
                                bind.categoriesBackgroundImage.setBackgroundColor(AppUtil.resolveColor(appConfig,context,isDark,appConfig.getCategoryBackgroundColor(),4));
                                return false;
                            }
                        });

                // HTTP fetches time out after 5000 ms and then end up in onLoadFailed.
                requestBuilder.set(HttpGlideUrlLoader.TIMEOUT, 5000).into(bind.categoriesBackgroundImage);

            }

        }
        else
        {
            bind.categoriesBackgroundImage.setBackgroundColor(AppUtil.resolveColor(appConfig,
                    context,
                    isDark,
                    appConfig.getCategoryBackgroundColor(),
                    4));
        }

    }

    /**
     * Pops one back-stack entry. popBackStack is asynchronous, so the entry count does not drop
     * until the fragment manager executes the pop.
     */
    public static void closeLastFragment ( AppConfig appConfig, AppCompatActivity activity, boolean removeFromBreadCrumb )
    {

        activity.getSupportFragmentManager().popBackStack();

    }

    @Override
    public void onActivityResult ( int requestCode, int resultCode, Intent data )
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the request and result codes, together with the pref manager and this activity, to
        // the shared helper after the framework dispatch.
        AppUtil.handleActivityResult(requestCode, resultCode, sharedPrefDAO, activity);
    }

    private void BackPressDecide ( )
    {
        // The root category fragment is itself a back-stack entry, so one level is popped only
        // while more than one entry remains. For example, 3 entries become 2, while 1 entry
        // finishes the activity.
        if ( getSupportFragmentManager().getBackStackEntryCount() > 1 )
        {
            closeLastFragment(appConfig, activity, true);
            // The breadcrumb is trimmed before the title is restored, so the title is read from
            // the breadcrumb that is now last, the parent level.
            RemoveFromBreadCrumb();
            SetActionBarTitleAndIconToPrevious();
        }
        else
        {
            finish();
        }
    }

    private void RemoveFromBreadCrumb ( )
    {
        // Does nothing when the breadcrumb row is already empty.
        if ( bind.breadcrumb.getChildCount() > 0 )
        {

            int lastIndex = bind.breadcrumb.getChildCount() - 1;

            bind.breadcrumb.removeViewAt(lastIndex);

        }
    }

    private void SetActionBarTitleAndIconToPrevious ( )
    {

        try
        {

            // With no children this index is -1, getChildAt returns null, and the resulting
            // exception lands in the catch below, which resets the title to the root header text.
            int lastIndex = bind.breadcrumb.getChildCount() - 1;

            View catView = bind.breadcrumb.getChildAt(lastIndex);
            TextView breadcrumbText = catView.findViewById(R.id.text);
            TextView breadcrumbCatId = catView.findViewById(R.id.id);

            //: change AppBar Title and icon
            bind.actionbarTitle.setText(breadcrumbText.getText());

            // Each breadcrumb view stores its category id as text in its R.id.id TextView; that id
            // is parsed back here to look up allOpenedCat.
            int action_cat_id = AppUtil.toInt(breadcrumbCatId.getText().toString());

            //:: binding AppBar Icon
            if ( allOpenedCat.containsKey(action_cat_id) )
            {

                CategoriesItem categoriesItem = allOpenedCat.get(action_cat_id);

                // An icon code of 0 or 1 characters counts as no icon, which leaves the slot
                // invisible but still taking up space.
                if ( categoriesItem.getActionbarIconCode().length() > 1 )
                {
                    bind.actionbarIcon.setVisibility(View.VISIBLE);
                    bind.actionbarIcon.setIcon(AppUtil.getIcon(categoriesItem.getActionbarIconCode()));
                    bind.actionbarIcon.setOnClickListener(new BaseAction() {
                        @Override
                        public void a() {
                            // A new ActionRouter is built on every click, using the icon's intent
                            // type and data taken from the stored category.
                            ActionRouter actionRouter = new ActionRouter(bind.root,
                                    activity,
                                    rootConfig,
                                    offlineDAO);
                            actionRouter.runAction(categoriesItem.getActionbarIconIntentType(),
                                    categoriesItem.getActionbarIconIntentData());
                        }
                    });
                }
                else
                {
                    bind.actionbarIcon.setVisibility(View.INVISIBLE);
                }
            }
            else
            {
                bind.actionbarIcon.setVisibility(View.INVISIBLE);
            }
        }
        catch ( Exception ignored )
        {
            // When restoring fails, only the title is reset; the toolbar icon keeps its current
            // state.
            bind.actionbarTitle.setText(appTexts.getCategoryRootHeaderText());
        }

    }

    @Override
    public void onDestroy ( )
    {
        super.onDestroy();
        // Closes the offline store opened in onCreate; the null check covers a destroy that
        // happens before it was created.
        if ( offlineDAO != null ) offlineDAO.close();
    }

    @Override
    public void onBackPressed ( )
    {
        // Sends the system back button through the same path as the toolbar back icon.
        BackPressDecide();
    }

    public static void loadNewFragmentAndHidePrev ( AppConfig appConfig, AppCompatActivity activity, Fragment fragment, String newFragTag )
    {

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        int stackCount = fragmentManager.getBackStackEntryCount();

        // The visible fragment is found through the name of the top back-stack entry. This works
        // because every call uses newFragTag both as that entry's name and as the fragment's tag.
        Fragment currentVisibleFragment = null;

        if ( stackCount > 0 )
        {
            String currentFragmentTag = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName();
            currentVisibleFragment = activity.getSupportFragmentManager().findFragmentByTag(currentFragmentTag);
        }

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // Arguments are enter, exit, pop-enter and pop-exit. In LTR the new fragment slides in
        // from the right and the old one slides out to the left, and going back reverses this; RTL
        // mirrors it.
        if ( appConfig.getAppLayoutsDirection().equals("rtl") )
        {
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_left);
        }
        else
        {
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        }

        fragmentTransaction.addToBackStack(newFragTag);

        if ( currentVisibleFragment != null )
        {
            // The old fragment is hidden instead of replaced, so its view and state survive.
            // Popping this transaction shows it again.
            fragmentTransaction.hide(currentVisibleFragment);
        }

        fragmentTransaction.add(R.id.cat_fragment, fragment, newFragTag);

        // commit() schedules the transaction asynchronously, so the new fragment and back-stack
        // entry appear after this method returns.
        fragmentTransaction.commit();
    }

}
