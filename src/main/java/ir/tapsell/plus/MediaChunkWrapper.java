/*
 * Abstract chunk that keeps its own start and end times, separate from the chunk bounds passed to
 * MediaChunkBase. It also holds a track output and a sample-size table, neither of which the
 * constructor sets.
 */
package ir.tapsell.plus;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.chunk.BaseMediaChunkOutput;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

@Deprecated
public abstract class MediaChunkWrapper extends MediaChunkBase {
    public final long endTimeUs;

    public int[] sampleSizes;

    public final long startTimeUs;
    public BaseMediaChunkOutput trackOutput;

    public MediaChunkWrapper(DataSource dataSource, DataSpec dataSpec, Format format, int selectionReason, @Nullable Object selectionData, long chunkStartTimeUs, long chunkEndTimeUs, long startTimeUs, long endTimeUs, long chunkIndex) {
        super(dataSource, dataSpec, format, selectionReason, selectionData, chunkStartTimeUs, chunkEndTimeUs, chunkIndex);
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
    }

    /**
     * sampleSizes is passed to checkNotNull before use. The index is not range-checked here, so an
     * i outside the array throws ArrayIndexOutOfBoundsException.
     */
    public final int getSampleSize(int i) {
        int[] sizes = this.sampleSizes;
        StateChecks.checkNotNull(sizes);
        return sizes[i];
    }
}
