package ir.tapsell.plus;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Stand-in for Tapsell Plus's AdMob response: a loaded banner view or interstitial.
 */
public class AdMobAdResponse extends AdNetworkLoadedEvent {
    private AdView adView;
    private InterstitialAd interstitialAd;

    public AdMobAdResponse(AdView adView, String adNetworkZoneId) {
        super(adNetworkZoneId);
        this.adView = adView;
    }

    public AdMobAdResponse(InterstitialAd interstitialAd, String adNetworkZoneId) {
        super(adNetworkZoneId);
        this.interstitialAd = interstitialAd;
    }

    public AdView getAdView() {
        return adView;
    }

    public InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }
}
