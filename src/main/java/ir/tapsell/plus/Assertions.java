package ir.tapsell.plus;

/**
 * ExoPlayer's assertions (com.google.android.exoplayer2.util.Assertions) under the short method
 * names the bundled ExoPlayer pieces call.
 */
public final class Assertions {
    private Assertions() {
    }

    /** checkState. */
    public static void e(boolean expression) {
        com.google.android.exoplayer2.util.Assertions.checkState(expression);
    }
}
