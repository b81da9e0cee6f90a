package ir.tapsell.plus;

import ir.tapsell.plus.model.AdNetworkEnum;

/**
 * Stand-in for Tapsell Plus's ad network error: which network and zone failed, its code and why.
 */
public class AdErrorEvent extends AdInfo {
    private final AdNetworkEnum adNetwork;
    private final int errorCode;
    private final String errorMessage;

    public AdErrorEvent(String adNetworkZoneId, AdNetworkEnum adNetwork, String errorMessage) {
        this(adNetworkZoneId, adNetwork, -1, errorMessage);
    }

    public AdErrorEvent(String adNetworkZoneId, AdNetworkEnum adNetwork, int errorCode, String errorMessage) {
        super(adNetworkZoneId);
        this.adNetwork = adNetwork;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public AdNetworkEnum getAdNetwork() {
        return adNetwork;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
