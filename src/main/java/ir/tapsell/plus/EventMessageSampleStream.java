/*
 * Serves a list of event messages as samples, encoding the event at the shared readIndex cursor
 * and stamping it with the matching presentation time. updateEventStream swaps in a new list and
 * re-places the cursor by time, not by index. The format must go out before any sample, and the
 * endOfStream flag decides whether running out of events yields an end-of-stream buffer or
 * nothing.
 */
package ir.tapsell.plus;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.FormatHolder;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;
import com.google.android.exoplayer2.metadata.emsg.EventMessageEncoder;
import com.google.android.exoplayer2.source.SampleStream;
import com.google.android.exoplayer2.source.dash.manifest.EventStream;

@Deprecated
public final class EventMessageSampleStream implements SampleStream {
    public final EventMessageEncoder encoder;
    public boolean endOfStream;
    public final Format format;
    public boolean formatSent;
    public EventStream manifest;
    public int readIndex;
    public long pendingSeekUs;
    public long[] sampleTimesUs;

    public EventMessageSampleStream(EventStream eventStream, Format format, boolean shouldAppendTrailingZeroByte) {
        this.format = format;
        this.manifest = eventStream;
        this.encoder = new EventMessageEncoder();
        // This sentinel marks no pending seek here and no previous event in updateEventStream.
        this.pendingSeekUs = -9223372036854775807L;
        this.sampleTimesUs = eventStream.presentationTimesUs;
        updateEventStream(eventStream, shouldAppendTrailingZeroByte);
    }

    public final void updateEventStream(EventStream eventStream, boolean endOfStream) {
        // Captured before the arrays are replaced, because the old times are needed to find the
        // position in the new list.
        long previousEventTime = this.readIndex == 0 ? -9223372036854775807L : this.sampleTimesUs[this.readIndex - 1];
        this.endOfStream = endOfStream;
        this.manifest = eventStream;
        this.sampleTimesUs = manifest.presentationTimesUs;
        long pendingSeekUs = this.pendingSeekUs;
        if (pendingSeekUs != -9223372036854775807L) {
            this.readIndex = ArraySearch.searchCeiling(sampleTimesUs, pendingSeekUs, true);
            // The seek target is kept only when the flag is true and the target lies past every
            // event.
            this.pendingSeekUs = this.endOfStream && this.readIndex == sampleTimesUs.length ? pendingSeekUs : -9223372036854775807L;
        } else if (previousEventTime != -9223372036854775807L) {
            // Otherwise the cursor resumes relative to the last event already read, searched with
            // the boolean false.
            this.readIndex = ArraySearch.searchCeiling(sampleTimesUs, previousEventTime, false);
        }
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final void maybeThrowError() {
    }

    @Override
    public final int readData(FormatHolder formatHolder, DecoderInputBuffer buffer, int readFlags) {
        int currentIndex = readIndex;
        boolean isAtEndOfEventStream = currentIndex == sampleTimesUs.length;
        // With the flag false, reaching the end returns -4 with buffer flag 4, ahead of any format
        // check.
        if (isAtEndOfEventStream && !endOfStream) {
            buffer.setFlags(4);
            return -4;
        }
        // Bit 2 of readFlags, or a format not yet sent, returns the format with -5 instead of a
        // sample.
        if ((readFlags & 2) != 0 || !formatSent) {
            formatHolder.format = format;
            formatSent = true;
            return -5;
        }
        if (isAtEndOfEventStream) {
            return -3;
        }
        // With bit 1 set the cursor stays put, so the next read returns the same event again.
        if ((readFlags & 1) == 0) {
            this.readIndex = currentIndex + 1;
        }
        // Bit 4 skips encoding; the timestamp and flag 1 are still set.
        if ((readFlags & 4) == 0) {
            EventMessage eventMessage = manifest.events[currentIndex];
            byte[] encodedEventMessage = encoder.encode(eventMessage);
            buffer.ensureSpaceForWrite(encodedEventMessage.length);
            buffer.data.put(encodedEventMessage);
        }
        buffer.timeUs = sampleTimesUs[currentIndex];
        buffer.setFlags(1);
        return -4;
    }

    @Override
    public final int skipData(long positionUs) {
        // Math.max stops the cursor moving backward; e.g. cursor 2 and a search result of 5 skip 3
        // events, while a result of 1 skips none.
        int newReadIndex = Math.max(readIndex, ArraySearch.searchCeiling(sampleTimesUs, positionUs, true));
        int skipped = newReadIndex - readIndex;
        readIndex = newReadIndex;
        return skipped;
    }

}
