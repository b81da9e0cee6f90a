package ir.tapsell.plus;

import com.applovin.adview.AppLovinAdView;

/**
 * Stand-in for Tapsell Plus's AppLovin banner response: the banner view that loaded.
 */
public class AppLovinBannerAd extends AdNetworkLoadedEvent {
    private final AppLovinAdView adView;

    public AppLovinBannerAd(AppLovinAdView adView, String adNetworkZoneId) {
        super(adNetworkZoneId);
        this.adView = adView;
    }

    public AppLovinAdView getAdView() {
        return adView;
    }
}
