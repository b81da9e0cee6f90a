package ir.tapsell.plus;

/**
 * A byte array read from a position up to a limit, as the bundled ExoPlayer pieces read it: with
 * data, position and limit as public fields, which ExoPlayer 2.19's (final) ParsableByteArray
 * keeps private; the reads are ExoPlayer's (big-endian unless named little-endian).
 */
public class ParsableByteArray {
    public byte[] data;
    public int position;
    public int limit;

    public ParsableByteArray() {
        data = SampleIndexSearch.EMPTY_BYTE_ARRAY;
    }

    public ParsableByteArray(int limit) {
        this.data = new byte[limit];
        this.limit = limit;
    }

    public ParsableByteArray(byte[] data) {
        this(data, data.length);
    }

    public ParsableByteArray(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
    }

    /** Resets to an array of at least limit bytes (reused when large enough), at position 0. */
    public void reset(int limit) {
        reset(data.length < limit ? new byte[limit] : data, limit);
    }

    public void reset(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
        this.position = 0;
    }

    public int bytesLeft() {
        return limit - position;
    }

    public void setLimit(int limit) {
        com.google.android.exoplayer2.util.Assertions.checkArgument(limit >= 0 && limit <= data.length);
        this.limit = limit;
    }

    public void setPosition(int position) {
        com.google.android.exoplayer2.util.Assertions.checkArgument(position >= 0 && position <= limit);
        this.position = position;
    }

    public void skipBytes(int bytes) {
        setPosition(position + bytes);
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    public int readInt() {
        return (data[position++] & 0xFF) << 24
                | (data[position++] & 0xFF) << 16
                | (data[position++] & 0xFF) << 8
                | (data[position++] & 0xFF);
    }

    public long readUnsignedInt() {
        return readInt() & 0xFFFFFFFFL;
    }

    /** An unsigned 64-bit value; one past Long.MAX_VALUE is refused, as ExoPlayer's readUnsignedLongToLong does. */
    public long readUnsignedLong() {
        long result = readUnsignedInt() << 32 | readUnsignedInt();
        if (result < 0) throw new IllegalStateException("Top bit not zero: " + result);
        return result;
    }

    public long readLittleEndianUnsignedInt() {
        return (data[position++] & 0xFFL)
                | (data[position++] & 0xFFL) << 8
                | (data[position++] & 0xFFL) << 16
                | (data[position++] & 0xFFL) << 24;
    }

    public long readLittleEndianLong() {
        return readLittleEndianUnsignedInt() | readLittleEndianUnsignedInt() << 32;
    }
}
