/*
 * Two static methods parse a colour string from the config with AppUtil.parseColor and set it as
 * the window's navigation bar colour, one for the dark theme and one for the light.
 */
package ir.tapsell.plus;

import android.view.Window;

import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;

/**
 * Styles a screen's navigation bar below API 27, where only its colour can be set.
 */
public final class NavBarLegacyStyler {

    private NavBarLegacyStyler() {
    }

    /** The dark theme's navigation bar colour: the dark theme's action bar colour. */
    public static void applyDarkTheme(AppConfig appConfig, Window window) {
        // Only the colour changes; the navigation bar's icon appearance is left as it was.
        window.setNavigationBarColor(AppUtil.parseColor(appConfig.getDarkThemeMainActionbarBackgroundColor()));
    }

    /** The light theme's navigation bar colour: the config's action bar colour. */
    public static void applyConfigColor(AppConfig appConfig, Window window) {
        window.setNavigationBarColor(AppUtil.parseColor(appConfig.getActionBarColor()));
    }
}
