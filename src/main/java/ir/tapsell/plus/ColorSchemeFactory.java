package ir.tapsell.plus;

/**
 * A colour scheme over a range: gives the colour for a value between the range's start and end.
 */
public interface ColorSchemeFactory {

    /** The colour for {@code value} in the range from {@code start} to {@code end}. */
    ColorResult evaluate(float value, float start, float end);
}
