package ir.tapsell.plus;

/**
 * Stand-in for PRDownloader, which the registry doesn't serve: why a download failed (the
 * library's Error). Exactly one of {@link #a} and {@link #b} is set.
 */
public final class Rj {
    /** The server answered with an error status. */
    public boolean a;
    /** The connection or the file failed; {@link #e} holds the cause. */
    public boolean b;
    /** The server's error body, or its status line when the body is empty. */
    public String c;
    /** The exception of a connection or file failure. */
    public Exception e;

    static Rj serverError(String message) {
        Rj error = new Rj();
        error.a = true;
        error.c = message;
        return error;
    }

    static Rj connectionError(Exception cause) {
        Rj error = new Rj();
        error.b = true;
        error.e = cause;
        return error;
    }
}
