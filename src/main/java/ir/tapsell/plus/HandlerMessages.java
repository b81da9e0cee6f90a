/*
 * Only gives ExoPlayer's HandlerWrapper.Message type a local name; it holds no state or logic.
 */
package ir.tapsell.plus;

import com.google.android.exoplayer2.util.HandlerWrapper;

/**
 * ExoPlayer's handler-wrapper message under the names MessageHandler uses.
 */
public final class HandlerMessages {
    private HandlerMessages() {
    }

    public interface Message2 extends HandlerWrapper.Message {
    }
}
