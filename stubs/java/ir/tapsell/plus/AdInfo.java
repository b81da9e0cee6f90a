package ir.tapsell.plus;

/**
 * Stand-in for Tapsell Plus's ad event info: the ad network's zone id the event is about.
 */
public class AdInfo {
    private final String adNetworkZoneId;

    public AdInfo(String adNetworkZoneId) {
        this.adNetworkZoneId = adNetworkZoneId;
    }

    public String getAdNetworkZoneId() {
        return adNetworkZoneId;
    }
}
