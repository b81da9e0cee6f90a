package ir.tapsell.plus;

/**
 * Stand-in for Tapsell Plus's loaded ad: each network's response extends it with its own ad.
 */
public class AdNetworkLoadedEvent extends AdInfo {
    public AdNetworkLoadedEvent(String adNetworkZoneId) {
        super(adNetworkZoneId);
    }
}
