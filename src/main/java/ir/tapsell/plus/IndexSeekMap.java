/*
 * SeekMap over a track whose seek table maps sample numbers to byte offsets relative to
 * dataOffset. A seek time becomes a sample index, the table entry found for it gives the first
 * seek point, and the next entry gives a second point when the first one misses the requested
 * time.
 */
package ir.tapsell.plus;

import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.SeekPoint;

@Deprecated
public final class IndexSeekMap implements SeekMap {
    public final IndexedTrack index;
    public final long dataOffset;

    public IndexSeekMap(IndexedTrack index, long dataOffset) {
        this.index = index;
        this.dataOffset = dataOffset;
    }

    @Override // ir.tapsell.plus.SeekMap
    public final boolean isSeekable() {
        return true;
    }

    @Override // ir.tapsell.plus.SeekMap
    public final SeekMap.SeekPoints getSeekPoints(long timeUs) {
        IndexedTrack track = this.index;
        Assertions.checkNotNull(track.seekTable);
        IndexedTrack.SeekTable seekTable = track.seekTable;
        // E.g. sampleRate 44100 and timeUs 1500000 give 66150 after the division below, clamped to
        // 0..totalSamples-1.
        long scaledTargetTimeUs = track.sampleRate * timeUs;
        long[] sampleNumbers = seekTable.sampleNumbers;
        long targetSampleIndex = SampleIndexSearch.constrainValue(scaledTargetTimeUs / 1000000, 0L, track.totalSamples - 1);
        long targetSampleTimestamp = 0;
        long sampleNumber = 0;
        int tableIndex = SampleIndexSearch.binarySearchFloor(sampleNumbers, targetSampleIndex, false);
        // A result of -1 keeps sample 0 and offset 0, the start of the data.
        if (tableIndex != -1) {
            sampleNumber = sampleNumbers[tableIndex];
        }
        long offset = 0;
        if (tableIndex != -1) {
            offset = seekTable.offsets[tableIndex];
        }
        SeekPoint seekPoint = new SeekPoint((1000000 * sampleNumber) / track.sampleRate, this.dataOffset + offset);
        // With table {0, 44100, 88200}, offsets {0, 1000, 2000} and index 1 for sample 66150, the
        // points are 1 s at dataOffset+1000 and 2 s at dataOffset+2000. The last entry has no
        // successor, so both points are equal there.
        if (seekPoint.timeUs != timeUs && tableIndex != sampleNumbers.length - 1) {
            long nextSampleNumber = sampleNumbers[tableIndex + 1];
            long nextOffset = seekTable.offsets[tableIndex + 1];
            long scaledNextSample = nextSampleNumber * 1000000;
            long sampleRate = track.sampleRate;
            targetSampleTimestamp = scaledNextSample / sampleRate;
            SeekPoint seekPoint2 = new SeekPoint(targetSampleTimestamp, this.dataOffset + nextOffset);
            return new SeekMap.SeekPoints(seekPoint, seekPoint2);
        }
        return new SeekMap.SeekPoints(seekPoint, seekPoint);
    }

    @Override // ir.tapsell.plus.SeekMap
    public final long getDurationUs() {
        IndexedTrack indexedTrack = this.index;
        return indexedTrack.getDurationUs();
    }
}
