package ir.tapsell.plus;

import android.content.Context;
import android.widget.TextView;

import ir.almelix.mpapp.models.AppConfig;

/**
 * Short name of {@link TextColorStyler#apply}, kept for its callers in the screens: colours a
 * text with the app environment's text colour at a level.
 */
public final class Yd {

    private Yd() {
    }

    public static void a(AppConfig appConfig, Context context, boolean isDark, int level, TextView view) {
        TextColorStyler.apply(appConfig, context, isDark, level, view);
    }
}
