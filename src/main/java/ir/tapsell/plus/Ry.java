package ir.tapsell.plus;

/**
 * String building helper: a number set between a leading and a trailing text.
 */
public final class Ry {
    private Ry() {
    }

    /** prefix, then the number, then suffix: b(7, "type ", " unknown") gives "type 7 unknown". */
    public static String b(int number, String prefix, String suffix) {
        return prefix + number + suffix;
    }
}
