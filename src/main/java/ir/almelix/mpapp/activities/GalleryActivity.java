/*
 * Shows a grid of images whose URLs arrive as a JSON string in the "data" intent extra, and opens
 * a full-screen viewer for the tapped image. onCreate loads the stored root configuration, settles
 * the theme preferences, and styles the status bar, navigation bar, window flags, orientation and
 * layout direction before inflating the view binding. It then runs GetJsonData, CreateActionBar,
 * ColorsAndBackgroundsHandler and GalleryShow in a fixed order: the title and list are read, the
 * action bar shows the title, empty-state views are prepared hidden, and either the grid or the
 * empty state is revealed. The OfflineDAO created in onCreate is closed in onDestroy.
 */
package ir.almelix.mpapp.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.appbar.AppBarLayout;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.adapters.GalleryGridAdapter;
import ir.almelix.mpapp.databinding.ActivityGalleryBinding;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.StringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.tapsell.plus.J1;
import ir.tapsell.plus.K1;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.SecureFlagHelper;
import ir.tapsell.plus.X1;
import ir.tapsell.plus.LoadingStyler;
import ir.tapsell.plus.BaseAction;
import ir.tapsell.plus.PrefManager;
import ir.tapsell.plus.NavBarLegacyStyler;
import ir.tapsell.plus.NavBarStyler;
import ir.tapsell.plus.StatusBarStyler;
import ir.tapsell.plus.LayoutDirectionHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GalleryActivity extends AppCompatActivity {

    AppCompatActivity activity;
    Context context;
    OfflineDAO offlineDAO;
    RootConfig rootConfig;
    AppConfig appConfig;
    AppText appTexts;
    StringParser stringParser;
    /**
     * Resolved in onCreate before any styling, then read by ColorsAndBackgroundsHandler and
     * CreateActionBar to pick themed colours.
     */
    boolean isDark;
    PrefManager sharedPrefDAO;
    LayoutInflater inflater;
    ActivityGalleryBinding bind;
    GalleryGridAdapter adapter;

    /**
     * json_data_raw keeps the raw extra; data_title, save_option and data_images come from its
     * "title", "save" and "data" keys, and save_option is handed on unchanged to the viewer.
     */
    String json_data_raw,data_title;
    int save_option;
    ArrayList<String> data_images;
    FontHolder fontHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;

        offlineDAO =new OfflineDAO(this);
        // Every setting used below comes from this root configuration, so it must be loaded before
        // appConfig and appTexts are taken from it and before any styling.
        rootConfig = offlineDAO.getRootConfig();
        sharedPrefDAO =new PrefManager(context);

        fontHolder = new FontHolder(context);
        appConfig = rootConfig.getAppConfig();
        appTexts = rootConfig.getAppText();

        inflater = activity.getLayoutInflater();
        stringParser = new StringParser();

        // Apply the configured start theme unless the user changed it manually
        PrefManager sharedPrefDAO = J1.b(activity, this);
        String dt = sharedPrefDAO.a("DarkThemeChangedByUser");
        // An empty or "0" flag means no manual choice is stored, so only then is the configured
        // start option applied; otherwise the stored choices are left alone.
        if (dt.equals("") || dt.equals("0")) {
            String d = appConfig.getAppStartWithDarkTheme();
            // On Android 10 (Q) and later both depend_on_device options compare the night_mode
            // string resource with "night"; below Q there is no such check, so "_but_yes" ends
            // with the same writes as "yes" and "_but_no" with the same writes as the final else.
            if (d.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    sharedPrefDAO.k();
                    String mode = activity.getResources().getString(R.string.night_mode);
                    if (mode.equals("night")) {
                        sharedPrefDAO.j();
                    } else {
                        sharedPrefDAO.b("DarkTheme", "0");
                    }
                } else {
                    sharedPrefDAO.b("DarkThemeByOS", "0");
                    sharedPrefDAO.j();
                }
            } else if (d.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    sharedPrefDAO.k();
                    String mode = activity.getResources().getString(R.string.night_mode);
                    if (mode.equals("night")) {
                        sharedPrefDAO.j();
                    } else {
                        sharedPrefDAO.b("DarkTheme", "0");
                    }
                } else {
                    sharedPrefDAO.b("DarkThemeByOS", "0");
                    sharedPrefDAO.b("DarkTheme", "0");
                }
            } else if (d.equals("yes")) {
                sharedPrefDAO.b("DarkThemeByOS", "0");
                sharedPrefDAO.j();
            } else {
                sharedPrefDAO.b("DarkThemeByOS", "0");
                sharedPrefDAO.b("DarkTheme", "0");
            }
        }
        // isDark is first taken through the field's PrefManager here and may still be overridden
        // by the block below.
        isDark = this.sharedPrefDAO.g();

        // Follow the system night mode when the theme is bound to the OS
        Activity activity = this.activity;
        // DarkThemeByOS is read directly from the default SharedPreferences; on Q and later, any
        // value other than empty or "0" lets the night_mode resource decide isDark, replacing the
        // value read above.
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(activity);
        boolean result = isDark;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String d = sharedPref.getString("DarkThemeByOS", "");
            if (!d.equals("") && !d.equals("0")){
                String mode = activity.getResources().getString(R.string.night_mode);
                if (mode.equals("night")) {
                    K1.b(sharedPref, "DarkTheme", "1");
                    result = true;
                } else {
                    K1.b(sharedPref, "DarkTheme", "0");
                    result = false;
                }
            }
        }
        isDark = result;

        final Activity activity2 = this.activity;
        final AppConfig appConfig2 = appConfig;
        PrefManager pm = new PrefManager(activity2);
        Window w = activity2.getWindow();
        final WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(w, w.getDecorView());

        // When the light-mode option is "1", the status bar is painted white and given dark icons
        // via setAppearanceLightStatusBars(true); otherwise the configured colour is applied.
        if (pm.g()) {
            StatusBarStyler.applyDarkTheme(controller, false, appConfig2, w);
        } else {
            if (appConfig2.getNotificationbarLightMode().equals("1")) {
                controller.setAppearanceLightStatusBars(true);
                w.setStatusBarColor(Color.WHITE);
            } else {
                StatusBarStyler.applyConfigColor(controller, false, appConfig2, w);
            }
        }

        // Before Android 8.1 (O_MR1) the light option uses light grey #E3E3E3 instead of white and
        // sets no light icon appearance, and styling goes through NavBarLegacyStyler, which takes
        // no insets controller.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            if (pm.g()) {
                NavBarStyler.applyDarkTheme(controller, false, appConfig2, w);
            } else {
                if (appConfig2.getNavigationbarLightMode().equals("1")) {
                    controller.setAppearanceLightNavigationBars(true);
                    w.setNavigationBarColor(Color.WHITE);
                } else {
                    NavBarStyler.applyConfigColor(controller, false, appConfig2, w);
                }
            }
        } else {
            if (pm.g()) {
                NavBarLegacyStyler.applyDarkTheme(appConfig2, w);
            } else {
                if (appConfig2.getNavigationbarLightMode().equals("1")) {
                    w.setNavigationBarColor(AppUtil.parseColor("#E3E3E3"));
                } else {
                    NavBarLegacyStyler.applyConfigColor(appConfig2, w);
                }
            }
        }

        // Each flag is either added or cleared every time, so the window always matches the
        // current settings; FLAG_SECURE blocks screenshots and screen recording of this window.
        if (SecureFlagHelper.isEnabled(appConfig, "1")) {
            w.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            w.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        if (pm.i()) {
            w.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            w.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        Activity act = this.activity;
        String op = appConfig.getOrientationLimit();
        // Any value other than the four listed cases falls back to FULL_USER, the same as
        // "full_user".
        switch (op) {
            case "full_user":
                act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                break;
            case "full_sensor":
                act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                break;
            case "portrait":
                act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case "landscape":
                act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            default:
                act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
        }

        AppCompatActivity directionActivity = this.activity;
        String direction = appConfig.getAppLayoutsDirection();
        // Only the exact value "rtl" gives right-to-left; every other value gives left-to-right.
        if (direction.equals("rtl")) {
            LayoutDirectionHelper.setLayoutDirection(directionActivity, View.LAYOUT_DIRECTION_RTL);
        } else {
            LayoutDirectionHelper.setLayoutDirection(directionActivity, View.LAYOUT_DIRECTION_LTR);
        }

        // The binding is created only after window and theme setup, and every method called below
        // reads bind, so those calls must stay after setContentView.
        bind = ActivityGalleryBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());


        // GetJsonData must run first because CreateActionBar trims data_title and GalleryShow
        // reads data_images, and both are initialised there.
        GetJsonData();
        CreateActionBar();
        ColorsAndBackgroundsHandler();

        GalleryShow();
    }




    /**
     * All colours here depend on isDark as resolved in onCreate; the empty-state views are
     * configured but hidden, and GalleryShow decides whether to show them.
     */
    private void ColorsAndBackgroundsHandler() {
        bind.root.setBackgroundColor(AppUtil.resolveColor(appConfig, context, isDark, appConfig.getAppEnvironmentMainBackgroundColor(), 3));
        bind.loading.setIndicator(appConfig.getLoadingModel());
        LoadingStyler.applyIndicatorColor(appConfig, bind.loading);
        bind.nothingFoundIcon.setIcon(AppUtil.getIcon(appConfig.getNothingFoundIconCode()));
        bind.nothingFoundIcon.setColorFilter(AppUtil.getThemedColor(context, isDark, appConfig.getNothingFoundIconColor(), 1), PorterDuff.Mode.SRC_IN);
        bind.nothingFoundText.setText(appTexts.getGalleryIsEmpty());
        bind.nothingFoundText.setTextColor(AppUtil.getThemedColor(context, isDark, appConfig.getNothingFoundTextColor(), 3));
        X1.a(appConfig, fontHolder, false, bind.nothingFoundText);
        bind.nothingFoundView.setVisibility(View.GONE);
        bind.nothingFoundIcon.setVisibility(View.GONE);
        bind.nothingFoundText.setVisibility(View.GONE);
    }

    /**
     * A blank or whitespace-only title falls back to the configured no-name text; otherwise the
     * trimmed title is shown, so "  Trip " becomes "Trip".
     */
    private void CreateActionBar() {
        if (data_title.trim().equals(""))
            bind.actionbarTitle.setText(appTexts.getNoNameGallery());
        else
            bind.actionbarTitle.setText(data_title.trim());
        AppUtil.styleActionBar(context, appConfig, fontHolder, isDark, bind.backIcon, bind.actionbarTitle, bind.actionbar);
        bind.backIcon.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                finish();
            }
        });

        // With the option "0" the collapsing toolbar's scroll flags are cleared, so the action bar
        // stays fixed instead of scrolling away; any other value keeps the layout's own flags.
        if (appConfig.getGalleryActivityHidingActionbar().equals("0")) {
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) bind.collapsingToolbar.getLayoutParams();
            params.setScrollFlags(0);
        }
    }

    /**
     * The loading indicator is hidden and the grid shown up front; an empty list then swaps the
     * grid for the empty-state views, so the list must already be filled when this runs.
     */
    private void GalleryShow() {
        bind.loading.setVisibility(View.GONE);
        bind.recyclerview.setVisibility(View.VISIBLE);
        if (data_images.size() <= 0) {
            bind.nothingFoundView.setVisibility(View.VISIBLE);
            bind.nothingFoundIcon.setVisibility(View.VISIBLE);
            bind.nothingFoundText.setVisibility(View.VISIBLE);
            bind.recyclerview.setVisibility(View.GONE);
        } else {
            // The adapter holds the same list instance that is later put into the viewer intent.
            adapter = new GalleryGridAdapter(data_images,context);

            // The configured cell width in dp is parsed with 110 passed as the fallback value.
            final int dp = AppUtil.parseIntOrDefault(110, appConfig.getGalleryActivityGridWidth());
            int colNumber;
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            float screenWidthDp = displayMetrics.widthPixels / displayMetrics.density;
            // Worked example: 1080 px at density 3 gives 360 dp, and 360 / 110 truncates to 3
            // columns. A screen narrower than one cell gives 0, which is raised to 1 because
            // GridLayoutManager rejects a span count below 1.
            colNumber = Math.max(1, (int) (screenWidthDp / dp));
            GridLayoutManager mLayoutManager = new GridLayoutManager(context, colNumber);
            bind.recyclerview.setLayoutManager(mLayoutManager);
            bind.recyclerview.setItemAnimator(new DefaultItemAnimator());
            bind.recyclerview.setAdapter(adapter);

            // The viewer receives the whole list of URLs rather than just the tapped one, together
            // with the start position and save option; the ArrayList goes in as a Serializable
            // extra.
            adapter.setClickCallBack(new GalleryGridAdapter.GalleryItemClickListener() {
                @Override
                public void onItemClick(int item) {
                    final Intent intent = new Intent(context, GalleryShowActivity.class);
                    intent.putExtra("pos", item);
                    intent.putExtra("save_option", save_option);
                    intent.putExtra("data", data_images);
                    startActivity(intent);
                }
            });

        }
    }


    /**
     * Everything is reset to empty defaults first, so a missing or broken extra still leaves
     * data_title as "" and data_images empty, which CreateActionBar and GalleryShow turn into the
     * no-name title and the empty state.
     */
    private void GetJsonData() {
        data_images = new ArrayList<>();
        Intent intent = getIntent();
        json_data_raw = "";
        data_title = "";
        save_option = 0;
        // Expected shape: {"title": "...", "save": 1, "data": ["url1", "url2"]}. A missing key
        // throws JSONException; keys are read in order, so a failure at "data" keeps the title and
        // save option already read but leaves the list empty.
        if (intent.hasExtra("data")) {
            json_data_raw = intent.getStringExtra("data");
            try {
                JSONObject jo = new JSONObject(json_data_raw);
                data_title = jo.getString("title");
                save_option = jo.getInt("save");
                JSONArray json_data_urls = jo.getJSONArray("data");
                for (int i = 0; i < json_data_urls.length(); i++) {
                    data_images.add(json_data_urls.getString(i));
                }
            } catch (JSONException e) {
                AppUtil.showMessage(appConfig, activity, bind.root, "Wrong JSON data");
                e.printStackTrace();
            }
        } else {
            // finish() does not stop onCreate, so the remaining setup still runs with the empty
            // defaults set above before the activity closes.
            AppUtil.showMessage(appConfig, activity, bind.root, "There is no Data for Gallery");
            activity.finish();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // This releases what OfflineDAO holds; the null check covers an onCreate that failed before
        // offlineDAO was assigned.
        if (offlineDAO != null)
            offlineDAO.close();
    }


}
