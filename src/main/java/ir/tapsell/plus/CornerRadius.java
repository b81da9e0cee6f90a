/*
 * Static helper with no instances that converts the config's card radius text from dp to pixels.
 */
package ir.tapsell.plus;

import android.content.res.Resources;

import ir.almelix.mpapp.models.AppConfig;

/**
 * The corner radius of the app's cards, buttons and boxes: the config's card radius of the app
 * environment, given in dp, in pixels.
 */
public final class CornerRadius {

    private CornerRadius() {
    }

    /** The config's card radius in pixels; a missing or unreadable value gives 0. */
    public static float fromConfig(AppConfig appConfig) {
        String radius = appConfig.getAppEnvironmentCardRadius();
        float dp;
        try {
            // Surrounding spaces are trimmed first: " 8 " at a display density of 2.5 gives 20 px,
            // and "abc" gives 0.
            dp = radius == null ? 0f : Float.parseFloat(radius.trim());
        } catch (NumberFormatException e) {
            dp = 0f;
        }
        // Uses the system's display density, not the resources of a particular activity.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
