/*
 * Linear interpolation between two ints over a fraction window, clamped to start or end outside
 * it.
 */
package ir.tapsell.plus;

/**
 * Material's TransitionUtils.lerp for ints over a fraction window (package-private in 1.2.1), with
 * the arguments in the order ColorSchemes passes them.
 */
public final class Interpolations {
    private Interpolations() {
    }

    /** The value between start and end at fraction, where startFraction maps to start and endFraction to end. */
    public static int interpolate(float startFraction, int start, int end, float endFraction, float fraction) {
        if (fraction < startFraction) return start;
        if (fraction > endFraction) return end;
        // Example: window 0.2 to 0.6, start 0, end 100 and fraction 0.4 give 0 + 100 × 0.5 = 50;
        // the cast truncates toward zero.
        return (int) (start + (end - start) * ((fraction - startFraction) / (endFraction - startFraction)));
    }
}
