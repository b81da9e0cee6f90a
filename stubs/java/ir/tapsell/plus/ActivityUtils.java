package ir.tapsell.plus;

import android.app.Activity;

/**
 * Stand-in for Tapsell Plus's activity helper.
 */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static boolean isDestroyed(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
