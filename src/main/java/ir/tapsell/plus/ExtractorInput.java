/*
 * Reads from a DataReader while letting a parser look ahead. Peeked bytes that are not yet
 * consumed sit at the start of peekBuffer: peekBufferLength says how many it holds, and
 * peekBufferPosition how far the look-ahead has gone. position counts consumed bytes only, so the
 * peek position is position plus peekBufferPosition. skipFully consumes buffered bytes first,
 * reads the rest through scratchSpace, and resets the look-ahead.
 */
package ir.tapsell.plus;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataReader;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Arrays;

/**
 * An extractor input over a DataReader, as the bundled Ogg page header reads it: ExoPlayer 2.19's
 * DefaultExtractorInput with its position, peek buffer and scratch space as public fields and its
 * peek-buffer and upstream reads public, which the (final) library class keeps private.
 */
public final class ExtractorInput {
    private static final int PEEK_MIN_FREE_SPACE_AFTER_RESIZE = 64 * 1024;
    private static final int PEEK_MAX_FREE_SPACE = 512 * 1024;

    public final byte[] scratchSpace = new byte[4096];
    public final DataReader dataReader;
    public long position;
    public byte[] peekBuffer = new byte[PEEK_MIN_FREE_SPACE_AFTER_RESIZE];
    public int peekBufferPosition;
    public int peekBufferLength;

    public ExtractorInput(DataReader dataReader, long position) {
        this.dataReader = dataReader;
        this.position = position;
    }

    public boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException {
        int requiredLength = peekBufferPosition + length;
        // Growth keeps at least 64 KiB free past the need. With a 65536-byte buffer, peek position
        // 65000 and length 1000, the need is 66000 and the new size is max(131536, 131072) =
        // 131536.
        if (requiredLength > peekBuffer.length) {
            int capacity = Math.max(requiredLength + PEEK_MIN_FREE_SPACE_AFTER_RESIZE,
                    Math.min(peekBuffer.length * 2, requiredLength + PEEK_MAX_FREE_SPACE));
            peekBuffer = Arrays.copyOf(peekBuffer, capacity);
        }
        int bytesPeeked = peekBufferLength - peekBufferPosition;
        // Only the bytes not already buffered are read, and short reads loop until length bytes
        // lie past peekBufferPosition.
        while (bytesPeeked < length) {
            bytesPeeked = readFromUpstream(peekBuffer, peekBufferPosition, length, bytesPeeked, allowEndOfInput);
            // False only when the input ends before any new byte and allowEndOfInput is set; an
            // end after a partial read throws EOFException instead.
            if (bytesPeeked == C.RESULT_END_OF_INPUT) {
                return false;
            }
            peekBufferLength = peekBufferPosition + bytesPeeked;
        }
        // The look-ahead advances first, so the copy starts from its old position.
        peekBufferPosition += length;
        System.arraycopy(peekBuffer, peekBufferPosition - length, target, offset, length);
        return true;
    }

    public long getPeekPosition() {
        return position + peekBufferPosition;
    }

    public void skipFully(int length) throws IOException {
        int bytesSkipped = Math.min(peekBufferLength, length);
        updatePeekBuffer(bytesSkipped);
        while (bytesSkipped < length && bytesSkipped != C.RESULT_END_OF_INPUT) {
            // The negative offset cancels bytesAlreadyRead, so every read lands at scratchSpace[0]
            // and at most 4096 bytes are discarded per round.
            bytesSkipped = readFromUpstream(scratchSpace, -bytesSkipped,
                    Math.min(length, bytesSkipped + scratchSpace.length), bytesSkipped, false);
        }
        if (bytesSkipped != C.RESULT_END_OF_INPUT) {
            position += bytesSkipped;
        }
    }

    /** Drops the first bytesConsumed peeked bytes and rewinds the peek position to 0. */
    public void updatePeekBuffer(int bytesConsumed) {
        // Precondition: bytesConsumed is at most peekBufferLength, which skipFully ensures with
        // its min.
        peekBufferLength -= bytesConsumed;
        peekBufferPosition = 0;
        byte[] newPeekBuffer = peekBuffer;
        // Shrinks a buffer left with over 512 KiB of spare room: 10 remaining bytes in a
        // 614400-byte buffer move into a new 65546-byte one.
        if (peekBufferLength < peekBuffer.length - PEEK_MAX_FREE_SPACE) {
            newPeekBuffer = new byte[peekBufferLength + PEEK_MIN_FREE_SPACE_AFTER_RESIZE];
        }
        System.arraycopy(peekBuffer, bytesConsumed, newPeekBuffer, 0, peekBufferLength);
        peekBuffer = newPeekBuffer;
    }

    /** Returns bytesAlreadyRead plus what was read, or C.RESULT_END_OF_INPUT when allowed. */
    public int readFromUpstream(byte[] target, int offset, int length, int bytesAlreadyRead, boolean allowEndOfInput) throws IOException {
        // Thread.interrupted also clears the interrupt flag, so the interrupt surfaces once, as
        // this exception.
        if (Thread.interrupted()) {
            throw new InterruptedIOException();
        }
        int bytesRead = dataReader.read(target, offset + bytesAlreadyRead, length - bytesAlreadyRead);
        if (bytesRead == C.RESULT_END_OF_INPUT) {
            if (bytesAlreadyRead == 0 && allowEndOfInput) {
                return C.RESULT_END_OF_INPUT;
            }
            throw new EOFException();
        }
        return bytesAlreadyRead + bytesRead;
    }
}
