/*
 * Generic decoder contract: input and output buffers are dequeued, either possibly null, input
 * buffers are queued back, plus flush and release.
 */
package ir.tapsell.plus;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.decoder.DecoderException;

@Deprecated
public interface Decoder<I, O, E extends DecoderException> {
    void flush();

    @Nullable
    I dequeueInputBuffer();

    @Nullable
    O dequeueOutputBuffer();

    void queueInputBuffer(InputBuffer inputBuffer);

    void release();
}
