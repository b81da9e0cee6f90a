/*
 * Immutable pairing of a time range with a list of track timings.
 */
package ir.tapsell.plus;

import com.google.common.collect.ImmutableList;

@Deprecated
public final class WrappedTrackList {
    public final NptTimeRange sourceMetadata;
    public final ImmutableList<TrackTiming> wrappedItems;

    public WrappedTrackList(NptTimeRange sourceMetadata, ImmutableList items) {
        this.sourceMetadata = sourceMetadata;
        // copyOf means later changes to the caller's list do not show here; Guava throws
        // NullPointerException for null elements.
        this.wrappedItems = ImmutableList.copyOf(items);
    }
}
