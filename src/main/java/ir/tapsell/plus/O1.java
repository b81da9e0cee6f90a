package ir.tapsell.plus;

import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat;

import ir.almelix.mpapp.models.AppConfig;

/**
 * Short name of {@link StatusBarStyler#applyDarkTheme}, kept for its callers in the screens'
 * setup: the dark theme's status bar.
 */
public final class O1 {

    private O1() {
    }

    public static void b(WindowInsetsControllerCompat insetsController, boolean lightBar, AppConfig appConfig,
            Window window) {
        StatusBarStyler.applyDarkTheme(insetsController, lightBar, appConfig, window);
    }
}
