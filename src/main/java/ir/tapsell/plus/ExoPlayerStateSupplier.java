/*
 * Guava Supplier that returns the wrapped object's z field on each get call, so every call sees
 * its current value.
 */
package ir.tapsell.plus;

import com.google.common.base.Supplier;

public final class ExoPlayerStateSupplier implements Supplier<Object> {
    public final com.google.android.exoplayer2.l exoPlayer;

    public ExoPlayerStateSupplier(com.google.android.exoplayer2.l exoPlayer) {
        this.exoPlayer = exoPlayer;
    }

    @Override
    public final Object get() {
        return this.exoPlayer.z;
    }
}
