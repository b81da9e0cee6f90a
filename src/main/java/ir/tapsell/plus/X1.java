package ir.tapsell.plus;

import android.widget.TextView;

import ir.almelix.mpapp.models.AppConfig;

/**
 * Short name of {@link FontStyler#apply}, kept for its many callers in the screens: puts the app
 * environment's font on a text view.
 */
public final class X1 {

    private X1() {
    }

    public static void a(AppConfig appConfig, FontHolder fontHolder, boolean bold, TextView view) {
        FontStyler.apply(appConfig, fontHolder, bold, view);
    }
}
