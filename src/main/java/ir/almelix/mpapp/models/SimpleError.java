/*
 * Immutable pair of a numeric error code and the text to show, as the network callbacks hand
 * errors to their screens.
 */
package ir.almelix.mpapp.models;

/**
 * An error as the screens show it: the server's or the app's code, and the message for the user.
 */
public class SimpleError {
    private final int errorCode;
    private final String errorMessage;

    public SimpleError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
