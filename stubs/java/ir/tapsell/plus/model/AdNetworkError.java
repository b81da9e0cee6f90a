package ir.tapsell.plus.model;

/**
 * Stand-in for the Tapsell Plus SDK's ad network initialization error: carries its message.
 */
public class AdNetworkError {
    private final String errorMessage;

    public AdNetworkError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
