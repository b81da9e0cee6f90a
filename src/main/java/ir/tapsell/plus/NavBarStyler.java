/*
 * Sets a window's navigation bar icon appearance through WindowInsetsControllerCompat, then its
 * colour parsed from the config, with one method per theme; the caller picks light or dark icons
 * with the flag.
 */
package ir.tapsell.plus;

import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat;

import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;

/**
 * Styles a screen's navigation bar from API 27 on, where its icons can be drawn dark (a light
 * bar) or light: its colour from the config and its icons.
 */
public final class NavBarStyler {

    private NavBarStyler() {
    }

    /** The dark theme's navigation bar: the dark theme's action bar colour, icons light or dark. */
    public static void applyDarkTheme(WindowInsetsControllerCompat insetsController, boolean lightBar,
            AppConfig appConfig, Window window) {
        // true asks for dark icons, which suit a light bar; false asks for light icons.
        insetsController.setAppearanceLightNavigationBars(lightBar);
        window.setNavigationBarColor(AppUtil.parseColor(appConfig.getDarkThemeMainActionbarBackgroundColor()));
    }

    /** The light theme's navigation bar: the config's action bar colour, icons light or dark. */
    public static void applyConfigColor(WindowInsetsControllerCompat insetsController, boolean lightBar,
            AppConfig appConfig, Window window) {
        insetsController.setAppearanceLightNavigationBars(lightBar);
        // Same steps as the dark-theme method, but with the config's action bar colour.
        window.setNavigationBarColor(AppUtil.parseColor(appConfig.getActionBarColor()));
    }
}
