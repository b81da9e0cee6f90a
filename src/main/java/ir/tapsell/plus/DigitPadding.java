/*
 * Left-pads a number string with a single zero when it is shorter than two characters.
 */
package ir.tapsell.plus;

public final class DigitPadding {

    public enum Language {ENGLISH, FARSI}

    public static String padWithZero(String number) {
        // "7" becomes "07" and the empty string becomes "0", while "123" is returned unchanged. A
        // null argument throws NullPointerException.
        if (number.length() < 2) {
            return "0".concat(number);
        }
        return number;
    }
}
