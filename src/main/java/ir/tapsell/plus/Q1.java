package ir.tapsell.plus;

import android.view.Window;

import ir.almelix.mpapp.models.AppConfig;

/**
 * Short name of {@link NavBarLegacyStyler#applyDarkTheme}, kept for its callers in the screens'
 * setup: the dark theme's navigation bar colour below API 27.
 */
public final class Q1 {

    private Q1() {
    }

    public static void a(AppConfig appConfig, Window window) {
        NavBarLegacyStyler.applyDarkTheme(appConfig, window);
    }
}
