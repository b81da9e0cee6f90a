package ir.tapsell.plus;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.util.Assertions;

/**
 * ExoPlayer's Assertions under the name the bundled media chunk calls them by.
 */
public final class StateChecks {
    private StateChecks() {
    }

    public static <T> T checkNotNull(@Nullable T reference) {
        return Assertions.checkNotNull(reference);
    }
}
