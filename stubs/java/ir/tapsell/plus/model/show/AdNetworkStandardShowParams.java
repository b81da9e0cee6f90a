package ir.tapsell.plus.model.show;

import android.app.Activity;
import android.view.ViewGroup;

import ir.tapsell.plus.AdNetworkLoadedEvent;

/**
 * Stand-in for Tapsell Plus's banner show request to one ad network: the show and its container.
 */
public class AdNetworkStandardShowParams extends AdNetworkShowParams {
    private final ViewGroup adContainer;

    public AdNetworkStandardShowParams(Activity activity, String adNetworkZoneId, AdNetworkLoadedEvent adResponse,
            ViewGroup adContainer) {
        super(activity, adNetworkZoneId, adResponse);
        this.adContainer = adContainer;
    }

    public ViewGroup getAdContainer() {
        return adContainer;
    }
}
