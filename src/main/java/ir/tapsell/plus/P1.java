package ir.tapsell.plus;

import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat;

import ir.almelix.mpapp.models.AppConfig;

/**
 * Short name of {@link StatusBarStyler#applyConfigColor}, kept for its callers in the screens'
 * setup: the light theme's status bar.
 */
public final class P1 {

    private P1() {
    }

    public static void a(WindowInsetsControllerCompat insetsController, boolean lightBar, AppConfig appConfig,
            Window window) {
        StatusBarStyler.applyConfigColor(insetsController, lightBar, appConfig, window);
    }
}
