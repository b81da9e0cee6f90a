/*
 * Shows a swipeable gallery of image URLs passed in the launching intent, with a toolbar that
 * shares or saves the image on screen. onCreate loads the stored root config and works out isDark
 * from saved preferences and the system night mode. It then styles and flags the window, inflates
 * the layout and runs the setup helpers in order. GetData runs first because every later helper
 * reads urls, start_pos or save_option. The page-change listener writes current_pager_item, and
 * the share and save buttons read it to choose their URL.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Preconditions;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.adapters.GalleryViewPagerAdapter;
import ir.almelix.mpapp.databinding.ActivityGalleryShowBinding;
import ir.almelix.mpapp.libraries.ActionRouter;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.StringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.tapsell.plus.J1;
import ir.tapsell.plus.K1;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.LoadingStyler;
import ir.tapsell.plus.X1;
import ir.tapsell.plus.Y1;
import ir.tapsell.plus.SecureFlagHelper;
import ir.tapsell.plus.nO;
import ir.tapsell.plus.BaseAction;
import ir.tapsell.plus.PrefManager;
import ir.tapsell.plus.TextColorStyler;
import ir.tapsell.plus.NavBarLegacyStyler;
import ir.tapsell.plus.NavBarStyler;
import ir.tapsell.plus.StatusBarStyler;
import ir.tapsell.plus.LayoutDirectionHelper;

import java.util.ArrayList;

/**
 * Owns the offline store that it opens in onCreate and closes in onDestroy.
 */
public class GalleryShowActivity extends AppCompatActivity {

    AppCompatActivity activity;
    Context context;
    OfflineDAO offlineDAO;
    PrefManager sharedPrefDAO;
    FontHolder fontHolder;
    RootConfig rootConfig;
    AppConfig appConfig;
    AppText appTexts;
    LayoutInflater inflater;
    StringParser stringParser;
    nO vals;
    ActivityGalleryShowBinding bind;
    GalleryViewPagerAdapter adapter;
    boolean isDark;
    /**
     * Image URLs shown by the pager. GetData replaces this list, and it stays empty when the
     * "data" extra is absent or is not an ArrayList.
     */
    ArrayList<String> urls;
    /**
     * Index of the page to open first, taken from the "pos" extra, or 0 when that extra is absent.
     */
    int start_pos = 0;
    /**
     * True while the window is in fullscreen after an image tap. It starts false, so the first tap
     * enters fullscreen.
     */
    private boolean Fullscreen = false;
    /**
     * Index into urls of the page on screen. HandleViewPager and onPageSelected write it, and the
     * share and save buttons read it.
     */
    private int current_pager_item = 0;
    /**
     * A value of 0 hides the toolbar from the start and any other value shows it. Only 1 brings
     * the toolbar back after leaving fullscreen, so with a value of 2 the toolbar stays hidden
     * after one fullscreen round trip.
     */
    int save_option = 1;

    /**
     * Styles the background, both loading spinners and the empty-state text from appConfig. It
     * must run after GetData, because the toolbar's visibility depends on save_option.
     */
    private void ColorsAndBackgroundsHandler() {
        bind.root.setBackgroundColor(AppUtil.resolveColor(appConfig, context, isDark, appConfig.getAppEnvironmentMainBackgroundColor(), 3));
        bind.shareLoading.setIndicator(appConfig.getLoadingModel());
        LoadingStyler.applyIndicatorColor(appConfig, bind.shareLoading);
        bind.saveLoading.setIndicator(appConfig.getLoadingModel());
        LoadingStyler.applyIndicatorColor(appConfig, bind.saveLoading);
        bind.error.setText(appTexts.getNoTicketHasFounded());
        bind.error.setTextColor(AppUtil.getThemedColor(context, isDark, appConfig.getNothingFoundTextColor(), 3));
        X1.a(appConfig, fontHolder, false, bind.error);
        bind.error.setVisibility(View.GONE);

        if (save_option == 0)
            bind.toolbar.setVisibility(View.GONE);
        else
            bind.toolbar.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the rounded toolbar background and tints the save and share icons and labels.
     * PorterDuff SRC_IN replaces each icon's colors with the themed color but keeps the icon's
     * shape.
     */
    private void CreateToolBar() {
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(Y1.a(appConfig));
        shape.setColor(AppUtil.resolveColor(appConfig, context, isDark, appConfig.getAppEnvironmentBackgroundOfTextsColor(), 5));
        bind.toolbar.setBackground(shape);

        bind.saveIc.setIcon(AppUtil.getIcon(appConfig.getGalleryActivitySaveIcon()));
        bind.saveIc.setColorFilter(AppUtil.getThemedColor(context, isDark, appConfig.getAppEnvironmentTransparentTextColor(), 1), PorterDuff.Mode.SRC_IN);
        bind.shareIc.setIcon(AppUtil.getIcon(appConfig.getGalleryActivityShareIcon()));
        bind.shareIc.setColorFilter(AppUtil.getThemedColor(context, isDark, appConfig.getAppEnvironmentTransparentTextColor(), 1), PorterDuff.Mode.SRC_IN);

        X1.a(appConfig, fontHolder, false, bind.saveTv);
        bind.saveTv.setText(appTexts.getSaveToGallery());
        TextColorStyler.apply(appConfig, context, isDark, 4, bind.saveTv);

        X1.a(appConfig, fontHolder, false, bind.shareTv);
        bind.shareTv.setText(appTexts.getShare());
        TextColorStyler.apply(appConfig, context, isDark, 4, bind.shareTv);
    }

    /**
     * Resets each field to its default before reading its extra, so a missing extra leaves a known
     * value.
     */
    private void GetData() {
        Intent i = getIntent();
        urls = new ArrayList<>();
        if (i.hasExtra("data")) {
            try {
                // The unchecked cast throws ClassCastException when the value is not an ArrayList.
                // That exception is swallowed, so urls keeps the empty list set above.
                urls = (ArrayList<String>) i.getSerializableExtra("data");
            } catch (Exception ignore) {
            }
        }
        start_pos = 0;
        if (i.hasExtra("pos")) {
            start_pos = i.getIntExtra("pos", 0);
        }

        save_option = 1;
        if (i.hasExtra("save_option"))
            save_option = i.getIntExtra("save_option", 1);
    }

    /**
     * Gives the adapter the urls list, opens the page at start_pos and installs the tap and
     * page-change callbacks.
     */
    private void HandleViewPager() {
        adapter = new GalleryViewPagerAdapter(context, urls);
        bind.pager.setAdapter(adapter);
        bind.pager.setCurrentItem(start_pos);
        // Keeps the share and save index in step with the page opened first, because
        // onPageSelected may not fire for it; the pager's own page, as it clamps start_pos.
        current_pager_item = bind.pager.getCurrentItem();

        adapter.setClickCallBack(new GalleryViewPagerAdapter.ClickCallback() {
            @Override
            public void onClick() {
                // Leaving fullscreen clears FLAG_FULLSCREEN and shows the toolbar again only when
                // save_option is 1. Entering fullscreen always hides the toolbar.
                if (Fullscreen) {
                    Fullscreen = false;

                    if (save_option == 1)
                        bind.toolbar.setVisibility(View.VISIBLE);

                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    Fullscreen = true;
                    bind.toolbar.setVisibility(View.GONE);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            }
        });

        bind.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                current_pager_item = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Installs the share and save click actions, and both act on the image at current_pager_item.
     */
    private void SaveAndShareHandler() {
        bind.shareLayout.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                // Without this guard, urls.get would throw IndexOutOfBoundsException when the
                // gallery is empty.
                if (urls.isEmpty())
                    return;
                // Swaps the icon for the spinner and disables the button, so a second tap cannot
                // start another load while this one runs.
                bind.shareIc.setVisibility(View.GONE);
                bind.shareLoading.setVisibility(View.VISIBLE);
                bind.shareLayout.setEnabled(false);

                // Throws NullPointerException with this message if activity is null. onCreate sets
                // activity before any click can arrive.
                Preconditions.checkNotNull(activity, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                // Glide loads the current URL as a Bitmap and delivers it to GalleryShareTarget,
                // which receives a GalleryShareState that holds this activity.
                Glide.with(activity).asBitmap()
                        .load(urls.get(current_pager_item))
                        .into(new GalleryShareTarget(new GalleryShareState(GalleryShowActivity.this)));
            }
        });

        bind.saveLayout.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                if (urls.isEmpty())
                    return;
                // action 120 with the url of the current image
                new ActionRouter(bind.root, activity, rootConfig, offlineDAO)
                        .runAction("120", urls.get(current_pager_item));
            }
        });
    }

    /**
     * FLAG_TRANSLUCENT_STATUS lets the layout draw under the status bar. onCreate calls this after
     * setContentView.
     */
    private void SetStatusBarFullScreen() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /**
     * Each step before setContentView sets up the theme and the window, and each helper after it
     * needs bind.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = GalleryShowActivity.this;
        this.context = GalleryShowActivity.this;
        // offlineDAO is opened here and closed in onDestroy, and rootConfig, appConfig and
        // appTexts all come from its stored root config.
        this.offlineDAO = new OfflineDAO(activity);
        this.sharedPrefDAO = new PrefManager(context);
        this.fontHolder = new FontHolder(context);
        this.rootConfig = offlineDAO.getRootConfig();
        this.appConfig = rootConfig.getAppConfig();
        this.appTexts = rootConfig.getAppText();
        this.inflater = activity.getLayoutInflater();
        this.stringParser = new StringParser();
        this.vals = new nO();

        // Initial dark theme setting, as long as the user has not changed it
        PrefManager themePrefs = J1.b(activity, activity);
        String changedByUser = themePrefs.a("DarkThemeChangedByUser");
        // This block runs only while the stored DarkThemeChangedByUser value is blank or "0", so
        // it never overwrites a choice the user has made.
        if (changedByUser.equals("") || changedByUser.equals("0")) {
            String startWithDark = appConfig.getAppStartWithDarkTheme();
            // On API 29 and up, both depend_on_device options act the same way and follow the
            // night_mode string resource. Below API 29 they differ only in the last call: j() for
            // "_yes", and DarkTheme set to "0" for "_no".
            if (startWithDark.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    themePrefs.k();
                    if (activity.getResources().getString(R.string.night_mode).equals("night"))
                        themePrefs.j();
                    else
                        themePrefs.b("DarkTheme", "0");
                } else {
                    themePrefs.b("DarkThemeByOS", "0");
                    themePrefs.j();
                }
            } else if (startWithDark.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    themePrefs.k();
                    if (activity.getResources().getString(R.string.night_mode).equals("night"))
                        themePrefs.j();
                    else
                        themePrefs.b("DarkTheme", "0");
                } else {
                    themePrefs.b("DarkThemeByOS", "0");
                    themePrefs.b("DarkTheme", "0");
                }
            } else if (startWithDark.equals("yes")) {
                // For "yes", DarkThemeByOS is set to "0" and then j() runs. Any other value,
                // including an unknown one, writes "0" to both keys.
                themePrefs.b("DarkThemeByOS", "0");
                themePrefs.j();
            } else {
                themePrefs.b("DarkThemeByOS", "0");
                themePrefs.b("DarkTheme", "0");
            }
        }

        // isDark starts from sharedPrefDAO and may be overridden just below.
        this.isDark = sharedPrefDAO.g();
        // Follow the system night mode when the theme depends on the OS
        SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // On API 29 and up, a DarkThemeByOS value other than blank or "0" lets the night_mode
        // resource decide. "night" stores DarkTheme "1" and sets isDark to true, and any other
        // value stores "0" and sets it to false. Below API 29, isDark keeps its preference value.
        if (Build.VERSION.SDK_INT >= 29) {
            String byOS = defaultPrefs.getString("DarkThemeByOS", "");
            if (!byOS.equals("") && !byOS.equals("0")) {
                if (activity.getResources().getString(R.string.night_mode).equals("night")) {
                    K1.b(defaultPrefs, "DarkTheme", "1");
                    isDark = true;
                } else {
                    K1.b(defaultPrefs, "DarkTheme", "0");
                    isDark = false;
                }
            }
        }

        // Status bar, navigation bar and window flags
        PrefManager windowPrefs = new PrefManager(activity);
        Window window = activity.getWindow();
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        // Status bar: the windowPrefs.g() branch takes priority. Otherwise a
        // NotificationbarLightMode of "1" gives a white bar with dark icons, and any other value
        // uses the configured color.
        if (windowPrefs.g()) {
            StatusBarStyler.applyDarkTheme(insetsController, false, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            insetsController.setAppearanceLightStatusBars(true);
            window.setStatusBarColor(Color.WHITE);
        } else {
            StatusBarStyler.applyConfigColor(insetsController, false, appConfig, window);
        }
        // The navigation bar uses the same three-way choice. From API 27 it goes through the
        // insets controller. Below that the legacy styler is used, and light mode gets a fixed
        // #E3E3E3 color with no change to icon appearance.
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

        // Each window flag here is either added or cleared explicitly, so the window matches the
        // current settings in both cases. FLAG_SECURE blocks screenshots while it is set.
        if (SecureFlagHelper.isEnabled(appConfig, "1"))
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        else
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);

        if (windowPrefs.i())
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        else
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Any value not listed falls back to FULL_USER, the same result as "full_user".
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

        // Only the exact string "rtl" selects direction 1, and any other value gives 0.
        if (appConfig.getAppLayoutsDirection().equals("rtl"))
            LayoutDirectionHelper.setLayoutDirection(activity, 1);
        else
            LayoutDirectionHelper.setLayoutDirection(activity, 0);

        // Every helper below reads bind, so the layout must be set first.
        bind = ActivityGalleryShowBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());
        SetStatusBarFullScreen();
        GetData();
        CreateToolBar();
        ColorsAndBackgroundsHandler();
        HandleViewPager();
        SaveAndShareHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check stops onDestroy from throwing if offlineDAO was never created.
        if (offlineDAO != null)
            offlineDAO.close();
    }
}
