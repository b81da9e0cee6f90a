/*
 * Builds a settings screen with switches for a dark theme, a dark theme that follows the system,
 * and a KeepLight value, plus rows for choosing a font, a font size and a line spacing. Labels,
 * colors and which rows are allowed all come from the RootConfig that OfflineDAO loads. onCreate
 * first settles the theme values and styles the window (bars, secure and keep-screen-on flags,
 * orientation, layout direction), and only then inflates the layout. ColorsAndBackgroundsHandler
 * then colors the rows, sets each widget's starting state and attaches listeners that hand new
 * values to the PrefManager. Dark theme changes are compared with the isDark value fixed in
 * onCreate and recreate the activity, so onCreate runs again; onDestroy closes the OfflineDAO.
 */
package ir.almelix.mpapp.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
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
import android.widget.CompoundButton;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.databinding.ActivitySettingsBinding;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.AlmelixSpinner;
import ir.almelix.mpapp.libraries.StringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.tapsell.plus.J1;
import ir.tapsell.plus.K1;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.X1;
import ir.tapsell.plus.Y1;
import ir.tapsell.plus.SecureFlagHelper;
import ir.tapsell.plus.BaseAction;
import ir.tapsell.plus.PrefManager;
import ir.tapsell.plus.NavBarLegacyStyler;
import ir.tapsell.plus.NavBarStyler;
import ir.tapsell.plus.StatusBarStyler;
import ir.tapsell.plus.LayoutDirectionHelper;

import java.util.ArrayList;

/**
 * All fields are filled in onCreate before any listener can fire, and the listeners read bind,
 * appConfig, sharedPrefDAO and isDark from here.
 */
public class SettingsActivity extends AppCompatActivity {

    /**
     * Null until onCreate inflates the layout, so both helper methods must run after
     * setContentView.
     */
    ActivitySettingsBinding bind;
    /**
     * Used by every listener; it is a separate instance from the themePrefs and windowPrefs
     * objects that onCreate creates locally.
     */
    PrefManager sharedPrefDAO;
    /**
     * activity and context both refer to this same instance and are used interchangeably.
     */
    AppCompatActivity activity;
    OfflineDAO offlineDAO;
    RootConfig rootConfig;
    AppConfig appConfig;
    AppText appTexts;
    /**
     * Fixed during onCreate and not updated by the listeners, so the nightToggle listener compares
     * the fresh g() result with it to decide whether a recreate is needed.
     */
    boolean isDark;
    Context context;
    LayoutInflater inflater;
    StringParser stringParser;
    FontHolder fontHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = SettingsActivity.this;

        offlineDAO = new OfflineDAO(SettingsActivity.this);
        sharedPrefDAO = new PrefManager(context);
        fontHolder = new FontHolder(context);

        // Everything below reads from rootConfig; any config getter used with equals or in the
        // string switch must not return null, or a NullPointerException is thrown.
        rootConfig = offlineDAO.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appTexts = rootConfig.getAppText();
        inflater = activity.getLayoutInflater();
        stringParser = new StringParser();

        // Apply the configured start-up theme as long as the user has not changed it
        PrefManager themePrefs = J1.b(activity, activity);
        // An empty or "0" value lets the configured start mode run on every launch; any other
        // value skips this whole block.
        String changedByUser = themePrefs.a("DarkThemeChangedByUser");
        if (changedByUser.equals("") || changedByUser.equals("0")) {
            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();
            // For both depend_on_device modes on API 29+, k() is called and night_mode picks j()
            // for "night" or the "DarkTheme","0" pair otherwise; the two modes differ only below
            // API 29, where the _but_yes mode calls j() and _but_no passes "DarkTheme","0".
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

        // Read only after the theme block above has run, and it may still be overridden by the
        // system check below.
        isDark = sharedPrefDAO.g();

        SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // On API 29+, a DarkThemeByOS value other than empty or "0" in the default
        // SharedPreferences lets night_mode decide isDark and the DarkTheme value written through
        // K1.b, so the system state overrides the g() result read above.
        if (Build.VERSION.SDK_INT >= 29) {
            String darkThemeByOs = defaultPrefs.getString("DarkThemeByOS", "");
            if (!darkThemeByOs.equals("") && !darkThemeByOs.equals("0")) {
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
        // The g() result picks the dark styler; otherwise a NotificationbarLightMode of "1" gives
        // dark status icons on a white bar, and any other value uses the configured color.
        if (windowPrefs.g()) {
            StatusBarStyler.applyDarkTheme(insetsController, false, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            insetsController.setAppearanceLightStatusBars(true);
            window.setStatusBarColor(Color.WHITE);
        } else {
            StatusBarStyler.applyConfigColor(insetsController, false, appConfig, window);
        }
        // API 27 and later use insets-controller styling; older versions use NavBarLegacyStyler or
        // a fixed light grey in place of white, without changing the icon appearance.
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
        // When SecureFlagHelper.isEnabled returns true, FLAG_SECURE keeps this window out of
        // screenshots and non-secure displays. Both flags are explicitly added or cleared on every
        // pass.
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

        // "full_user" and any unrecognized value both give SCREEN_ORIENTATION_FULL_USER.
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

        // Only the exact lowercase value "rtl" passes 1; "RTL" or an empty value passes 0.
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            LayoutDirectionHelper.setLayoutDirection(activity, 1);
        } else {
            LayoutDirectionHelper.setLayoutDirection(activity, 0);
        }

        AppUtil.applyActivitySettings(sharedPrefDAO, activity);

        // Inflated after the window setup; the two calls that follow both dereference bind, so
        // they cannot move above this point.
        bind = ActivitySettingsBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());

        CreateActionBar();
        ColorsAndBackgroundsHandler();
    }

    //Extra Functions
    private void ColorsAndBackgroundsHandler() {
        bind.root.setBackgroundColor(AppUtil.resolveColor(appConfig, context, isDark, appConfig.getAppEnvironmentMainBackgroundColor(), 3));

        // One drawable instance is set on all six rows, so they share its state, and a later
        // change to gd would show on every row at once.
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(Y1.a(appConfig));
        gd.setColor(AppUtil.resolveColor(appConfig, context, isDark, appConfig.getAppEnvironmentBackgroundOfTextsColor(), 5));

        bind.nightByOsLayout.setBackground(gd);

        bind.nightLayout.setBackground(gd);

        bind.keeplightLayout.setBackground(gd);

        bind.fontLayout.setBackground(gd);

        bind.fontsizeLayout.setBackground(gd);

        bind.lineSpacingLayout.setBackground(gd);

        X1.a(appConfig, fontHolder, false, bind.fontTv);
        X1.a(appConfig, fontHolder, false, bind.fontsizeTv);
        X1.a(appConfig, fontHolder, false, bind.fontsizeCurrTv);
        X1.a(appConfig, fontHolder, false, bind.nightTv);
        X1.a(appConfig, fontHolder, false, bind.nightByOsTv);
        X1.a(appConfig, fontHolder, false, bind.keepLightTv);
        X1.a(appConfig, fontHolder, false, bind.lineSpacingTv);
        X1.a(appConfig, fontHolder, false, bind.lineSpacingCurrTv);
        X1.a(appConfig, fontHolder, false, bind.versionText);

        bind.fontTv.setText(appTexts.getSelectFont());
        bind.fontsizeTv.setText(appTexts.getTextSize());
        bind.nightTv.setText(appTexts.getDarkTheme());
        bind.nightByOsTv.setText(appTexts.getDarkThemeByOs());
        bind.keepLightTv.setText(appTexts.getKeepLightOn());
        bind.lineSpacingTv.setText(appTexts.getFontLineSpacing());
        bind.versionText.setText("v1.0 (1)");

        // textColor is used for the labels, version text and spinner; textColorAlpha, built from
        // the transparent text color, tints the six icons.
        int textColor = AppUtil.getTextColor(context, isDark, appConfig.getAppEnvironmentTextColor(), 5);
        int textColorAlpha = AppUtil.getTextColor(context, isDark, appConfig.getAppEnvironmentTransparentTextColor(), 1);

        bind.fontTv.setTextColor(textColor);
        bind.fontsizeTv.setTextColor(textColor);
        bind.fontsizeCurrTv.setTextColor(textColor);
        bind.nightTv.setTextColor(textColor);
        bind.nightByOsTv.setTextColor(textColor);
        bind.keepLightTv.setTextColor(textColor);
        bind.lineSpacingTv.setTextColor(textColor);
        bind.lineSpacingCurrTv.setTextColor(textColor);
        bind.versionText.setTextColor(textColor);

        bind.fontIc.setColorFilter(textColorAlpha, PorterDuff.Mode.SRC_IN);
        bind.fontsizeIc.setColorFilter(textColorAlpha, PorterDuff.Mode.SRC_IN);
        bind.lineSpacingIc.setColorFilter(textColorAlpha, PorterDuff.Mode.SRC_IN);
        bind.nightIc.setColorFilter(textColorAlpha, PorterDuff.Mode.SRC_IN);
        bind.nightByOsIc.setColorFilter(textColorAlpha, PorterDuff.Mode.SRC_IN);
        bind.keepLightIc.setColorFilter(textColorAlpha, PorterDuff.Mode.SRC_IN);

        bind.spinner.setTextColor(textColor);

        // The progress tint and the thumb both use MainAppElementsColor; SRC_ATOP paints the color
        // only over the thumb's existing pixels, so its shape is kept.
        bind.lineSpacingSeek.setProgressTintList(ColorStateList.valueOf(AppUtil.parseColor(appConfig.getMainAppElementsColor())));
        bind.lineSpacingSeek.getThumb().setColorFilter(AppUtil.parseColor(appConfig.getMainAppElementsColor()), PorterDuff.Mode.SRC_ATOP);
        // The line spacing value maps directly onto progress 0..14, while the font size bar below
        // uses 0..10 with an offset of 12.
        bind.lineSpacingSeek.setMax(14);

        bind.seek.setProgressTintList(ColorStateList.valueOf(AppUtil.parseColor(appConfig.getMainAppElementsColor())));
        bind.seek.getThumb().setColorFilter(AppUtil.parseColor(appConfig.getMainAppElementsColor()), PorterDuff.Mode.SRC_ATOP);
        bind.seek.setMax(10);

        // setChecked runs before nightToggle has a listener, so this starting state neither passes
        // values on nor triggers a recreate.
        if (isDark) {
            bind.nightToggle.setChecked(true);
            AppUtil.tintSwitch(context, bind.nightToggle, true, appConfig.getMainAppElementsColor());
        } else {
            bind.nightToggle.setChecked(false);
            AppUtil.tintSwitch(context, bind.nightToggle, false, appConfig.getMainAppElementsColor());
        }

        // Both dark rows stay visible only when UserCanChangeDarkTheme is exactly "1", and the
        // by-OS row is hidden below API 29 in any case.
        if (!appConfig.getUserCanChangeDarkTheme().equals("1")) {
            bind.nightLayout.setVisibility(View.GONE);
            bind.nightByOsLayout.setVisibility(View.GONE);
        }

        if (Build.VERSION.SDK_INT < 29) {
            bind.nightByOsLayout.setVisibility(View.GONE);
        }

        // Both flags must be "1"; otherwise the font row and the font size row are hidden
        // together.
        if (appConfig.getFontUserCanChangeFontAndSizeInQuickSettings().equals("1") && appConfig.getFontUserCanChangeFontAndSize().equals("1")) {
            // fontKeys and fontNames are parallel lists: spinner position i shows fontNames.get(i)
            // and is saved as fontKeys.get(i), so entries must always be added to both lists in
            // pairs.
            ArrayList<String> fontKeys = new ArrayList<>();
            ArrayList<String> fontNames = new ArrayList<>();

            if (appConfig.getFontVazirActive().equals("1")) {
                fontKeys.add("vazir");
                fontNames.add(AppUtil.getFontTitle(appTexts, "vazir"));
            }
            if (appConfig.getFontShabnamActive().equals("1")) {
                fontKeys.add("shabnam");
                fontNames.add(AppUtil.getFontTitle(appTexts, "shabnam"));
            }
            if (appConfig.getFontSahelActive().equals("1")) {
                fontKeys.add("sahel");
                fontNames.add(AppUtil.getFontTitle(appTexts, "sahel"));
            }
            if (appConfig.getFontSansActive().equals("1")) {
                fontKeys.add("sans");
                fontNames.add(AppUtil.getFontTitle(appTexts, "sans"));
            }
            if (appConfig.getFontYekanActive().equals("1")) {
                fontKeys.add("yekan");
                fontNames.add(AppUtil.getFontTitle(appTexts, "yekan"));
            }
            if (appConfig.getFontDanaActive().equals("1")) {
                fontKeys.add("dana");
                fontNames.add(AppUtil.getFontTitle(appTexts, "dana"));
            }

            bind.spinner.setup(offlineDAO, rootConfig, bind.root, activity, fontNames, appTexts.getSelectFont(), "", isDark);

            bind.spinner.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), false));

            // Example: with only shabnam and dana active, the keys are [shabnam, dana]; if
            // fontHolder.c returns "dana" the index is 1, and a key not in the list falls back to
            // index 0.
            final String selectedFontKey = fontHolder.c(appConfig.getFontDefault());
            if (fontKeys.contains(selectedFontKey)) {
                bind.spinner.setSelectedIndex(fontKeys.indexOf(selectedFontKey));
            } else {
                bind.spinner.setSelectedIndex(0);
            }

            // Tapping anywhere on the row opens the spinner's dialog.
            bind.fontLayout.setOnClickListener(new BaseAction() {
                @Override
                public void a() {
                    bind.spinner.showDialog();
                }
            });

            bind.spinner.setOnSpinnerItemSelect(new AlmelixSpinner.ItemSelectListener() {
                @Override
                public void onItemSelected(int position, String newSelection) {
                    // Translates the spinner position back into its font key and passes it with
                    // "user_selected_font" to b.
                    sharedPrefDAO.b("user_selected_font", fontKeys.get(position));
                }
            });
        } else {
            bind.fontLayout.setVisibility(View.GONE);
            bind.fontsizeLayout.setVisibility(View.GONE);
        }

        // Unlike the font rows, this row is hidden only for a trimmed "0", so an empty value or
        // any other value keeps it visible.
        if (appConfig.getFontUserCanChangeFontLineSpacing().trim().equals("0")) {
            bind.lineSpacingLayout.setVisibility(View.GONE);
        }

        //Listeners

        bind.nightLayout.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                // Each branch sets nightToggle's checked state, which also fires the nightToggle
                // listener, so values are passed again there and the recreate decision is made
                // there. On API 29+ the tap is refused with a message while h() is true.
                if (Build.VERSION.SDK_INT >= 29) {
                    if (sharedPrefDAO.h()) {
                        AppUtil.showMessage(appConfig, activity, bind.root, appTexts.getDarkThemeIsControllingByOsYouCantChangeIt());
                    } else {
                        if (sharedPrefDAO.g()) {
                            bind.nightToggle.setChecked(false);
                            sharedPrefDAO.b("DarkTheme", "0");
                            sharedPrefDAO.d();
                        } else {
                            bind.nightToggle.setChecked(true);
                            sharedPrefDAO.j();
                            sharedPrefDAO.d();
                        }
                    }
                } else {
                    if (sharedPrefDAO.g()) {
                        bind.nightToggle.setChecked(false);
                        sharedPrefDAO.b("DarkTheme", "0");
                        sharedPrefDAO.d();
                    } else {
                        bind.nightToggle.setChecked(true);
                        sharedPrefDAO.j();
                        sharedPrefDAO.d();
                    }
                }
            }
        });

        bind.nightToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The switch is retinted on every change, including changes made from code.
                AppUtil.tintSwitch(context, bind.nightToggle, b, appConfig.getMainAppElementsColor());

                // Below API 29 this guard always passes; on API 29+ nothing is passed on while h()
                // is true, so checks set by the by-OS listener only retint the switch.
                if (Build.VERSION.SDK_INT < 29 || !sharedPrefDAO.h()) {
                    if (!b) {
                        sharedPrefDAO.b("DarkTheme", "0");
                        sharedPrefDAO.d();
                    } else {
                        sharedPrefDAO.j();
                        sharedPrefDAO.d();
                    }

                    // The activity is recreated only when g() now differs from isDark, so a change
                    // that leaves the two equal skips the recreate.
                    boolean wantedDark = sharedPrefDAO.g();
                    if (wantedDark != isDark) {
                        sharedPrefDAO.markRestarted();

                        activity.recreate();
                    }
                }
            }
        });

        // The row only flips nightByOsToggle; every write happens in that toggle's listener.
        bind.nightByOsLayout.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                if (sharedPrefDAO.h()) {
                    bind.nightByOsToggle.setChecked(false);
                } else {
                    bind.nightByOsToggle.setChecked(true);
                }
            }
        });

        bind.nightByOsToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (Build.VERSION.SDK_INT >= 29) {
                    AppUtil.tintSwitch(context, bind.nightByOsToggle, b, appConfig.getMainAppElementsColor());

                    if (!b) {
                        sharedPrefDAO.b("DarkThemeByOS", "0");
                        bind.nightLayout.setAlpha(1f);
                        bind.nightToggle.setEnabled(true);
                    } else {
                        sharedPrefDAO.k();
                        bind.nightLayout.setAlpha(0.5f);
                        bind.nightToggle.setEnabled(false);
                    }

                    // lastMode is read before nightToggle is set, because that setChecked can run
                    // the nightToggle listener, which calls b, j and d.
                    boolean wantedDark;
                    String appStartByOs = activity.getResources().getString(R.string.night_mode);
                    boolean lastMode = sharedPrefDAO.g();
                    // nightToggle is moved to match night_mode whether by-OS was just turned on or
                    // off.
                    if (appStartByOs.equals("night")) {
                        bind.nightToggle.setChecked(true);
                        wantedDark = true;
                    } else {
                        bind.nightToggle.setChecked(false);
                        wantedDark = false;
                    }

                    // Recreates only when h() holds after the change and night_mode disagrees with
                    // lastMode, so turning by-OS off never recreates from here.
                    if (sharedPrefDAO.h()) {
                        if (wantedDark != lastMode) {
                            sharedPrefDAO.markRestarted();
                            activity.recreate();
                        }
                    }
                } else {
                    AppUtil.showMessage(appConfig, activity, bind.root, "Dark Theme By OS is not available in pre Android 9");
                }
            }
        });

        // Unlike the other starting states, this setChecked runs after its listener is attached;
        // if it changes the switch's state, the listener runs during setup, dimming and disabling
        // the night row and possibly recreating. A call that leaves the state unchanged fires
        // nothing.
        if (sharedPrefDAO.h()) {
            bind.nightByOsToggle.setChecked(true);
            AppUtil.tintSwitch(context, bind.nightByOsToggle, true, appConfig.getMainAppElementsColor());
        } else {
            bind.nightByOsToggle.setChecked(false);
            AppUtil.tintSwitch(context, bind.nightByOsToggle, false, appConfig.getMainAppElementsColor());
        }

        // Set before keepLightToggle gets its listener, so no value is passed here.
        if (sharedPrefDAO.i()) {
            bind.keepLightToggle.setChecked(true);
            AppUtil.tintSwitch(context, bind.keepLightToggle, true, appConfig.getMainAppElementsColor());
        } else {
            bind.keepLightToggle.setChecked(false);
            AppUtil.tintSwitch(context, bind.keepLightToggle, false, appConfig.getMainAppElementsColor());
        }

        // The row sets the switch and passes the KeepLight value itself, and the switch listener
        // then passes the same value again.
        bind.keeplightLayout.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                if (sharedPrefDAO.i()) {
                    bind.keepLightToggle.setChecked(false);
                    sharedPrefDAO.b("KeepLight", "0");
                } else {
                    bind.keepLightToggle.setChecked(true);
                    sharedPrefDAO.b("KeepLight", "1");
                }
            }
        });

        bind.keepLightToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                AppUtil.tintSwitch(context, bind.keepLightToggle, b, appConfig.getMainAppElementsColor());

                if (!b) {
                    sharedPrefDAO.b("KeepLight", "0");
                } else {
                    sharedPrefDAO.b("KeepLight", "1");
                }
            }
        });

        // Example: a size of 16 gives progress 4 and the label 16. A size outside 12..22, such as
        // 30, still shows 30 in the label, but SeekBar clamps the bar to 10.
        int fontSize = sharedPrefDAO.f(appConfig.getFontDefaultSize());

        bind.fontsizeCurrTv.setText(AppUtil.formatNumber(appConfig, fontSize));

        // The listener is attached after setProgress, so this starting position does not pass a
        // value on.
        bind.seek.setProgress(fontSize - 12);
        bind.seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Reverses the offset: progress 0 gives 12 and progress 10 gives 22. It fires on
                // every step of a drag, passing the size each time as a decimal string.
                int newFontSize = progress + 12;
                sharedPrefDAO.b("user_selected_font_size", String.valueOf(newFontSize));
                bind.fontsizeCurrTv.setText(AppUtil.formatNumber(appConfig, newFontSize));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // No offset is used here: progress equals the value and setMax limits it to 0..14, so a
        // stored 20 is labeled 20 while the bar rests at 14 until it is moved.
        int lineSpacing = sharedPrefDAO.e(appConfig.getFontDefaultLineSpacing());
        bind.lineSpacingCurrTv.setText(AppUtil.formatNumber(appConfig, lineSpacing));
        bind.lineSpacingSeek.setProgress(lineSpacing);
        bind.lineSpacingSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Passes the raw progress on every change, including each step of a drag.
                sharedPrefDAO.b("user_selected_font_line_space", String.valueOf(progress));
                bind.lineSpacingCurrTv.setText(AppUtil.formatNumber(appConfig, progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Uses bind, so onCreate calls it after setContentView; the back icon finishes the activity
     * without setting a result.
     */
    private void CreateActionBar() {
        bind.actionbarTitle.setText(appTexts.getSettings());

        AppUtil.styleActionBar(context, appConfig, fontHolder, isDark, bind.backIcon, bind.actionbarTitle, bind.actionbar);

        bind.backIcon.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                SettingsActivity.this.finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Closes the OfflineDAO opened in onCreate; the null check covers an onDestroy that runs
        // when that assignment never happened.
        if (offlineDAO != null) {
            offlineDAO.close();
        }
    }

}
