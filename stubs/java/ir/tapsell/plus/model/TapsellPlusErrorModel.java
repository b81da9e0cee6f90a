package ir.tapsell.plus.model;

/**
 * Stand-in for the Tapsell Plus SDK's show error: the response id and zone of the ad that failed
 * to show, and why.
 */
public class TapsellPlusErrorModel {
    private final String responseId;
    private final String zoneId;
    private final String errorMessage;

    public TapsellPlusErrorModel(String responseId, String zoneId, String errorMessage) {
        this.responseId = responseId;
        this.zoneId = zoneId;
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
