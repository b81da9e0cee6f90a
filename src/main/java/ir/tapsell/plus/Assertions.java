/*
 * Static forwarders with no instances; each delegates straight to the library method of the same
 * name, so failures throw the library's exceptions.
 */
package ir.tapsell.plus;

import androidx.annotation.Nullable;

/**
 * ExoPlayer's assertions (com.google.android.exoplayer2.util.Assertions) under the names the
 * bundled ExoPlayer pieces call, the short ones included.
 */
public final class Assertions {
    private Assertions() {
    }

    public static void checkState(boolean expression) {
        com.google.android.exoplayer2.util.Assertions.checkState(expression);
    }

    public static <T> T checkNotNull(@Nullable T reference) {
        // Returns the same reference, so a check can sit inside an assignment.
        return com.google.android.exoplayer2.util.Assertions.checkNotNull(reference);
    }

    /** checkState. */
    public static void e(boolean expression) {
        // The same check under a one-letter name; false fails exactly as checkState does.
        checkState(expression);
    }
}
