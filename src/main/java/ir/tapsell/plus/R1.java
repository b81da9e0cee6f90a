package ir.tapsell.plus;

import android.view.Window;

import ir.almelix.mpapp.models.AppConfig;

/**
 * Short name of {@link NavBarLegacyStyler#applyConfigColor}, kept for its callers in the screens'
 * setup: the light theme's navigation bar colour below API 27.
 */
public final class R1 {

    private R1() {
    }

    public static void a(AppConfig appConfig, Window window) {
        NavBarLegacyStyler.applyConfigColor(appConfig, window);
    }
}
