package ir.tapsell.plus.model.show;

import android.app.Activity;

import ir.tapsell.plus.AdNetworkLoadedEvent;

/**
 * Stand-in for Tapsell Plus's show request to one ad network: the activity, the network's zone id
 * and the ad it loaded.
 */
public class AdNetworkShowParams {
    private final Activity activity;
    private final String adNetworkZoneId;
    private final AdNetworkLoadedEvent adResponse;

    public AdNetworkShowParams(Activity activity, String adNetworkZoneId, AdNetworkLoadedEvent adResponse) {
        this.activity = activity;
        this.adNetworkZoneId = adNetworkZoneId;
        this.adResponse = adResponse;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getAdNetworkZoneId() {
        return adNetworkZoneId;
    }

    public AdNetworkLoadedEvent getAdResponse() {
        return adResponse;
    }
}
