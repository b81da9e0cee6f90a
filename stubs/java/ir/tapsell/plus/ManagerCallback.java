package ir.tapsell.plus;

import ir.tapsell.plus.model.AdNetworkEnum;

/**
 * Stand-in for Tapsell Plus's request callback from the manager to the waterfall: one network's
 * ad is ready, it failed, or it answered with a native template.
 */
public abstract class ManagerCallback {
    public void onAdReady(AdNetworkEnum adNetworkEnum, String networkZoneId, String zoneLocalId) {
    }

    public void onAdError(AdErrorEvent error) {
    }

    public void onAdResponse(AdNetworkEnum adNetworkEnum, String networkZoneId, String zoneLocalId) {
    }
}
