package ir.tapsell.plus.model.request;

import android.app.Activity;

/**
 * Stand-in for Tapsell Plus's request to one ad network: the activity and the network's zone id.
 */
public class GeneralAdRequestParams {
    private final Activity activity;
    private final String adNetworkZoneId;

    public GeneralAdRequestParams(Activity activity, String adNetworkZoneId) {
        this.activity = activity;
        this.adNetworkZoneId = adNetworkZoneId;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getAdNetworkZoneId() {
        return adNetworkZoneId;
    }
}
