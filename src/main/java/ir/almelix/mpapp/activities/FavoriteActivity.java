/*
 * Shows the signed-in user's favourite posts as a list fetched from the server, or favourite
 * products when the launching intent carries a for_products extra. onCreate first settles the
 * theme and window look from stored preferences and the app config, then inflates the layout and
 * styles the action bar and empty-state views. The first fetch starts when OnlineDAO's completion
 * callback fires, and swipe-to-refresh repeats it; both go through refreshFavorites to
 * loadPostFavorites. Each fetch hides the list behind a spinner, then shows either a fresh adapter
 * or the empty state, and a user who is not logged in gets a login dialog instead.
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
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.adapters.FavoritePostsAdapter;
import ir.almelix.mpapp.databinding.ActivityFavoriteBinding;
import ir.almelix.mpapp.dataproviders.FavoriteResponseHandler;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.ActionRouter;
import ir.almelix.mpapp.libraries.AppDialogs;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.StringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.tapsell.plus.J1;
import ir.tapsell.plus.K1;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.U1;
import ir.tapsell.plus.SecureFlagHelper;
import ir.tapsell.plus.X1;
import ir.tapsell.plus.LoadingStyler;
import ir.tapsell.plus.BaseAction;
import ir.tapsell.plus.PrefManager;
import ir.tapsell.plus.NavBarLegacyStyler;
import ir.tapsell.plus.NavBarStyler;
import ir.tapsell.plus.StatusBarStyler;
import ir.tapsell.plus.LayoutDirectionHelper;

import java.util.HashMap;
import java.util.List;

public class FavoriteActivity extends AppCompatActivity
{
    Context context;
    AppCompatActivity activity;
    OfflineDAO offlineDAO;
    PrefManager sharedPrefDAO;
    OnlineDAO onlineDAO;
    ActivityFavoriteBinding bind;
    /**
     * Replaced with a new adapter on every successful load, so it holds only the latest result.
     */
    FavoritePostsAdapter postadapter;
    RootConfig rootConfig;
    AppConfig appConfig;
    AppText appTexts;
    LayoutInflater inflater;
    StringParser stringParser;
    /**
     * Sent as post_type in the request and used to pick the action bar title; switched to
     * "product" in onCreate before either is used.
     */
    String postType="post";
    FontHolder fontHolder;

    /**
     * Read by every colour lookup below, so it must be settled before the layout is styled.
     */
    boolean isDark=false;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        activity=this; context=this;

        //*********** Initialization *********
        offlineDAO = new OfflineDAO(activity);
        sharedPrefDAO = new PrefManager(context);
        fontHolder = new FontHolder(context);
        // The title texts, empty-state text and all styling choices below come from this one
        // stored root config.
        this.rootConfig = offlineDAO.getRootConfig();
        this.appConfig = rootConfig.getAppConfig();
        this.appTexts = rootConfig.getAppText();
        this.inflater = activity.getLayoutInflater();
        this.stringParser=new StringParser();

        //Theme
        PrefManager themePrefs = J1.b(activity, activity);
        String changedByUser = themePrefs.a("DarkThemeChangedByUser");
        // The config-driven default is applied only when the stored flag is empty or "0"; any
        // other value leaves the stored theme state untouched.
        if (changedByUser.equals("") || changedByUser.equals("0"))
        {
            String startWithDark = appConfig.getAppStartWithDarkTheme();
            // The "depend_on_device_but_yes" and "depend_on_device_but_no" branches run the same
            // steps on API 29 and up. They differ only on older devices, where "yes" calls j() and
            // "no" writes DarkTheme as "0".
            if (startWithDark.equals("depend_on_device_but_yes"))
            {
                if (Build.VERSION.SDK_INT >= 29)
                {
                    themePrefs.k();
                    // The night_mode string resource is compared with "night" to decide between
                    // calling j() and writing DarkTheme as "0".
                    if (activity.getResources().getString(R.string.night_mode).equals("night"))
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
            else if (startWithDark.equals("depend_on_device_but_no"))
            {
                if (Build.VERSION.SDK_INT >= 29)
                {
                    themePrefs.k();
                    if (activity.getResources().getString(R.string.night_mode).equals("night"))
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
            else if (startWithDark.equals("yes"))
            {
                // A plain "yes" ignores the device setting and clears DarkThemeByOS; any
                // unrecognised value falls to the else branch, which clears both keys.
                themePrefs.b("DarkThemeByOS", "0");
                themePrefs.j();
            }
            else
            {
                themePrefs.b("DarkThemeByOS", "0");
                themePrefs.b("DarkTheme", "0");
            }
        }
        // This is the stored result after the defaults above; on API 29 and up it can still be
        // overridden by the next block.
        isDark = sharedPrefDAO.g();

        // Follow the system night mode when the theme is bound to the OS
        SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(activity);
        if (Build.VERSION.SDK_INT >= 29)
        {
            String darkByOS = defaultPrefs.getString("DarkThemeByOS", "");
            // This applies only when DarkThemeByOS holds something other than empty or "0". For
            // example, with "1" and the night_mode resource reading "night", DarkTheme "1" is
            // passed to K1.b and isDark becomes true.
            if (!darkByOS.equals("") && !darkByOS.equals("0"))
            {
                if (activity.getResources().getString(R.string.night_mode).equals("night"))
                {
                    K1.b(defaultPrefs, "DarkTheme", "1");
                    isDark = true;
                }
                else
                {
                    K1.b(defaultPrefs, "DarkTheme", "0");
                    isDark = false;
                }
            }
        }

        //Window
        PrefManager windowPrefs = new PrefManager(activity);
        Window window = activity.getWindow();
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        // Status bar precedence: dark-theme styling first, then light mode ("1" gives dark icons
        // on a white bar), otherwise the configured colour.
        if (windowPrefs.g())
        {
            StatusBarStyler.applyDarkTheme(insetsController, false, appConfig, window);
        }
        else if (appConfig.getNotificationbarLightMode().equals("1"))
        {
            insetsController.setAppearanceLightStatusBars(true);
            window.setStatusBarColor(Color.WHITE);
        }
        else
        {
            StatusBarStyler.applyConfigColor(insetsController, false, appConfig, window);
        }
        // API 27 and up can set light navigation bar icons. Older devices use the legacy styler,
        // and in light mode they only get the grey #E3E3E3 bar with no icon appearance change.
        if (Build.VERSION.SDK_INT >= 27)
        {
            if (windowPrefs.g())
            {
                NavBarStyler.applyDarkTheme(insetsController, false, appConfig, window);
            }
            else if (appConfig.getNavigationbarLightMode().equals("1"))
            {
                insetsController.setAppearanceLightNavigationBars(true);
                window.setNavigationBarColor(Color.WHITE);
            }
            else
            {
                NavBarStyler.applyConfigColor(insetsController, false, appConfig, window);
            }
        }
        else if (windowPrefs.g())
        {
            NavBarLegacyStyler.applyDarkTheme(appConfig, window);
        }
        else if (appConfig.getNavigationbarLightMode().equals("1"))
        {
            window.setNavigationBarColor(AppUtil.parseColor("#E3E3E3"));
        }
        else
        {
            NavBarLegacyStyler.applyConfigColor(appConfig, window);
        }
        // FLAG_SECURE stops the window content from appearing in screenshots and the recents
        // preview; it is cleared explicitly when disabled.
        if (SecureFlagHelper.isEnabled(appConfig, "1"))
        {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        else
        {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // The flag is cleared explicitly when i() is false so the window never keeps a stale
        // keep-screen-on setting.
        if (windowPrefs.i())
        {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        else
        {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        //Orientation
        switch (appConfig.getOrientationLimit())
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
            // "full_user" and any unrecognised value, such as an empty string, both end up with
            // SCREEN_ORIENTATION_FULL_USER.
            default:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                break;
        }

        //Layout direction
        if (appConfig.getAppLayoutsDirection().equals("rtl"))
        {
            LayoutDirectionHelper.setLayoutDirection(activity, 1);
        }
        else
        {
            LayoutDirectionHelper.setLayoutDirection(activity, 0);
        }

        AppUtil.applyActivitySettings(sharedPrefDAO,activity);

        // The binding must exist before CreateActionBar, ColorsAndBackgroundsHandler and
        // SwipeRefreshHandler, since all of them touch its views.
        bind = ActivityFavoriteBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());

        // Only the presence of the extra is checked, not its value.
        if (getIntent().hasExtra("for_products"))
        {
            postType="product";
        }

        CreateActionBar();
        ColorsAndBackgroundsHandler();
        SwipeRefreshHandler();

        // Nothing is loaded directly in onCreate; the first favourites fetch runs from onComplete,
        // so loadPostFavorites can read onlineDAO's engine key and API service.
        onlineDAO=new OnlineDAO(appTexts, appConfig, context, new OnlineDAO.CompletionCallback() {
            @Override
            public void onComplete() {
                refreshFavorites(FavoriteActivity.this);
            }

            @Override
            public void onError(String errorMsg) {
            }
        });
    }



    /**
     * Result handling is left entirely to AppUtil.handleActivityResult with the shared preferences
     * and this activity.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data){super.onActivityResult(requestCode,resultCode,data);AppUtil.handleActivityResult(requestCode,resultCode,sharedPrefDAO,activity);}
    /**
     * The offline store opened at the start of onCreate is closed here; the null check covers a
     * destroy before it was assigned.
     */
    @Override public void onDestroy() {super.onDestroy();if(offlineDAO!=null){offlineDAO.close();}}




    /**
     * Runs after isDark is resolved, and its colour lookups depend on that. It leaves the initial
     * state with the list shown and the spinner and empty-state views hidden, until the first load
     * changes them.
     */
    private void ColorsAndBackgroundsHandler() {

        bind.root.setBackgroundColor(AppUtil.resolveColor(appConfig,context,isDark,appConfig.getAppEnvironmentMainBackgroundColor(),3));

        //Loading
        bind.loading.setIndicator(this.appConfig.getLoadingModel());
        LoadingStyler.applyIndicatorColor(appConfig, bind.loading);

        //nothingFound
        bind.nothingFoundIcon.setIcon(AppUtil.getIcon(appConfig.getNothingFoundIconCode()));
        bind.nothingFoundIcon.setColorFilter(AppUtil.getThemedColor(context,isDark,appConfig.getNothingFoundIconColor(),1), PorterDuff.Mode.SRC_IN);
        bind.nothingFoundText.setText(appTexts.getYourFavoritesListIsEmpty());
        bind.nothingFoundText.setTextColor(AppUtil.getThemedColor(context,isDark,appConfig.getNothingFoundTextColor(),3));
        // X1.a receives the config, fonts and the empty-state text view.
        X1.a(appConfig, fontHolder, false, bind.nothingFoundText);

        bind.nothingFoundView.setVisibility(View.GONE);
        bind.nothingFoundIcon.setVisibility(View.GONE);
        bind.nothingFoundText.setVisibility(View.GONE);
        bind.recyclerview.setVisibility(View.VISIBLE);
        bind.loading.setVisibility(View.GONE);
    }

    /**
     * Reads postType, so it must run after the for_products check in onCreate.
     */
    private void CreateActionBar()
    {
        bind.actionbarTitle.setText(appTexts.getFavorites());
        // The generic favourites title is set first and then replaced for products, so any value
        // other than "product" keeps the generic title.
        if(postType.equals("product"))
        {
            bind.actionbarTitle.setText(appTexts.getProductFavorites());
        }
        AppUtil.styleActionBar(context,appConfig,fontHolder,isDark,bind.backIcon,bind.actionbarTitle,bind.actionbar);
        bind.backIcon.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                // The back icon simply finishes this activity.
                finish();

            }

        });
    }

    private void SwipeRefreshHandler() {
        bind.swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner started by the swipe is stopped in either callback of
                // loadPostFavorites, not here.
                refreshFavorites(FavoriteActivity.this);
            }
        });
    }
    /**
     * Static entry point used by the OnlineDAO completion callback and the swipe listener to start
     * a fetch on the given activity.
     */
    public static void refreshFavorites(FavoriteActivity activity) {
        activity.loadPostFavorites();
    }

    private void loadPostFavorites() {

        // A logged-out user never reaches the request. OK runs router action "105" with an empty
        // argument, and Cancel closes this screen.
        if (offlineDAO.isLoggedIn()==false)
        {
            new AppDialogs(bind.root,activity,rootConfig,offlineDAO).showCustomDialog(false, this.appTexts.getError(), this.appTexts.getYouNeedLoginToAccessThis(), this.appTexts.getLogin(), this.appTexts.getCancel(), "", new AppDialogs.DialogCallback() {
                @Override
                public void onOk() {
                    new ActionRouter(bind.root,activity,rootConfig,offlineDAO).runAction("105","");
                }

                @Override
                public void onCancel() {
                    finish();
                }

                @Override
                public void onNeutral() {

                }
            });
            // Returning here leaves the views as they were, with no spinner shown.
            return;
        }




        // The list and empty state are hidden while loading, so old results are not shown next to
        // the spinner.
        bind.loading.setVisibility(View.VISIBLE);
        bind.recyclerview.setVisibility(View.GONE);
        bind.nothingFoundView.setVisibility(View.GONE);
        bind.nothingFoundIcon.setVisibility(View.GONE);
        bind.nothingFoundText.setVisibility(View.GONE);

        String userId = offlineDAO.getUserId();
        OnlineDAO.PostListCallback callback = new OnlineDAO.PostListCallback() {
            @Override
            public void onSuccess(List<Post> posts) {
                // The request can finish after the screen has closed, so both callbacks skip all
                // view work once the activity is destroyed.
                if (activity.isDestroyed()) return;
                bind.loading.setVisibility(View.GONE);
                bind.swipeLayout.setRefreshing(false);
                // An empty list shows the empty state instead of attaching an adapter, so the
                // previous adapter, if any, stays attached to the hidden list.
                if (posts.size() == 0) {
                    bind.nothingFoundView.setVisibility(View.VISIBLE);
                    bind.nothingFoundIcon.setVisibility(View.VISIBLE);
                    bind.nothingFoundText.setVisibility(View.VISIBLE);
                    bind.recyclerview.setVisibility(View.GONE);
                } else {
                    bind.nothingFoundView.setVisibility(View.GONE);
                    bind.nothingFoundIcon.setVisibility(View.GONE);
                    bind.nothingFoundText.setVisibility(View.GONE);
                    bind.recyclerview.setVisibility(View.VISIBLE);

                    // A new adapter and layout manager are built on every successful load rather
                    // than updating the existing ones.
                    postadapter = new FavoritePostsAdapter(posts, context, appTexts, appConfig,fontHolder,isDark);
                    RecyclerView.LayoutManager LayoutManager = new LinearLayoutManager(context);
                    bind.recyclerview.setLayoutManager(LayoutManager);
                    bind.recyclerview.setItemAnimator(new DefaultItemAnimator());
                    bind.recyclerview.setAdapter(postadapter);

                    postadapter.setClickCallBack(new FavoritePostsAdapter.ItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // The position indexes the posts list captured by this callback, so it
                            // matches the adapter built from the same list.
                            AppUtil.openPost(activity, rootConfig, offlineDAO, bind.root, posts.get(position), 0, "");
                        }
                    });


                }
            }

            @Override
            public void onError5(SimpleError error) {
                if (activity.isDestroyed()) return;
                bind.loading.setVisibility(View.GONE);
                bind.swipeLayout.setRefreshing(false);
                // Error code 26404 is shown as the empty state, the same as an empty result; any
                // other error shows its message and leaves the list and empty state hidden.
                if (error.getErrorCode() == 26404) {
                    bind.nothingFoundView.setVisibility(View.VISIBLE);
                    bind.nothingFoundIcon.setVisibility(View.VISIBLE);
                    bind.nothingFoundText.setVisibility(View.VISIBLE);
                    bind.recyclerview.setVisibility(View.GONE);
                } else {
                    AppUtil.showMessage(0,appConfig,activity,bind.root,error.getErrorMessage());
                }
            }
        };

        // The request carries a fixed packagename and the stored user_id (both passed to U1.a),
        // then post_type, which is "post" or "product", and an empty order_by.
        HashMap map = U1.a("packagename", "majoris.demos.boutique", "user_id", userId);
        map.put("post_type", postType);
        map.put("order_by", "");
        MajorRequestJson requestJson = new MajorRequestJson(onlineDAO.engineKey, "Post", "get_favs_list", map);
        // The response goes to FavoriteResponseHandler together with the callback above, which is
        // the only path back to these views.
        onlineDAO.apiService.sendRequest(requestJson).enqueue(new FavoriteResponseHandler(onlineDAO, callback));
    }


}
