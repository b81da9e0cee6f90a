/*
 * Wraps a Kotlin IntProgression built from first, last and step; it answers membership tests and
 * prints the progression.
 */
package ir.tapsell.plus;

/**
 * Kotlin's IntRange with the (first, last, step) constructor the bundled Kotlin helpers use.
 */
public final class IntRange {
    private final kotlin.ranges.IntProgression progression;

    public IntRange(int first, int last, int step) {
        this.progression = kotlin.ranges.IntProgression.Companion.fromClosedRange(first, last, step);
    }

    public boolean contains(int value) {
        int step = progression.getStep();
        // A value must lie between first and last in the step's direction and be reached from
        // first in whole steps: for 1..10 step 3, 7 is in and 8 is not; with a negative step the
        // bounds swap.
        return (step > 0 ? value >= progression.getFirst() && value <= progression.getLast()
                : value <= progression.getFirst() && value >= progression.getLast())
                && (value - progression.getFirst()) % step == 0;
    }

    @Override
    public String toString() {
        return progression.toString();
    }
}
