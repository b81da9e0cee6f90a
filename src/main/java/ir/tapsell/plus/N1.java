package ir.tapsell.plus;

import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat;

import ir.almelix.mpapp.models.AppConfig;

/**
 * Short name of {@link NavBarStyler#applyConfigColor}, kept for its callers in the screens' setup:
 * the light theme's navigation bar.
 */
public final class N1 {

    private N1() {
    }

    public static void a(WindowInsetsControllerCompat insetsController, boolean lightBar, AppConfig appConfig,
            Window window) {
        NavBarStyler.applyConfigColor(insetsController, lightBar, appConfig, window);
    }
}
