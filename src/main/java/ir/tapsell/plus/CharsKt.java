/*
 * Character helpers: a radix range check and a character comparison that can ignore case.
 */
package ir.tapsell.plus;

public final class CharsKt {

    public static final void checkRadix(int radix) {
        // Valid radixes are 2 through 36 inclusive, so checkRadix(37) throws with the range in its
        // message.
        if (new IntRange(2, 36, 1).contains(radix)) {
            return;
        }
        throw new IllegalArgumentException("radix " + radix + " was not in valid range " + new IntRange(2, 36, 1));
    }

    public static final boolean equalsIgnoreCase(char first, char second, boolean ignoreCase) {
        if (first == second) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        char upperA = Character.toUpperCase(first);
        char upperB = Character.toUpperCase(second);
        if (upperA == upperB) {
            return true;
        }
        // Comparing the lowercase forms as well catches letters whose uppercase forms differ but
        // whose lowercase forms match.
        return Character.toLowerCase(upperA) == Character.toLowerCase(upperB);
    }
}
