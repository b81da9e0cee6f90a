/*
 * Turns RTP packet payloads into timed audio samples on a TrackOutput2. createTrack must run
 * before consume, and setTimestamp records the first RTP timestamp that later packet times are
 * measured from. consume reads a two-byte header and then does one of two things: it writes
 * complete access units as samples at once, or it appends fragments to one pending sample. The
 * pending sample's size and time stay in pendingSize and pendingTimestamp until a marker packet or
 * the next non-continuation packet closes it.
 */
package ir.tapsell.plus;

public final class AacRtpPayloadReader implements SampleSink {
    public final RtpPayloadFormat payloadFormat;
    /**
     * Bytes already written for a sample whose metadata is not yet emitted; zero means nothing is
     * pending.
     */
    public int pendingSize;
    public long pendingTimestamp;
    public final BitReader scratchBuffer;
    public long seekOffset;
    public TrackOutput2 trackOutput;

    /**
     * Holds -9223372036854775807L until setTimestamp runs, which is what its state check relies
     * on.
     */
    public long firstTimestamp = -9223372036854775807L;

    /**
     * Works once only: a second call fails the state check because firstTimestamp no longer holds
     * its initial value.
     */
    @Override // ir.tapsell.plus.SampleSink
    public final void setTimestamp(long timestamp) {
        Assertions.checkState(this.firstTimestamp == -9223372036854775807L);
        this.firstTimestamp = timestamp;
    }

    public AacRtpPayloadReader(RtpPayloadFormat payloadFormat) {
        this.payloadFormat = payloadFormat;
        this.scratchBuffer = new BitReader();
    }

    @Override // ir.tapsell.plus.SampleSink
    public final void createTrack(ExtractorOutput extractorOutput, int trackId) {
        TrackOutput2 track = extractorOutput.track(trackId, 1);
        this.trackOutput = track;
        track.format(this.payloadFormat.format);
    }

    @Override // ir.tapsell.plus.SampleSink
    public final void consume(ParsableByteArray data, long timestamp, int sequenceNumber, boolean rtpMarker) {
        // Only the low two bits select the mode, so it is always 0 to 3; the second byte is the
        // number of access-unit headers.
        int aggregationHeader = data.readUnsignedByte() & 3;
        int auHeaderCount = data.readUnsignedByte() & 255;
        long outputSampleTimeUs = RtpTimestamps.toSampleTimeUs(this.seekOffset, timestamp, this.firstTimestamp, this.payloadFormat.clockRate);
        // Mode 0 carries complete units; a fragment still pending is closed first with its saved
        // size and time.
        if (aggregationHeader == 0) {
            int i = this.pendingSize;
            if (i > 0) {
                this.trackOutput.sampleMetadata(this.pendingTimestamp, 1, i, 0, null);
                this.pendingSize = 0;
            }
            // A single unit takes the rest of the payload, e.g. 300 bytes left become one 300-byte
            // sample at the packet time.
            if (auHeaderCount == 1) {
                int auSize = data.bytesLeft();
                this.trackOutput.sampleData(auSize, data);
                this.trackOutput.sampleMetadata(outputSampleTimeUs, 1, auSize, 0, null);
                return;
            }
            // With several units, AU headers are read by the bit reader from the packet array
            // after its two header bytes, and each header gives the size copied from data.
            byte[] dataArray = data.data;
            this.scratchBuffer.setData(dataArray, dataArray.length);
            this.scratchBuffer.skipAlignedBytes(2);
            for (int i2 = 0; i2 < auHeaderCount; i2++) {
                AuHeaderReader.AuHeader auHeader = AuHeaderReader.read(this.scratchBuffer);
                this.trackOutput.sampleData(auHeader.size, data);
                this.trackOutput.sampleMetadata(outputSampleTimeUs, 1, auHeader.size, 0, null);
                // Each following unit starts later by its duration, e.g. 1024 samples at 48000 Hz
                // adds 21333 µs after integer division.
                outputSampleTimeUs += auHeader.sampleCount * 1000000L / auHeader.sampleRate;
                this.scratchBuffer.skipAlignedBytes(auHeader.size);
            }
            return;
        }
        // Modes 1 and 2 start a new fragmented sample, so a pending one is closed; mode 3
        // continues it.
        if (aggregationHeader == 1 || aggregationHeader == 2) {
            int i3 = this.pendingSize;
            if (i3 > 0) {
                this.trackOutput.sampleMetadata(this.pendingTimestamp, 1, i3, 0, null);
                this.pendingSize = 0;
            }
        } else if (aggregationHeader != 3) {
            throw new IllegalArgumentException(String.valueOf(aggregationHeader));
        }
        int size = data.bytesLeft();
        this.trackOutput.sampleData(size, data);
        this.pendingSize += size;
        this.pendingTimestamp = outputSampleTimeUs;
        // Only a continuation packet with the RTP marker set ends the sample, emitting the
        // accumulated size.
        if (rtpMarker && aggregationHeader == 3) {
            this.trackOutput.sampleMetadata(outputSampleTimeUs, 1, this.pendingSize, 0, null);
            this.pendingSize = 0;
        }
    }

    /**
     * Later packets are timed from nextRtpTimestamp plus timeUs; setTimestamp can no longer be
     * called because firstTimestamp is now set.
     */
    @Override // ir.tapsell.plus.SampleSink
    public final void seek(long nextRtpTimestamp, long timeUs) {
        this.firstTimestamp = nextRtpTimestamp;
        this.seekOffset = timeUs;
    }
}
