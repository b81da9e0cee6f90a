/*
 * Adds nothing to DecoderInputBuffer; the replacement mode passed to the constructor goes straight
 * to it.
 */
package ir.tapsell.plus;

import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

/**
 * ExoPlayer's decoder input buffer under the name Decoder uses.
 */
public class InputBuffer extends DecoderInputBuffer {
    public InputBuffer(int bufferReplacementMode) {
        super(bufferReplacementMode);
    }
}
