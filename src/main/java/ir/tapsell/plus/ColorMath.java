/*
 * Linear interpolation with no instances. Fraction 0 gives start and 1 gives end; end 20, start 10
 * and fraction 0.25 give 12.5. Mind that end is the first argument.
 */
package ir.tapsell.plus;

/**
 * Material's TransitionUtils float lerp (package-private in 1.2.1), as ColorSchemes calls it: the
 * point the given fraction of the way from start to end.
 */
public final class ColorMath {
    private ColorMath() {
    }

    public static float lerp(float end, float start, float fraction, float origin) {
        return start + fraction * (end - start);
    }
}
