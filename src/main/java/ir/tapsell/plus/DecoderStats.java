/*
 * Immutable holder of a decoder's counters; it keeps the object itself rather than a copy, so
 * reads see its current counts.
 */
package ir.tapsell.plus;

import com.google.android.exoplayer2.decoder.DecoderCounters;

/**
 * A decoder's counters as ModelConsumer is given them: ExoPlayer's DecoderCounters (a final class),
 * held.
 */
public class DecoderStats {
    public final DecoderCounters counters;

    public DecoderStats(DecoderCounters counters) {
        this.counters = counters;
    }
}
