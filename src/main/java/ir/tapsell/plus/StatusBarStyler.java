package ir.tapsell.plus;

import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat;

import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;

/**
 * Styles a screen's status bar: its colour from the config and whether its icons are drawn dark
 * (a light bar) or light.
 */
public final class StatusBarStyler {

    private StatusBarStyler() {
    }

    /** The dark theme's status bar: the dark theme's action bar colour, icons light or dark. */
    public static void applyDarkTheme(WindowInsetsControllerCompat insetsController, boolean lightBar,
            AppConfig appConfig, Window window) {
        insetsController.setAppearanceLightStatusBars(lightBar);
        window.setStatusBarColor(AppUtil.parseColor(appConfig.getDarkThemeMainActionbarBackgroundColor()));
    }

    /** The light theme's status bar: the config's action bar colour, icons light or dark. */
    public static void applyConfigColor(WindowInsetsControllerCompat insetsController, boolean lightBar,
            AppConfig appConfig, Window window) {
        insetsController.setAppearanceLightStatusBars(lightBar);
        window.setStatusBarColor(AppUtil.parseColor(appConfig.getActionBarColor()));
    }
}
