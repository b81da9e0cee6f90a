package ir.tapsell.plus;

import android.util.Log;

/**
 * Stand-in for Tapsell Plus's logger: writes to the Android log; debug lines only in debug mode.
 */
public final class DebugLogger {
    /** When set, debug lines are logged and error messages carry more detail. */
    public static boolean debugMode;

    private DebugLogger() {
    }

    public static void log(boolean always, String tag, String message) {
        if (always || debugMode) Log.d("TapsellPlus." + tag, message);
    }

    public static void logWarning(String tag, String message) {
        Log.w("TapsellPlus." + tag, message);
    }

    public static void logError(String tag, String message) {
        Log.e("TapsellPlus." + tag, message);
    }

    public static void error(String tag, String message) {
        logError(tag, message);
    }
}
