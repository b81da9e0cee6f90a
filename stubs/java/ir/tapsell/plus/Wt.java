package ir.tapsell.plus;

import android.util.Log;

/**
 * Part of the stand-in for AndroidVideoCache, which the registry doesn't serve: the library's
 * logger, writing to the Android log under its tag.
 */
public final class Wt {
    private final String tag;

    public Wt(String tag) {
        this.tag = tag;
    }

    /** Logs a warning. */
    public void f(String message) {
        Log.w(tag, message);
    }
}
