/*
 * Comparator over boxed Integers that delegates each comparison to DefaultTrackSelector.a;
 * non-Integer arguments fail the cast with ClassCastException.
 */
package ir.tapsell.plus;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import java.util.Comparator;

public final class IntegerComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        return DefaultTrackSelector.a((Integer) first, (Integer) second);
    }
}
