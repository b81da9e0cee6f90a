package ir.tapsell.plus;

/**
 * ExoPlayer's ParsableByteArray as the bundled ExoPlayer pieces read it: its backing array as the
 * public field data (ExoPlayer 2.19 keeps it behind getData(), and the class is final), kept in
 * step when the array is replaced, and readUnsignedLong for its readUnsignedLongToLong.
 */
public class ParsableByteArray {
    private final com.google.android.exoplayer2.util.ParsableByteArray array;
    public byte[] data;

    public ParsableByteArray(int limit) {
        array = new com.google.android.exoplayer2.util.ParsableByteArray(limit);
        data = array.getData();
    }

    public void reset(int limit) {
        array.reset(limit);
        data = array.getData();
    }

    public void setLimit(int limit) {
        array.setLimit(limit);
    }

    public void skipBytes(int bytes) {
        array.skipBytes(bytes);
    }

    public int readInt() {
        return array.readInt();
    }

    public long readUnsignedInt() {
        return array.readUnsignedInt();
    }

    public long readUnsignedLong() {
        return array.readUnsignedLongToLong();
    }
}
