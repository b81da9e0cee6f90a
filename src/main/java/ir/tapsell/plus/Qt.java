package ir.tapsell.plus;

/**
 * The app's hidden strings: each call names an encoded string by its number. The table that
 * decodes them is the maker's and is not recovered here, so every call gives an empty string, and
 * what rests on a hidden value does without it.
 */
public final class Qt {

    public static String e(long id) {
        return "";
    }
}
