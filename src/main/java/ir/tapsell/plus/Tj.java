package ir.tapsell.plus;

import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.SimpleError;

/**
 * Makes the errors that a request reports when the server's answer can't be used, each with its
 * code and the served text for it.
 */
public final class Tj {
    public final AppText a;

    public Tj(AppText appText) {
        this.a = appText;
    }

    /** The body is not the JSON that was expected. */
    public SimpleError a() {
        return new SimpleError(1021, a.getErrorWrongJsonType());
    }

    /** No answer came: the server or the connection is down. */
    public SimpleError b() {
        return new SimpleError(1023, a.getErrorServerOrInternetDown());
    }

    /** The body could not be read. */
    public SimpleError c() {
        return new SimpleError(1022, a.getErrorIoError());
    }

    /** The server answered with an error status and no readable error. */
    public SimpleError d(int code) {
        return new SimpleError(code, a.getErrorServerResponseUnsuccessful() + " (" + code + ")");
    }

    /** The server failed (a 5xx status). */
    public SimpleError e() {
        return new SimpleError(1024, a.getErrorServerResponseUnsuccessful500());
    }
}
