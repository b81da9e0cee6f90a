/*
 * An immutable pair of the market's response code and its message, set once in the constructor and
 * read through the fields a and b.
 */
package ir.tapsell.plus;

/**
 * The result of a market billing call: the response code (0 is success) and its message.
 */
public final class IabResult {
    /** The market's response code; 0 means the call succeeded. */
    public final int a;
    /** The message that goes with the code. */
    public final String b;

    public IabResult(int code, String message) {
        this.a = code;
        this.b = message;
    }
}
