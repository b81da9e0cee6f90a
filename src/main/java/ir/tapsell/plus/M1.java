package ir.tapsell.plus;

import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat;

import ir.almelix.mpapp.models.AppConfig;

/**
 * Short name of {@link NavBarStyler#applyDarkTheme}, kept for its callers in the screens' setup:
 * the dark theme's navigation bar.
 */
public final class M1 {

    private M1() {
    }

    public static void a(WindowInsetsControllerCompat insetsController, boolean lightBar, AppConfig appConfig,
            Window window) {
        NavBarStyler.applyDarkTheme(insetsController, lightBar, appConfig, window);
    }
}
