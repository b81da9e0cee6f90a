/*
 * Plain holder of a track's sample rate, sample count and seek table, with the duration derived
 * from the first two.
 */
package ir.tapsell.plus;

/**
 * A track as IndexSeekMap seeks in it (the role of ExoPlayer's FlacStreamMetadata): its sample
 * rate, total samples and seek table (the sample number and byte offset of each seek point).
 */
public class IndexedTrack {
    public final int sampleRate;
    public final long totalSamples;
    public final SeekTable seekTable;

    public IndexedTrack(int sampleRate, long totalSamples, SeekTable seekTable) {
        this.sampleRate = sampleRate;
        this.totalSamples = totalSamples;
        this.seekTable = seekTable;
    }

    /** The track's duration in microseconds, or unset (C.TIME_UNSET) when its total is unknown. */
    public long getDurationUs() {
        // Multiplies before dividing to keep precision: 441000 samples at 44100 Hz give 441000 ×
        // 1000000 / 44100 = 10000000 µs; a total of 0 means unknown.
        return totalSamples == 0 ? com.google.android.exoplayer2.C.TIME_UNSET : totalSamples * 1000000L / sampleRate;
    }

    public static class SeekTable {
        /**
         * Parallel arrays: index i holds the sample number and the byte offset of the same seek
         * point.
         */
        public final long[] sampleNumbers;
        public final long[] offsets;

        public SeekTable(long[] sampleNumbers, long[] offsets) {
            this.sampleNumbers = sampleNumbers;
            this.offsets = offsets;
        }
    }
}
