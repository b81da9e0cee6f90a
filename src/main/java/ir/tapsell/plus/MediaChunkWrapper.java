package ir.tapsell.plus;

import androidx.annotation.Nullable;

@Deprecated
public abstract class MediaChunkWrapper extends MediaChunkBase {
    public final long endTimeUs;

    public int[] sampleSizes;

    public final long startTimeUs;
    public ChunkOutput trackOutput;

    /**
     * startTimeUs and endTimeUs are kept separately from the chunk start and end times passed to
     * the base class.
     */
    public MediaChunkWrapper(ChunkDataSource dataSource, com.google.android.exoplayer2.upstream.a dataSpec, com.google.android.exoplayer2.m format, int selectionReason, @Nullable Object selectionData, long chunkStartTimeUs, long chunkEndTimeUs, long startTimeUs, long endTimeUs, long chunkIndex) {
        super(dataSource, dataSpec, format, selectionReason, selectionData, chunkStartTimeUs, chunkEndTimeUs, chunkIndex);
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
    }

    /**
     * sampleSizes must be set before this call, and i must be within its length.
     */
    public final int getSampleSize(int i) {
        int[] sizes = this.sampleSizes;
        StateChecks.checkNotNull(sizes);
        return sizes[i];
    }
}
