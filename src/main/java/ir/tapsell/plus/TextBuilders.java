package ir.tapsell.plus;

/**
 * The string-building helper the bundled toString methods end with.
 */
public final class TextBuilders {
    private TextBuilders() {
    }

    /** Appends the value and then the suffix, and gives the text. */
    public static String appendAndBuild(StringBuilder builder, String suffix, float value) {
        return builder.append(value).append(suffix).toString();
    }
}
