package ir.tapsell.plus;

import android.content.Context;
import android.widget.TextView;

import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;

/**
 * Colours the screens' texts with the config's text colour of the app environment, at the given
 * emphasis level (1 faint to 5 full) and for the light or the dark theme.
 */
public final class TextColorStyler {

    private TextColorStyler() {
    }

    /** Sets the app environment's text colour, at the given level and theme, on a text view. */
    public static void apply(AppConfig appConfig, Context context, boolean isDark, int level, TextView view) {
        view.setTextColor(AppUtil.getThemedColor(context, isDark, appConfig.getAppEnvironmentTextColor(), level));
    }
}
