/*
 * Static forwarding helper with no instances; the array must be sorted ascending for the search to
 * hold.
 */
package ir.tapsell.plus;

import com.google.android.exoplayer2.util.Util;

/**
 * ExoPlayer's ceiling binary search under the name the bundled event sample stream calls it by:
 * the index of the first value at or above (inclusive) or above the given one, or the array's
 * length when there is none.
 */
public final class ArraySearch {
    private ArraySearch() {
    }

    public static int searchCeiling(long[] array, long value, boolean inclusive) {
        // With stayInBounds false the result can reach array.length: for {10, 20, 30}, value 20
        // gives 1 inclusive and 2 otherwise, and 35 gives 3.
        return Util.binarySearchCeil(array, value, inclusive, false);
    }
}
