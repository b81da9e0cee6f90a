package ir.tapsell.plus;

import com.google.android.exoplayer2.util.Util;

/**
 * ExoPlayer's Util under the name the bundled ExoPlayer pieces call it by.
 */
public final class SampleIndexSearch {
    public static final int SDK_INT = Util.SDK_INT;
    public static final byte[] EMPTY_BYTE_ARRAY = Util.EMPTY_BYTE_ARRAY;

    private SampleIndexSearch() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Util.areEqual(first, second);
    }

    /** The index of the largest element at most value (inclusive search), -1 when none unless stayInBounds. */
    public static int binarySearchFloor(long[] array, long value, boolean stayInBounds) {
        return Util.binarySearchFloor(array, value, true, stayInBounds);
    }

    public static int constrainValue(int value, int min, int max) {
        return Util.constrainValue(value, min, max);
    }

    public static long constrainValue(long value, long min, long max) {
        return Util.constrainValue(value, min, max);
    }

    public static long scaleLargeTimestamp(long timestamp, long multiplier, long divisor) {
        return Util.scaleLargeTimestamp(timestamp, multiplier, divisor);
    }

    /** scaleLargeTimestamp. */
    public static long scaleValue(long timestamp, long multiplier, long divisor) {
        return Util.scaleLargeTimestamp(timestamp, multiplier, divisor);
    }

    public static long usToMs(long timeUs) {
        return Util.usToMs(timeUs);
    }
}
