package ir.tapsell.plus;

import com.applovin.sdk.AppLovinAd;

/**
 * Stand-in for Tapsell Plus's AppLovin full-screen response: the ad that loaded.
 */
public class AppLovinAdResponse extends AdNetworkLoadedEvent {
    private final AppLovinAd ad;

    public AppLovinAdResponse(AppLovinAd ad, String adNetworkZoneId) {
        super(adNetworkZoneId);
        this.ad = ad;
    }

    public AppLovinAd getAd() {
        return ad;
    }
}
