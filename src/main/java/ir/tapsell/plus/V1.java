package ir.tapsell.plus;

import android.content.Context;
import android.widget.TextView;

import ir.almelix.mpapp.models.AppConfig;

/**
 * Short name of {@link TextColorStyler#apply}, kept for its many callers in the screens: colours a
 * text with the app environment's text colour at a level.
 */
public final class V1 {

    private V1() {
    }

    public static void b(AppConfig appConfig, Context context, boolean isDark, int level, TextView view) {
        TextColorStyler.apply(appConfig, context, isDark, level, view);
    }
}
