/*
 * Extends the DASH Period and keeps the start exactly in microseconds, while the superclass gets
 * it converted to milliseconds.
 */
package ir.tapsell.plus;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.source.dash.manifest.AdaptationSet;
import com.google.android.exoplayer2.source.dash.manifest.EventStream;
import com.google.android.exoplayer2.source.dash.manifest.Period;
import com.google.android.exoplayer2.util.Util;

import java.util.List;

/**
 * DASH's Period as the bundled segmented manifest builds and reads it: its start in microseconds
 * (the library's Period holds it in milliseconds, which it is also given here).
 */
public class ManifestPeriod extends Period {
    public final long startUs;

    public ManifestPeriod(@Nullable String id, long startUs, List<AdaptationSet> adaptationSets, List<EventStream> eventStreams) {
        // usToMs divides by 1000 and passes C.TIME_UNSET through unchanged, so 2500999 µs becomes
        // 2500 ms; startUs keeps the lost part.
        super(id, Util.usToMs(startUs), adaptationSets, eventStreams);
        this.startUs = startUs;
    }
}
