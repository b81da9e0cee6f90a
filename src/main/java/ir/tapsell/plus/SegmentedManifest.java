/*
 * Holds a period-based streaming manifest's timing fields and its list of periods, and can produce
 * a filtered copy. Period durations come from adjacent period start times, with the overall
 * durationUs closing the last period. copy keeps only the representations named by a list of
 * stream keys and drops periods that have no keys. It also shifts each kept period's start back by
 * the length of the dropped periods before it, so the timeline has no gaps.
 */
package ir.tapsell.plus;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.offline.FilterableManifest;
import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.source.dash.manifest.AdaptationSet;
import com.google.android.exoplayer2.source.dash.manifest.Representation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

@Deprecated
public final class SegmentedManifest implements FilterableManifest {
    public final long availabilityStartTimeMs;
    @Nullable
    public final Uri baseUri;
    @Nullable
    public final ManifestDrmInfo drmInitData;
    public final long durationUs;
    public final boolean isDynamic;
    public final long liveEdgeOffsetUs;
    public final long minBufferTimeUs;
    public final List<ManifestPeriod> periods;
    public final long timeShiftBufferDepthUs;
    public final long defaultPositionUs;
    public final long startTimeUs;

    @Nullable
    public final UtcTiming utcTiming;
    @Nullable
    public final ServerTimeInfo serverTimeInfo;

    /**
     * The periods list is stored as passed, not copied, so later changes to that list show through
     * this manifest.
     */
    public SegmentedManifest(long startTimeUs, long durationUs, long defaultPositionUs, boolean isDynamic, long minBufferTimeUs, long timeShiftBufferDepthUs, long liveEdgeOffsetUs, long availabilityStartTimeMs, @Nullable ManifestDrmInfo drmInitData, @Nullable ServerTimeInfo serverTimeInfo, @Nullable UtcTiming utcTiming, @Nullable Uri baseUri, ArrayList periods) {
        this.startTimeUs = startTimeUs;
        this.durationUs = durationUs;
        this.defaultPositionUs = defaultPositionUs;
        this.isDynamic = isDynamic;
        this.minBufferTimeUs = minBufferTimeUs;
        this.timeShiftBufferDepthUs = timeShiftBufferDepthUs;
        this.liveEdgeOffsetUs = liveEdgeOffsetUs;
        this.availabilityStartTimeMs = availabilityStartTimeMs;
        this.drmInitData = drmInitData;
        this.serverTimeInfo = serverTimeInfo;
        this.baseUri = baseUri;
        this.utcTiming = utcTiming;
        this.periods = periods;
    }

    public final ManifestPeriod getPeriod(int i) {
        return this.periods.get(i);
    }

    /**
     * Example: starts of 0, 10_000_000 and 25_000_000 with durationUs 40_000_000 give durations
     * 10_000_000, 15_000_000 and 15_000_000. Only the last period uses durationUs, and when it
     * equals -9223372036854775807 that value is returned instead of being subtracted from.
     */
    public final long getPeriodDurationUs(int index) {
        List<ManifestPeriod> periods = this.periods;
        if (index == periods.size() - 1) {
            long durationUs = this.durationUs;
            return durationUs == -9223372036854775807L ? -9223372036854775807L : durationUs - periods.get(index).startUs;
        }
        return periods.get(index + 1).startUs - periods.get(index).startUs;
    }

    public final long getPeriodDurationMs(int i) {
        return SampleIndexSearch.usToMs(getPeriodDurationUs(i));
    }

    /**
     * Each key's group and stream indices must exist in its period, or get() throws; keys whose
     * periodIndex is past the last period are never reached and so are ignored.
     */
    @Override
    public final Object copy(List list) {
        LinkedList keys = new LinkedList(list);
        // Sorting puts keys of the same period and group next to each other, which the grouping
        // loops below depend on.
        Collections.sort(keys);
        // The (-1, -1, -1) key is appended after sorting, so it is always last. Its period index
        // matches no real period, which ends every grouping loop and keeps peek() from returning
        // null.
        keys.add(new StreamKey(-1, -1, -1));
        ArrayList copiedPeriods = new ArrayList();
        long offsetUs = 0;
        for (int periodIndex = 0; periodIndex < this.periods.size(); periodIndex++) {
            // Periods without any key are dropped here, and their durations are summed into
            // offsetUs instead.
            if (((StreamKey) keys.peek()).periodIndex == periodIndex) {
                ManifestPeriod period = getPeriod(periodIndex);
                List<AdaptationSet> adaptationSets = period.adaptationSets;
                StreamKey streamKey = (StreamKey) keys.poll();
                int keyPeriodIndex = streamKey.periodIndex;
                ArrayList copiedAdaptationSets = new ArrayList();
                while (true) {
                    ArrayList copiedRepresentations = new ArrayList();
                    int groupIndex = streamKey.groupIndex;
                    AdaptationSet adaptationSet = adaptationSets.get(groupIndex);
                    List<Representation> representations = adaptationSet.representations;
                    do {
                        // Duplicate keys add the same representation twice, since each polled key
                        // contributes one entry.
                        copiedRepresentations.add(representations.get(streamKey.streamIndex));
                        streamKey = (StreamKey) keys.poll();
                    } while (streamKey.periodIndex == keyPeriodIndex && streamKey.groupIndex == groupIndex);
                    copiedAdaptationSets.add(new AdaptationSet(adaptationSet.id, adaptationSet.type, copiedRepresentations, adaptationSet.accessibilityDescriptors, adaptationSet.essentialProperties, adaptationSet.supplementalProperties));
                    if (streamKey.periodIndex != keyPeriodIndex) {
                        // The key belongs to a later period, so it goes back to the head for the
                        // outer loop to peek.
                        keys.addFirst(streamKey);
                        // Example: dropping only a first period that lasts 10_000_000 moves a kept
                        // period starting at 10_000_000 to start 0.
                        copiedPeriods.add(new ManifestPeriod(period.id, period.startUs - offsetUs, copiedAdaptationSets, period.eventStreams));
                        break;
                    }
                }
            } else {
                long periodDurationUs = getPeriodDurationUs(periodIndex);
                // A duration equal to -9223372036854775807 adds nothing to the offset.
                if (periodDurationUs != -9223372036854775807L) {
                    offsetUs += periodDurationUs;
                }
            }
        }
        long durationUs = this.durationUs;
        // The new duration subtracts the dropped time, so 40_000_000 minus a 25_000_000 offset
        // gives 15_000_000; the value -9223372036854775807 passes through unchanged.
        long newDurationUs = durationUs == -9223372036854775807L ? -9223372036854775807L : durationUs - offsetUs;
        UtcTiming utcTiming = this.utcTiming;
        Uri uri = this.baseUri;
        return new SegmentedManifest(this.startTimeUs, newDurationUs, this.defaultPositionUs, this.isDynamic, this.minBufferTimeUs, this.timeShiftBufferDepthUs, this.liveEdgeOffsetUs, this.availabilityStartTimeMs, this.drmInitData, this.serverTimeInfo, utcTiming, uri, copiedPeriods);
    }
}
