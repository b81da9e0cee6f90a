/*
 * Runs the cart screen. On creation it reads the root configuration from local storage, settles
 * the stored theme preference and styles the status bar, navigation bar, window flags, orientation
 * and layout direction. Only after that does it inflate the layout, build the action bar and, on a
 * fresh start only, add the first cart fragment. Fragments are stacked through
 * loadNewFragmentAndHidePrev, which hides the top fragment and adds the new one. The back icon and
 * the system back button both go through BackPressDecide, which either pops a fragment and
 * restores the title from currentState or finishes the activity.
 */
package ir.almelix.mpapp.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.databinding.ActivityCartBinding;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.fragments.CartListFragment;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.libraries.PostBuilder;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.CartItem;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.ShippingCostObject;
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

import java.util.List;

public class CartActivity extends AppCompatActivity {
    //DECLARATION OF VARIABLES
    Context context;
    FontHolder fontHolder;                                                    //for working with fonts
    ActivityCartBinding bind;                                          //for binding of xml
    AppCompatActivity activity;                                       //for having accessible activity in out of oncreate method
    PrefManager sharedPrefDAO;                                                 //for saving and loading data
    OfflineDAO offlineDAO;                                                    //for working with normal offline data
    OnlineDAO onlineDAO;                                              //for working with sending and receiving data from server
    PostBuilder postBuilder;                                        //for having post data of the data wants to send to the server
    NativeStringParser stringParser;
    LayoutInflater inflater;                                          //for creating custom views
    AppText appTexts;                                                 //for having text data of the app
    AppConfig appConfig;                                              //for having design data of the app
    RootConfig rootConfig;                                            //for having all config data of the app
    /**
     * Public cart state is open to other classes; within this class only currentState,
     * currentCartType and disableBackPress are ever read.
     */
    public int totalPrice = 0;                                                //total price of the cart items;
    public ShippingCostObject shippingCostObject = null;                      //shipping cost object;
    public String orderNote = "";                  // note of the order
    public List<CartItem> cartItems = null;                                   //list of the cart items
    boolean isDark;
    /**
     * While true, BackPressDecide returns without acting, so neither the back icon nor the system
     * back button leaves the current step.
     */
    public boolean disableBackPress = false;
    /**
     * Read only by SetActionBarTitleToPrevious, which checks for cart, shipping and verify; any
     * other value leaves the title as it is.
     */
    public String currentState = "cart";
    /**
     * Passed to AppUtil.isShippingDisabled when restoring the title for the verify step.
     */
    public String currentCartType = "combine";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result handling is handed to AppUtil together with the preference store and this
        // activity.
        AppUtil.handleActivityResult(requestCode, resultCode, sharedPrefDAO, activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = this;
        this.context = this;
        // The offline store must exist before getRootConfig is called, because every config and
        // text field below comes from it; it is closed again in onDestroy.
        this.offlineDAO = new OfflineDAO(context);
        this.sharedPrefDAO = new PrefManager(context);
        fontHolder = new FontHolder(context);
        rootConfig = offlineDAO.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appTexts = rootConfig.getAppText();
        inflater = activity.getLayoutInflater();

        AppCompatActivity activity;

        AppCompatActivity myactivity = this.activity;
        AppConfig myappconfig = this.appConfig;
        activity = myactivity;
        // This local shadows the sharedPrefDAO field, so the theme block below writes through the
        // instance returned by J1.b, not through the field.
        PrefManager sharedPrefDAO = J1.b(activity, activity);

        String darkByUser = sharedPrefDAO.a("DarkThemeChangedByUser");
        // The block runs only when the DarkThemeChangedByUser value is empty or "0"; any other
        // value, such as "1", keeps the stored theme choice untouched.
        if (darkByUser.equals("") || darkByUser.equals("0")) {
            //dark theme has not been changed by the user
            String startWithDark = myappconfig.getAppStartWithDarkTheme();
            // The app start setting picks the branch: the two depend_on_device options consult the
            // device only on Android 10 (Q) and later, by comparing the night_mode string resource
            // with "night".
            if (startWithDark.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    sharedPrefDAO.k();

                    String nightModeFlags = activity.getResources().getString(R.string.night_mode);
                    switch (nightModeFlags) {
                        case "night":
                            //os is currently in dark theme
                            sharedPrefDAO.j();
                            break;
                        default:
                            // Any resource value other than "night" stores DarkTheme as "0".
                            sharedPrefDAO.b("DarkTheme", "0");
                            break;
                    }
                } else {
                    // Below Android 10 the device setting is not consulted, and DarkThemeByOS is
                    // stored as "0".
                    sharedPrefDAO.b("DarkThemeByOS", "0");
                    sharedPrefDAO.j();
                }
            } else if (startWithDark.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    sharedPrefDAO.k();

                    String nightModeFlags = activity.getResources().getString(R.string.night_mode);
                    switch (nightModeFlags) {
                        case "night":
                            //os is currently in dark theme
                            sharedPrefDAO.j();
                            break;
                        default:
                            sharedPrefDAO.b("DarkTheme", "0");
                            break;
                    }
                } else {
                    // For depend_on_device_but_no on older Android versions, both keys are stored
                    // as "0".
                    sharedPrefDAO.b("DarkThemeByOS", "0");
                    sharedPrefDAO.b("DarkTheme", "0");
                }
            } else {
                // Every value other than the two depend_on_device options falls here; only "yes"
                // takes the first branch, and anything else, including an empty string, stores
                // both keys as "0".
                if (startWithDark.equals("yes")) {
                    sharedPrefDAO.b("DarkThemeByOS", "0");
                    sharedPrefDAO.j();
                } else {
                    sharedPrefDAO.b("DarkThemeByOS", "0");
                    sharedPrefDAO.b("DarkTheme", "0");
                }
            }
        }

        // Read after the block above so that it reflects any value just written.
        this.isDark = this.sharedPrefDAO.g();

        AppCompatActivity myActivity = this.activity;
        activity = myActivity;

        SharedPreferences sharedPreferences2 = PreferenceManager.getDefaultSharedPreferences(activity);
        boolean isDark = false;
        if (this.isDark) {
            isDark = true;
        }
        //CHECK DARK_THEME_BY_OS IF FALSE DO NOT DO ANYTHING BUT IF TRUE SO DO BELOW STEPS
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String darkThemeByOs = sharedPreferences2.getString("DarkThemeByOS", "");
            // On Android 10 and later, a DarkThemeByOS value that is non-empty and not "0" lets
            // the current resource value override isDark and rewrites DarkTheme as "1" or "0". An
            // empty or "0" value keeps the result read from the preference store.
            if (!darkThemeByOs.equals("") && !darkThemeByOs.equals("0")) {
                String nightModeFlags = activity.getResources().getString(R.string.night_mode);
                switch (nightModeFlags) {
                    case "night":
                        //os is currently in dark theme
                        K1.b(sharedPreferences2, "DarkTheme", "1");
                        isDark = true;
                        break;
                    default:
                        K1.b(sharedPreferences2, "DarkTheme", "0");
                        isDark = false;
                        break;
                }
            }
        }

        // Must be settled here, because SetLoadingBackgroundAndModel and CreateActionBar read
        // isDark later in onCreate.
        this.isDark = isDark;

        Activity window = this.activity;
        Activity window1 = window;
        AppConfig appConfig = this.appConfig;
        // Bar styling below branches on this fresh PrefManager rather than on the isDark field.
        PrefManager prefManager = new PrefManager(window1);

        Window window2 = window1.getWindow();
        WindowInsetsControllerCompat statusBarController = WindowCompat.getInsetsController(window2, window2.getDecorView());

        // Setup status bar
        if (prefManager.g()) {
            StatusBarStyler.applyDarkTheme(statusBarController, false, appConfig, window2);
        } else {
            String lightMode = appConfig.getNotificationbarLightMode();
            // A light mode of "1" paints the status bar white and asks for a light-bar appearance,
            // so the icons are drawn dark against it.
            if (lightMode.equals("1")) {
                statusBarController.setAppearanceLightStatusBars(true);
                window2.setStatusBarColor(Color.WHITE);
            } else {
                StatusBarStyler.applyConfigColor(statusBarController, false, appConfig, window2);
            }
        }

        // Setup navigation bar
        int sdkInt = Build.VERSION.SDK_INT;
        // On API 27 and later the insets controller also sets the navigation bar appearance. Older
        // versions only get a colour, with light mode "1" using grey #E3E3E3 instead of white.
        if (sdkInt >= 27) {
            if (prefManager.g()) {
                NavBarStyler.applyDarkTheme(statusBarController, false, appConfig, window2);
            } else {
                String lightMode2 = appConfig.getNavigationbarLightMode();
                if (lightMode2.equals("1")) {
                    statusBarController.setAppearanceLightNavigationBars(true);
                    window2.setNavigationBarColor(Color.WHITE);
                } else {
                    NavBarStyler.applyConfigColor(statusBarController, false, appConfig, window2);
                }
            }
        } else {
            if (prefManager.g()) {
                NavBarLegacyStyler.applyDarkTheme(appConfig, window2);
            } else {
                String lightMode3 = appConfig.getNavigationbarLightMode();
                if (lightMode3.equals("1")) {
                    window2.setNavigationBarColor(AppUtil.parseColor("#E3E3E3"));
                } else {
                    NavBarLegacyStyler.applyConfigColor(appConfig, window2);
                }
            }
        }

        AppConfig appConfig2 = appConfig;
        Window window5 = window2;
        // The flag is explicitly added or cleared each time, so the window always follows the
        // current config; with FLAG_SECURE set, screenshots of the window are blocked.
        boolean secureOption = SecureFlagHelper.isEnabled(appConfig2, "1");
        if (secureOption) {
            window5.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window5.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        // As with FLAG_SECURE, the flag is cleared when the result is false, so it never carries
        // over from an earlier setting.
        boolean screenOn = prefManager.i();
        if (screenOn) {
            window5.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window5.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        Activity activity1 = this.activity;
        String orietationOption = this.appConfig.getOrientationLimit();

        // Unknown values fall to the default, which requests the same FULL_USER orientation as
        // "full_user".
        switch (orietationOption) {
            case "full_user":
                activity1.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                break;
            case "full_sensor":
                activity1.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                break;
            case "portrait":
                activity1.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case "landscape":
                activity1.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            default:
                activity1.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                break;
        }


        AppCompatActivity activity2 = this.activity;
        AppConfig appConfig1 = this.appConfig;
        String layoutDirection = appConfig1.getAppLayoutsDirection();

        // Every value other than "rtl" is passed to setLayoutDirection as 0.
        switch (layoutDirection) {
            case "rtl":
                LayoutDirectionHelper.setLayoutDirection(activity2, 1);
                break;
            default:
                LayoutDirectionHelper.setLayoutDirection(activity2, 0);
                break;
        }

        // Runs after the window and direction setup and before the layout is inflated.
        AppUtil.applyActivitySettings(this.sharedPrefDAO, this.activity);

        /*
        Below line associates an XML layout file with the activity, making its views accessible in code.
         */
        bind = ActivityCartBinding.inflate(getLayoutInflater());
        // bind must be assigned before CreateActionBar and SetLoadingBackgroundAndModel, because
        // both write to its views.
        setContentView(bind.getRoot());

        this.CreateActionBar();

        //SET BACKGROUND STYLE OF THE ROOT LAYOUT
        SetLoadingBackgroundAndModel();

        // After recreation the FragmentManager restores the existing fragments and back stack
        // itself, so adding the first fragment again would stack a duplicate.
        if (savedInstanceState == null) {
            CartListFragment cartListFragment = new CartListFragment();
            loadNewFragmentAndHidePrev(appConfig, activity, cartListFragment, "CartListFragment");
        }

    }

    private void SetLoadingBackgroundAndModel() {
        // The colour comes from AppUtil.resolveColor with the settled isDark value and a white
        // fallback.
        bind.root.setBackgroundColor(AppUtil.resolveColor(this.appConfig, this.context,
                this.isDark, "#ffffff", 4));

    }

    private void CreateActionBar() {
        bind.actionbarTitle.setText(appTexts.getCart());
        AppUtil.styleActionBar(context, appConfig, fontHolder, isDark, bind.backIcon, bind.actionbarTitle, bind.actionbar);

        // The back icon goes through the same BackPressDecide as the system back button, so
        // disableBackPress governs both.
        bind.backIcon.setOnClickListener(new BaseAction() {
            @Override
            public final void a() {
                BackPressDecide();
            }
        });
    }

    private void BackPressDecide() {
        if (!disableBackPress) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            int fragmentCount = fragmentManager.getBackStackEntryCount();

            // The first CartListFragment is itself on the back stack. With two entries, a pop
            // returns to one entry and the title is restored; with one entry the activity finishes
            // instead, so the container is never left empty.
            if (fragmentCount > 1) {
                closeLastFragment(appConfig, activity);
                // popBackStack is asynchronous, so the title is chosen from currentState rather
                // than from the fragment that will become visible.
                SetActionBarTitleToPrevious();
            } else {
                finish();
            }
        }
    }


    /**
     * Uses FTag both as the back-stack name and as the fragment tag, which is what lets the top
     * entry's name be used to find its fragment. Hiding instead of replacing keeps the previous
     * fragment alive, so a pop shows it again. Example: with the stack holding CartListFragment,
     * adding tag X hides CartListFragment, adds X and makes the count 2.
     */
    public static void loadNewFragmentAndHidePrev(AppConfig appConfig, AppCompatActivity activity, Fragment
            fragment, String FTag) {

        Fragment findPreviousFragment = null;

        FragmentManager fragmentManager = activity.getSupportFragmentManager();

        // With an empty back stack, as on the first call from onCreate, nothing is hidden.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            int fgIndex = fragmentManager.getBackStackEntryCount() - 1;
            String tag = fragmentManager.getBackStackEntryAt(fgIndex).getName();
            findPreviousFragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        String layoutDirection = appConfig.getAppLayoutsDirection();

        // For rtl layouts the slide directions are mirrored, so new content enters from the left
        // and leaves to the left when popped.
        switch (layoutDirection) {
            case "rtl":
                transaction.setCustomAnimations(
                        R.anim.slide_in_left,   // Animation for the new fragment
                        R.anim.slide_out_right,    // Animation for the old fragment
                        R.anim.slide_in_right,     // Animation for the old fragment when popping
                        R.anim.slide_out_left      // Animation for the new fragment when popping
                );
                break;
            default:
                transaction.setCustomAnimations(
                        R.anim.slide_in_right,  // Animation for the new fragment
                        R.anim.slide_out_left,   // Animation for the old fragment
                        R.anim.slide_in_left,    // Animation for the old fragment when popping
                        R.anim.slide_out_right   // Animation for the new fragment when popping
                );
                break;
        }

        // Recording the transaction lets popBackStack reverse both the hide and the add in one
        // step.
        transaction.addToBackStack(FTag);

        if (findPreviousFragment != null) {
            transaction.hide(findPreviousFragment);
        }
        transaction.add(R.id.fragment_root, fragment, FTag);
        // commit is asynchronous, so the back stack count only changes once the transaction is
        // executed.
        transaction.commit();
    }


    /**
     * Popping reverses the last recorded transaction, which removes the top fragment and shows the
     * one it hid.
     */
    public static void closeLastFragment(AppConfig appConfig, AppCompatActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        fragmentManager.popBackStack();
    }


    /**
     * Public, so other classes can replace the title directly without going through currentState.
     */
    public void setActionBarHeaderText(String headerText) {
        bind.actionbarTitle.setText(headerText);
    }

    /**
     * The cart and shipping states both restore the cart title. For verify, the cart title is
     * shown when AppUtil.isShippingDisabled returns true for currentCartType, and the
     * address-and-shipping title otherwise.
     */
    private void SetActionBarTitleToPrevious() {
        try {
            if (currentState.equals("cart")) {
                bind.actionbarTitle.setText(appTexts.getCart());
            } else if (currentState.equals("shipping")) {
                bind.actionbarTitle.setText(appTexts.getCart());
            } else if (currentState.equals("verify")) {
                boolean disableCombine = AppUtil.isShippingDisabled(appConfig, currentCartType);
                if (disableCombine) {
                    bind.actionbarTitle.setText(appTexts.getCart());
                } else {
                    bind.actionbarTitle.setText(appTexts.getAddressAndShipping());
                }
            }
        } catch (Exception ex) {
            // Any exception, such as the NullPointerException thrown when currentState is null,
            // falls back to the cart title.
            bind.actionbarTitle.setText(appTexts.getCart());
        }
    }

    @Override
    public void onBackPressed() {
        // The system back button shares the icon's logic, including the disableBackPress guard.
        BackPressDecide();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check skips closing when the offline store was never created.
        if (this.offlineDAO != null) {
            this.offlineDAO.close();
        }
    }
}
