/*
 * Builds the home screen from a root configuration cached by OfflineDAO: theme and window styling,
 * an optional splash, the action bar, navigation drawer, bottom bar and a home list rendered block
 * by block from homepage JSON. onCreate does the config-only steps at once. The steps that need
 * NativeStringParser or OnlineDAO wait for OnlineDAO's completion callback: the menus, drawer,
 * bottom bar, decrypted clicks, reload and scheme actions. Audio and video blocks keep their
 * players in index-paired lists, and CreateMainMenu resets the counters for those lists on each
 * rebuild. When the splash ends, EnterAppMainMenu runs the VPN, maintenance, forced-login, update
 * and intro checks in that order.
 */
package ir.almelix.mpapp.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.mikepenz.iconics.typeface.library.iconics.MaterialDesignIcon;
import com.mikepenz.iconics.view.IconicsImageView;

import ir.almelix.mpapp.BuildConfig;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.databinding.ActivityMainDrawerBinding;
import ir.almelix.mpapp.databinding.DrawerItemRowBinding;
import ir.almelix.mpapp.databinding.HomeItemSpaceBinding;
import ir.almelix.mpapp.databinding.PostItemGroupBinding;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.ActionRouter;
import ir.almelix.mpapp.libraries.AppDialogs;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.libraries.PostBuilder;
import ir.almelix.mpapp.libraries.VoicePlayer;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.BottombarItemsItem;
import ir.almelix.mpapp.models.NavdrawerItemsItem;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.postitems.AccountVal;
import ir.almelix.mpapp.models.postitems.AudioVal;
import ir.almelix.mpapp.models.postitems.ButtonDualVal;
import ir.almelix.mpapp.models.postitems.ButtonVal;
import ir.almelix.mpapp.models.postitems.DateVal;
import ir.almelix.mpapp.models.postitems.FormLoaderVal;
import ir.almelix.mpapp.models.postitems.GridVal;
import ir.almelix.mpapp.models.postitems.GroupVal;
import ir.almelix.mpapp.models.postitems.HtmlVal;
import ir.almelix.mpapp.models.postitems.ImageDualVal;
import ir.almelix.mpapp.models.postitems.ImageQuadVal;
import ir.almelix.mpapp.models.postitems.ImageSliderVal;
import ir.almelix.mpapp.models.postitems.ImageVal;
import ir.almelix.mpapp.models.postitems.ImageZoomVal;
import ir.almelix.mpapp.models.postitems.LineCatsByCatVal;
import ir.almelix.mpapp.models.postitems.LinePostByCatVal;
import ir.almelix.mpapp.models.postitems.LinePostByIdsVal;
import ir.almelix.mpapp.models.postitems.LinePostByTypeVal;
import ir.almelix.mpapp.models.postitems.MapVal;
import ir.almelix.mpapp.models.postitems.NotifVal;
import ir.almelix.mpapp.models.postitems.PollLoaderVal;
import ir.almelix.mpapp.models.postitems.PostSliderVal;
import ir.almelix.mpapp.models.postitems.SpaceVal;
import ir.almelix.mpapp.models.postitems.TableVal;
import ir.almelix.mpapp.models.postitems.Text2Val;
import ir.almelix.mpapp.models.postitems.TextButtonVal;
import ir.almelix.mpapp.models.postitems.TextImageVal;
import ir.almelix.mpapp.models.postitems.TextVal;
import ir.almelix.mpapp.models.postitems.TimerVal;
import ir.almelix.mpapp.models.postitems.TitleVal;
import ir.almelix.mpapp.models.postitems.VideoAparatVal;
import ir.almelix.mpapp.models.postitems.VideoVal;
import ir.almelix.mpapp.models.postrow.PostRowModel;
import com.bumptech.glide.RequestManager;
import ir.tapsell.plus.J1;
import ir.tapsell.plus.K1;
import com.google.android.exoplayer2.video.VideoSize;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.TapsellPlus;
import ir.tapsell.plus.TapsellPlusInitListener;
import ir.tapsell.plus.SecureFlagHelper;
import ir.tapsell.plus.X1;
import ir.tapsell.plus.Y1;
import ir.tapsell.plus.ToastHelper;
import com.google.gson.JsonArray;
import ir.tapsell.plus.LoadingStyler;
import ir.tapsell.plus.eh;
import ir.tapsell.plus.fh;
import com.mikepenz.iconics.IconicsDrawable;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import ir.tapsell.plus.model.AdNetworkError;
import ir.tapsell.plus.model.AdNetworks;
import ir.tapsell.plus.nO;
import ir.tapsell.plus.BaseAction;
import ir.tapsell.plus.FontApplier;
import ir.tapsell.plus.PrefManager;
import ir.tapsell.plus.yh;
import ir.tapsell.plus.zh;
import ir.tapsell.plus.FontStyler;
import ir.tapsell.plus.TextColorStyler;
import ir.tapsell.plus.NavBarLegacyStyler;
import ir.tapsell.plus.NavBarStyler;
import ir.tapsell.plus.StatusBarStyler;
import ir.tapsell.plus.DialogDirection;
import ir.tapsell.plus.LayoutDirectionHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the state that the lifecycle methods, click handlers and player callbacks share: the
 * configuration objects loaded in onCreate, the player lists with their current-position indexes,
 * and flags such as closeApp and musicEnded that later callbacks read back.
 */
public class MainActivity extends AppCompatActivity {

  /**
   * activity and appContext are both set to this instance at the top of onCreate, before
   * PrefManager and FontHolder are built from appContext; the anonymous listeners below use them
   * in place of MainActivity.this.
   */
  AppCompatActivity activity;
  /**
   * VoicePlayer views in the order their audio blocks were rendered. Entry i shows the seek bar,
   * time label and play/pause icon for audios.get(i), so the two lists are appended together and
   * must stay the same length.
   */
  public ArrayList<VoicePlayer> vps;
  /**
   * One SimpleExoPlayer per audio block, added in the same call as its VoicePlayer;
   * currentPlayingAudioPos and each block's pos index into this list and vps at once.
   */
  public ArrayList<com.google.android.exoplayer2.SimpleExoPlayer> audios;
  LayoutInflater inflater;
  ActivityMainDrawerBinding bind;
  boolean isDark;
  Context appContext;
  /**
   * One flag shared by all audio players. A player reaching the ended state sets it, and the
   * refresh loop clears it while the current audio is playing. The next play/pause tap reads it to
   * decide whether to seek back to zero and restart rather than toggle.
   */
  private boolean musicEnded = false;
  OfflineDAO offlineDAO;
  PrefManager sharedPrefDAO;
  /**
   * True when RecreateJustForThemeSwitch held a value other than "" or "0" at startup;
   * HandleSplashScreenMode then skips the splash and enters the home screen directly.
   */
  boolean recreate_just_for_theme_switch = false;
  /**
   * Next index handed to an audio block. It equals vps.size() at each call because CreateMainMenu
   * zeroes it while clearing the lists, and the audio branch increments it only after registering
   * the player.
   */
  int voice_counter = 0;
  /**
   * Next index handed to VideoViewMaker. It is kept in step with videos.size() the same way
   * voice_counter tracks the audio lists, and it also forms the view tags "vpv"+pos and "vrv"+pos.
   */
  int video_counter = 0;
  NativeStringParser stringParser;
  /**
   * Video players in render order, paired by index with videoVals; currentPlayingVideoPos and
   * pauseAllVideosButCurrentPos depend on that order.
   */
  public ArrayList<com.google.android.exoplayer2.ExoPlayer> videos;
  public ArrayList<VideoVal> videoVals;
  FontHolder fontHolder;
  OnlineDAO onlineDAO;
  AppConfig appConfig;
  AppText appTexts;
  RootConfig rootConfig;
  /**
   * -1 means no audio is selected. pauseAllAudios and releaseAllAudios reset it to -1, and the
   * refresh loop does no work while it holds that value.
   */
  private int currentPlayingAudioPos = -1;
  /**
   * Index of the video that last became ready with playWhenReady set, or -1 after pauseAllVideos
   * or releaseAllVideos.
   */
  private int currentPlayingVideoPos = -1;
  PostBuilder postBuilder;
  /**
   * Double-back-press window. onBackPressed sets it and a delayed runnable clears it 1800 ms
   * later, so a second press inside that window exits.
   */
  boolean closeApp = false;
  /**
   * Drives the one-second seek-bar loop, and onDestroy removing its callbacks is what stops that
   * loop. The other delayed runnables use fresh Handler objects and check isDestroyed themselves.
   */
  private Handler mHandler = new Handler();
  /**
   * Both default to "", which HandleSchemeIntentIfPresent treats as no external action to run;
   * getIntentFromScheme overwrites each one only when the launching intent carries the matching
   * extra.
   */
  private String schemeIntentType = "";
  private String schemeIntentData = "";
  /**
   * Trimmed subscribe-orders string from the cached config, passed to AppUtil.shouldHideItem for
   * each top-level home block.
   */
  private String purchase;
  nO vals;
  /**
   * Null until CheckForForceLoginDialogAndRedirect shows its dialog; kept so onActivityResult can
   * dismiss that dialog once a login result arrives.
   */
  Dialog forceLoginDialog;
  /**
   * Registered in onCreate, as the Activity Result API requires registration before the activity
   * is started. It is handed to each new PostBuilder, and its result only produces a toast about
   * location access.
   */
  private ActivityResultLauncher<String> requestPermissionLauncher;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    activity = MainActivity.this;
    appContext = MainActivity.this;
    offlineDAO = new OfflineDAO(this);
    sharedPrefDAO = new PrefManager(appContext);
    fontHolder = new FontHolder(appContext);
    rootConfig = offlineDAO.getRootConfig();
    appConfig = rootConfig.getAppConfig();
    appTexts = rootConfig.getAppText();
    inflater = activity.getLayoutInflater();
    vps = new ArrayList<>();
    audios = new ArrayList<>();
    videos = new ArrayList<>();
    videoVals = new ArrayList<>();
    vals = new nO();
    recreate_just_for_theme_switch = false;
    PrefManager prefs = J1.b(activity, activity);
    String dark_theme_set_by_user = prefs.a("DarkThemeChangedByUser"); //صفر یا خالی یعنی کاربر تم را عوض نکرده
    // Only while that value is empty or "0" is the config's start mode written; once another value
    // is stored under that key, the start mode from the config is no longer applied on later
    // launches.
    if (dark_theme_set_by_user.equals("") || dark_theme_set_by_user.equals("0")) {
      //کاربر تم را تجربه نکرده
      String app_start_with_dark_theme =
          appConfig.getAppStartWithDarkTheme(); //yes , no , depend_on_device_but_yes  , depend_on_device_but_no
      // The two depend_on_device modes behave the same from API 29: prefs.k() is called, then the
      // R.string.night_mode value decides between prefs.j() and DarkTheme "0". They differ only
      // below API 29, where both write DarkThemeByOS "0" and then "_but_yes" calls prefs.j() while
      // "_but_no" writes DarkTheme "0".
      if (app_start_with_dark_theme.equals("depend_on_device_but_yes")) {
        if (Build.VERSION.SDK_INT >= 29) {
          prefs.k();
          String mode = activity.getResources().getString(R.string.night_mode);
          if (mode.equals("night")) {
            prefs.j();
          } else {
            prefs.b("DarkTheme", "0");
          }
        } else {
          prefs.b("DarkThemeByOS", "0");
          prefs.j();
        }
      } else if (app_start_with_dark_theme.equals("depend_on_device_but_no")) {
        if (Build.VERSION.SDK_INT >= 29) {
          prefs.k();
          String mode = activity.getResources().getString(R.string.night_mode);
          if (mode.equals("night")) {
            prefs.j();
          } else {
            prefs.b("DarkTheme", "0");
          }
        } else {
          prefs.b("DarkThemeByOS", "0");
          prefs.b("DarkTheme", "0");
        }
      } else if (app_start_with_dark_theme.equals("yes")) {
        prefs.b("DarkThemeByOS", "0");
        prefs.j();
      } else {
        prefs.b("DarkThemeByOS", "0");
        prefs.b("DarkTheme", "0");
      }
    }
    // isDark starts from sharedPrefDAO.g() and may be replaced just below; the styling methods
    // that follow all read this field, so it must be settled before they run.
    isDark = sharedPrefDAO.g();
    SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(activity);
    // From API 29, a DarkThemeByOS value other than "" or "0" lets the night_mode resource
    // override the stored choice. "night" makes isDark true and K1.b is called with DarkTheme "1";
    // anything else makes isDark false and passes "0". This keeps the DarkTheme key matching what
    // this run shows.
    if (Build.VERSION.SDK_INT >= 29) {
      String darKModeByOsIsOn = sharedPref.getString("DarkThemeByOS", "");
      if (!darKModeByOsIsOn.equals("") && !darKModeByOsIsOn.equals("0")) {
        String mode = activity.getResources().getString(R.string.night_mode);
        if (mode.equals("night")) {
          K1.b(sharedPref, "DarkTheme", "1");
          isDark = true;
        } else {
          K1.b(sharedPref, "DarkTheme", "0");
          isDark = false;
        }
      }
    }
    // status bar, navigation bar and window flags
    PrefManager windowPrefs = new PrefManager(activity);
    // windowPrefs is another PrefManager on this activity, and its g() result selects the dark
    // branch for both the status bar and the navigation bar below.
    Window window = activity.getWindow();
    WindowInsetsControllerCompat insetsController =
        WindowCompat.getInsetsController(window, window.getDecorView());
    // Precedence for the status bar: the dark branch wins first. Otherwise a light-mode flag of
    // "1" gives a white bar with dark icons, and any other flag value uses the configured color.
    if (windowPrefs.g()) {
      StatusBarStyler.applyDarkTheme(insetsController, false, appConfig, window);
    } else if (appConfig.getNotificationbarLightMode().equals("1")) {
      insetsController.setAppearanceLightStatusBars(true);
      window.setStatusBarColor(Color.WHITE);
    } else {
      StatusBarStyler.applyConfigColor(insetsController, false, appConfig, window);
    }
    // The same precedence applies to the navigation bar. From API 27 the light mode also switches
    // the bar's icons to dark. Older versions only change the color, and their light mode uses
    // grey #E3E3E3 instead of white.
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
    // The config decides FLAG_SECURE on each creation. While the flag is set, the window's
    // contents are kept out of screenshots and off non-secure displays.
    if (SecureFlagHelper.isEnabled(appConfig, "1")) {
      window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    } else {
      window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }
    // As with FLAG_SECURE, FLAG_KEEP_SCREEN_ON is set or cleared explicitly from windowPrefs.i(),
    // so the window follows the current value whichever way it went before.
    if (windowPrefs.i()) {
      window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    } else {
      window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    // An unrecognised or empty orientation value falls to SCREEN_ORIENTATION_FULL_USER, which
    // rotates according to the user's own rotation setting.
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
    // "rtl" passes 1 to LayoutDirectionHelper, and any other value, including an empty one, passes
    // 0. This runs before the layout is inflated below.
    if (appConfig.getAppLayoutsDirection().equals("rtl")) {
      LayoutDirectionHelper.setLayoutDirection(activity, 1);
    } else {
      LayoutDirectionHelper.setLayoutDirection(activity, 0);
    }
    // Because of trim(), a value holding only whitespace counts as no purchase, matching how
    // shouldWeSkipThisNavItem trims the same string for its purchase checks.
    purchase = rootConfig.getSubscribeOrders().trim();
    // The binding is inflated only after the window has been styled. Every method that follows
    // reads its views through bind and depends on this line having run.
    bind = ActivityMainDrawerBinding.inflate(getLayoutInflater());
    setContentView(bind.getRoot());
    // A value other than "" or "0" marks this creation as a theme-switch recreate. It is written
    // back to "0" at once so the next normal launch shows the splash again. The drawer lock is set
    // here because the splash exit that normally sets it is skipped on this path.
    String recreate_just_for_theme_switch_value =
        sharedPrefDAO.a("RecreateJustForThemeSwitch"); //صفر یا خالی - یک
    if (!recreate_just_for_theme_switch_value.equals("")
        && !recreate_just_for_theme_switch_value.equals("0")) {
      recreate_just_for_theme_switch = true;
      sharedPrefDAO.b("RecreateJustForThemeSwitch", "0");
      if (appConfig.getNavigationDrawerActive().equals("0")) {
        bind.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
      } else {
        bind.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
      }
    }


    // The callback only reports the outcome with a toast; the launcher itself is used by
    // PostBuilder.
    requestPermissionLauncher =
        registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            isGranted -> {
              if (isGranted) {
                AppUtil.showToast(MainActivity.this, "Permission Granted. Now You Can Get Your Location");
              } else {
                AppUtil.showToast(MainActivity.this, "Permission denied. Can't get your location.");
              }
            });

    // These steps run before any network result and use only the cached config. Splash text and
    // colors come first, then the scheme extras are captured for HandleSchemeIntentIfPresent, then
    // splash handling, padding, action bar and background.
    AppEnvironmentColorsTextsFontsSetter();
    getIntentFromScheme(); // بتونیم اینتنت اسکیم در زمان ستاپ صفحات با بقیه اینتنت ها
    HandleSplashScreenMode(); // اسپلش مود را اجرا کرده و بعد از پایان اسپلش منوی صفحه اصلی را هدایت می کند
    SetPaddingToMainRoot();
    CreateActionBar();
    SetBackground();
    AddDeviceToFcmTopic();
    // onComplete is the only place that creates stringParser and builds the menus, drawer and
    // bottom bar. Until it runs, stringParser and postBuilder are null, which is why onPause and
    // onResume test postBuilder. If onError runs instead, only a toast appears and none of these
    // are built.
    onlineDAO = new OnlineDAO(appTexts, appConfig, appContext,
        new OnlineDAO.CompletionCallback() {
          @Override
          public void onComplete() {
            stringParser = new NativeStringParser(activity, onlineDAO);
            // The ad key from the config is decoded asynchronously, and TapsellPlus is initialised
            // only from onSuccess; the initialisation results are just logged. The rest of
            // onComplete carries on without waiting for this decode.
            stringParser.decryptAsync(appConfig.getTapsellKey(), new NativeStringParser.StringCallback() {
              @Override
              public void onSuccess(String tapsellKey) {
                TapsellPlus.initialize(activity, tapsellKey, new TapsellPlusInitListener() {
                  @Override
                  public void onInitializeFailed(AdNetworks networks, AdNetworkError error) {
                    Log.e("onInitializeFailed",
                        "ad network: " + networks.name() + ", error: " + error.getErrorMessage());
                  }

                  @Override
                  public void onInitializeSuccess(AdNetworks networks) {
                    Log.d("onInitializeSuccess", networks.name());
                  }
                });
              }

              @Override
              public void onError(String message) {
              }
            });
            // This order is relied on. The logout check and the click handlers created by the
            // menu, drawer and bottom bar all call stringParser, which now exists, and
            // CreateMainMenu hands it to PostBuilder. The reload and its RefreshBubbles run after
            // the bubbles exist, and the scheme action is scheduled last.
            CheckIfAESKeyIsNotValidAndLogout();
            SwipeRefreshHandler(); // مدار چرخش صفحه اصلی برای به روز رسانی  هست
            CreateMainMenu(); //منوی صفحه اصلی را می سازد
            CreateNavDrawer();
            CreateBottomBar();
            GetAppConfigDataIfTurboLoadIsOn();
            GetAndroid13NotificationPermisson();
            HandleSchemeIntentIfPresent();
          }

          @Override
          public void onError(String message) {
            ToastHelper.show("Error:", message, appContext);
          }
        });

    // Starts the seek-bar refresh loop right away. It does nothing until an audio block becomes
    // current, so starting it before any audio exists costs one check per second.
    LoadSeekBarRefreshSystem();

  }

  @Override
  public void onPause() {
    super.onPause();
    pauseAllVideos();
    pauseAllAudios();
    if (postBuilder != null) {
      postBuilder.onActivityPause();
    }
  }

  @Override
  public void onResume() {
    // Only the post builder is resumed; players paused in onPause stay paused until the user
    // starts one again.
    super.onResume();
    if (postBuilder != null) {
      postBuilder.onActivityResume();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (offlineDAO != null) {
      offlineDAO.close();
    }
    mHandler.removeCallbacksAndMessages(null);
    releaseAllVideos();
    releaseAllAudios();
  }

  /**
   * Both loading labels and both progress indicators get the same text, model and color, because
   * either splash layout may be the one shown. The trailing integers passed to the color helpers
   * differ per element and are forwarded as given.
   */
  private void AppEnvironmentColorsTextsFontsSetter() {
    bind.main.appName.setText(appTexts.getAppName());
    bind.main.loadingText.setText(appTexts.getSplashLoadingText());
    bind.main.loadingTextS.setText(appTexts.getSplashLoadingText());
    //appName
    X1.a(appConfig, fontHolder, true, bind.main.appName);
    //loadingText
    X1.a(appConfig, fontHolder, false, bind.main.loadingText);
    //loadingTextS
    X1.a(appConfig, fontHolder, false, bind.main.loadingTextS);
    //progress
    bind.main.loading.setIndicator(appConfig.getLoadingModel());
    bind.main.loadingS.setIndicator(appConfig.getLoadingModel());
    LoadingStyler.applyIndicatorColor(appConfig,bind.main.loading);
    LoadingStyler.applyIndicatorColor(appConfig,bind.main.loadingS);
    // text colors
    bind.main.appName.setTextColor(
        AppUtil.getTextColor(
            appContext, isDark, appConfig.getSplashAppNameTextColor(), 5));
    bind.main.loadingText.setTextColor(
        AppUtil.getTextColor(
            appContext, isDark, appConfig.getSplashTextColor(), 3));
    bind.main.loadingTextS.setTextColor(
        AppUtil.getTextColor(
            appContext, isDark, appConfig.getSplashTextColor(), 3));
    // 2_backgrounds
    bind.main.loadingViews.setBackgroundColor(
        AppUtil.resolveColor(
            appConfig,appContext, isDark, appConfig.getSplashScreenColor(), 3));
    bind.main.splashSimple.setBackgroundColor(
        AppUtil.resolveColor(
            appConfig,appContext, isDark, appConfig.getSplashScreenColor(), 3));
    bind.main.splash1.setBackgroundColor(
        AppUtil.resolveColor(
            appConfig,appContext, isDark, appConfig.getSplashScreenColor(), 5));
  }

  /**
   * Chooses one of four paths. A theme-switch recreate goes straight in without a splash. An image
   * splash waits for Glide to load or fail. A simple splash enters with the timed exit animation,
   * and a disabled splash enters at once. In image mode a failed load still enters the home
   * screen, but with showsplashScreen false, so there is no wait and no exit animation.
   */
  private void HandleSplashScreenMode() {
    if (recreate_just_for_theme_switch) {
      // Skip Spalsh and Directly enter app mainmenu
      EnterAppMainMenu(false);
    } else {
      if (appConfig.getSplashActive().equals("1")) {
        if (appConfig.getSplashScreenMode().equals("img")) {
          // image mode.
          bind.main.splash1.setVisibility(View.VISIBLE);
          bind.main.splash2.setVisibility(View.VISIBLE);
          bind.main.splashSimple.setVisibility(View.GONE);
          bind.main.splashFullscreen.setVisibility(View.VISIBLE);
          // The default request options, including the config's caching choice, are applied to
          // this RequestManager before the load, so the splash image uses that caching setting.
          RequestManager glideRequests = Glide.with(appContext);
          glideRequests.applyDefaultRequestOptions(AppUtil.getImageRequestOptions(appContext,appConfig.getImageCaching()));
          glideRequests
              .load(appConfig.getSplashScreenImg())
              .listener(
                  new RequestListener<Drawable>() {
                    // Returning false in both callbacks leaves Glide to update the target as
                    // usual; the listener only decides how the home screen is entered.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                      bind.main.splash2.setVisibility(View.VISIBLE);
                      EnterAppMainMenu(false);
                      return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                      bind.main.splash2.setVisibility(View.VISIBLE);
                      EnterAppMainMenu(true);
                      return false;
                    }
                  })
              .into(bind.main.splash2Background);
        } else {
          // simple mode
          bind.main.splash2.setVisibility(View.VISIBLE);
          bind.main.splashSimple.setVisibility(View.VISIBLE);
          bind.main.splashFullscreen.setVisibility(View.GONE);
          EnterAppMainMenu(true);
        }
      } else {
        EnterAppMainMenu(false);
      }
    }
  }

  /**
   * Runs once the splash wait ends. It lifts the drawer lock that was set while the splash showed,
   * choosing the lock mode from the drawer flag, then removes the splash with the configured
   * transition.
   */
  private void HideSplash2WithAnimate() {
    if (appConfig.getNavigationDrawerActive().equals("0")) {
      bind.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    } else {
      bind.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }
    int SplashScreenTransitionDuration;
    String SplashScreenTransitionDuration_tmp = appConfig.getSplashTransitionDuration();
    // A non-numeric duration falls back to 1000 ms. For example "700" gives 700 ms, while "" or
    // "fast" gives 1000 ms.
    if (AppUtil.isNumeric(SplashScreenTransitionDuration_tmp)) {
      SplashScreenTransitionDuration = Integer.parseInt(SplashScreenTransitionDuration_tmp);
    } else {
      SplashScreenTransitionDuration = 1000;
    }
    String transitionType = appConfig.getSplashTransitionType();
    // Unknown type names use fadezoom. The circle transition reveals realHomePage, while the other
    // transitions are given root as their second view.
    switch (transitionType) {
      case "random": {
        // Cases 1 to 7 cover circle, fade, the four slides and fadezoom, so random picks from the
        // same set as the named types; any other value from randomInt also ends in fadezoom.
        switch (AppUtil.randomInt(1, 7)){
          case 1: {
            AppUtil.circularRevealOut(bind.main.splash2, bind.main.realHomePage,
                SplashScreenTransitionDuration);
            break;
          }
          case 2: {
            AppUtil.fadeOutView(bind.main.splash2, bind.main.root,
                SplashScreenTransitionDuration);
            break;
          }
          case 3: {
            AppUtil.slideOutView("up", SplashScreenTransitionDuration, bind.main.splash2,
                bind.main.root);
            break;
          }
          case 4: {
            AppUtil.slideOutView("down", SplashScreenTransitionDuration, bind.main.splash2,
                bind.main.root);
            break;
          }
          case 5: {
            AppUtil.slideOutView("left", SplashScreenTransitionDuration, bind.main.splash2,
                bind.main.root);
            break;
          }
          case 6: {
            AppUtil.slideOutView("right", SplashScreenTransitionDuration, bind.main.splash2,
                bind.main.root);
            break;
          }
          case 7: {
            AppUtil.fadeZoomOutView(bind.main.splash2, bind.main.root,
                SplashScreenTransitionDuration);
            break;
          }
          default: {
            AppUtil.fadeZoomOutView(bind.main.splash2, bind.main.root,
                SplashScreenTransitionDuration);
            break;
          }
        }
        break;
      }
      case "circle": {
        AppUtil.circularRevealOut(bind.main.splash2, bind.main.realHomePage, SplashScreenTransitionDuration);
        break;
      }
      case "fade": {
        AppUtil.fadeOutView(bind.main.splash2, bind.main.root, SplashScreenTransitionDuration);
        break;
      }
      case "slideleft": {
        AppUtil.slideOutView("left", SplashScreenTransitionDuration, bind.main.splash2, bind.main.root);
        break;
      }
      case "slideup": {
        AppUtil.slideOutView("up", SplashScreenTransitionDuration, bind.main.splash2, bind.main.root);
        break;
      }
      case "slidedown": {
        AppUtil.slideOutView("down", SplashScreenTransitionDuration, bind.main.splash2, bind.main.root);
        break;
      }
      case "slideright": {
        AppUtil.slideOutView("right", SplashScreenTransitionDuration, bind.main.splash2, bind.main.root);
        break;
      }
      case "fadezoom": {
        AppUtil.fadeZoomOutView(bind.main.splash2, bind.main.root, SplashScreenTransitionDuration);
        break;
      }
      default: {
        AppUtil.fadeZoomOutView(bind.main.splash2, bind.main.root, SplashScreenTransitionDuration);
        break;
      }
    }
  }

  /**
   * The background image is used only in the light theme and only when its URL is longer than two
   * characters. In the dark theme, or with a short value such as "" or "0", root is colored with
   * the home background color instead.
   */
  private void SetBackground() {
    if (appConfig.getHomeBackgroundImage().length() > 2) {
      if (!isDark) {
        AppUtil.loadImage(
            appContext,
            appConfig.getHomeBackgroundImage(),
            bind.main.mainMenuBackgroundImage,
            appConfig,
            isDark);
      } else {
        bind.main.root.setBackgroundColor(
            AppUtil.resolveColor(
                appConfig,appContext,isDark,appConfig.getHomeBackgroundColor(),4));
      }
    } else {
      bind.main.root.setBackgroundColor(
          AppUtil.resolveColor(
              appConfig,appContext,isDark,appConfig.getHomeBackgroundColor(),4));
    }
  }

  /**
   * With NoMainMenuActionBar "1", the bar is hidden and only the drawer lock and menu-icon setup
   * at the end of this method apply. Otherwise it fills the title and up to three option icons,
   * tints them for a light or dark bar, chooses between the text title and the logo, and colors
   * the bar.
   */
  private void CreateActionBar() {
    if (appConfig.getNoMainMenuActionBar().equals("1")) {
      bind.main.actionbar.setVisibility(View.GONE);
    } else {
      // for action bar
      bind.main.menuIcon.setIcon(AppUtil.getIcon(appConfig.getNavigationDrawerIconCode()));
      bind.main.actionbarTitle.setText(appTexts.getMainMenuHeaderLogoText());
      X1.a(appConfig, fontHolder, true, bind.main.actionbarTitle);
      // An empty icon code hides the slot and its bubble. The first slot uses INVISIBLE so it
      // keeps its space in the layout, while slots two and three use GONE.
      if (appConfig.getActionBarOptionIconCode().equals("")) {
        bind.main.actionbarIcon.setVisibility(View.INVISIBLE);
        bind.main.bubble.setVisibility(View.GONE);
      } else {
        bind.main.actionbarIcon.setVisibility(View.VISIBLE);
        bind.main.actionbarIcon.setIcon(AppUtil.getIcon(appConfig.getActionBarOptionIconCode()));
        AppUtil.setupBubble(
            appConfig.getActionBarOptionIntentType(),
            rootConfig,
            offlineDAO,
            bind.main.bubble,
            appConfig.getBubbleColorActionBar(),
            appConfig.getBubbleTextColorActionBar(),
            fontHolder,
            appConfig.getBubbleSizeInActionBar());
        // A click hides the bubble first, then routes the stored intent type and data directly,
        // without the decryption step that bottom-bar and drawer clicks go through. Slots two and
        // three follow the same pattern with their own getters.
        bind.main.actionbarIcon.setOnClickListener(new BaseAction() {
          @Override
          public void a() {
            bind.main.bubble.setVisibility(View.GONE);
            new ActionRouter(bind.drawerLayout, activity, rootConfig, offlineDAO)
                .runAction(
                    appConfig.getActionBarOptionIntentType(), appConfig.getActionBarOptionIntentData());
          }
        });
      }
      if (appConfig.getActionBarOption2IconCode().equals("")) {
        bind.main.actionbarIcon2.setVisibility(View.GONE);
        bind.main.bubble2.setVisibility(View.GONE);
      } else {
        bind.main.actionbarIcon2.setVisibility(View.VISIBLE);
        bind.main.actionbarIcon2.setIcon(AppUtil.getIcon(appConfig.getActionBarOption2IconCode()));
        AppUtil.setupBubble(
            appConfig.getActionBarOption2IntentType(),
            rootConfig,
            offlineDAO,
            bind.main.bubble2,
            appConfig.getBubbleColorActionBar(),
            appConfig.getBubbleTextColorActionBar(),
            fontHolder,
            appConfig.getBubbleSizeInActionBar());
        bind.main.actionbarIcon2.setOnClickListener(new BaseAction() {
          @Override
          public void a() {
            bind.main.bubble2.setVisibility(View.GONE);
            new ActionRouter(bind.drawerLayout, activity, rootConfig, offlineDAO)
                .runAction(
                    appConfig.getActionBarOption2IntentType(), appConfig.getActionBarOption2IntentData());
          }
        });
      }
      if (appConfig.getActionBarOption3IconCode().equals("")) {
        bind.main.actionbarIcon3.setVisibility(View.GONE);
        bind.main.bubble3.setVisibility(View.GONE);
      } else {
        bind.main.actionbarIcon3.setVisibility(View.VISIBLE);
        bind.main.actionbarIcon3.setIcon(AppUtil.getIcon(appConfig.getActionBarOption3IconCode()));
        AppUtil.setupBubble(
            appConfig.getActionBarOption3IntentType(),
            rootConfig,
            offlineDAO,
            bind.main.bubble3,
            appConfig.getBubbleColorActionBar(),
            appConfig.getBubbleTextColorActionBar(),
            fontHolder,
            appConfig.getBubbleSizeInActionBar());
        bind.main.actionbarIcon3.setOnClickListener(new BaseAction() {
          @Override
          public void a() {
            bind.main.bubble3.setVisibility(View.GONE);
            new ActionRouter(bind.drawerLayout, activity, rootConfig, offlineDAO)
                .runAction(
                    appConfig.getActionBarOption3IntentType(), appConfig.getActionBarOption3IntentData());
          }
        });
      }
      // In light-action-bar mode, the black logo is swapped in only for the light theme, and the
      // icons and title are tinted from #202020 through getTextColor, which also receives isDark.
      // The other mode tints everything white.
      String actionbarImgUrl = appConfig.getMainMenuHeaderLogoImg();
      if (appConfig.getLightActionBar().equals("1")) {
        if (!isDark) {
          actionbarImgUrl = appConfig.getMainMenuHeaderLogoImgBlack();
        }
        bind.main.menuIcon.setColorFilter(
            AppUtil.getTextColor(
                appContext,
                isDark,
                "#202020",
                5),
            PorterDuff.Mode.SRC_IN);
        bind.main.actionbarIcon.setColorFilter(
            AppUtil.getTextColor(
                appContext,
                isDark,
                "#202020",
                5),
            PorterDuff.Mode.SRC_IN);
        bind.main.actionbarIcon2.setColorFilter(
            AppUtil.getTextColor(
                appContext,
                isDark,
                "#202020",
                5),
            PorterDuff.Mode.SRC_IN);
        bind.main.actionbarIcon3.setColorFilter(
            AppUtil.getTextColor(
                appContext,
                isDark,
                "#202020",
                5),
            PorterDuff.Mode.SRC_IN);
        bind.main.actionbarTitle.setTextColor(
            AppUtil.getTextColor(
                appContext,
                isDark,
                "#202020",
                5));
      } else {
        bind.main.menuIcon.setColorFilter(AppUtil.parseColor("#ffffff"), PorterDuff.Mode.SRC_IN);
        bind.main.actionbarIcon.setColorFilter(AppUtil.parseColor("#ffffff"), PorterDuff.Mode.SRC_IN);
        bind.main.actionbarIcon2.setColorFilter(AppUtil.parseColor("#ffffff"), PorterDuff.Mode.SRC_IN);
        bind.main.actionbarIcon3.setColorFilter(AppUtil.parseColor("#ffffff"), PorterDuff.Mode.SRC_IN);
        bind.main.actionbarTitle.setTextColor(AppUtil.parseColor("#ffffff"));
      }
      // Whether a logo shows is decided from the base logo URL, even when the black variant was
      // chosen above. Values shorter than two characters keep the text title, and LoadHeaderLogo
      // switches back to the title if the image fails.
      if (appConfig.getMainMenuHeaderLogoImg().length() < 2) {
        bind.main.actionbarImg.setVisibility(View.GONE);
        bind.main.actionbarTitle.setVisibility(View.VISIBLE);
      } else {
        bind.main.actionbarImg.setVisibility(View.VISIBLE);
        bind.main.actionbarTitle.setVisibility(View.GONE);
        LoadHeaderLogo(actionbarImgUrl);
      }
      // Only "0" moves the title and logo to the start edge; any other value keeps the gravity
      // from the layout file.
      if (appConfig.getMainMenuHeaderCenterGravity().trim().equals("0")) {
        FrameLayout.LayoutParams layoutParams =
            (FrameLayout.LayoutParams) bind.main.actionbarTitle.getLayoutParams();
        FrameLayout.LayoutParams layoutParams2 =
            (FrameLayout.LayoutParams) bind.main.actionbarImg.getLayoutParams();
        layoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        layoutParams2.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        bind.main.actionbarTitle.setLayoutParams(layoutParams);
        bind.main.actionbarImg.setLayoutParams(layoutParams2);
      }
      if (isDark) {
        bind.main.actionbar.setBackgroundColor(
            AppUtil.parseColor(appConfig.getDarkThemeMainActionbarBackgroundColor()));
      } else {
        bind.main.actionbar.setBackgroundColor(
            AppUtil.parseColor(appConfig.getActionBarColor()));
      }
      // "0" overrides the visibility set above for all three option icons, whatever their icon
      // codes; their click listeners stay attached.
      if (appConfig.getActionBarOptionActive().equals("0")) {
        bind.main.actionbarIcon.setVisibility(View.INVISIBLE);
        bind.main.actionbarIcon2.setVisibility(View.GONE);
        bind.main.actionbarIcon3.setVisibility(View.GONE);
      }
    }

    // Runs whether or not the action bar is shown. While the splash is active the drawer is locked
    // closed, and HideSplash2WithAnimate sets the lock again from the drawer flag afterwards.
    // Without a splash, the lock follows the drawer flag at once.
    if (appConfig.getSplashActive().equals("1")) {
      bind.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
      if (appConfig.getNavigationDrawerActive().equals("0")) {
        bind.main.menuIcon.setVisibility(View.INVISIBLE);
      } else {
        bind.main.menuIcon.setVisibility(View.VISIBLE);
      }
    } else {
      if (appConfig.getNavigationDrawerActive().equals("0")) {
        bind.main.menuIcon.setVisibility(View.INVISIBLE);
        bind.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
      } else {
        bind.main.menuIcon.setVisibility(View.VISIBLE);
        bind.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
      }
    }
    // Checks the drawer panel's current state, so one icon both opens and closes it.
    bind.main.menuIcon.setOnClickListener(new BaseAction() {
      @Override
      public void a() {
        if (bind.drawerLayout.isDrawerOpen(bind.drawer.drawerMenuLayout)) {
          bind.drawerLayout.closeDrawer(Gravity.START);
        } else {
          bind.drawerLayout.openDrawer(Gravity.START);
        }
      }
    });
  }

  /**
   * The bar needs at least three items. With fewer, it is hidden and the list padding is reset
   * with no bottom gap, overriding SetPaddingToMainRoot. With three to five items, each item fills
   * the slot matching its index, and unused slots four and five are hidden. Items past the fifth
   * have no case in the switch and are ignored.
   */
  private void CreateBottomBar() {
    if (appConfig.getBottombarActive().trim().equals("1")) {
      bind.main.bottombar.setVisibility(View.VISIBLE);
      if (isDark) {
        bind.main.bottombarBackground.setBackgroundColor(
            AppUtil.parseColor(appConfig.getDarkThemeMainActionbarBackgroundColor()));
      } else {
        bind.main.bottombarBackground.setBackgroundColor(
            AppUtil.parseColor(appConfig.getBottombarBackgroundColor()));
      }
      List<BottombarItemsItem> itemsList = rootConfig.getBottombarItems();
      // For example, two items with the action bar shown give padding (0, 52 dp, 0, 0), dropping
      // the 75 dp bottom padding set earlier.
      if (itemsList.size() < 3) {
        if (appConfig.getNoMainMenuActionBar().trim().equals("1")) {
          bind.main.mainMenuRoot.setPadding(0, 0, 0, 0);
        } else {
          bind.main.mainMenuRoot.setPadding(0, AppUtil.dpToPx(52), 0, 0);
        }
        bind.main.bottombar.setVisibility(View.GONE);
      } else {
        int itemSize = itemsList.size();
        for (int j = 0; j < itemSize; j++) {
          // it is captured by this slot's click listener, so each listener keeps its own item as
          // the loop moves on.
          BottombarItemsItem it = itemsList.get(j);
          switch (j) {
            case 0:
              bind.main.b1Ic.setIcon(AppUtil.getIcon(it.getIconCode()));
              bind.main.b1Ic.setColorFilter(
                  AppUtil.getTextColor(
                      appContext,
                      isDark,
                      it.getIconColor(),
                      3),
                  PorterDuff.Mode.SRC_IN);
              // An empty or blank label hides the text and centres the icon. Otherwise the icon
              // sits at the top with the label below it.
              if (it.getText().trim().equals("")) {
                bind.main.b1Text.setVisibility(View.GONE);
                bind.main.b1Layout.setGravity(Gravity.CENTER);
              } else {
                bind.main.b1Text.setText(it.getText());
                bind.main.b1Layout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
                X1.a(appConfig, fontHolder, false, bind.main.b1Text);
                bind.main.b1Text.setTextColor(
                    AppUtil.getTextColor(
                        appContext,
                        isDark,
                        it.getTextColor(),
                        2));
              }
              // Bottom-bar clicks go through DecryptDataAndLunchIntentMaker, so the item's intent
              // data is decoded before routing, and a failed decode makes the tap do nothing.
              bind.main.b1Layout.setOnClickListener(new BaseAction() {
                @Override
                public void a() {
                  DecryptDataAndLunchIntentMaker(it.getIntentType(), it.getIntentData());
                }
              });

              AppUtil.setupBubble(
                  it.getIntentType(),
                  rootConfig,
                  offlineDAO,
                  bind.main.b1Bubble,
                  appConfig.getBubbleColorBottomBar(),
                  appConfig.getBubbleTextColorBottomBar(),
                  fontHolder,
                  appConfig.getBubbleSizeInBottomBar());
              break;
            // Slots 1 to 4 repeat slot 0 on the b2 to b5 views. A change to one slot has to be
            // made in all five, and in the matching case of RefreshBubbles.
            case 1:
              bind.main.b2Ic.setIcon(AppUtil.getIcon(it.getIconCode()));
              bind.main.b2Ic.setColorFilter(
                  AppUtil.getTextColor(
                      appContext,
                      isDark,
                      it.getIconColor(),
                      3),
                  PorterDuff.Mode.SRC_IN);
              if (it.getText().trim().equals("")) {
                bind.main.b2Text.setVisibility(View.GONE);
                bind.main.b2Layout.setGravity(Gravity.CENTER);
              } else {
                bind.main.b2Text.setText(it.getText());
                bind.main.b2Layout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
                X1.a(appConfig, fontHolder, false, bind.main.b2Text);
                bind.main.b2Text.setTextColor(
                    AppUtil.getTextColor(
                        appContext,
                        isDark,
                        it.getTextColor(),
                        2));
              }
              bind.main.b2Layout.setOnClickListener(new BaseAction() {
                @Override
                public void a() {
                  DecryptDataAndLunchIntentMaker(it.getIntentType(), it.getIntentData());
                }
              });

              AppUtil.setupBubble(
                  it.getIntentType(),
                  rootConfig,
                  offlineDAO,
                  bind.main.b2Bubble,
                  appConfig.getBubbleColorBottomBar(),
                  appConfig.getBubbleTextColorBottomBar(),
                  fontHolder,
                  appConfig.getBubbleSizeInBottomBar());
              break;
            case 2:
              bind.main.b3Ic.setIcon(AppUtil.getIcon(it.getIconCode()));
              bind.main.b3Ic.setColorFilter(
                  AppUtil.getTextColor(
                      appContext,
                      isDark,
                      it.getIconColor(),
                      3),
                  PorterDuff.Mode.SRC_IN);
              if (it.getText().trim().equals("")) {
                bind.main.b3Text.setVisibility(View.GONE);
                bind.main.b3Layout.setGravity(Gravity.CENTER);
              } else {
                bind.main.b3Text.setText(it.getText());
                bind.main.b3Layout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
                X1.a(appConfig, fontHolder, false, bind.main.b3Text);
                bind.main.b3Text.setTextColor(
                    AppUtil.getTextColor(
                        appContext,
                        isDark,
                        it.getTextColor(),
                        2));
              }
              bind.main.b3Layout.setOnClickListener(new BaseAction() {
                @Override
                public void a() {
                  DecryptDataAndLunchIntentMaker(it.getIntentType(), it.getIntentData());
                }
              });

              AppUtil.setupBubble(
                  it.getIntentType(),
                  rootConfig,
                  offlineDAO,
                  bind.main.b3Bubble,
                  appConfig.getBubbleColorBottomBar(),
                  appConfig.getBubbleTextColorBottomBar(),
                  fontHolder,
                  appConfig.getBubbleSizeInBottomBar());
              break;
            case 3:
              bind.main.b4Ic.setIcon(AppUtil.getIcon(it.getIconCode()));
              bind.main.b4Ic.setColorFilter(
                  AppUtil.getTextColor(
                      appContext,
                      isDark,
                      it.getIconColor(),
                      3),
                  PorterDuff.Mode.SRC_IN);
              if (it.getText().trim().equals("")) {
                bind.main.b4Text.setVisibility(View.GONE);
                bind.main.b4Layout.setGravity(Gravity.CENTER);
              } else {
                bind.main.b4Text.setText(it.getText());
                bind.main.b4Layout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
                X1.a(appConfig, fontHolder, false, bind.main.b4Text);
                bind.main.b4Text.setTextColor(
                    AppUtil.getTextColor(
                        appContext,
                        isDark,
                        it.getTextColor(),
                        2));
              }
              bind.main.b4Layout.setOnClickListener(new BaseAction() {
                @Override
                public void a() {
                  DecryptDataAndLunchIntentMaker(it.getIntentType(), it.getIntentData());
                }
              });

              AppUtil.setupBubble(
                  it.getIntentType(),
                  rootConfig,
                  offlineDAO,
                  bind.main.b4Bubble,
                  appConfig.getBubbleColorBottomBar(),
                  appConfig.getBubbleTextColorBottomBar(),
                  fontHolder,
                  appConfig.getBubbleSizeInBottomBar());
              break;
            case 4:
              bind.main.b5Ic.setIcon(AppUtil.getIcon(it.getIconCode()));
              bind.main.b5Ic.setColorFilter(
                  AppUtil.getTextColor(
                      appContext,
                      isDark,
                      it.getIconColor(),
                      3),
                  PorterDuff.Mode.SRC_IN);
              if (it.getText().trim().equals("")) {
                bind.main.b5Text.setVisibility(View.GONE);
                bind.main.b5Layout.setGravity(Gravity.CENTER);
              } else {
                bind.main.b5Text.setText(it.getText());
                bind.main.b5Layout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
                X1.a(appConfig, fontHolder, false, bind.main.b5Text);
                bind.main.b5Text.setTextColor(
                    AppUtil.getTextColor(
                        appContext,
                        isDark,
                        it.getTextColor(),
                        2));
              }
              bind.main.b5Layout.setOnClickListener(new BaseAction() {
                  @Override
                  public void a() {
                    DecryptDataAndLunchIntentMaker(it.getIntentType(), it.getIntentData());
                  }

              });

              AppUtil.setupBubble(
                  it.getIntentType(),
                  rootConfig,
                  offlineDAO,
                  bind.main.b5Bubble,
                  appConfig.getBubbleColorBottomBar(),
                  appConfig.getBubbleTextColorBottomBar(),
                  fontHolder,
                  appConfig.getBubbleSizeInBottomBar());
              break;
          }
        }
        // Three items leave slots four and five hidden, and four items leave slot five hidden;
        // five items use every slot.
        if (itemSize == 3) {
          bind.main.b4Layout.setVisibility(View.GONE);
          bind.main.b5Layout.setVisibility(View.GONE);
        }
        if (itemSize == 4) {
          bind.main.b5Layout.setVisibility(View.GONE);
        }
        // The big centre button needs an odd count with a clear middle: b2 for three items, b3 for
        // five, and nothing changes for four. The slot becomes 75 dp square with 50 dp corners,
        // which makes it round, lifted by a 5 dp bottom margin. Its frame shrinks to 36 dp high,
        // the icon is 34 dp at the bottom centre, and text and icon take the centre-option color.
        if (appConfig.getBottombarBigCenterOptionActive().equals("1")) {
          GradientDrawable gd = new GradientDrawable();
          gd.setCornerRadius(AppUtil.dpToPx(50));
          gd.setColor(
              AppUtil.parseColor(appConfig.getBottombarBigCenterOptionBackgroundColor()));
          if (itemSize == 3) {
            int d_a_px = AppUtil.dpToPx(36);
            LinearLayout.LayoutParams lp =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, d_a_px);
            int t_px = AppUtil.dpToPx(75);
            int b_px = AppUtil.dpToPx(5);
            LinearLayout.MarginLayoutParams layoutParams =
                new LinearLayout.LayoutParams(t_px, t_px);
            layoutParams.setMargins(0, 0, 0, b_px);
            bind.main.b2Layout.setLayoutParams(layoutParams);
            bind.main.b2Layout.setGravity(Gravity.CENTER);
            bind.main.b2Layout.setBackground(gd);
            bind.main.b2Frame.setLayoutParams(lp);
            bind.main.b2Layout.setForeground(
                ContextCompat.getDrawable(appContext, R.drawable.circle_ripple));
            X1.a(appConfig, fontHolder, true, bind.main.b2Text);
            bind.main.b2Ic.setColorFilter(
                AppUtil.parseColor(
                        appConfig.getBottombarBigCenterOptionTextAndIconColor()),
                PorterDuff.Mode.SRC_IN);
            bind.main.b2Text.setTextColor(
                AppUtil.parseColor(
                        appConfig.getBottombarBigCenterOptionTextAndIconColor()));
            int a_px2 = AppUtil.dpToPx(34);
            FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(a_px2, a_px2);
            lp2.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            bind.main.b2Ic.setLayoutParams(lp2);
          }
          if (itemSize == 5) {
            int d_a_px = AppUtil.dpToPx(36);
            LinearLayout.LayoutParams lp =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, d_a_px);
            int t_px = AppUtil.dpToPx(75);
            int b_px = AppUtil.dpToPx(5);
            LinearLayout.MarginLayoutParams layoutParams =
                new LinearLayout.LayoutParams(t_px, t_px);
            layoutParams.setMargins(0, 0, 0, b_px);
            bind.main.b3Layout.setLayoutParams(layoutParams);
            bind.main.b3Layout.setGravity(Gravity.CENTER);
            bind.main.b3Layout.setBackground(gd);
            bind.main.b3Frame.setLayoutParams(lp);
            bind.main.b3Layout.setForeground(
                ContextCompat.getDrawable(appContext, R.drawable.circle_ripple));
            X1.a(appConfig, fontHolder, true, bind.main.b3Text);
            bind.main.b3Ic.setColorFilter(
                AppUtil.parseColor(
                        appConfig.getBottombarBigCenterOptionTextAndIconColor()),
                PorterDuff.Mode.SRC_IN);
            bind.main.b3Text.setTextColor(
                AppUtil.parseColor(
                        appConfig.getBottombarBigCenterOptionTextAndIconColor()));
            int a_px2 = AppUtil.dpToPx(34);
            FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(a_px2, a_px2);
            lp2.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            bind.main.b3Ic.setLayoutParams(lp2);
          }
        }
      }
    } else {
      bind.main.bottombar.setVisibility(View.GONE);
    }
  }

  /**
   * Styles the drawer panel, header, night-mode switcher and account box, then rebuilds the item
   * list. It is also rerun through createNavDrawer, which is why the item container is emptied
   * before rows are added.
   */
  private void CreateNavDrawer() {
    bind.drawer.drawerMenuLayout.setBackgroundColor(
        AppUtil.resolveColor(
            appConfig,appContext,isDark,appConfig.getNavigationDrawerBackgroundColor(),3));
    // Without a header image, the title loses its background and takes the themed header color.
    // With one, the title is drawn in white over the loaded image.
    if (appConfig.getNavigationDrawerHeaderImage().trim().equals("")) {
      bind.drawer.navImage.setVisibility(View.GONE);
      bind.drawer.navTitle.setBackground(null);
      bind.drawer.navTitle.setTextColor(
          AppUtil.getTextColor(
              appContext,
              isDark,
              appConfig.getAppEnvironmentHeaderTextsColor(),
              5));
    } else {
      bind.drawer.navImage.setVisibility(View.VISIBLE);
      bind.drawer.navTitle.setTextColor(
                  Color.WHITE);
      AppUtil.loadImage(appContext,
          appConfig.getNavigationDrawerHeaderImage(), bind.drawer.navImage, appConfig, isDark);
    }
    if (appTexts.getNavigationDrawerHeaderText().trim().equals("")) {
      bind.drawer.navTitle.setVisibility(View.GONE);
    } else {
      X1.a(appConfig, fontHolder, true, bind.drawer.navTitle);
      bind.drawer.navTitle.setText(appTexts.getNavigationDrawerHeaderText());
      bind.drawer.navTitle.setVisibility(View.VISIBLE);
    }
    if (appConfig.getNavigationDrawerSwitchNightModeActive().equals("1")) {
      bind.drawer.nightSwitcher.setVisibility(View.VISIBLE);
      // The switcher shows the mode it will switch to: the day icon while the theme is dark, the
      // night icon while it is light.
      if (isDark) {
        bind.drawer.nightSwitcher.setIcon(
            AppUtil.getIcon(appConfig.getNavigationDrawerSwitchNightModeDayic()));
      } else {
        bind.drawer.nightSwitcher.setIcon(
            AppUtil.getIcon(appConfig.getNavigationDrawerSwitchNightModeNightic()));
      }
      GradientDrawable gd = new GradientDrawable();
      gd.setCornerRadius(AppUtil.dpToPx(50));
      gd.setColor(
          AppUtil.resolveColor(
              appConfig,appContext,isDark,appConfig.getAppEnvironmentBackgroundOfTextsColor(),2));
      bind.drawer.nightSwitcher.setColorFilter(
          AppUtil.getTextColor(
              appContext,isDark,appConfig.getAppEnvironmentTextColor(),5),
          PorterDuff.Mode.SRC_IN);
      bind.drawer.nightSwitcher.setBackground(gd);
      // On API 29 and above, a true sharedPrefDAO.h() makes the tap show only the config's
      // snackbar message. Otherwise the light branch writes DarkTheme "0" and the dark branch
      // calls j(); both then call d() and markRestarted before recreate(). onCreate then runs
      // again and reapplies the theme, so the isDark assignment only matters until then.
      bind.drawer.nightSwitcher.setOnClickListener(new BaseAction() {
        @Override
        public void a() {

          if (Build.VERSION.SDK_INT >= 29) {
            if (sharedPrefDAO.h()) {
              String msg = appTexts.getDarkThemeIsControllingByOsYouCantChangeIt();
              AppUtil.showSnackbar(appConfig, activity, bind.main.root, msg);
            } else {
              if (sharedPrefDAO.g()) {
                sharedPrefDAO.b("DarkTheme", "0");
                sharedPrefDAO.d();
                isDark=false;
              } else {
                isDark=true;
                sharedPrefDAO.j();
                sharedPrefDAO.d();
              }
              sharedPrefDAO.markRestarted();
              activity.recreate();
            }
          } else {
            if (sharedPrefDAO.g()) {
              sharedPrefDAO.b("DarkTheme", "0");
              sharedPrefDAO.d();
              isDark=false;
            } else {
              isDark=true;
              sharedPrefDAO.j();
              sharedPrefDAO.d();
            }
            sharedPrefDAO.markRestarted();
            activity.recreate();
          }
        }
      });
    } else {
      bind.drawer.nightSwitcher.setVisibility(View.GONE);
    }

    // On API 29 and above, when h() is true, the switcher is hidden unless UserCanChangeDarkTheme
    // is "1". Even when it stays visible, the click handler above shows only the message in that
    // state.
    if (Build.VERSION.SDK_INT >= 29) {
      if (sharedPrefDAO.h()) {
        if (appConfig.getUserCanChangeDarkTheme().equals("1")) {
        } else {
          bind.drawer.nightSwitcher.setVisibility(View.GONE);
        }
      }
    }

    // The account box follows the login state. Logged-in users see their name, a welcome line and
    // an account button. Guests see a guest welcome with the second line hidden and a sign-up
    // button. The button routes action "105" with empty data.
    if (appConfig.getNavigationDrawerShowUserAccountInfo().equals("1")) {
      bind.drawer.accountBox.setVisibility(View.VISIBLE);
      X1.a(appConfig, fontHolder, false, bind.drawer.accountNameText);
      X1.a(appConfig, fontHolder, false, bind.drawer.accountText);
      X1.a(appConfig, fontHolder, false, bind.drawer.accountBtn);
      TextColorStyler.apply(appConfig,appContext,isDark,4, bind.drawer.accountNameText);
      TextColorStyler.apply(appConfig,appContext,isDark,4, bind.drawer.accountText);
      bind.drawer.accountBtn.setTextColor(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()));
      GradientDrawable gd = new GradientDrawable();
      gd.setCornerRadius(Y1.a(appConfig));
      FontApplier.applyButtonColor(appConfig, gd);
      bind.drawer.accountBtn.setBackground(gd);
      IconicsDrawable draw = new IconicsDrawable(appContext, MaterialDesignIcon.a.mdi_account_outline);
      bind.drawer.accountIcon.setIcon(draw);
      bind.drawer.accountIcon.setColorFilter(
          AppUtil.parseColor(appConfig.getNavigationDrawerIconsColor()),
          PorterDuff.Mode.SRC_IN);
      bind.drawer.accountBtn.setOnClickListener(new BaseAction() {
        @Override
        public void a() {
          new ActionRouter(bind.drawerLayout, activity, rootConfig, offlineDAO)
              .runAction(
                  "105", "");
        }
      });
      if (offlineDAO.isLoggedIn()) {
        bind.drawer.accountNameText.setText(offlineDAO.getUserName());
        bind.drawer.accountText.setText(appTexts.getDearWelcome());
        bind.drawer.accountBtn.setText(appTexts.getAccount());
      } else {
        bind.drawer.accountNameText.setText(appTexts.getGuestUserWelcome());
        bind.drawer.accountText.setVisibility(View.GONE);
        bind.drawer.accountBtn.setText(appTexts.getLoginOrSignup());
      }
    } else {
      bind.drawer.accountBox.setVisibility(View.GONE);
    }

    // Emptying the container first lets this method be rerun without duplicating rows. Each item
    // passes through shouldWeSkipThisNavItem first, so a skipped item leaves no row and no
    // divider.
    List<NavdrawerItemsItem> navitems = rootConfig.getNavdrawerItems();
    bind.drawer.navItemsHolder.removeAllViews();
    for (int i = 0; i < navitems.size(); i++) {
      NavdrawerItemsItem b = navitems.get(i);
      //دسترسی نواگبیشن برای شخصی ها
      if (shouldWeSkipThisNavItem(b)) {
        continue; // در صورت لزوم آیتم رو رد میکنیم
      }
      DrawerItemRowBinding binding = DrawerItemRowBinding.inflate(inflater);
      // Text is bold only when getBoldText() is exactly 1. An empty text or icon color falls back
      // to the app environment text color or the drawer icon color.
      boolean isBoldText = b.getBoldText() == 1;
      String textColor = !b.getTextColor().equals("") ? b.getTextColor() : appConfig.getAppEnvironmentTextColor();
      String iconColor = !b.getIconColor().equals("") ? b.getIconColor() : appConfig.getNavigationDrawerIconsColor();
      binding.navRowIcon.setIcon(AppUtil.getIcon(b.getIconCode()));
      binding.navRowIcon.setColorFilter(AppUtil.parseColor(iconColor), PorterDuff.Mode.SRC_IN);
      binding.navRowText.setText(b.getText());
      X1.a(appConfig, fontHolder, isBoldText, binding.navRowText);
      binding.navRowText.setTextColor(AppUtil.getTextColor(appContext, isDark, textColor, 4));
      // The divider and the trailing arrow are global settings applied to every row; an empty
      // arrow code hides the arrow.
      if (appConfig.getDividerInNavigationDrawer().trim().equals("1")) {
        binding.divider.setVisibility(View.VISIBLE);
        binding.divider.setBackgroundColor(
            AppUtil.parseColor(appConfig.getNavigationDrawerItemsDividerColor()));
      } else {
        binding.divider.setVisibility(View.GONE);
      }
      if (appConfig.getNavigationDrawerItemsArrow().trim().equals("")) {
        binding.arrow.setVisibility(View.GONE);
      } else {
        binding.arrow.setVisibility(View.VISIBLE);
        binding.arrow.setIcon(AppUtil.getIcon(appConfig.getNavigationDrawerItemsArrow().trim()));
        binding.arrow.setColorFilter(
            AppUtil.parseColor(appConfig.getNavigationDrawerItemsArrowColor()),
            PorterDuff.Mode.SRC_IN);
      }
      AppUtil.setupBubble(
          b.getIntentType(),
          rootConfig,
          offlineDAO,
          binding.bubble,
          appConfig.getBubbleColorNavDrawer(),
          appConfig.getBubbleTextColorNavDrawer(),
          fontHolder,
          appConfig.getBubbleSizeInNavigationDrawer());
      // Drawer clicks use the same decrypt-then-route path as the bottom bar, so undecodable data
      // leaves the tap without effect.
      binding.navRowClick.setOnClickListener(new BaseAction() {
          @Override
          public void a() {
            DecryptDataAndLunchIntentMaker(b.getIntentType(), b.getIntentData());

          }

      });
      bind.drawer.navItemsHolder.addView(binding.getRoot());
    }
  }

  /**
   * Rebuilds the home list from the homepage JSON. A null value is treated as "[]", which renders
   * only the top spacer. A blank value shows the empty-post message, and JSON that is not an array
   * shows the format message followed by the raw text. Each element must be an object whose first
   * key names the block type: [{"title":{...}},{"text":{...}}] renders a title and then a text
   * block. Further keys in the same object are ignored.
   */
  private void CreateMainMenu() {
    String json;
    String tmp = rootConfig.getHomepageAndroid();
    if (tmp == null) {
      json = "[]";
    } else {
      json = tmp;
    }
    //منوی صفحه اصلی ساخته می شود
    releaseAllVideos();
    releaseAllAudios();
    // The lists are cleared only after the two release loops above, and both counters are zeroed,
    // so block indices restart at 0 and match list positions again. Without this, a rebuild would
    // keep the old players and shift every index.
    videos.clear();
    videoVals.clear();
    audios.clear();
    vps.clear();
    voice_counter = 0;
    video_counter = 0;
    // A new PostBuilder is made on each rebuild with the current isDark, rootConfig and
    // stringParser, replacing the one that onPause and onResume forward to.
    postBuilder = new PostBuilder(bind.main.root,fontHolder,activity,inflater,appConfig,
        isDark,offlineDAO, rootConfig,onlineDAO,stringParser,requestPermissionLauncher);
    bind.main.mainMenuRoot.removeAllViews();
    if (json.trim().equals("")) {
      PostRowModel postRowModel = postBuilder.createMessageRow(appTexts.getPostIsEmpty());
      bind.main.mainMenuRoot.addView(postRowModel.getView());
      return;
    }
    JsonArray jsonArray;
    try {
      // getAsJsonArray throws when the root is not an array, so input such as {} or plain text
      // lands in the catch and shows the format message.
      jsonArray = JsonParser.parseString(json).getAsJsonArray();
    } catch (Exception ess) {
      String errMsg = ess.getMessage();
      PostRowModel postRowModel = postBuilder.createMessageRow(
          appTexts.getPostIsNotInCorrectFormatToRender()
              + "\n"
              + json.trim());
      bind.main.mainMenuRoot.addView(postRowModel.getView());
      return;
    }
    // top spacing before the first item
    HomeItemSpaceBinding spaceBinding = HomeItemSpaceBinding.inflate(postBuilder.inflater);
    // The spacer height comes from the post vertical spacing, read with a default of 0.
    ViewGroup.LayoutParams spaceParams = spaceBinding.space.getLayoutParams();
    spaceParams.height =
        AppUtil.dpToPx(AppUtil.toIntOrDefault(0, appConfig.getPostPageItemsVerticalSpacing()));
    spaceBinding.space.setLayoutParams(spaceParams);
    bind.main.mainMenuRoot.addView(spaceBinding.getRoot());
    for (int i = 0; i < jsonArray.size(); i++) {
      JsonObject it = AppUtil.toJsonObject(jsonArray.get(i));
      // A non-object element stops the loop. Elements before it stay rendered, those after it are
      // dropped, and a snackbar names its index, such as "Wrong Json Row at 2".
      if (it == null) {
        AppUtil.showSnackbar(appConfig, activity, bind.main.root,"Wrong Json Row at "+i);
        break;
      }
      String key = it.keySet().iterator().next();
      // Visibility is tested here only for top-level blocks; blocks inside a group are rendered by
      // GroupMaker without this check.
      if (!AppUtil.shouldHideItem(offlineDAO,purchase, vals, it.get(key))) {
        MajorisContentBuilderBlockJsonRenderer(key, it, bind.main.mainMenuRoot);
      }
    } // هر ایتمی در صفحه اصلی
  }

  /**
   * "0" disables pull-to-refresh and any other value enables it; the listener object is
   * constructed with this activity.
   */
  private void SwipeRefreshHandler() {
    if (appConfig.getHomeSwipeToRefresh().trim().equals("0")) {
      bind.main.swipeLayout.setEnabled(false);
    } else {
      bind.main.swipeLayout.setEnabled(true);
    }
    bind.main.swipeLayout.setOnRefreshListener(new SwipeRefreshHandler(this));
  }

  /**
   * Returns true to hide a row. "no_one" hides it, while "all" and unrecognised values show it.
   * "loggedin" needs a login and "guest" needs none. The purchase rules test whether the trimmed
   * subscribe orders are empty. The remaining pairs compare vals.a with b, c, d or e: an "except_"
   * row is hidden on a match and an "only_for_" row on a mismatch. Values are trimmed, so " guest
   * " counts as "guest".
   */
  private boolean shouldWeSkipThisNavItem(NavdrawerItemsItem it) {
    if (it.getVisibleFor().trim().equals("no_one")) {
      return true;
    } else if (it.getVisibleFor().trim().equals("all")) {
    } else {
      if (it.getVisibleFor().trim().equals("loggedin")) {
        if (!offlineDAO.isLoggedIn()) {
          return true;
        }
      }
      if (it.getVisibleFor().trim().equals("guest")) {
        if (offlineDAO.isLoggedIn()) {
          return true;
        }
      }
      if (it.getVisibleFor().trim().equals("users_with_no_purchase")) {
        if (!rootConfig.getSubscribeOrders().trim().equals("")) {
          return true;
        }
      }
      if (it.getVisibleFor().trim().equals("users_with_some_purchase")) {
        if (rootConfig.getSubscribeOrders().trim().equals("")) {
          return true;
        }
      }
      if (it.getVisibleFor().trim().equals("except_cafebazaar_users")) {

        if (vals.a == vals.b) {
          return true;
        }
      }
      if (it.getVisibleFor().trim().equals("only_for_cafebazaar_users")) {
        if (vals.a != vals.b) {
          return true;
        }
      }
      if (it.getVisibleFor().trim().equals("except_myket_users")) {
        if (vals.a == vals.c) {
          return true;
        }
      }
      if (it.getVisibleFor().trim().equals("only_for_myket_users")) {
        if (vals.a != vals.c) {
          return true;
        }
      }
      if (it.getVisibleFor().trim().equals("except_googleplay_users")) {

        if (vals.a == vals.d) {
          return true;
        }
      }
      if (it.getVisibleFor().trim().equals("only_for_googleplay_users")) {
        if (vals.a != vals.d) {
          return true;
        }
      }
      if (it.getVisibleFor().trim().equals("except_private_users")) {
        if (vals.a == vals.e) {
          return true;
        }
      }
      if (it.getVisibleFor().trim().equals("only_for_private_users")) {
        if (vals.a != vals.e) {
          return true;
        }
      }
    }
    return false;
  }

  private void LoadSeekBarRefreshSystem() {
    // The runnable runs once directly, then reposts itself to mHandler every 1000 ms; only
    // onDestroy clearing mHandler stops it.
    new Runnable() {
      @Override
      public void run() {
        if (currentPlayingAudioPos != -1) {
          if (audios.get(currentPlayingAudioPos) != null) {
            if (audios.get(currentPlayingAudioPos).isPlaying()) {
              musicEnded = false;
              int currentPosInSecond = 0;
              // A failed position read leaves the value at 0 instead of ending the loop.
              try {
                currentPosInSecond =
                    (int) audios.get(currentPlayingAudioPos).getCurrentPosition()
                        / 1000;
              } catch (Exception e) {
                //internet is blocked loading still running or some other error
              }
              // The first tick while the audio plays enables the seek bar and swaps the loading
              // indicator for the play/pause button; on later ticks both conditions are already
              // met.
              if (!vps.get(currentPlayingAudioPos).binding.voiceseek.isEnabled()) {
                vps.get(currentPlayingAudioPos).binding.voiceseek.setEnabled(true);
              }
              if (vps.get(currentPlayingAudioPos).binding.loading.getVisibility()
                  == View.VISIBLE) {
                vps.get(currentPlayingAudioPos).binding.loading.setVisibility(View.GONE);
                vps.get(currentPlayingAudioPos).binding.playpause.setVisibility(View.VISIBLE);
              }
              vps.get(currentPlayingAudioPos).showPauseIcon();
              // Progress and max are both in whole seconds, and the (int) cast applies to the
              // millisecond value before dividing. For example, 75,400 ms played of 200,000 gives
              // progress 75 and max 200, and the label reads "01:15    03:20": current time first,
              // then four spaces, then the total.
              vps.get(currentPlayingAudioPos).binding.voiceseek.setProgress(currentPosInSecond);
              int totalSecond =
                  (int) audios.get(currentPlayingAudioPos).getDuration() / 1000;
              vps.get(currentPlayingAudioPos).binding.voiceseek.setMax(totalSecond);
              int total_minute = totalSecond / 60;
              int total_second = totalSecond % 60;
              int curent_minute = currentPosInSecond / 60;
              int curent_second = currentPosInSecond % 60;

              String total_minute_string = AppUtil.twoDigits(total_minute);
              String total_second_string = AppUtil.twoDigits(total_second);
              String current_minute_string = AppUtil.twoDigits(curent_minute);
              String current_second_string = AppUtil.twoDigits(curent_second);

              String total_tminute_tsecond_string =
                  ir.tapsell.plus.O.a(total_minute_string,
                      ":",
                      total_second_string);
              String current_tminute_tsecond_string =
                  ir.tapsell.plus.O.a(current_minute_string,
                      ":",
                      current_second_string);
              vps.get(currentPlayingAudioPos)
                  .binding
                  .totaltime
                  .setText(
                      current_tminute_tsecond_string
                          + "    "
                          + total_tminute_tsecond_string);

            }
          }
        }
        // The repost happens whether or not anything was updated, which keeps the loop alive while
        // nothing plays.
        mHandler.postDelayed(this, 1000L);
      }
    }.run();
  }

  /**
   * pos must equal the size of vps and audios at the time of the call, because both lists grow at
   * the end and pos later indexes them. The audio branch ensures this by passing voice_counter.
   */
  private void InitializeAndSetCallBacksAndAddToListVoicePlayer(
      VoicePlayer player, AudioVal audioVal, int pos) {
    AppCompatActivity activityy = activity;
    com.google.android.exoplayer2.SimpleExoPlayer.Builder b = new com.google.android.exoplayer2.SimpleExoPlayer.Builder(activityy);
    com.google.android.exoplayer2.SimpleExoPlayer player2 = b.build();
    // The player is prepared as soon as it is built, with pausing at the end of the media set. It
    // can buffer before the first tap and stops at the end instead of moving on.
    player2.setMediaItem(com.google.android.exoplayer2.MediaItem.fromUri(audioVal.getAudioUrl()));
    player2.addListener(
        new com.google.android.exoplayer2.Player.Listener() {

          // Playback errors appear in the block's warning line as the error text followed by the
          // no-internet message in brackets.
          @Override
          public void onPlayerError(com.google.android.exoplayer2.PlaybackException error) {
            player.binding.warn.setVisibility(View.VISIBLE);
            player.binding.warn.setText(error + " (" + appTexts.getErrorNoInternet() + ")");
          }

          @Override
          public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {

          }

          @Override
          public void onPlaybackStateChanged(int state) {
            // 4: playback ended
            if (state == 4) {
              changePlayPauseIcons(pos, true);
              musicEnded = true;
            }
          }
        });
    player2.setPauseAtEndOfMediaItems(true);
    player2.prepare();
    // A tap makes this block current and pauses every video and every other audio. After an ended
    // track it resets the icons, seeks to 0 and plays; while playing it pauses; otherwise it
    // plays. currentPlayingAudioPos takes the captured pos, while the icons use pos2 supplied by
    // VoicePlayer.
    player.setPlayPauseCallBack(new VoicePlayer.PlayPauseListener() {
      @Override
      public void onPlayPause(int pos2) {
        {
          currentPlayingAudioPos = pos;
          pauseAllVideos();
          pauseAllAudiosButCurrentPos(currentPlayingAudioPos);
          if (musicEnded) {
            changePlayPauseIcons(pos2, false);
            player2.seekTo(0L);
            player2.setPlayWhenReady(true);
          } else if (player2.isPlaying()) {
            changePlayPauseIcons(pos2, true);
            player2.setPlayWhenReady(false);
          } else {
            changePlayPauseIcons(pos2, false);
            player2.setPlayWhenReady(true);
          }
        }
      }
    });
    // Seek-bar moves are forwarded to this block's own player.
    player.setSeekChangeCallBack(new SeekChangeListener(player2));
    // The view is bound first, then VoicePlayer and player are appended together so their index
    // stays shared.
    player.bind(activity, audioVal, isDark, appConfig,fontHolder,pos);
    vps.add(player);
    audios.add(player2);
  }

  /**
   * Builds a video block: an ExoPlayer for the URL, a StyledPlayerView whose controls are shown
   * now but not auto-shown later and hide after 4000 ms, and a card whose corner radius comes from
   * the block. The player is prepared at once but not started. The fullscreen button is hidden,
   * padding follows the block margins, and player and VideoVal are appended so index pos matches
   * the list position.
   */
  private View VideoViewMaker(VideoVal video, int pos) {
    View videoRowView = inflater.inflate(R.layout.post_item_video, null);
    StyledPlayerView PlayerView = videoRowView.findViewById(R.id.player_view);
    LinearLayout rowroot = videoRowView.findViewById(R.id.root);
    CardView playercard = videoRowView.findViewById(R.id.player_card);
    playercard.setRadius(AppUtil.dpToPx(AppUtil.toInt(video.getRadius())));
    PlayerView.setTag("vpv" + pos);
    rowroot.setTag("vrv" + pos);
    com.google.android.exoplayer2.ExoPlayer.Builder b = new com.google.android.exoplayer2.ExoPlayer.Builder(activity);
    com.google.android.exoplayer2.ExoPlayer simpleExoPlayer = b.build();
    PlayerView.setControllerShowTimeoutMs(4000);
    PlayerView.setControllerAutoShow(false);
    PlayerView.setResizeMode(0);
    Uri videoURI = Uri.parse(video.getVideoUrl());
    simpleExoPlayer.setMediaItem(com.google.android.exoplayer2.MediaItem.fromUri(videoURI));
    simpleExoPlayer.setPlayWhenReady(false);
    simpleExoPlayer.setRepeatMode(1);
    PlayerView.setPlayer(simpleExoPlayer);
    simpleExoPlayer.prepare();
    PlayerView.showController();
    com.google.android.exoplayer2.Player.Listener n = new com.google.android.exoplayer2.Player.Listener() {
      @Override
      public void onVideoSizeChanged(VideoSize videoSize) {
        int videoWidth = videoSize.width;
        int videoHeight = videoSize.height;
        // Zero sizes are ignored. The height follows the aspect ratio at the usable width (screen
        // width minus the margin on both sides), with a 190 dp floor. A 1032 px width and a
        // 1920x1080 video give 1032 × 1080/1920 = 580.5, truncated to 580. That value is kept
        // unless 190 dp converts to more pixels, and the player and its card both get it.
        if (videoWidth > 0 && videoHeight > 0) {
          int dwidth = activity.getResources().getDisplayMetrics()
              .widthPixels - (AppUtil.dpStringToPx(video.getMargin()) * 2);
          int newdheightt = Math.max((int) (dwidth * ((float) videoHeight / videoWidth)), AppUtil.dpToPx(190));
          ViewGroup.LayoutParams playerParams =PlayerView.getLayoutParams();
          ViewGroup.LayoutParams radparams = playercard.getLayoutParams();
          playerParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
          playerParams.height = newdheightt;
          radparams.width = ViewGroup.LayoutParams.MATCH_PARENT;
          radparams.height = newdheightt;
          PlayerView.setLayoutParams(playerParams);
          playercard.setLayoutParams(radparams);
          PlayerView.requestLayout();
          PlayerView.invalidate();
        }
      }

      @Override
      public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

        // 3: ready
        if (playbackState == 3) {
          // When a ready player is set to play, it becomes currentPlayingVideoPos, and all audios
          // and all other videos are paused, so one medium plays at a time.
          if (playWhenReady) {
            currentPlayingVideoPos = pos;
            pauseAllAudios();
            pauseAllVideosButCurrentPos(currentPlayingVideoPos);
            // the video is now playing...
          } else {
            // The video is now paused...
          }
        }
      }

      // Per-listener flag. The first time this player reaches the ready state it is told not to
      // play, so finishing preparation does not start playback by itself; later ready states leave
      // the user's choice alone.
      private boolean firstReady = true;

      @Override
      public void onPlaybackStateChanged(int i) {
        if (i == 3 && firstReady) {
          firstReady = false;
          simpleExoPlayer.setPlayWhenReady(false);
        }
      }
    };
    simpleExoPlayer.addListener(n);
    StyledPlayerControlView controlTitleRelative =
        PlayerView.findViewById(com.google.android.exoplayer2.R.id.exo_controller);
    ImageButton fullsize = controlTitleRelative.findViewById(R.id.my_fullscreen);
    fullsize.setVisibility(View.GONE);
    // Margins pass through AppUtil.correctMargin together with the page's vertical spacing and
    // post padding.
    int marginBottomCorrected =
        AppUtil.correctMargin(video.getMarginBottom(), appConfig.getPostPageItemsVerticalSpacing());
    int marginCorrected = AppUtil.correctMargin(video.getMargin(), appConfig.getPostPadding());
    rowroot.setPadding(marginCorrected, 0, marginCorrected, marginBottomCorrected);
    videos.add(simpleExoPlayer);
    videoVals.add(video);
    return videoRowView;
  }

  /**
   * Turns one block into views and adds them to the given container, which is either the home list
   * or a group column. Most keys delegate to PostBuilder, and the returned view is added at the
   * end. "audio" builds and adds its own wrapper at once and skips that final add. "video" goes
   * through VideoViewMaker, and "group" recurses through GroupMaker, so groups may nest and share
   * the player counters.
   */
  private void MajorisContentBuilderBlockJsonRenderer(
      String key, JsonObject it, LinearLayout mainMenuRoot) {
    try {
      View addingView = null;
        if (key.equals("title")) {
          PostRowModel postRowModel = postBuilder.buildTitle(TitleVal.fromJson(it.get(key).toString()));
          addingView = postRowModel.getView();
        }
      else  if (key.equals("text")) {
        PostRowModel postRowModel = postBuilder.buildText(TextVal.fromJson(it.get(key).toString()));
        addingView = postRowModel.getView();
      }
      else  if (key.equals("text2")) {
        PostRowModel postRowModel = postBuilder.buildText2(Text2Val.fromJson(it.get(key).toString()));
        addingView = postRowModel.getView();
      }
      else  if (key.equals("image")) {
        addingView = postBuilder.buildImage(ImageVal.fromJson(it.get(key).toString()));
      }
      else  if (key.equals("image_raw")) {
        addingView = postBuilder.buildImageRaw(ImageVal.fromJson(it.get(key).toString()));
      }
      else  if (key.equals("space")) {
        addingView = postBuilder.buildSpace(SpaceVal.fromJson(it.get(key).toString()));
      }
      else  if (key.equals("image_zoom")) {
        addingView = postBuilder.buildImageZoom(ImageZoomVal.fromJson(it.get(key).toString()));
      }
      else  if (key.equals("image_dual")) {
        addingView = postBuilder.buildImageDual(ImageDualVal.fromJson(it.get(key).toString()));
      }
      else  if (key.equals("image_slider")) {
        addingView = postBuilder.buildImageSlider(ImageSliderVal.fromJson(it.get(key).toString()));
      }
      else  if (key.equals("table")) {
        PostRowModel postRowModel = postBuilder.buildTable(TableVal.fromJson(it.get(key).toString()));
        addingView = postRowModel.getView();
      }
      else if (key.equals("audio")) {
        // this type need to be added to view by other way
        addingView = inflater.inflate(R.layout.home_item_space, null);
        // The placeholder inflated above is not added. The audio block's real view is the padded
        // wrapper added in this branch, and the counter rises only after the player has been
        // registered.
        AudioVal audioVal = AudioVal.fromJson(it.get(key).toString());
        VoicePlayer player = new VoicePlayer(activity);
        InitializeAndSetCallBacksAndAddToListVoicePlayer(player, audioVal, voice_counter);
        LinearLayout spaceV = new LinearLayout(activity);
        spaceV.setOrientation(LinearLayout.VERTICAL);
        int marginBottomCorrected =
            AppUtil.correctMargin(audioVal.getMarginBottom(), appConfig.getPostPageItemsVerticalSpacing());
        int marginCorrected = AppUtil.correctMargin(audioVal.getMargin(), appConfig.getPostPadding());
        spaceV.addView(player);
        spaceV.setPadding(marginCorrected, 0, marginCorrected, marginBottomCorrected);
        mainMenuRoot.addView(spaceV);
        voice_counter++;
      }
      else  if (key.equals("button")) {
        PostRowModel postRowModel = postBuilder.buildButton(ButtonVal.fromJson(it.get(key).toString()));
        addingView = postRowModel.getView();
      }
      else  if (key.equals("button_dual")) {
        PostRowModel postRowModel = postBuilder.buildButtonDual(ButtonDualVal.fromJson(it.get(key).toString()));
        addingView = postRowModel.getView();
      }
      else  if (key.equals("pollloader")) {
        addingView = postBuilder.buildPollLoader(PollLoaderVal.fromJson(it.get(key).toString()));
      }
      else  if (key.equals("formloader")) {
        // Form loaders on the home screen are built with the two string arguments "0" and "0".
        addingView = postBuilder.buildFormLoader(FormLoaderVal.fromJson(it.get(key).toString()),"0","0");
      }
      else if (key.equals("video")) {
        addingView = VideoViewMaker(VideoVal.fromJson(it.get(key).toString()), video_counter);
        video_counter++;
      }
      else  if (key.equals("notif")) {
        addingView = postBuilder.buildNotif(NotifVal.fromJson(it.get(key).toString()));
      }
      else  if (key.equals("date")) {
        addingView = postBuilder.buildDate(DateVal.fromJson(it.get(key).toString()));
      }
      else  if (key.equals("account")) {
        addingView = postBuilder.buildAccount(AccountVal.fromJson(it.get(key).toString()));
      }
      else  if (key.equals("grid")) {
        addingView = postBuilder.buildGrid(GridVal.fromJson(it.get(key).toString()));
      }
      else  if (key.equals("text_button")) {
        addingView = postBuilder.buildTextButton(TextButtonVal.fromJson(it.get(key).toString()));
      }
      else  if (key.equals("line_posts_byids")) {
        addingView = postBuilder.buildLinePostsByIds(LinePostByIdsVal.fromJson(it.get(key).toString()));
      }
      else  if (key.equals("line_posts_bycat")) {
        addingView = postBuilder.buildLinePostsByCat(LinePostByCatVal.fromJson(it.get(key).toString()));
      }
      else  if (key.equals("line_posts_bytype")) {
        addingView = postBuilder.buildLinePostsByType(LinePostByTypeVal.fromJson(it.get(key).toString()));
      }
      else  if (key.equals("line_cats_bycat")) {
        addingView = postBuilder.buildLineCatsByCat(LineCatsByCatVal.fromJson(it.get(key).toString()));
      }
      else  if (key.equals("post_slider")) {
        addingView = postBuilder.buildPostSlider(PostSliderVal.fromJson(it.get(key).toString()));
      }
      else  if (key.equals("image_quad")) {
        addingView = postBuilder.buildImageQuad(ImageQuadVal.fromJson(it.get(key).toString()));
      }
      else  if (key.equals("video_aparat")) {
        addingView = postBuilder.buildVideoAparat(VideoAparatVal.fromJson(it.get(key).toString()));
      }
      else  if (key.equals("html")) {
        addingView = postBuilder.buildHtml(HtmlVal.fromJson(it.get(key).toString()));
      }
      else  if (key.equals("timer")) {
        addingView = postBuilder.buildTimer(TimerVal.fromJson(it.get(key).toString()));
      }
      else  if (key.equals("map")) {
        addingView = postBuilder.buildMap(MapVal.fromJson(it.get(key).toString()));
      }
      else  if (key.equals("text_image")) {
        addingView = postBuilder.buildTextImage(TextImageVal.fromJson(it.get(key).toString()));
      }
      else if (key.equals("group")){

          addingView = GroupMaker(GroupVal.fromJson(it.get(key).toString()));

      }
      else {
        // Unknown keys render a plain text line naming the key, colored with the environment text
        // color.
        addingView = inflater.inflate(R.layout.post_item_text, null);
        TextView textView2 = (TextView) addingView.findViewById(R.id.text);
        String msg = "Not Supported Type Key: " + key;
        textView2.setText(msg);
        textView2.setTextColor(
                AppUtil.getTextColor(
                        appContext,isDark,appConfig.getAppEnvironmentTextColor(),5));
      }
      if (!key.equals("audio")) {
        mainMenuRoot.addView(addingView);
      }
    } catch (Exception ex) {
      // An exception while building a block, whether from parsing or from a builder, is logged and
      // replaced by a "<key> Error: Empty Json..." line in the same container, so the remaining
      // blocks still render.
      Exception e2 = ex;
      Log.e("EXXP2233", e2.getMessage());
      String msg = key + " Error: Empty Json, please enter data in json";
      View view = inflater.inflate(R.layout.post_item_text, null);
      TextView textView2 = (TextView) view.findViewById(R.id.text);
      textView2.setText(msg);
      TextColorStyler.apply(appConfig,appContext,isDark,5, textView2);
      mainMenuRoot.addView(view);
    }
  }

  /**
   * Builds a two-column block. startColShare is the first column's percentage of the width: "30"
   * gives weights 0.3 and 0.7. Each column holds its own block array rendered through
   * MajorisContentBuilderBlockJsonRenderer, so a column may contain any block type, including
   * further groups.
   */
  public View GroupMaker(GroupVal groupVal) {
    PostItemGroupBinding binding = PostItemGroupBinding.inflate(inflater);
    float startShare = AppUtil.toInt(groupVal.getStartColShare()) / 100.0F;
    LinearLayout.LayoutParams col1Params = (LinearLayout.LayoutParams) binding.col1.getLayoutParams();
    LinearLayout.LayoutParams col2Params = (LinearLayout.LayoutParams) binding.col2.getLayoutParams();
    col1Params.weight = startShare;
    col2Params.weight = 1.0F - startShare;
    binding.col1.setLayoutParams(col1Params);
    binding.col2.setLayoutParams(col2Params);
    GradientDrawable gd = new GradientDrawable();
    gd.setCornerRadius(AppUtil.dpStringToPx(groupVal.getRadius()));
    // An empty background color leaves the rounded background transparent.
    if (!groupVal.getBackgroundColor().equals("")) {
      gd.setColor(AppUtil.resolveColor(appConfig, appContext, isDark, groupVal.getBackgroundColor(), 4));
    } else {
      gd.setColor(Color.TRANSPARENT);
    }
    binding.innerRoot.setBackground(gd);
    // The inner padding is full at the top and halved on the other sides, so 10 dp gives 10 at the
    // top and 5 on the left, right and bottom; the half is truncated to whole pixels.
    int innerPadding = AppUtil.dpToPx(AppUtil.toInt(groupVal.getInnerRootPadding()));
    int halfInnerPadding = (int) (innerPadding / 2.0F);
    binding.innerRoot.setPadding(halfInnerPadding, innerPadding, halfInnerPadding, halfInnerPadding);
    // The space between columns is halved on integers before conversion and split across the
    // facing edges. "9" gives 9/2 = 4 dp on each side, 8 dp in total.
    int halfSpaceBetween = AppUtil.dpToPx(AppUtil.toInt(groupVal.getSpaceBetween()) / 2);
    binding.col1.setPadding(0, 0, halfSpaceBetween, 0);
    binding.col2.setPadding(halfSpaceBetween, 0, 0, 0);
    if ("1".equals(groupVal.getDivider())) {
      binding.divider.setVisibility(View.VISIBLE);
      if (!groupVal.getDividerColor().equals("")) {
        binding.divider.setBackgroundColor(AppUtil.parseColor(groupVal.getDividerColor()));
      }
    }
    // Direction defaults to right-to-left unless "ltr" is given. Vertical gravity defaults to top
    // for any value other than "center" or "bottom".
    if ("ltr".equals(groupVal.getDirection())) {
      binding.innerRoot.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
    } else {
      binding.innerRoot.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
    }
    if ("center".equals(groupVal.getGravity())) {
      binding.innerRoot.setGravity(Gravity.CENTER);
    } else if ("bottom".equals(groupVal.getGravity())) {
      binding.innerRoot.setGravity(Gravity.BOTTOM);
    } else {
      binding.innerRoot.setGravity(Gravity.TOP);
    }
    Gson gson = new Gson();
    JsonArray col2Array = null;
    JsonArray col1Array;
    // The column data is converted to a JSON tree. If it is not an array, an error row is added to
    // the group root and that column stays empty. Rows inside a column follow the same first-key
    // rule as the home list and stop at the first non-object row.
    try {
      col1Array = gson.toJsonTree(groupVal.getGroupCol1Data()).getAsJsonArray();
    } catch (Exception e) {
      e.getMessage();
      PostRowModel postRowModel = postBuilder.createMessageRow("group col1 json is wrong");
      binding.root.addView(postRowModel.getView());
      col1Array = null;
    }
    if (col1Array != null) {
      for (int i = 0; i < col1Array.size(); i++) {
        JsonObject it = AppUtil.toJsonObject(col1Array.get(i));
        if (it == null) {
          AppUtil.showSnackbar(appConfig, activity, bind.main.root, "Wrong Json Row at " + i);
          break;
        }
        MajorisContentBuilderBlockJsonRenderer(it.keySet().iterator().next(), it, binding.col1);
      }
    }
    // col2Array was initialised to null, so a failure here also skips the loop below.
    try {
      col2Array = gson.toJsonTree(groupVal.getGroupCol2Data()).getAsJsonArray();
    } catch (Exception e) {
      e.getMessage();
      PostRowModel postRowModel = postBuilder.createMessageRow("group col2 json is wrong");
      binding.root.addView(postRowModel.getView());
    }
    if (col2Array != null) {
      for (int i = 0; i < col2Array.size(); i++) {
        JsonObject it = AppUtil.toJsonObject(col2Array.get(i));
        if (it == null) {
          AppUtil.showSnackbar(appConfig, activity, bind.main.root, "Wrong Json Row at " + i);
          break;
        }
        MajorisContentBuilderBlockJsonRenderer(it.keySet().iterator().next(), it, binding.col2);
      }
    }
    // on phones the columns may be stacked vertically
    if ("1".equals(groupVal.getVerArrangeOnMobile()) && !AppUtil.isTablet(activity)) {
      // On a phone with the stacking flag, the columns are stacked. The divider is hidden, the
      // horizontal padding becomes a halfSpaceBetween gap under the first column, and new
      // full-width params drop the weights set above.
      binding.innerRoot.setOrientation(LinearLayout.VERTICAL);
      binding.divider.setVisibility(View.GONE);
      binding.col1.setPadding(0, 0, 0, halfSpaceBetween);
      binding.col2.setPadding(0, 0, 0, 0);
      LinearLayout.LayoutParams stackedCol1Params =
          new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      LinearLayout.LayoutParams stackedCol2Params =
          new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      binding.col1.setLayoutParams(stackedCol1Params);
      binding.col2.setLayoutParams(stackedCol2Params);
    }
    int marginBottomCorrected =
        AppUtil.correctMargin(groupVal.getMarginBottom(), appConfig.getPostPageItemsVerticalSpacing());
    int marginCorrected = AppUtil.correctMargin(groupVal.getMargin(), appConfig.getPostPadding());
    View root = binding.root;
    // The existing top padding is kept; only the sides and bottom come from the block's margins.
    root.setPadding(marginCorrected, root.getPaddingTop(), marginCorrected, marginBottomCorrected);
    return binding.getRoot();
  }

  /**
   * "1" finishes every activity in the task; any other value moves the task to the background and
   * leaves it running.
   */
  private void DecideToCloseApp() {
    //کل برنامه بسته شود یا اینکه لایه برنامه روی گوشی بسته شود
    if (appConfig.getFullyKillAppWhenExit().trim().equals("1")) {
      finishAffinity();
    } else {
      moveTaskToBack(true);
    }
  }

  private void AddSpacingInTopIfNeeded(LinearLayout linear) {
  }

  /**
   * Relies on vps and audios having equal length. Besides pausing, it shows the play icon on every
   * block and clears the current index, which stops the refresh loop from updating any seek bar.
   */
  private void pauseAllAudios() {
    for (int i = 0; i < audios.size(); i++) {
      audios.get(i).setPlayWhenReady(false);
      vps.get(i).showPlayIcon();
    }
    currentPlayingAudioPos = -1;
  }

  /**
   * Icons are not touched here; the play/pause callback updates them through changePlayPauseIcons.
   */
  private void pauseAllAudiosButCurrentPos(int pos) {
    for (int i = 0; i < audios.size(); i++) {
      if (i != pos) {
        audios.get(i).setPlayWhenReady(false);
      }
    }
  }

  /**
   * Releases the players but leaves both lists populated; CreateMainMenu clears them right after
   * calling this.
   */
  private void releaseAllAudios() {
    for (int i = 0; i < audios.size(); i++) {
      audios.get(i).release();
    }
    currentPlayingAudioPos = -1;
  }

  private void pauseAllVideos() {
    for (int i = 0; i < videos.size(); i++) {
      videos.get(i).pause();
    }
    currentPlayingVideoPos = -1;
  }

  private void pauseAllVideosButCurrentPos(int pos) {
    for (int i = 0; i < videos.size(); i++) {
      if (i != pos) {
        videos.get(i).pause();
      }
    }
  }

  private void releaseAllVideos() {
    for (int i = 0; i < videos.size(); i++) {
      videos.get(i).release();
    }
    currentPlayingVideoPos = -1;
  }

  /**
   * First every block gets the play icon, with any loading indicator swapped for the button. Then,
   * when the second argument is false, current_pos shows the pause icon. Starting block 2 leaves
   * blocks 0, 1 and 3 on play and block 2 on pause. Ending or pausing passes true and leaves all
   * blocks on play.
   */
  private void changePlayPauseIcons(int current_pos, boolean UserClicked_On_Same_Pause_Button) {
    for (int i2 = 0; i2 < vps.size(); i2++) {
      if (vps.get(i2).binding.loading.getVisibility() == View.VISIBLE) {
        vps.get(i2).binding.loading.setVisibility(View.GONE);
        vps.get(i2).binding.playpause.setVisibility(View.VISIBLE);
      }
      vps.get(i2).showPlayIcon();
    }
    if (!UserClicked_On_Same_Pause_Button) {
      vps.get(current_pos).showPauseIcon();
    }
  }

  /**
   * Runs before the splash, so the extras from the launching intent are captured before any action
   * can run; missing extras keep the defaults "".
   */
  private void getIntentFromScheme() {
    Intent intent = getIntent();
    if (intent.hasExtra("scheme_intent_type")){
            schemeIntentType = intent.getStringExtra("scheme_intent_type");
        }
     if (intent.hasExtra("scheme_intent_data")){
            schemeIntentData = intent.getStringExtra("scheme_intent_data");
        }
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    // On a press outside the focused text field, the field loses focus and the keyboard is hidden;
    // the press is compared in raw coordinates against the field's global visible rectangle. The
    // event is passed on in every case, so the touch still reaches its target.
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      View currentView = getCurrentFocus();
      if (currentView instanceof EditText) {
        Rect dest = new Rect();
        currentView.getGlobalVisibleRect(dest);
        if (!dest.contains((int) event.getRawX(), (int) event.getRawY())) {
          currentView.clearFocus();
          InputMethodManager imm =
              (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
          imm.hideSoftInputFromWindow(currentView.getWindowToken(), 0);
        }
      }
    }
    return super.dispatchTouchEvent(event);
  }

  /**
   * AppUtil sees every result first. For request 2611 with RESULT_OK, the forced-login dialog is
   * dismissed only if a login is now stored, and a failed dismiss is ignored.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    AppUtil.handleActivityResult(requestCode,resultCode, sharedPrefDAO, activity);
    if (requestCode == 2611 && resultCode == RESULT_OK) {
      if (offlineDAO.isLoggedIn()) {
        if (forceLoginDialog != null) {
          try {
            forceLoginDialog.dismiss();
          } catch (Exception e) {
          }
        }
      }
    }
  }

  /**
   * An open drawer is closed first. Otherwise the exit type decides: "0" exits now, "1" needs a
   * second press within 1800 ms, "2" asks through a dialog, and any other value exits now.
   * super.onBackPressed is not called, which is why that lint check is suppressed.
   */
  @SuppressLint("MissingSuperCall")
  @Override
  public void onBackPressed() {
    if (bind.drawerLayout.isDrawerOpen(bind.drawer.drawerMenuLayout)) {
      bind.drawerLayout.closeDrawer(bind.drawer.drawerMenuLayout);
    } else {
      if (appConfig.getAppExitType().equals("0")) {
        //exit directly
        DecideToCloseApp();
      } else if (appConfig.getAppExitType().equals("1")) {
        //exit with double tap back button
        if (closeApp) {
          DecideToCloseApp();
        } else {
          String msg = appTexts.getAppExitDoubleTap();
          Toast myToast = Toast.makeText(appContext, msg, Toast.LENGTH_LONG);
          myToast.show();
        }
        // For example, a first press at 0 ms shows the toast and sets the flag, and a second press
        // at 1000 ms exits. A second press at 2000 ms finds the flag cleared and shows the toast
        // again. Each press posts its own clearing runnable.
        closeApp = true;
        new Handler().postDelayed(
                new Runnable() {
                  @Override
                  public void run() {
                    try {
                      closeApp = false;
                    } catch (Exception e) {
                      e.printStackTrace();
                    }
                  }
                },
                1800);
      } else if (appConfig.getAppExitType().equals("2")) {
        //exit with dialog! question
        AppDialogs dialog1 =
            new AppDialogs(bind.main.root, activity, rootConfig, offlineDAO);
        // Only the OK callback exits; the cancel and neutral callbacks are empty.
        dialog1.showCustomDialog(true, appTexts.getAppExitDialogTitle(),
            appTexts.getAppExitDialogDesc(), appTexts.getExit(),
            appTexts.getCancel(), "",
            new AppDialogs.DialogCallback() {
              @Override
              public void onOk() {
                DecideToCloseApp();
              }

              @Override
              public void onCancel() {
              }

              @Override
              public void onNeutral() {
              }
            });
      } else {
        DecideToCloseApp();
      }
    }
  }

  /**
   * With turbo load "1" and a network, fetches a fresh config for the stored user id.
   * Pull-to-refresh is disabled while the request runs and re-enabled in either callback if the
   * activity still exists. The fresh config is saved even when the activity is gone, and a forced
   * logout calls offlineDAO.q("") in both cases.
   */
  private void GetAppConfigDataIfTurboLoadIsOn() {
    if (appConfig.getAppTurboLoadInHome().equals("1")) {
      String key = offlineDAO.getUserId();
      if (AppUtil.isNetworkAvailable(appContext)) {
        bind.main.swipeLayout.setEnabled(false);
        onlineDAO.getAppConfig(key,
            new OnlineDAO.ConfigCallback() {
              @Override
              public void onSuccess(RootConfig root) {
                if (activity.isDestroyed()) {
                  // activity is not available so we do offline processing only
                  offlineDAO.saveRootConfig(root); // آفلاین می کنیم تا بعدا که کاربر آمد داخل ریفرش شود
                  if (root.getForceLogout() == 1) {
                    offlineDAO.q(""); // لاگ اوت
                  }
                } else {
                  bind.main.swipeLayout.setEnabled(true);
                  offlineDAO.saveRootConfig(root);
                  if (root.getForceLogout() == 1) {
                    String msg = appTexts.getForceLogoutHappened();
                    AppUtil.showSnackbar(appConfig,activity,bind.drawerLayout,msg);
                    offlineDAO.q("");
                  }
                  // Only rootConfig is replaced; appConfig and appTexts keep the values read in
                  // onCreate. Only the bubbles are redrawn, not the menu or the drawer.
                  rootConfig = root;
                  RefreshBubbles();
                }
              }
              @Override
              public void onError3(SimpleError error) {
                if (activity.isDestroyed()) {
                  //do nothing //static screen
                } else {
                  bind.main.swipeLayout.setEnabled(true);
                }
              }
            });
      } else {
        // net is not available
        //do nothing
      }
    }
  }

  /**
   * Reapplies the bubbles on the three action-bar icons and on the bottom-bar slots with the
   * current rootConfig, so their counts follow a reloaded config. It mirrors CreateBottomBar's
   * index-to-slot mapping and three-item minimum, and it also runs for icons that are hidden.
   */
  private void RefreshBubbles() {
    AppUtil.setupBubble(
        appConfig.getActionBarOptionIntentType(),
        rootConfig,
        offlineDAO,
        bind.main.bubble,
        appConfig.getBubbleColorActionBar(),
        appConfig.getBubbleTextColorActionBar(),
        fontHolder,
        appConfig.getBubbleSizeInActionBar());
    AppUtil.setupBubble(
        appConfig.getActionBarOption2IntentType(),
        rootConfig,
        offlineDAO,
        bind.main.bubble2,
        appConfig.getBubbleColorActionBar(),
        appConfig.getBubbleTextColorActionBar(),
        fontHolder,
        appConfig.getBubbleSizeInActionBar());
    AppUtil.setupBubble(
        appConfig.getActionBarOption3IntentType(),
        rootConfig,
        offlineDAO,
        bind.main.bubble3,
        appConfig.getBubbleColorActionBar(),
        appConfig.getBubbleTextColorActionBar(),
        fontHolder,
        appConfig.getBubbleSizeInActionBar());
    if (appConfig.getBottombarActive().trim().equals("1")) {
      List<BottombarItemsItem> itemsList = rootConfig.getBottombarItems();
      if (itemsList.size() >= 3) {
        int itemSize = itemsList.size();
        for (int j = 0; j < itemSize; j++) {
          BottombarItemsItem it = itemsList.get(j);
          switch (j) {
            case 0:
              AppUtil.setupBubble(
                  it.getIntentType(),
                  rootConfig,
                  offlineDAO,
                  bind.main.b1Bubble,
                  appConfig.getBubbleColorBottomBar(),
                  appConfig.getBubbleTextColorBottomBar(),
                  fontHolder,
                  appConfig.getBubbleSizeInBottomBar());
              break;
            case 1:
              AppUtil.setupBubble(
                  it.getIntentType(),
                  rootConfig,
                  offlineDAO,
                  bind.main.b2Bubble,
                  appConfig.getBubbleColorBottomBar(),
                  appConfig.getBubbleTextColorBottomBar(),
                  fontHolder,
                  appConfig.getBubbleSizeInBottomBar());
              break;
            case 2:
              AppUtil.setupBubble(
                  it.getIntentType(),
                  rootConfig,
                  offlineDAO,
                  bind.main.b3Bubble,
                  appConfig.getBubbleColorBottomBar(),
                  appConfig.getBubbleTextColorBottomBar(),
                  fontHolder,
                  appConfig.getBubbleSizeInBottomBar());
              break;
            case 3:
              AppUtil.setupBubble(
                  it.getIntentType(),
                  rootConfig,
                  offlineDAO,
                  bind.main.b4Bubble,
                  appConfig.getBubbleColorBottomBar(),
                  appConfig.getBubbleTextColorBottomBar(),
                  fontHolder,
                  appConfig.getBubbleSizeInBottomBar());
              break;
            case 4:
              AppUtil.setupBubble(
                  it.getIntentType(),
                  rootConfig,
                  offlineDAO,
                  bind.main.b5Bubble,
                  appConfig.getBubbleColorBottomBar(),
                  appConfig.getBubbleTextColorBottomBar(),
                  fontHolder,
                  appConfig.getBubbleSizeInBottomBar());
              break;
          }
        }
      }
    }
  }

  /**
   * Runs the external action 1500 ms later on a fresh Handler, after the home screen has been set
   * up. onDestroy does not cancel it, so the runnable checks isDestroyed. The type and data are
   * routed as received, without decryption.
   */
  private void HandleSchemeIntentIfPresent() {
    new Handler()
        .postDelayed(
            new Runnable() {
              @Override
              public void run() {
                if (activity.isDestroyed()) {
                  // activity is not available so we do nothing
                } else {
                  if (schemeIntentType.equals("")) {
                    // اینتنت اسکیم ما خالی بود یعنی چیزی از خارج برنامه اجرا نشده
                    // intent scheme is empty so we have nothing to do with it.
                  } else {
                    new ActionRouter(bind.drawerLayout, activity, rootConfig, offlineDAO)
                        .runAction(schemeIntentType, schemeIntentData);
                  }
                }
              }
            },
            1500);
  }

  /**
   * With the flag "1", a logged-in admin only gets a snackbar, and the overlay is hidden. Everyone
   * else gets a full-screen overlay with the drawer locked, an exit button and, unless config
   * hides it, a login button routing "105". The conditions short-circuit, so getUserObject is
   * checked for null before getIsAdmin is read.
   */
  private void CheckForAppIsUnderConstruction() {
    if (appConfig.getIsAppUnderConstruction().trim().equals("1")) {
      // اگر برای ادمین تمام دسترسی ها باز شده باشد تمام مدت برای ادمین ظاهر میشه
      if (offlineDAO.isLoggedIn()
          && rootConfig.getUserObject() != null
          && rootConfig.getUserObject().getIsAdmin() == 1) {
        String msg = appTexts.getAppIsUnderConstruction() + "\n" + appTexts.getYouHaveAccessToThisAsAnAdmin();
        AppUtil.showSnackbar(appConfig,activity,bind.main.root,msg);
        bind.main.appUnderConstructView.setVisibility(View.GONE);
      } else {
        // ADD App Is Under Construction screen and LOCK drawer
        bind.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        bind.main.appUnderConstructView.setVisibility(View.VISIBLE);
        bind.main.appUnderConstructView.setBackgroundColor(
            AppUtil.resolveColor(
                appConfig,appContext,isDark,appConfig.getAppUnderConstructBackgroundColor(),2));
        GradientDrawable ggd = new GradientDrawable();
        ggd.setCornerRadius(AppUtil.dpToPx(50));
        int app_under_c_icon_back_color =
            AppUtil.parseColor(appConfig.getAppUnderConstructIconBackgroundColor());
        ggd.setColor(app_under_c_icon_back_color);
        bind.main.appUnderConstructIcon.setBackground(ggd);
        bind.main.appUnderConstructIcon.setIcon(
            AppUtil.getIcon(appConfig.getAppUnderConstructIconCode()));
        bind.main.appUnderConstructIcon.setColorFilter(
            AppUtil.parseColor(appConfig.getAppUnderConstructIconColor()),
            PorterDuff.Mode.SRC_IN);
        X1.a(appConfig, fontHolder, true, bind.main.appUnderConstructHeader);
        bind.main.appUnderConstructHeader.setTextColor(
            AppUtil.getTextColor(
                appContext,isDark,appConfig.getAppUnderConstructTextColor(),5));
        X1.a(appConfig, fontHolder, false, bind.main.appUnderConstructDesc);
        bind.main.appUnderConstructDesc.setTextColor(
            AppUtil.getTextColor(
                appContext,isDark,appConfig.getAppUnderConstructTextColor(),4));
        X1.a(appConfig, fontHolder, false, bind.main.appUnderConstructLoginBtn);
        X1.a(appConfig, fontHolder, false, bind.main.appUnderConstructExitBtn);
        FontApplier.applyButtonTextColor(appConfig, bind.main.appUnderConstructLoginBtn);
        bind.main.appUnderConstructExitBtn.setTextColor(
            AppUtil.parseColor(appConfig.getAppOnButtonTextColor()));
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(AppUtil.dpStringToPx(appConfig.getAppEnvironmentCardRadius()));
        FontApplier.applyButtonColor(appConfig, gd);
        bind.main.appUnderConstructLoginBtn.setBackground(gd);
        GradientDrawable gd2 = new GradientDrawable();
        gd2.setCornerRadius(AppUtil.dpStringToPx(appConfig.getAppEnvironmentCardRadius()));
        gd2.setColor(AppUtil.parseColor(appConfig.getDialogNegativeBtnColor()));
        bind.main.appUnderConstructExitBtn.setBackground(gd2);
        bind.main.appUnderConstructLoginBtn.setText(appTexts.getLoginOrSignup());
        bind.main.appUnderConstructExitBtn.setText(appTexts.getExit());
        bind.main.appUnderConstructHeader.setText(appTexts.getAppIsUnderConstruction());
        bind.main.appUnderConstructDesc.setText(appTexts.getOnlyAdminsCanOpenApp());
        bind.main.appUnderConstructExitBtn.setOnClickListener(new BaseAction() {
          @Override
          public void a() {
            finishAffinity();
          }
        });
        bind.main.appUnderConstructLoginBtn.setOnClickListener(new BaseAction() {
          @Override
          public void a() {
            new ActionRouter(bind.main.root,activity,rootConfig,offlineDAO).runAction("105","");
          }
        });
        if (appConfig.getAppUnderConstructShowLoginBtn().trim().equals("0")) {
          bind.main.appUnderConstructLoginBtn.setVisibility(View.GONE);
        }
      }
    } else {
      bind.main.appUnderConstructView.setVisibility(View.GONE);
    }
  }

  /**
   * The intro action "125" is routed only when intros are active, at least one intro item exists
   * and the value stored under IsUserWatchedIntro is empty.
   */
  private void CheckForShowsIntro() {
    if (appConfig.getAppIntroActive().trim().equals("1") && rootConfig.getIntroItems().size() > 0) {
      String res = sharedPrefDAO.a("IsUserWatchedIntro");
      if (res.equals("")) {
        new ActionRouter(bind.main.root,activity,rootConfig,offlineDAO).runAction("125","");
      }
    }
  }

  /**
   * Takes the minimum supported and latest version codes from the first branch whose test matches,
   * comparing vals.a with b, c, d and e in order. If none match, a snackbar reports it and both
   * values stay 0, so no dialog follows. With version code 12, a minimum of 15 forces the update,
   * while a minimum of 10 and a latest of 14 offer an optional one when the counter allows.
   */
  private void CheckForUpdateDialog() {
    int supporting_version_code = 0;
    int current_version_code = 0;
    if (vals.a.equals(vals.b)) {
      // خرید کافه بازار
      supporting_version_code = AppUtil.toInt(appConfig.getLastSupportedVersionBazaar());
      current_version_code = AppUtil.toInt(appConfig.getCurrentVersionCodeBazaar());
    } else if (vals.a.equals(vals.c)) {
      // خرید مایکت
      supporting_version_code = AppUtil.toInt(appConfig.getLastSupportedVersionMyket());
      current_version_code = AppUtil.toInt(appConfig.getCurrentVersionCodeMyket());
    } else if (vals.a.equals(vals.d)) {
      // google play
      supporting_version_code = AppUtil.toInt(appConfig.getLastSupportedVersionGoogleplay());
      current_version_code = AppUtil.toInt(appConfig.getCurrentVersionCodeGoogleplay());
    } else if (vals.a.equals(vals.e)) {
      // private
      supporting_version_code = AppUtil.toInt(appConfig.getLastSupportedVersionPrivate());
      current_version_code = AppUtil.toInt(appConfig.getCurrentVersionCodePrivate());
    } else {
      String msg = "Target market not supported\n"+vals.a;
      AppUtil.showSnackbar(appConfig,activity,bind.main.root,msg);
    }
    // the installed version code is the build's
    if (BuildConfig.VERSION_CODE < supporting_version_code) {
      // need mandatory update now
      MakeUpdateDialog(true);
    } else if (BuildConfig.VERSION_CODE < current_version_code) {
      // optional update, shown every N times
      if (ShowNormalUpdateDialogEveryNTimes()) {
        MakeUpdateDialog(false);
      }
    }
  }

  /**
   * Counts calls in the stored "show_update_dialog" value and returns true on the first call and
   * then every N-th, where N is the config value with a default of 3. With N = 3 the stored value
   * goes 0 (show, store 1), 1 (store 2), 2 (store 3), 3 (show, store 1), so calls 1, 4 and 7 show
   * the dialog. An N of 0 or less is never reached after the first call.
   */
  private boolean ShowNormalUpdateDialogEveryNTimes() {
    String counter_value = sharedPrefDAO.a("show_update_dialog");
    // A stored value that is not an integer makes parseInt throw here.
    int value =
        Integer.parseInt(
            counter_value.equals("") ? "0" : counter_value);
    if (value == 0) {
      sharedPrefDAO.b("show_update_dialog", "" + (value + 1));
      return true;
    } else {
      if (value == AppUtil.toIntOrDefault(3,appConfig.getShowUpdateDialogEveryXTime())) {
        sharedPrefDAO.b("show_update_dialog", "1");
        return true;
      } else {
        sharedPrefDAO.b("show_update_dialog", "" + (value + 1));
        return false;
      }
    }
  }

  /**
   * Builds the update dialog. The version name and changelog come from the branch matching vals.a,
   * or empty strings plus a snackbar when none matches. Dark styling follows the stored DarkTheme
   * value read directly, not isDark. A forced update makes the dialog non-cancelable and swaps the
   * description and the second button's text.
   */
  private void MakeUpdateDialog(boolean forceUpdate) {
    String title,changelog;
    if (vals.a.equals(vals.b)) {
      // خرید کافه بازار
      title = appConfig.getCurrentVersionNameBazaar();
      changelog = appConfig.getChangelogBazaar();
    } else if (vals.a.equals(vals.c)) {
      // خرید مایکت
      title = appConfig.getCurrentVersionNameMyket();
      changelog = appConfig.getChangelogMyket();
    } else if (vals.a.equals(vals.d)) {
      title = appConfig.getCurrentVersionNameGoogleplay();
      changelog = appConfig.getChangelogGoogleplay();
    } else if (vals.a.equals(vals.e)) {
      // private
      title = appConfig.getCurrentVersionNamePrivate();
      changelog = appConfig.getChangelogPrivate();
    } else {
      String msg = "Target market not supported\n"+vals.a;
      AppUtil.showSnackbar(appConfig,activity,bind.main.root,msg);
      title = "";
      changelog = "";
    }
    String darkTheme = PreferenceManager.getDefaultSharedPreferences(activity).getString("DarkTheme", "");
    boolean dialogDark = !darkTheme.equals("") && !darkTheme.equals("0");
    FontHolder dialogFonts = new FontHolder(activity);
    // onExit finishes the whole task; onUpdate routes the configured update action of the matching
    // branch, or shows the unsupported message.
    AppDialogs.UpdateDialogCallback callback = new AppDialogs.UpdateDialogCallback() {
      @Override
      public void onExit() {
        activity.finishAffinity();
      }

      @Override
      public void onUpdate() {
        if (vals.a.equals(vals.b)) {
          // خرید کافه بازار
          new ActionRouter(bind.main.root, activity,rootConfig,offlineDAO)
              .runAction(appConfig.getUpdateButtonIntentTypeBazaar(),
                  appConfig.getUpdateButtonIntentDataBazaar());
        } else if (vals.a.equals(vals.c)) {
          // خرید مایکت
          new ActionRouter(bind.main.root, activity, rootConfig, offlineDAO)
              .runAction(
                  appConfig.getUpdateButtonIntentTypeMyket(),
                  appConfig.getUpdateButtonIntentDataMyket());
        } else if (vals.a.equals(vals.d)) {
          // google play
          new ActionRouter(bind.main.root, activity, rootConfig, offlineDAO)
              .runAction(
                  appConfig.getUpdateButtonIntentTypeGoogleplay(),
                  appConfig.getUpdateButtonIntentDataGoogleplay());
        } else if (vals.a.equals(vals.e)) {
          // private
          new ActionRouter(bind.main.root, activity, rootConfig, offlineDAO)
              .runAction(
                  appConfig.getUpdateButtonIntentTypePrivate(),
                  appConfig.getUpdateButtonIntentDataPrivate());
        } else {
          String msg = "Target market not supported\n"+vals.a;
          AppUtil.showSnackbar(appConfig,activity,bind.main.root,msg);
        }
      }
    };
    // Config and texts are read from rootConfig, which the reload may have replaced, whereas the
    // rest of the class uses the appConfig field.
    AppConfig config = rootConfig.getAppConfig();
    AppText texts = rootConfig.getAppText();
    String dialogType = config.getDialogType();
    int theme = AppUtil.getDialogTheme(dialogType, dialogDark);
    View view = View.inflate(activity, R.layout.dialog_update, null);
    Dialog dialog;
    // "bottom" gives a bottom sheet; other types use a plain Dialog stretched to full width.
    if (dialogType.equals("bottom")) {
      dialog = new BottomSheetDialog(activity, theme);
    } else {
      dialog = new Dialog(activity, theme);
    }
    dialog.setContentView(view);
    dialog.setCancelable(!forceUpdate);
    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    if (!dialogType.equals("bottom")) {
      dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    LinearLayout backgroundView = view.findViewById(R.id.dialog_background);
    IconicsImageView iconView = view.findViewById(R.id.icon);
    TextView headerText = view.findViewById(R.id.update_header);
    TextView updateBtnText = view.findViewById(R.id.left_btn_text);
    CardView updateBtn = view.findViewById(R.id.left_btn);
    TextView laterText = view.findViewById(R.id.later_tv);
    TextView changelogText = view.findViewById(R.id.changelog_tv);
    TextView descText = view.findViewById(R.id.desc);
    TextView newVersionText = view.findViewById(R.id.new_ver_tv);
    TextView oldVersionText = view.findViewById(R.id.old_ver_tv);
    headerText.setTypeface(dialogFonts.getTypeface(config.getFontOfAppEnvironment(), true));
    // The nested calls run innermost first, so the typeface chain passes updateBtnText, laterText,
    // changelogText, descText and newVersionText in that order, and the outermost result is set on
    // oldVersionText.
    oldVersionText.setTypeface(FontStyler.applyTypefaceAndNext(newVersionText,
        FontStyler.applyTypefaceAndNext(descText,
            FontStyler.applyTypefaceAndNext(changelogText,
                FontStyler.applyTypefaceAndNext(laterText,
                    FontStyler.applyTypefaceAndNext(updateBtnText, dialogFonts.getTypeface(config.getFontOfAppEnvironment(), false), config, dialogFonts, false),
                    config, dialogFonts, false), config, dialogFonts, false), config, dialogFonts, false), config, dialogFonts, false));
    iconView.setIcon(AppUtil.getIcon(config.getUpdateDialogIconCode()));
    iconView.setColorFilter(AppUtil.parseColor(config.getUpdateDialogIconColor()), PorterDuff.Mode.SRC_IN);
    newVersionText.setText(texts.getUpdateNew() + " " + title);
    oldVersionText.setText(texts.getUpdateOld() + " 1.0");
    changelogText.setText(changelog);
    changelogText.setTextColor(AppUtil.getTextColor(activity, dialogDark, config.getDialogTextColor(), 4));
    oldVersionText.setTextColor(AppUtil.getTextColor(activity, dialogDark, config.getDialogTextColor(), 4));
    newVersionText.setTextColor(AppUtil.getTextColor(activity, dialogDark, config.getDialogTextColor(), 4));
    headerText.setTextColor(AppUtil.getTextColor(activity, dialogDark, config.getDialogHeaderColor(), 4));
    headerText.setText(texts.getUpdateHeaderText());
    updateBtnText.setText(texts.getUpdateButton());
    backgroundView.setBackground(AppUtil.getDialogBackground(config, activity, dialogDark));
    laterText.setTextColor(AppUtil.getTextColor(activity, dialogDark, "#606060", 2));
    updateBtn.setCardBackgroundColor(AppUtil.parseColor(config.getDialogPositiveBtnColor()));
    updateBtn.setRadius(AppUtil.dpToPx(AppUtil.toInt(config.getAppEnvironmentCardRadius())));
    if (forceUpdate) {
      descText.setTextColor(AppUtil.getTextColor(activity, dialogDark, config.getUpdateForceTextColor(), 4));
      descText.setText(texts.getUpdateDescriptionForceText());
      laterText.setText(texts.getAppExist());
    } else {
      descText.setTextColor(AppUtil.getTextColor(activity, dialogDark, config.getDialogTextColor(), 4));
      descText.setText(texts.getUpdateDescriptionNormalText());
      laterText.setText(texts.getMaybeLater());
    }
    // Both click listeners receive the dialog, the callback and the forced flag.
    laterText.setOnClickListener(new eh(dialog, callback, forceUpdate));
    updateBtnText.setOnClickListener(new fh(dialog, callback, forceUpdate));
    if (dialog.getWindow() != null) {
      if (config.getAppLayoutsDirection().equals("rtl")) {
        DialogDirection.apply(dialog, 1);
      } else {
        DialogDirection.apply(dialog, 0);
      }
    }
    dialog.show();
  }

  private void AddDeviceToFcmTopic() {
     // no market currently registers the device token
     if (vals.a.equals(vals.b)) {
     } else if (vals.a.equals(vals.c)) {
     } else if (vals.a.equals(vals.d)) {
     } else if (vals.a.equals(vals.e)) {
     }

  }

  /**
   * Checks only the active network. When that network has the VPN transport, a long orange
   * snackbar shows the warning in up to ten lines of white text. The typeface matches the
   * environment font name, and names not listed fall back to vazirBold.
   */
  private void CheckForVpnConnection() {
    if (appConfig.getNotifyUserForVpnConnection().equals("1")) {
       ConnectivityManager cm =
            (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
          Network network = cm.getActiveNetwork();

      if (network != null) {
        // Get the NetworkCapabilities to check the transport type
        NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);

        // Check if the network is using a VPN transport
        if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
          String msg = appTexts.getVpnWarning();
          Snackbar snackbar = Snackbar.make(bind.main.root, msg, Snackbar.LENGTH_LONG);
          View snackbarView = snackbar.getView();
          TextView snackbarText =
              (TextView) snackbarView.findViewById(com.google.android.material.R.id.snackbar_text);
          // The typefaces are loaded from assets again on each call.
          Typeface vazir = Typeface.createFromAsset(activity.getAssets(), "fonts/vazir.ttf");
          Typeface vazirBold = Typeface.createFromAsset(activity.getAssets(), "fonts/vazirb.ttf");
          Typeface shabnam = Typeface.createFromAsset(activity.getAssets(), "fonts/shabnam.ttf");
          Typeface.createFromAsset(activity.getAssets(), "fonts/shabnamb.ttf");
          Typeface sahel = Typeface.createFromAsset(activity.getAssets(), "fonts/sahel.ttf");
          Typeface.createFromAsset(activity.getAssets(), "fonts/sahelb.ttf");
          Typeface yekan = Typeface.createFromAsset(activity.getAssets(), "fonts/yekan.ttf");
          Typeface.createFromAsset(activity.getAssets(), "fonts/yekanb.ttf");
          Typeface sans = Typeface.createFromAsset(activity.getAssets(), "fonts/sans.ttf");
          Typeface.createFromAsset(activity.getAssets(), "fonts/sansb.ttf");
          Typeface dana = Typeface.createFromAsset(activity.getAssets(), "fonts/dana.ttf");
          Typeface.createFromAsset(activity.getAssets(), "fonts/danab.ttf");
          Typeface typeface;
          switch (appConfig.getFontOfAppEnvironment()) {
            case "dana":
              typeface = dana;
              break;
            case "sans":
              typeface = sans;
              break;
            case "sahel":
              typeface = sahel;
              break;
            case "vazir":
              typeface = vazir;
              break;
            case "yekan":
              typeface = yekan;
              break;
            case "shabnam":
              typeface = shabnam;
              break;
            default:
              typeface = vazirBold;
              break;
          }
          snackbarText.setTypeface(typeface);
          snackbarText.setTextColor(Color.WHITE);
          snackbarText.setMaxLines(10);
          GradientDrawable gd = new GradientDrawable();
          gd.setCornerRadius(AppUtil.dpToPx(4));
          gd.setColor(AppUtil.parseColor("#ffa822"));
          snackbarView.setBackground(gd);
          snackbar.show();
        }
      }
    }
  }

  /**
   * Runs only when sign-up is forced and nobody is logged in. The dialog uses the AppDialogs
   * instance's config, theme flag and fonts, cannot be cancelled, and hides the close and neutral
   * controls. It is stored in forceLoginDialog for onActivityResult to dismiss, and action "105"
   * with "force" is routed right after it is shown.
   */
  private void CheckForForceLoginDialogAndRedirect() {
    if (appConfig.getForceSignup().trim().equals("1") && !offlineDAO.isLoggedIn()) {
      AppDialogs dialogs =
          new AppDialogs(bind.main.root, activity, rootConfig, offlineDAO);
      RootConfig dialogRootConfig = dialogs.rootConfig;
      AppConfig config = dialogRootConfig.getAppConfig();
      AppText texts = dialogRootConfig.getAppText();
      String dialogType = config.getDialogType();
      boolean dialogDark = dialogs.darkTheme;
      int theme = AppUtil.getDialogTheme(dialogType, dialogDark);
      AppCompatActivity dialogActivity = dialogs.activity;
      View view = View.inflate(dialogActivity, R.layout.dialog_simple, null);
      Dialog dialog;
      if (dialogType.equals("bottom")) {
        dialog = new BottomSheetDialog(dialogActivity, theme);
      } else {
        dialog = new Dialog(dialogActivity, theme);
      }
      dialog.setContentView(view);
      dialog.setCancelable(false);
      dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
      if (!dialogType.equals("bottom")) {
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      }
      LinearLayout backgroundView = view.findViewById(R.id.dialog_background);
      IconicsImageView iconView = view.findViewById(R.id.icon);
      IconicsImageView closeView = view.findViewById(R.id.close);
      TextView okText = view.findViewById(R.id.ok_btn_text);
      TextView cancelText = view.findViewById(R.id.cancel_btn_text);
      TextView neutralText = view.findViewById(R.id.neutral_btn_text);
      CardView okBtn = view.findViewById(R.id.ok_btn);
      CardView cancelBtn = view.findViewById(R.id.cancel_btn);
      CardView neutralBtn = view.findViewById(R.id.neutral_btn);
      TextView titleText = view.findViewById(R.id.title);
      TextView descText = view.findViewById(R.id.desc);
      backgroundView.setBackground(AppUtil.getDialogBackground(config, dialogActivity, dialogDark));
      iconView.setIcon(AppUtil.getIcon(config.getDialogIconCode()));
      iconView.setColorFilter(AppUtil.parseColor(config.getDialogIconColor()), PorterDuff.Mode.SRC_IN);
      closeView.setVisibility(View.GONE);
      String fontOfAppEnvironment = config.getFontOfAppEnvironment();
      FontHolder dialogFonts = dialogs.fontHelper;
      // The nested calls run innermost first: okText, cancelText, neutralText, then titleText with
      // true. The final result names the font passed to getTypeface for descText.
      descText.setTypeface(dialogFonts.getTypeface(FontStyler.applyFontAndNext(dialogFonts,
          FontStyler.applyFontAndNext(dialogFonts, FontStyler.applyFontAndNext(dialogFonts, FontStyler.applyFontAndNext(dialogFonts, fontOfAppEnvironment, false, okText, config), false, cancelText, config),
              false, neutralText, config), true, titleText, config), false));
      titleText.setText(texts.getLoginOrSignup());
      descText.setText(texts.getForceLoginNote());
      titleText.setTextColor(AppUtil.getTextColor(dialogActivity, dialogDark, config.getDialogHeaderColor(), 5));
      descText.setTextColor(AppUtil.getTextColor(dialogActivity, dialogDark, config.getDialogTextColor(), 4));
      okText.setText(texts.getLoginOrSignup());
      cancelText.setText(texts.getExit());
      okBtn.setCardBackgroundColor(AppUtil.parseColor(config.getDialogPositiveBtnColor()));
      cancelBtn.setCardBackgroundColor(AppUtil.parseColor(config.getDialogNegativeBtnColor()));
      neutralBtn.setCardBackgroundColor(AppUtil.parseColor(config.getDialogNeutralBtnColor()));
      okBtn.setRadius(AppUtil.dpToPx(AppUtil.toInt(config.getAppEnvironmentCardRadius())));
      cancelBtn.setRadius(AppUtil.dpToPx(AppUtil.toInt(config.getAppEnvironmentCardRadius())));
      neutralBtn.setRadius(AppUtil.dpToPx(AppUtil.toInt(config.getAppEnvironmentCardRadius())));
      okText.setTextColor(AppUtil.parseColor(config.getAppOnButtonTextColor()));
      cancelText.setTextColor(AppUtil.parseColor(config.getAppOnButtonTextColor()));
      neutralText.setTextColor(AppUtil.parseColor(config.getAppOnButtonTextColor()));
      neutralBtn.setVisibility(View.GONE);
      cancelBtn.setVisibility(View.VISIBLE);
      okText.setOnClickListener(new yh(dialogs));
      cancelText.setOnClickListener(new zh(dialogs));
      if (dialog.getWindow() != null) {
        if (config.getAppLayoutsDirection().equals("rtl")) {
          DialogDirection.apply(dialog, 1);
        } else {
          DialogDirection.apply(dialog, 0);
        }
      }
      dialog.show();
      forceLoginDialog = dialog;
      new ActionRouter(bind.main.root, activity, rootConfig, offlineDAO)
          .runAction("105", "force");
    }
  }

  /**
   * HomeFullscreen "0" removes the CoordinatorLayout behaviours of both the action bar and the
   * bottom bar, "2" removes only the action bar's, and "1" keeps both. The list then gets 52 dp of
   * top padding under a shown action bar and 75 dp of bottom padding above an active bottom bar,
   * which gives (0, 52, 0, 75) dp with both. CreateBottomBar may reset this later when it has too
   * few items.
   */
  private void SetPaddingToMainRoot() {
    boolean withHeaderAndFooter = appConfig.getHomeFullscreen().trim().equals("0"); // دارای هدر و فوتر
    boolean fullWithoutChange = appConfig.getHomeFullscreen().trim().equals("1"); // فول بدون تغییر
    boolean transparentHeaderOnly = appConfig.getHomeFullscreen().trim().equals("2"); // فقط هدر شفاف
    boolean noActionBar = appConfig.getNoMainMenuActionBar().trim().equals("1");
    boolean bottombarActive = appConfig.getBottombarActive().trim().equals("1");
    if (withHeaderAndFooter) {
      CoordinatorLayout.LayoutParams topParams =
          (CoordinatorLayout.LayoutParams) bind.main.actionbar.getLayoutParams();
      CoordinatorLayout.LayoutParams bottomParams =
          (CoordinatorLayout.LayoutParams) bind.main.bottombar.getLayoutParams();
      topParams.setBehavior(null);
      bottomParams.setBehavior(null);
    } else if (transparentHeaderOnly) {
      CoordinatorLayout.LayoutParams topParams =
          (CoordinatorLayout.LayoutParams) bind.main.actionbar.getLayoutParams();
      topParams.setBehavior(null);
    }
    if (noActionBar) {
      if (bottombarActive) {
        //no header but bottombar
        bind.main.mainMenuRoot.setPadding(0, 0, 0, AppUtil.dpToPx(75));
      } else {
        // no header no footer
        bind.main.mainMenuRoot.setPadding(0, 0, 0, 0);
      }
    } else {
      // With the action bar shown, the refresh spinner's end position is set to 72 dp, below the
      // 52 dp top padding.
      bind.main.swipeLayout.setProgressViewOffset(false, 0, AppUtil.dpToPx(72));
      if (bottombarActive) {
        // header and footer
        bind.main.mainMenuRoot.setPadding(0, AppUtil.dpToPx(52), 0, AppUtil.dpToPx(75));
      } else {
        // header no footer
        bind.main.mainMenuRoot.setPadding(0, AppUtil.dpToPx(52), 0, 0);
      }
    }
  }

  /**
   * If the logo fails to load, the image is hidden and the text title shown instead; on success
   * Glide fills the view as usual.
   */
  private void LoadHeaderLogo(String actionbarImgUrl) {
    RequestManager glideRequests = Glide.with(appContext);
    glideRequests.applyDefaultRequestOptions(AppUtil.getImageRequestOptions(appContext,appConfig.getImageCaching()));
    glideRequests
        .load(actionbarImgUrl)
        .listener(
            new RequestListener<Drawable>() {
              @Override
              public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                bind.main.actionbarImg.setVisibility(View.GONE);
                bind.main.actionbarTitle.setVisibility(View.VISIBLE);
                return false;
              }
              @Override
              public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
              }
            })
        .into(bind.main.actionbarImg);
  }

  /**
   * splash1 is hidden at once in both paths. With the splash, the exit waits the configured time
   * (2000 ms when the value is not a number) and then animates; if the animation throws, the
   * splash is simply hidden. The startup checks then follow in order: VPN notice, maintenance
   * overlay, forced login, update dialog and intro. These checks also rerun after a theme switch.
   */
  private void EnterAppMainMenu(boolean showsplashScreen) {
    bind.main.splash1.setVisibility(View.GONE);
    if (showsplashScreen) {
      int SplashScreenWait2Second = AppUtil.toIntOrDefault(2000, appConfig.getSplashWaitTime());
      new Handler()
          .postDelayed(
              new Runnable() {
                @Override
                public void run() {
                  // This delayed runnable is not cancelled in onDestroy, so it checks isDestroyed
                  // before touching views.
                  if (activity.isDestroyed()) {
                    // activity is not available so we do nothing
                  } else {
                    try {
                      HideSplash2WithAnimate();
                    } catch (Exception e) {
                      //do nothing just show screen without animation
                      bind.main.splash2.setVisibility(View.GONE);
                      bind.main.root.setVisibility(View.VISIBLE);
                    }
                    CheckForVpnConnection();
                    CheckForAppIsUnderConstruction(); // if under construction will lock the drawer and
                    // show screen
                    CheckForForceLoginDialogAndRedirect();
                    CheckForUpdateDialog(); //optional or mandatory update
                    CheckForShowsIntro(); //if need will show
                  }
                }
              },
              SplashScreenWait2Second);
    } else {
      // Without the splash, splash2 is hidden and root is shown directly, followed by the same
      // checks in the same order.
      bind.main.splash2.setVisibility(View.GONE);
      bind.main.root.setVisibility(View.VISIBLE);
      CheckForVpnConnection();
      CheckForAppIsUnderConstruction();
      CheckForForceLoginDialogAndRedirect();
      CheckForUpdateDialog();
      CheckForShowsIntro();
    }
  }

  /**
   * On API 33 and above, asks for POST_NOTIFICATIONS only when it is not already granted, using
   * requestPermissions directly rather than requestPermissionLauncher.
   */
  private void GetAndroid13NotificationPermisson() {
    //get android 13 notification permission
    if (Build.VERSION.SDK_INT >= 33) {
      if (ContextCompat.checkSelfPermission(MainActivity.this,
              Manifest.permission.POST_NOTIFICATIONS)
          != PackageManager.PERMISSION_GRANTED) {
        ActivityCompat.requestPermissions(
            this, new String[] {Manifest.permission.POST_NOTIFICATIONS}, 100991);
      }
    }
  }

  /**
   * Decodes the stored data asynchronously and routes the action with the decoded text. Errors are
   * ignored, so a failed decode makes the click do nothing. stringParser must already exist, which
   * holds for the clicks set up inside the OnlineDAO callback.
   */
  private void DecryptDataAndLunchIntentMaker(String intentotype,String encryptedText) {
        stringParser.decryptAsync(encryptedText, new NativeStringParser.StringCallback() {
            @Override
            public void onSuccess(String result) {
                new ActionRouter(bind.drawerLayout,activity,rootConfig,offlineDAO)
                        .runAction(intentotype,result);
            }

            @Override
            public void onError(String message) {
            }
        });
    }

  /**
   * For a logged-in user, decodes the stored user id. If it decodes to something other than a
   * number, q("") is called, the same call the reload makes for a forced logout. A decode error
   * changes nothing; for example "42" is kept and "abc" triggers the call.
   */
  private void CheckIfAESKeyIsNotValidAndLogout() {
    if (offlineDAO.isLoggedIn()){
      stringParser.decryptAsync(offlineDAO.getUserId(), new NativeStringParser.StringCallback() {
        @Override
        public void onSuccess(String result) {
          if (!AppUtil.isNumeric(result)
              ){
            offlineDAO.q("");
          }
        }

        @Override
        public void onError(String message) {
        }
      });
    }
  }

  /** The config-dependent parts of the home screen, rebuilt by a refresh from outside. */
  static void applyBackground(MainActivity activity) {
    activity.SetBackground();
  }

  static void createMainMenu(MainActivity activity) {
    // CreateMainMenu releases and clears the existing players first, so calling it again through
    // this helper does not leave old players running.
    activity.CreateMainMenu();
  }

  static void createNavDrawer(MainActivity activity) {
    // CreateNavDrawer empties the item container before adding rows, so repeated calls do not
    // duplicate items.
    activity.CreateNavDrawer();
  }

  static void refreshBubbles(MainActivity activity) {
    // Uses whatever rootConfig the activity holds at the time of the call.
    activity.RefreshBubbles();
  }
}
