package ir.tapsell.plus.model;

/**
 * Stand-in for the Tapsell Plus SDK's loaded-ad model: the response id used to show the ad, and
 * the zone it was requested for.
 */
public class TapsellPlusAdModel {
    private final String responseId;
    private final String zoneId;

    public TapsellPlusAdModel(String responseId, String zoneId) {
        this.responseId = responseId;
        this.zoneId = zoneId;
    }

    public String getResponseId() {
        return responseId;
    }
}
