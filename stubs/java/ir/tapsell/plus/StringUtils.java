package ir.tapsell.plus;

/**
 * Stand-in for Tapsell Plus's string helper.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
