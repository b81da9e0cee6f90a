/*
 * Models how segments of a streamed representation are addressed. The base keeps the
 * initialization URI, timescale and presentation offset. SegmentBase converts between segment
 * numbers and microsecond times, using either an explicit timeline of start and duration entries
 * or one fixed segmentDuration. SegmentList looks up a list of URLs, SegmentTemplate builds URLs
 * from templates and derives its count from endNumber or the period length, and SingleSegmentBase
 * records an index byte range. Times are in timescale units per second and become µs through
 * ×1000000/timescale.
 */
package ir.tapsell.plus;

import com.google.android.exoplayer2.source.dash.manifest.RangedUri;
import com.google.android.exoplayer2.source.dash.manifest.UrlTemplate;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.common.math.BigIntegerMath;

import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.List;

@Deprecated
public abstract class Representation {
    @Nullable
    public final RangedUri initializationUri;
    /**
     * Subtracted from timeline start times in getSegmentTimeUs, but not used in the fixed-duration
     * case.
     */
    public final long presentationTimeOffset;
    public final long timescale;

    public abstract static class SegmentBase extends Representation {
        /**
         * In timescale units; used only when timeline is null.
         */
        public final long segmentDuration;
        /**
         * Number of the first segment; the timeline and URL list are indexed by sequenceNumber
         * minus this value.
         */
        public final long startNumber;
        @VisibleForTesting
        public final long timeOffset;
        @Nullable
        public final List<TimelineEntry> timeline;
        public final long timeShiftBufferDepth;
        /**
         * The value -9223372036854775807L disables the availability window in
         * getFirstAvailableSegmentNum.
         */
        public final long availabilityOffset;

        /**
         * A result of -1 means the count is unbounded; getSegmentNum then applies no upper clamp.
         */
        public abstract long getSegmentCount(long j);

        public abstract RangedUri getSegmentUrl(RepresentationRequest.MultiSegment representationRequest, long j);

        public boolean hasSegmentTimeline() {
            return this.timeline != null;
        }

        public SegmentBase(@Nullable RangedUri initialization, long timescale, long presentationTimeOffset, long startNumber, long segmentDuration, @Nullable List<TimelineEntry> timeline, long timeOffset, long availabilityOffset, long timeShiftBufferDepth) {
            super(initialization, timescale, presentationTimeOffset);
            this.startNumber = startNumber;
            this.segmentDuration = segmentDuration;
            this.timeline = timeline;
            this.timeOffset = timeOffset;
            this.availabilityOffset = availabilityOffset;
            this.timeShiftBufferDepth = timeShiftBufferDepth;
        }

        /**
         * Without a timeline, e.g. startNumber 1, segmentDuration 90000 and timescale 90000 make
         * segments 1000000 µs long, so timeUs 2500000 gives 1 + 2 = 3. That result is clamped to
         * the last segment when the count is bounded, and a negative time falls back to
         * startNumber.
         */
        public final long getSegmentNum(long timeUs, long periodDurationUs) {
            long segmentCount = getSegmentCount(periodDurationUs);
            long segmentNum = this.startNumber;
            if (segmentCount == 0) {
                return segmentNum;
            }
            if (this.timeline == null) {
                long firstSegmentNum = segmentNum + (timeUs / ((this.segmentDuration * 1000000) / this.timescale));
                if (firstSegmentNum < segmentNum) {
                    return segmentNum;
                }
                return segmentCount == -1 ? firstSegmentNum : Math.min(firstSegmentNum, (segmentNum + segmentCount) - 1);
            }
            // Binary search over segment start times; an exact match returns at once, otherwise
            // segmentNum2 ends on the last segment starting before timeUs. E.g. starts 0 s, 2 s, 4
            // s and timeUs 3 s give startNumber + 1.
            long segmentNum2 = (segmentNum + segmentCount) - 1;
            while (segmentNum <= segmentNum2) {
                long mid = ((segmentNum2 - segmentNum) / 2) + segmentNum;
                long midTimeUs = getSegmentTimeUs(mid);
                if (midTimeUs < timeUs) {
                    segmentNum = mid + 1;
                } else if (midTimeUs > timeUs) {
                    segmentNum2 = mid - 1;
                } else {
                    return mid;
                }
            }
            // Every segment starts after timeUs, so the first one is returned.
            if (segmentNum == startNumber) {
                return segmentNum;
            }
            return segmentNum2;
        }

        /**
         * Only unbounded lists with an availabilityOffset move past startNumber, to the segment at
         * now minus the buffer depth and offset, and never below startNumber.
         */
        public final long getFirstAvailableSegmentNum(long periodDurationUs, long nowUnixTimeUs) {
            long segmentCount = getSegmentCount(periodDurationUs);
            long firstAvailableSegmentNum = this.startNumber;
            if (segmentCount == -1) {
                long availabilityOffset = this.availabilityOffset;
                if (availabilityOffset != -9223372036854775807L) {
                    return Math.max(firstAvailableSegmentNum, getSegmentNum(nowUnixTimeUs - this.timeShiftBufferDepth - availabilityOffset, periodDurationUs));
                }
            }
            return firstAvailableSegmentNum;
        }

        /**
         * An unbounded count is the span from the first available segment to the one at now minus
         * the buffer depth plus timeOffset, narrowed to int before it is returned as long.
         */
        public final long getAvailableSegmentCount(long periodDurationUs, long nowUnixTimeUs) {
            long segmentCount = getSegmentCount(periodDurationUs);
            return segmentCount != -1 ? segmentCount : (int) (getSegmentNum((nowUnixTimeUs - this.timeShiftBufferDepth) + this.timeOffset, periodDurationUs) - getFirstAvailableSegmentNum(periodDurationUs, nowUnixTimeUs));
        }

        /**
         * E.g. timeline startTime 180000, offset 0 and timescale 90000 give 2000000 µs; a number
         * outside the timeline makes List.get throw.
         */
        public final long getSegmentTimeUs(long sequenceNumber) {
            long unscaledSegmentTime;
            List<TimelineEntry> list = this.timeline;
            if (list != null) {
                unscaledSegmentTime = list.get((int) (sequenceNumber - this.startNumber)).startTime - this.presentationTimeOffset;
            } else {
                unscaledSegmentTime = (sequenceNumber - this.startNumber) * this.segmentDuration;
            }
            return SampleIndexSearch.scaleLargeTimestamp(unscaledSegmentTime, 1000000L, this.timescale);
        }

        /**
         * Fixed-length segments keep segmentDuration, except the last one of a bounded count,
         * which gets the rest of the period: a 10 s period with 4 s segments gives 3 segments, the
         * last starting at 8 s and lasting 2 s.
         */
        public final long getSegmentDurationUs(long sequenceNumber, long periodDurationUs) {
            List<TimelineEntry> list = this.timeline;
            if (list != null) {
                return (list.get((int) (sequenceNumber - this.startNumber)).duration * 1000000) / this.timescale;
            }
            long segmentCount = getSegmentCount(periodDurationUs);
            return (segmentCount == -1 || sequenceNumber != (this.startNumber + segmentCount) - 1) ? (this.segmentDuration * 1000000) / this.timescale : periodDurationUs - getSegmentTimeUs(sequenceNumber);
        }
    }

    /**
     * Start and duration of one timeline segment, in timescale units; equality compares both
     * values, and the hash truncates each one to int.
     */
    public static final class TimelineEntry {
        public final long duration;
        public final long startTime;

        public TimelineEntry(long startTime, long duration) {
            this.startTime = startTime;
            this.duration = duration;
        }

        @Override
        public final boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (other == null || TimelineEntry.class != other.getClass()) {
                return false;
            }
            TimelineEntry that = (TimelineEntry) other;
            return this.startTime == that.startTime && this.duration == that.duration;
        }

        @Override
        public final int hashCode() {
            return (((int) this.startTime) * 31) + ((int) this.duration);
        }
    }

    /**
     * Segment count is the URL list size whatever the period length, and a segment's URL is picked
     * by its offset from startNumber.
     */
    public static final class SegmentList extends SegmentBase {
        @Nullable
        public final List<RangedUri> segmentUrls;

        @Override // ir.tapsell.plus.Representation.SegmentBase
        public final long getSegmentCount(long periodDurationUs) {
            return this.segmentUrls.size();
        }

        @Override // ir.tapsell.plus.Representation.SegmentBase
        public final RangedUri getSegmentUrl(RepresentationRequest.MultiSegment representationRequest, long sequenceNumber) {
            return this.segmentUrls.get((int) (sequenceNumber - this.startNumber));
        }

        @Override // ir.tapsell.plus.Representation.SegmentBase
        public final boolean hasSegmentTimeline() {
            return true;
        }

        public SegmentList(RangedUri initialization, long timescale, long presentationTimeOffset, long startNumber, long segmentDuration, @Nullable List<TimelineEntry> timeline, long timeOffset, @Nullable List<RangedUri> segmentUrls, long availabilityOffset, long timeShiftBufferDepth) {
            super(initialization, timescale, presentationTimeOffset, startNumber, segmentDuration, timeline, timeOffset, availabilityOffset, timeShiftBufferDepth);
            this.segmentUrls = segmentUrls;
        }
    }

    public static final class SegmentTemplate extends SegmentBase {
        /**
         * -1 means no end number was given.
         */
        public final long endNumber;
        @Nullable
        public final UrlTemplate initializationTemplate;
        @Nullable
        public final UrlTemplate mediaTemplate;

        public SegmentTemplate(RangedUri initialization, long timescale, long presentationTimeOffset, long startNumber, long endNumber, long segmentDuration, @Nullable List<TimelineEntry> timeline, long timeOffset, @Nullable UrlTemplate initializationTemplate, @Nullable UrlTemplate mediaTemplate, long availabilityOffset, long timeShiftBufferDepth) {
            super(initialization, timescale, presentationTimeOffset, startNumber, segmentDuration, timeline, timeOffset, availabilityOffset, timeShiftBufferDepth);
            this.initializationTemplate = initializationTemplate;
            this.mediaTemplate = mediaTemplate;
            this.endNumber = endNumber;
        }

        /**
         * With an initialization template, the URI is built with segment number 0 and time 0 and
         * has start 0 and length -1; otherwise the base URI is used.
         */
        @Override // ir.tapsell.plus.Representation
        @Nullable
        public final RangedUri getInitializationUri(RepresentationRequest representationRequest) {
            UrlTemplate urlTemplate = this.initializationTemplate;
            if (urlTemplate != null) {
                String uriString = urlTemplate.buildUri(representationRequest.format.id, 0L, representationRequest.format.bitrate, 0L);
                return new RangedUri(uriString, 0L, -1L);
            }
            return super.getInitializationUri(representationRequest);
        }

        /**
         * The timeline size wins, then the inclusive range startNumber..endNumber, then the period
         * length divided by segment length and rounded up. BigInteger keeps the products from
         * overflowing, e.g. 10000000 µs × timescale 1000 over 4000 × 1000000 is 2.5, which becomes
         * 3. Without any of these the result is -1.
         */
        @Override // ir.tapsell.plus.Representation.SegmentBase
        public final long getSegmentCount(long periodDurationUs) {
            List<TimelineEntry> list = this.timeline;
            if (list != null) {
                return list.size();
            }
            long endNumber = this.endNumber;
            if (endNumber != -1) {
                return (endNumber - this.startNumber) + 1;
            }
            if (periodDurationUs != -9223372036854775807L) {
                return BigIntegerMath.divide(BigInteger.valueOf(periodDurationUs).multiply(BigInteger.valueOf(this.timescale)), BigInteger.valueOf(this.segmentDuration).multiply(BigInteger.valueOf(1000000L)), RoundingMode.CEILING).longValue();
            }
            return -1L;
        }

        /**
         * The template receives the start time in timescale units, without the presentation
         * offset, along with the number, format id and bitrate.
         */
        @Override // ir.tapsell.plus.Representation.SegmentBase
        public final RangedUri getSegmentUrl(RepresentationRequest.MultiSegment representationRequest, long sequenceNumber) {
            long time;
            long startNumber = this.startNumber;
            List<TimelineEntry> list = this.timeline;
            if (list != null) {
                time = list.get((int) (sequenceNumber - startNumber)).startTime;
            } else {
                time = (sequenceNumber - startNumber) * this.segmentDuration;
            }
            String uriString = this.mediaTemplate.buildUri(representationRequest.format.id, sequenceNumber, representationRequest.format.bitrate, time);
            return new RangedUri(uriString, 0L, -1L);
        }
    }

    /**
     * Single-segment form recording where the index lies as a start and length; the no-arg form
     * uses timescale 1 and zero for the rest.
     */
    public static final class SingleSegmentBase extends Representation {
        public final long indexLength;
        public final long indexStart;

        public SingleSegmentBase(@Nullable RangedUri initialization, long timescale, long presentationTimeOffset, long indexStart, long indexLength) {
            super(initialization, timescale, presentationTimeOffset);
            this.indexStart = indexStart;
            this.indexLength = indexLength;
        }

        public SingleSegmentBase() {
            this(null, 1L, 0L, 0L, 0L);
        }
    }

    public Representation(@Nullable RangedUri initializationUri, long timescale, long presentationTimeOffset) {
        this.initializationUri = initializationUri;
        this.timescale = timescale;
        this.presentationTimeOffset = presentationTimeOffset;
    }

    @Nullable
    public RangedUri getInitializationUri(RepresentationRequest representationRequest) {
        return this.initializationUri;
    }
}
