/*
 * Immutable result of one evaluation; for example, startAlpha 255 with endAlpha 0 shows only the
 * start, and endOnTop picks which of the two draws last.
 */
package ir.tapsell.plus;

/**
 * What a ColorSchemeFactory gives for a point of a fade: the start and end alphas (0-255) and
 * whether the end is drawn on top (Material's FadeModeResult, which 1.2.1 keeps package-private).
 */
public class ColorResult {
    public final int startAlpha;
    public final int endAlpha;
    public final boolean endOnTop;

    public ColorResult(int startAlpha, int endAlpha, boolean endOnTop) {
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
        this.endOnTop = endOnTop;
    }
}
