/*
 * Shows the app's configured messages in a list screen, with a themed placeholder when there are
 * none. onCreate does all the work in a fixed order: it loads the root config from the offline
 * store, settles the dark-theme preference, styles the system bars and window flags, and sets
 * orientation and layout direction. Then it inflates the view binding, builds the action bar and
 * colors, and fills the RecyclerView. The config objects, the dark flag and the binding are kept
 * in fields so the two helper methods and the adapter share them. After the list is shown, the
 * displayed messages are saved to the settings table, and onDestroy closes the offline store.
 */
package ir.almelix.mpapp.activities;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.sqlite.SQLiteDatabase;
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

import com.google.gson.Gson;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.adapters.MessagesAdapter;
import ir.almelix.mpapp.databinding.ActivityMessagesBinding;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.StringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.MessagesItem;
import ir.almelix.mpapp.models.RootConfig;
import com.google.gson.GsonBuilder;
import ir.tapsell.plus.J1;
import ir.tapsell.plus.K1;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.X1;
import ir.tapsell.plus.SecureFlagHelper;
import ir.tapsell.plus.BaseAction;
import ir.tapsell.plus.p7;
import ir.tapsell.plus.PrefManager;
import ir.tapsell.plus.NavBarLegacyStyler;
import ir.tapsell.plus.NavBarStyler;
import ir.tapsell.plus.StatusBarStyler;
import ir.tapsell.plus.LayoutDirectionHelper;

import java.util.ArrayList;
import java.util.List;

public class MessagesActivity extends AppCompatActivity {
    AppCompatActivity activity;
    Context context;
    LayoutInflater inflater;
    OfflineDAO offlineDAO;
    PrefManager sharedPrefDAO;
    /**
     * Dark-mode flag read from preferences and possibly replaced by the system night mode in
     * onCreate; the helpers and the adapter read it afterwards, so it must be settled before they
     * run.
     */
    boolean isDark;
    StringParser stringParser;
    FontHolder fontHolder;
    RootConfig rootConfig;
    AppConfig appConfig;
    AppText appTexts;
    /**
     * View binding, null until onCreate inflates it, so CreateActionBar and
     * ColorsAndBackgroundsHandler may only be called after that point.
     */
    ActivityMessagesBinding bind;

    /**
     * Colors the root and the empty-state placeholder from config, then hides all three
     * placeholder views; onCreate shows them again only when the message list is null or empty.
     */
    private void ColorsAndBackgroundsHandler() {
        bind.root.setBackgroundColor(AppUtil.resolveColor(appConfig, context, isDark, appConfig.getAccountBackgroundColor(),5));

        bind.nothingFoundIcon.setIcon(AppUtil.getIcon(appConfig.getNothingFoundIconCode()));
        bind.nothingFoundIcon.setColorFilter(AppUtil.getThemedColor(context, isDark, appConfig.getNothingFoundIconColor(),1), PorterDuff.Mode.SRC_IN);
        bind.nothingFoundText.setText(appTexts.getNoMessageFound());
        bind.nothingFoundText.setTextColor(AppUtil.getThemedColor(context, isDark, appConfig.getNothingFoundTextColor(),2));
        X1.a(appConfig, fontHolder,false, bind.nothingFoundText);
        bind.nothingFoundView.setVisibility(View.GONE);
        bind.nothingFoundIcon.setVisibility(View.GONE);
        bind.nothingFoundText.setVisibility(View.GONE);
    }

    /**
     * Sets the localized title, styles the bar for the current theme and wires the back icon to a
     * callback whose body finishes this activity.
     */
    private void CreateActionBar() {
        bind.actionbarTitle.setText(appTexts.getMessages());
        AppUtil.styleActionBar(context, appConfig, fontHolder, isDark, bind.backIcon, bind.actionbarTitle, bind.actionbar);
        bind.backIcon.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity=this;
        this.context=this;
        offlineDAO=new OfflineDAO(this);
        sharedPrefDAO=new PrefManager(context);
        fontHolder =new FontHolder(context);
        rootConfig = offlineDAO.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appTexts = rootConfig.getAppText();
        inflater=this.activity.getLayoutInflater();
        stringParser=new StringParser();

        // Apply the configured start theme until the user picks one
        PrefManager themePrefs = J1.b(activity, activity);
        // An empty or "0" value means the user has never chosen a theme, so only then is the
        // configured start mode applied; otherwise the stored choice is left as is.
        String darkThemeChangedByUser = themePrefs.a("DarkThemeChangedByUser");
        if (darkThemeChangedByUser.equals("") || darkThemeChangedByUser.equals("0")) {
            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();
            // Both "depend_on_device" modes check the night_mode string resource on API 29 and up;
            // below 29 the "but_yes" variant takes the dark path and "but_no" the light one, which
            // is the only difference between them.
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

        // The stored preference gives the starting value, which the block below can replace.
        isDark = sharedPrefDAO.g();
        // Follow the system night mode when the theme depends on the device
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        if (Build.VERSION.SDK_INT >= 29) {
            String darkThemeByOS = defaultSharedPreferences.getString("DarkThemeByOS", "");
            // Only when DarkThemeByOS is neither empty nor "0" does the current night_mode
            // resource decide; for example, a "night" value stores DarkTheme "1" and sets isDark
            // true even if the stored flag was false.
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

        // Status bar, navigation bar and window flags
        PrefManager windowPrefs = new PrefManager(activity);
        Window window = activity.getWindow();
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        // The dark-theme check takes precedence over the light-bar setting; -1 is opaque white,
        // paired with dark status-bar icons.
        if (windowPrefs.g()) {
            StatusBarStyler.applyDarkTheme(insetsController, false, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            insetsController.setAppearanceLightStatusBars(true);
            window.setStatusBarColor(-1);
        } else {
            StatusBarStyler.applyConfigColor(insetsController, false, appConfig, window);
        }
        // API 27 and up use the insets controller for navigation-bar icon contrast; older versions
        // only get a color, a light grey when light mode is configured.
        if (Build.VERSION.SDK_INT >= 27) {
            if (windowPrefs.g()) {
                NavBarStyler.applyDarkTheme(insetsController, false, appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                insetsController.setAppearanceLightNavigationBars(true);
                window.setNavigationBarColor(-1);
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
        // Each flag is either added or cleared explicitly so the window always matches config and
        // preferences; FLAG_SECURE blocks screenshots and FLAG_KEEP_SCREEN_ON keeps the display
        // awake.
        if (SecureFlagHelper.isEnabled(appConfig, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        if (windowPrefs.i()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Unrecognized values fall back to full-user rotation, the same as "full_user".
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

        // Direction is set before the binding is inflated below; any value other than "rtl" gives
        // direction 0.
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            LayoutDirectionHelper.setLayoutDirection(activity, 1);
        } else {
            LayoutDirectionHelper.setLayoutDirection(activity, 0);
        }

        // Inflation comes after all window setup and before the two helpers, which dereference
        // bind.
        bind= ActivityMessagesBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());
        CreateActionBar();
        ColorsAndBackgroundsHandler();
        List<MessagesItem>allMessages;
        allMessages=rootConfig.getMessages();
        List<MessagesItem>readMessages=new ArrayList<>();
        String readMessagesIds="";
        // When the stored value is blank after trimming, the read list stays empty and the id
        // string stays "", otherwise each parsed message's id is appended between the "[" and "]"
        // literals to the running string the adapter receives.
        if(!offlineDAO.j().trim().equals("")){
            readMessages=MessagesItem.fromJsonArray(offlineDAO.j());
            for(int x=0; x<readMessages.size();x++){
                readMessagesIds=p7.a(readMessagesIds, "[").append(readMessages.get(x).getId()).append("]").toString();
            }
        }

        // A null or empty list shows the placeholder and hides the list; nothing is written to the
        // database in that case.
        if(allMessages==null || allMessages.size()==0){
            bind.nothingFoundView.setVisibility(View.VISIBLE);
            bind.nothingFoundIcon.setVisibility(View.VISIBLE);
            bind.nothingFoundText.setVisibility(View.VISIBLE);
            bind.recyclerview.setVisibility(View.GONE);
        }else{
            bind.recyclerview.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager =new LinearLayoutManager(context);
            bind.recyclerview.setLayoutManager(layoutManager);
            bind.recyclerview.setItemAnimator(new DefaultItemAnimator());
            // The adapter gets the read-ids string, the full list and the shared theme state, plus
            // the offline store and the root view.
            MessagesAdapter messagesAdapter=new MessagesAdapter(offlineDAO,bind.root,readMessagesIds,allMessages,rootConfig,fontHolder,activity,isDark);
            bind.recyclerview.setAdapter(messagesAdapter);
        Gson gson = new GsonBuilder().create();
        // The whole message list, not only its ids, is serialized as a JSON array; for three
        // messages the stored text is a three-element array of message objects.
        String allMessagesId = gson.toJson(gson.toJsonTree(allMessages).getAsJsonArray());
        // Store the shown messages as read
        SQLiteDatabase database = offlineDAO.database;
        // The write is skipped if the database is closed; update only changes an existing row
        // whose datakey is 'read_messages_ids', so nothing is inserted when that row is missing.
        if (database.isOpen()) {
            ContentValues values = new ContentValues();
            values.put("data", allMessagesId);
            database.update("settings", values, "datakey='read_messages_ids'", null);
        }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // offlineDAO is null only if onCreate failed before creating it; closing it here releases
        // the store that was also handed to the adapter.
        if(offlineDAO!=null){
            offlineDAO.close();
        }
    }
}
