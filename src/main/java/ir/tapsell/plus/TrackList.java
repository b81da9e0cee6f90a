/*
 * Holds an immutable list of tracks, with a shared empty instance; the constructor copies the
 * given list and does not store trackGroupDurationMs.
 */
package ir.tapsell.plus;

import com.google.common.collect.ImmutableList;

import java.util.List;

@Deprecated
public final class TrackList implements com.google.android.exoplayer2.f {

    public static final TrackList EMPTY = new TrackList(ImmutableList.of(), 0L);

    private static final int FIELD_TRACKS = 0;
    private static final int FIELD_TRACK_GROUP_DURATION_MS = 1;

    public final ImmutableList<Track> tracks;

    static {
        int sdkInt = PlatformUtil.sdkInt;
        Integer.toString(FIELD_TRACKS, 36);
        Integer.toString(FIELD_TRACK_GROUP_DURATION_MS, 36);
    }

    public TrackList(List<Track> list, long trackGroupDurationMs) {
        // Guava's copyOf throws NullPointerException on a null list or any null element.
        tracks = ImmutableList.copyOf(list);
    }
}
