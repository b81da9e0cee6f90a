/*
 * An abstract pass-through to ExoPlayer's MediaChunk: every constructor argument, from data source
 * to chunk index, goes unchanged to the superclass, and subclasses still supply the loading and
 * completion methods MediaChunk leaves abstract.
 */
package ir.tapsell.plus;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.chunk.MediaChunk;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

/**
 * ExoPlayer's MediaChunk under the name the bundled media chunk extends.
 */
public abstract class MediaChunkBase extends MediaChunk {
    public MediaChunkBase(DataSource dataSource, DataSpec dataSpec, Format trackFormat, int trackSelectionReason, @Nullable Object trackSelectionData, long startTimeUs, long endTimeUs, long chunkIndex) {
        super(dataSource, dataSpec, trackFormat, trackSelectionReason, trackSelectionData, startTimeUs, endTimeUs, chunkIndex);
    }
}
