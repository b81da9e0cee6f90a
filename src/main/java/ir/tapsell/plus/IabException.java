/*
 * Wraps an IabResult in an exception whose message is the result's message string.
 */
package ir.tapsell.plus;

/**
 * A failed market billing call, carrying the market's result.
 */
public final class IabException extends Exception {
    /** The result that made the call fail. */
    public final IabResult a;

    public IabException(IabResult result) {
        super(result.b);
        this.a = result;
    }
}
