/*
 * Shows a list of posts picked by an intent "type" extra: amazing-discount lists, the signed-in
 * user's purchased single posts or virtual products, or posts attached to one subscription.
 * onCreate first settles the dark-theme preferences and styles the window from the stored
 * RootConfig. It then reads the intent, builds the action bar, backgrounds and list settings, and
 * creates OnlineDAO. Only when OnlineDAO reports completion are the string parser built and the
 * request sent. Each result callback checks that the activity still exists before it fills the
 * RecyclerView or shows the empty view or an error dialog.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.adapters.ListOfPostsByTypeAdapter;
import ir.almelix.mpapp.databinding.ActivityPostListBinding;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.dataproviders.PostListCallback;
import ir.almelix.mpapp.dataproviders.PostListByTypeEntryCallback;
import ir.almelix.mpapp.dataproviders.PostListByTypeCallback;
import ir.almelix.mpapp.libraries.ActionRouter;
import ir.almelix.mpapp.libraries.AppDialogs;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.tapsell.plus.BaseAction;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.FontStyler;
import ir.tapsell.plus.LayoutDirectionHelper;
import ir.tapsell.plus.LoadingStyler;
import ir.tapsell.plus.U1;
import ir.tapsell.plus.NavBarLegacyStyler;
import ir.tapsell.plus.NavBarStyler;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.PrefManager;
import ir.tapsell.plus.SecureFlagHelper;
import ir.tapsell.plus.StatusBarStyler;
import ir.tapsell.plus.ToastHelper;

import java.util.HashMap;
import java.util.List;

public class PostListByTypeActivity extends AppCompatActivity {
    private Context context;
    private AppCompatActivity activity;
    private LayoutInflater inflater;
    public ActivityPostListBinding bind;
    private RootConfig rootConfig;
    private AppConfig appConfig;
    private AppText appTexts;
    private OnlineDAO onlineDAO;
    private NativeStringParser stringParser;
    private String type;
    /**
     * Subscription id from the "sub_id" extra; stays 0 when the extra is absent, and is only sent
     * for the "list_by_subscribe" type.
     */
    private int subId=0;
    private OfflineDAO offlineDAO;
    private PrefManager sharedPrefDAO;
    private boolean isDark;
    private FontHolder fontHolder;
    private ListOfPostsByTypeAdapter postadapter;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * gridWidth, boxMargin and listType are set by HandleListConfigs before any request is made
     * and are read later by LoadPosts; a listType of 1 means a single-column list, and any other
     * value means a grid.
     */
    int gridWidth;
    int boxMargin;
    int listType;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result handling is left entirely to AppUtil, which receives the preference manager and
        // this activity.
        AppUtil.handleActivityResult(requestCode,resultCode,sharedPrefDAO,activity);
    }

    @Override
    public void onBackPressed() {
        // System back goes through the same path as the action bar back icon, so both end the
        // activity the same way.
        BackPressDecide();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity=this;
        context=this;

        offlineDAO =new OfflineDAO(this);
        sharedPrefDAO=new PrefManager(context);
        fontHolder = new FontHolder(context);

        // Every later style and text decision reads from this stored RootConfig, so it must load
        // before the window, views and OnlineDAO are set up.
        rootConfig =offlineDAO.getRootConfig();
        appConfig =rootConfig.getAppConfig();
        appTexts =rootConfig.getAppText();

        inflater = activity.getLayoutInflater();

        //initial dark theme setting while the user has not changed it
        PrefManager themePrefs = new PrefManager(activity);
        String changedByUser = themePrefs.getString("DarkThemeChangedByUser");
        // The startup preference only applies until the user has changed the theme; an empty or
        // "0" flag means they have not. Example: "depend_on_device_but_yes" on API 28 turns
        // OS-following off and forces dark, while on API 29+ it follows the night_mode resource.
        if (changedByUser.equals("") || changedByUser.equals("0")) {
            String startWithDarkTheme = appConfig.getAppStartWithDarkTheme();
            if (startWithDarkTheme.equals("depend_on_device_but_yes")) {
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
            } else if (startWithDarkTheme.equals("depend_on_device_but_no")) {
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
            } else if (startWithDarkTheme.equals("yes")) {
                themePrefs.putString("DarkThemeByOS", "0");
                themePrefs.enableDarkTheme();
            } else {
                themePrefs.putString("DarkThemeByOS", "0");
                themePrefs.putString("DarkTheme", "0");
            }
        }
        // Read after the startup defaults are written, so a first launch already sees them; the
        // block below may still overwrite it.
        isDark=sharedPrefDAO.isDarkTheme();

        //follow the device night mode when the theme depends on it
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // On API 29+ with OS-following on, the stored theme is resynced to the current night_mode
        // resource on every creation, so a device switch to night mode takes effect the next time
        // this screen opens.
        if (Build.VERSION.SDK_INT >= 29) {
            String darkThemeByOS = preferences.getString("DarkThemeByOS", "");
            if (!darkThemeByOS.equals("") && !darkThemeByOS.equals("0")) {
                if (activity.getResources().getString(R.string.night_mode).equals("night")) {
                    PrefManager.putString(preferences, "DarkTheme", "1");
                    isDark = true;
                } else {
                    PrefManager.putString(preferences, "DarkTheme", "0");
                    isDark = false;
                }
            }
        }

        //status bar, navigation bar and window flags
        PrefManager windowPrefs = new PrefManager(activity);
        Window window = activity.getWindow();
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        // The status bar follows the dark preference first, then the config's light-mode flag ("1"
        // gives white with dark icons), and otherwise the configured color.
        if (windowPrefs.isDarkTheme()) {
            StatusBarStyler.applyDarkTheme(insetsController, false, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            insetsController.setAppearanceLightStatusBars(true);
            window.setStatusBarColor(Color.WHITE);
        } else {
            StatusBarStyler.applyConfigColor(insetsController, false, appConfig, window);
        }
        // From API 27 the navigation bar is styled through the insets controller; below that,
        // light mode uses a fixed light grey color instead of white with light-bar icons.
        if (Build.VERSION.SDK_INT >= 27) {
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
        // FLAG_SECURE and FLAG_KEEP_SCREEN_ON are both cleared as well as added, so each one
        // matches the current config and preference rather than keeping a stale window flag.
        if (SecureFlagHelper.isEnabled(appConfig, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        if (windowPrefs.isKeepScreenOn()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        //requested orientation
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
            // An empty or unknown orientation value lets the user's rotation setting decide.
            default:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                break;
        }

        // Only the exact value "rtl" gives a right-to-left layout; any other value is
        // left-to-right.
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            LayoutDirectionHelper.setLayoutDirection(activity, 1);
        } else {
            LayoutDirectionHelper.setLayoutDirection(activity, 0);
        }
        AppUtil.applyActivitySettings(sharedPrefDAO,activity);

        // The binding has to exist before the steps below, because they write to its views.
        bind = ActivityPostListBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());

        // GetType must run first because the action bar title, the page background and the list
        // settings all branch on type.
        GetType();
        CreateActionBar();
        LoadListPostBackground();
        HandleListConfigs();

        // Both status views start hidden; HandleShowListOfPostsByType shows loading once the
        // request starts.
        bind.loadingView.setVisibility(View.GONE);
        bind.nothingFoundView.setVisibility(View.GONE);
        HandleLoadingAnd404ViewFontsAndBackground();


        //load data
        onlineDAO=new OnlineDAO(appTexts, appConfig, context, new OnlineDAO.CompletionCallback() {
            @Override
            public void onComplete() {
                // stringParser depends on the ready OnlineDAO, and LoadPosts needs it, so it is
                // built here before the list request is sent.
                stringParser=new NativeStringParser(PostListByTypeActivity.this.activity,onlineDAO);
                HandleShowListOfPostsByType(type);
            }
            @Override
            public void onError(String error) {
                // When OnlineDAO fails to set up, no list request is sent and only a toast is
                // shown.
                ToastHelper.show("Error: ",error,context);
            }
        });
    }

    private void GetType() {
        Intent intent=getIntent();
        // A missing or empty "type" extra falls back to "amazing_discount", so the screen always
        // has a type to branch on.
        type ="";
        if(intent.hasExtra("type")){
            type=intent.getStringExtra("type");
        }

        subId =0;
        if(intent.hasExtra("sub_id")){
            // The sub_id extra arrives as a string and is turned into an int by AppUtil.toInt.
            subId = AppUtil.toInt(intent.getStringExtra("sub_id"));
        }

        if(type.equals("")){
            type="amazing_discount";
        }
    }

    private void CreateActionBar() {
        // The title starts as the amazing-discount text and is replaced by whichever later check
        // matches the type; an unknown type keeps that default.
        String ActionbarText=appTexts.getAllAmazingDiscounts();
        if(type.equals("amazing_discount")){
            ActionbarText=appTexts.getAllAmazingDiscounts();
        }
        if(type.equals("amazing_discount_time_limit")){
            ActionbarText=appTexts.getAllAmazingDiscountsWithTimeLimit();
        }
        if(type.equals("amazing_discount_no_time_limit")){
            ActionbarText=appTexts.getAllAmazingDiscountsWithNoTimeLimit();
        }
        if(type.equals("list_purchased_single_post")){
            ActionbarText=appTexts.getAllSingleProductsPurchased();
        }
        if(type.equals("list_purchased_virtual_products")){
            ActionbarText=appTexts.getAllVirtualProductsPurchased();
        }
        // LIST BY SUBSCRIPTION
        if(type.equals("list_by_subscribe")){
            // Falls back to the numeric id when no subscription matches or the list is null.
            // Example: subId 7 with no match gives the attached-to prefix followed by "7".
            String title=String.valueOf(subId);
            if(rootConfig.getSubscribes()!=null){
                for (int i = 0; i < rootConfig.getSubscribes().size(); i++) {
                    if(subId ==rootConfig.getSubscribes().get(i).getId()){
                        title=rootConfig.getSubscribes().get(i).getName();
                        break;
                    }
                }
            }
            ActionbarText=appTexts.getAllPostsAttachedTo()+title;
        }
        bind.actionbarTitle.setText(ActionbarText);
        //handle actionbar fonts and background
        AppUtil.styleActionBar(context,appConfig,fontHolder,isDark,bind.backIcon,bind.actionbarTitle,bind.actionbar);
        bind.backIcon.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                BackPressDecide();
            }
        });

        // With a light action bar the icon gets a dark tint that follows the theme; otherwise it
        // is tinted white.
        if(appConfig.getLightActionBar().equals("1")){
            bind.actionbarIcon.setColorFilter(AppUtil.getThemedColor(context,isDark,"#202020",5), PorterDuff.Mode.SRC_IN);
        }else {
            bind.actionbarIcon.setColorFilter(AppUtil.parseColor("#ffffff"), PorterDuff.Mode.SRC_IN);
        }
    }

    private void BackPressDecide() {
        // Back only closes this screen; nothing else has to be saved or confirmed first.
        finish();
    }

    private void HandleShowListOfPostsByType(String type) {
        // Loading shows before the type check; every branch that sends a request hides it again in
        // LoadPosts or ShowError.
        bind.loadingView.setVisibility(View.VISIBLE);
        // The prefix check covers "amazing_discount", "amazing_discount_time_limit" and
        // "amazing_discount_no_time_limit", and the full type is sent so the server can tell them
        // apart.
        if(type.startsWith("amazing_discount")){
            onlineDAO.getPostsByType(type, "", null, new OnlineDAO.PostListCallback() {
                @Override
                public void onSuccess(List<Post> postList) {
                    // The response can arrive after the user leaves; the isDestroyed check keeps a
                    // finished activity from touching its views or opening dialogs.
                    if(!activity.isDestroyed()) {
                        LoadPosts(postList,type);
                    }
                }

                @Override
                public void onError5(SimpleError error) {
                    if(!activity.isDestroyed()) {
                        ShowError(error);
                    }
                }
            });
        }
        else if(type.equals("list_purchased_single_post")){
            // Purchased lists are per-user, so without a login the request is skipped and a login
            // prompt is shown.
            if(offlineDAO.isLoggedIn()){
                String userId = offlineDAO.getUserId();
                OnlineDAO.PostListCallback callback = new OnlineDAO.PostListCallback() {
                    @Override
                    public void onSuccess(List<Post> postList) {
                        if(!activity.isDestroyed()) {
                            LoadPosts(postList,type);
                        }
                    }

                    @Override
                    public void onError5(SimpleError error) {
                        if(!activity.isDestroyed()) {
                            ShowError(error);
                        }
                    }
                };
                HashMap params = U1.a("packagename", "com.example.app", "user_id", userId);
                MajorRequestJson requestJson = new MajorRequestJson(onlineDAO.engineKey, "Post", "get_list_purchased_single_post", params);
                // Single-post purchases are parsed by PostListCallback, while virtual products and
                // subscriptions use PostListByTypeEntryCallback and PostListByTypeCallback; each
                // wraps the same kind of success and error handler.
                onlineDAO.apiService.sendRequest(requestJson).enqueue(new PostListCallback(onlineDAO, callback));
            }else {
                ErrorLoginNeed();
            }
        }
        else if(type.equals("list_purchased_virtual_products")){
            if(offlineDAO.isLoggedIn()){
                String userId = offlineDAO.getUserId();
                OnlineDAO.PostListCallback callback = new OnlineDAO.PostListCallback() {
                    @Override
                    public void onSuccess(List<Post> postList) {
                        if(!activity.isDestroyed()) {
                            LoadPosts(postList,type);
                        }
                    }

                    @Override
                    public void onError5(SimpleError error) {
                        if(!activity.isDestroyed()) {
                            ShowError(error);
                        }
                    }
                };
                HashMap params = U1.a("packagename", "com.example.app", "user_id", userId);
                MajorRequestJson requestJson = new MajorRequestJson(onlineDAO.engineKey, "Post", "get_list_purchased_virtual_products", params);
                onlineDAO.apiService.sendRequest(requestJson).enqueue(new PostListByTypeEntryCallback(onlineDAO, callback));
            }else {
                ErrorLoginNeed();
            }
        }
        else if(type.equals("list_by_subscribe")){
            // A zero subId only raises a toast; the request below is still sent with "0".
            if(subId ==0){
                AppUtil.showToast(context,"sub-id is ZERO! please enter sub-id");
            }
            OnlineDAO.PostListCallback callback = new OnlineDAO.PostListCallback() {
                @Override
                public void onSuccess(List<Post> postList) {
                    if(!activity.isDestroyed()) {
                        LoadPosts(postList,type);
                    }
                }

                @Override
                public void onError5(SimpleError error) {
                    if(!activity.isDestroyed()) {
                        ShowError(error);
                    }
                }
            };
            HashMap params = U1.a("packagename", "com.example.app", "sub_id", String.valueOf(subId));
            MajorRequestJson requestJson = new MajorRequestJson(onlineDAO.engineKey, "Post", "get_list_by_subscribe", params);
            onlineDAO.apiService.sendRequest(requestJson).enqueue(new PostListByTypeCallback(onlineDAO, callback));
        }
        else {
            // An unsupported type gets a toast and no request is sent.
            AppUtil.showToast(context,"type " + type + " is not supported. please check spelling or update app");
        }
    }

    private void ErrorLoginNeed() {
        new AppDialogs(bind.root,activity,rootConfig,offlineDAO).showCustomDialog(false, appTexts.getError(), appTexts.getYouNeedLoginToAccessThis(), appTexts.getLogin(), appTexts.getCancel(), "", new AppDialogs.DialogCallback() {
            @Override
            public void onOk() {
                // Accepting runs router action "105"; cancelling closes the screen, since the list
                // cannot be shown without a login.
                new ActionRouter(bind.root,activity,rootConfig,offlineDAO).runAction("105", "");
            }
            @Override
            public void onCancel() {
                activity.finish();
            }
            @Override
            public void onNeutral() {
            }
        });
    }

    private void LoadPosts(List<Post> posts, String type) {
        // An empty result shows the nothing-found view and leaves the RecyclerView hidden.
        if(posts.size()<1){
            bind.nothingFoundView.setVisibility(View.VISIBLE);
            bind.loadingView.setVisibility(View.GONE);
        }else {
            bind.loadingView.setVisibility(View.GONE);

            int spanCount=1;
            if (listType == 1) {
                layoutManager = new LinearLayoutManager(context);
                bind.recyclerview.setClipToPadding(false);
                if (appConfig.getCategoryBreadcrumbActive().equals("1")) {
                    // The 45dp top padding only applies when the category breadcrumb is active;
                    // with clipToPadding off, rows still scroll through that area.
                    bind.recyclerview.setPadding(0, AppUtil.dpToPx(45), 0, 0);
                }
            } else {
                // The span count comes from the configured grid width. The padding is half of
                // boxMargin in pixels on each side, using integer division: if dpToPx(10) gives
                // 25, each side gets 12.
                spanCount = AppUtil.calculateSpanCount(gridWidth,context);
                layoutManager = new GridLayoutManager(context, spanCount);
                bind.recyclerview.setClipToPadding(false);
                int newMargin = AppUtil.dpToPx(boxMargin);
                int halfMargin = newMargin / 2;
                bind.recyclerview.setPadding(halfMargin, halfMargin, halfMargin, halfMargin);
            }

            String sp=rootConfig.getSubscribeOrders();
            // The subscribe-order string from the config is parsed into the gradient color list
            // that the adapter uses.
            List gradientColorList = AppUtil.parseSubscribeOrders(stringParser,sp);
            postadapter=new ListOfPostsByTypeAdapter(posts,context,type,appTexts,appConfig,fontHolder,isDark,spanCount,gradientColorList);
            bind.recyclerview.setLayoutManager(layoutManager);
            bind.recyclerview.setVisibility(View.VISIBLE);
            bind.recyclerview.setItemAnimator(new DefaultItemAnimator());
            bind.recyclerview.setAdapter(postadapter);
            // The click callback gets this activity and the same post list the adapter shows, so a
            // click position can be mapped back to its Post.
            postadapter.setClickCallBack(new PostByTypeClickCallback(this, posts));
        }
    }

    /**
     * Public accessors for the activity, config and offline store; this activity is passed to
     * PostByTypeClickCallback.
     */
    public AppCompatActivity getActivity() {
        return activity;
    }

    public RootConfig getRootConfig() {
        return rootConfig;
    }

    public OfflineDAO getOfflineDAO() {
        return offlineDAO;
    }

    public void HandleListConfigs() {
        // The amazing-discount types read their own list settings, and every other type shares one
        // set; 60, 10 and 1 are the fallbacks given to toIntOrDefault.
        if (type.startsWith("amazing_discount")) {
            gridWidth = AppUtil.toIntOrDefault(60,appConfig.getListPageAmazingDiscountGridWidth());
            boxMargin = AppUtil.toIntOrDefault(10, appConfig.getListPageAmazingDiscountBoxMargin());
            listType = AppUtil.toIntOrDefault(1, appConfig.getListPageAmazingDiscountListType());
        }else {
            gridWidth = AppUtil.toIntOrDefault(60,appConfig.getListPageOtherTypesGridWidth());
            boxMargin = AppUtil.toIntOrDefault(10, appConfig.getListPageOtherTypesBoxMargin());
            listType = AppUtil.toIntOrDefault(1, appConfig.getListPageOtherTypesListType());
        }
    }

    private void ShowError(SimpleError error) {
        // Error code 26404 is treated as an empty result and gets the nothing-found view; any
        // other error shows its message in a dialog.
        if(error.getErrorCode()==26404){
            bind.loadingView.setVisibility(View.GONE);
            bind.nothingFoundView.setVisibility(View.VISIBLE);
        }else {
            bind.loadingView.setVisibility(View.GONE);
            new AppDialogs(bind.root,activity,rootConfig,offlineDAO).showCustomDialog(false, appTexts.getError(), error.getErrorMessage(), appTexts.getOk(), "", "", new AppDialogs.DialogCallback() {
                @Override
                public void onOk() {
                    // Confirming the error goes through onBackPressed, which ends in
                    // BackPressDecide and closes the screen.
                    activity.onBackPressed();
                }
                @Override
                public void onCancel() {
                }
                @Override
                public void onNeutral() {
                }
            });
        }
    }

    private void LoadListPostBackground() {
        // Loading indicator model and color, plus the loading view background, all follow the
        // current dark or light theme.
        bind.loading.setIndicator(appConfig.getLoadingModel());
        bind.loading.setIndicatorColor(AppUtil.getThemedColor(context,isDark,appConfig.getLoadingColor(),4));
        bind.loadingView.setBackgroundColor(AppUtil.resolveColor(appConfig,context,isDark,appConfig.getLoadingViewBackgroundColor(),4));

        //page background depends on the list type
        if(type.startsWith("amazing_discount")){
            bind.root.setBackgroundColor(AppUtil.resolveColor(appConfig,context,isDark,appConfig.getListPageAmazingDiscountPageBackgroundColor(),4));
        }else {
            bind.root.setBackgroundColor(AppUtil.resolveColor(appConfig,context,isDark,appConfig.getListPageOtherTypesPageBackgroundColor(),4));
        }
    }

    private void HandleLoadingAnd404ViewFontsAndBackground() {
        bind.nothingFoundIcon.setIcon(AppUtil.getIcon(appConfig.getNothingFoundIconCode()));
        bind.nothingFoundIcon.setColorFilter(AppUtil.getThemedColor(context,isDark,appConfig.getNothingFoundIconColor(),1), PorterDuff.Mode.SRC_IN);

        bind.nothingFoundText.setText(appTexts.getNothingFound());
        bind.nothingFoundText.setTextColor(AppUtil.getThemedColor(context,isDark,appConfig.getNothingFoundTextColor(),2));
        FontStyler.apply(appConfig,fontHolder,false,bind.nothingFoundText);

        // This runs after LoadListPostBackground, so the loading background, indicator model and
        // LoadingStyler color set here are the last ones applied.
        bind.loadingView.setBackgroundColor(AppUtil.resolveColor(appConfig,context,isDark,appConfig.getLoadingViewBackgroundColor(),4));
        bind.nothingFoundView.setBackgroundColor(AppUtil.resolveColor(appConfig,context,isDark,appConfig.getNothingFoundBackgroundColor(),4));
        bind.loading.setIndicator(this.appConfig.getLoadingModel());
        LoadingStyler.applyIndicatorColor(appConfig,bind.loading);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before onCreate has created offlineDAO;
        // closing it releases the store opened in onCreate.
        if(offlineDAO!=null){
            offlineDAO.close();
        }
    }
}
