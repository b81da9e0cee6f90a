/*
 * Deferred call holding an outer reference, a pair and two records. When run, it unpacks the pair
 * into an Integer first element and a source.h.b second element. It passes both, together with the
 * load info and load record, to G on the h field of the outer's this$0.
 */
package ir.tapsell.plus;

import android.util.Pair;

public final class MediaSourceEventRunnable implements Runnable {
    public final com.google.android.exoplayer2.r.a outer;
    public final Pair indexAndPeriod;
    public final CacheResponseHeaders loadEventInfo;
    public final MediaLoadRecord mediaLoadData;

    public MediaSourceEventRunnable(
            com.google.android.exoplayer2.r.a outer,
            Pair indexAndPeriod,
            CacheResponseHeaders loadEventInfo,
            MediaLoadRecord mediaLoadData
    ) {
        this.outer = outer;
        this.indexAndPeriod = indexAndPeriod;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
    }

    @Override
    public final void run() {
        // The casts throw ClassCastException if the pair holds elements of other types.
        this.outer.this$0.h.G(
                (Integer) indexAndPeriod.first,
                (com.google.android.exoplayer2.source.h.b) indexAndPeriod.second,
                this.loadEventInfo,
                this.mediaLoadData
        );
    }
}
