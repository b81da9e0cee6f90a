/*
 * Receives MediaCodec frame-rendered callbacks and passes each presentation time to the held
 * FrameRenderedHandler. Depending on the API level, it calls the handler directly or goes through
 * its message queue.
 */
package ir.tapsell.plus;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.Message;

public final class FrameRenderedListener implements MediaCodec.OnFrameRenderedListener {
    public final com.google.android.exoplayer2.mediacodec.a owner;
    public final CodecVideoRenderer.FrameRenderedHandler renderQueue;

    public FrameRenderedListener(
            com.google.android.exoplayer2.mediacodec.a owner,
            CodecVideoRenderer.FrameRenderedHandler renderQueue
    ) {
        this.owner = owner;
        this.renderQueue = renderQueue;
    }

    @Override
    public final void onFrameRendered(
            MediaCodec mediaCodec,
            long presentationTimeUs,
            long nanoTime
    ) {
        // The getClass call only throws NullPointerException when owner is null.
        this.owner.getClass();
        CodecVideoRenderer.FrameRenderedHandler callback = this.renderQueue;
        // Below API 30 the timestamp is split into two ints and posted to the front of the handler's queue.
        if (SampleIndexSearch.SDK_INT < 30) {
            Handler handler = callback.handler;
            // For example, 0x100000005 becomes arg1 = 1 (the high 32 bits) and arg2 = 5 (the low
            // 32 bits).
            handler.sendMessageAtFrontOfQueue(Message.obtain(handler, 0, (int) (presentationTimeUs >> 32), (int) presentationTimeUs));
            return;
        }
        // On API 30 and above the time is delivered by a direct call, with no message.
        callback.onFrameRendered(presentationTimeUs);
    }
}
