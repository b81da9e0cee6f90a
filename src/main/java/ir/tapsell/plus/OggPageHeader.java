/*
 * Parses and locates Ogg page headers over an ExtractorInput. populate only peeks, filling the
 * public fields from one page header and its segment table. skipToPageHeader advances the input
 * until the capture pattern comes next, or until the limit or the end of input is reached. The
 * scratch buffer and lace array are reused across calls, so the fields describe only the most
 * recent page.
 */
package ir.tapsell.plus;

import com.google.android.exoplayer2.ParserException;

import java.io.EOFException;
import java.io.IOException;

@Deprecated
public final class OggPageHeader {
    public final int[] laceValues;
    public final ParsableByteArray scratch;

    public int headerType;
    public long granulePosition;
    public int pageSegmentCount;
    public int headerSize;
    public int payloadSize;

    public OggPageHeader() {
        // 255 is the largest segment count an unsigned byte can encode, so both arrays fit any
        // page.
        laceValues = new int[255];
        scratch = new ParsableByteArray(255);
    }

    /**
     * With quiet set, end of input or an unsupported revision returns false instead of throwing.
     */
    public boolean populate(ExtractorInput extractorInput, boolean quiet) throws IOException {
        headerType = 0;
        granulePosition = 0L;
        pageSegmentCount = 0;
        headerSize = 0;
        payloadSize = 0;
        scratch.reset(27);
        boolean success;
        try {
            success = extractorInput.peekFully(scratch.data, 0, 27, quiet);
        } catch (EOFException e) {
            if (!quiet) {
                throw e;
            }
            success = false;
        }

        // capture pattern "OggS"
        if (!success || scratch.readUnsignedInt() != 0x4f676753) {
            return false;
        }

        int revision = scratch.readUnsignedByte();
        if (revision != 0) {
            if (!quiet) {
                throw ParserException.createForUnsupportedContainerFeature("unsupported bit stream revision");
            }
            return false;
        } else {
            headerType = scratch.readUnsignedByte();
            granulePosition = scratch.readLittleEndianLong();
            scratch.readLittleEndianUnsignedInt();
            scratch.readLittleEndianUnsignedInt();
            scratch.readLittleEndianUnsignedInt();
            pageSegmentCount = scratch.readUnsignedByte();
            // The fixed part is 27 bytes, and the segment table adds one byte per segment; for
            // example, 3 segments give a 30-byte header.
            headerSize = pageSegmentCount + 27;
            scratch.reset(pageSegmentCount);

            boolean segmentsRead;
            try {
                segmentsRead = extractorInput.peekFully(scratch.data, 0, pageSegmentCount, quiet);
            } catch (EOFException e) {
                if (!quiet) {
                    throw e;
                }
                segmentsRead = false;
            }
            if (!segmentsRead) {
                return false;
            }

            for (int i = 0; i < pageSegmentCount; i++) {
                int v = scratch.readUnsignedByte();
                laceValues[i] = v;
                // Example: lace values 255, 255 and 10 give a payload of 520 bytes.
                payloadSize += v;
            }

            return true;
        }
    }

    public boolean skipToPageHeader(ExtractorInput extractorInput, long limit) throws IOException {
        // Requires that no peeked bytes are pending, since the search starts at the current read
        // position.
        Assertions.checkState(extractorInput.position == extractorInput.getPeekPosition());
        scratch.reset(4);

        // Peeks 4 bytes at each position and moves forward one byte on a miss. A limit of -1 means
        // unbounded.
        while (limit == -1L || extractorInput.position + 4L < limit) {
            boolean success = false;
            try {
                success = extractorInput.peekFully(scratch.data, 0, 4, true);
            } catch (EOFException ignored) {
            }

            if (!success) {
                break;
            }

            scratch.setPosition(0);
            if (scratch.readUnsignedInt() == 0x4f676753) {
                // Resets the peek offset so that later peeks start at the found pattern.
                extractorInput.peekBufferPosition = 0;
                return true;
            }

            extractorInput.skipFully(1);
        }

        // skip one byte at a time until the limit or the end of input
        while (limit == -1L || extractorInput.position < limit) {
            // Consumes an already peeked byte first and reads from upstream only when none is
            // buffered.
            int read = Math.min(extractorInput.peekBufferLength, 1);
            extractorInput.updatePeekBuffer(read);
            if (read == 0) {
                byte[] scratchSpace = extractorInput.scratchSpace;
                read = extractorInput.readFromUpstream(
                        scratchSpace,
                        0,
                        Math.min(1, scratchSpace.length),
                        0,
                        true
                );
            }
            if (read != -1) {
                extractorInput.position += read;
            }

            if (read == -1) {
                break;
            }
        }

        // False means no pattern was found before the limit or the end of input.
        return false;
    }
}
