package ir.tapsell.plus;

import android.content.Context;

/**
 * Stand-in for Tapsell Plus's error reporter, which sends SDK errors to Tapsell's servers. Those
 * can't be reached here, so the report goes to the log.
 */
public final class ErrorReporter {
    private static final ErrorReporter INSTANCE = new ErrorReporter();

    private ErrorReporter() {
    }

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public void report(Context context, String message, LogLevel level) {
        if (level == LogLevel.ERROR)
            DebugLogger.logError("ErrorReporter", message);
        else
            DebugLogger.log(false, "ErrorReporter", message);
    }
}
