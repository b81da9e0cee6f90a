/*
 * Receives AdMob load callbacks for one AdView and forwards them to its AdMobBannerAdNetwork
 * through that class's static report methods; the network's shown flag decides how each callback
 * is treated.
 */
package ir.tapsell.plus;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.StandardBannerAdRequestParams;

class AdMobBannerListener extends AdListener {
    final AdMobBannerAdNetwork network;
    final StandardBannerAdRequestParams params;
    final AdView view;

    public AdMobBannerListener(AdMobBannerAdNetwork adNetwork, StandardBannerAdRequestParams standardBannerAdRequestParams, AdView adView) {
        super();
        this.network = adNetwork;
        this.params = standardBannerAdRequestParams;
        this.view = adView;
    }

    public static void destroyView(AdView adView) {
        adView.destroy();
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        DebugLogger.logError("AdMobStandardBanner", "onAdFailedToLoad " + loadAdError.getCode());
        AdMobBannerAdNetwork.reportLoadError(network, new AdErrorEvent(params.getAdNetworkZoneId(), AdNetworkEnum.AD_MOB, loadAdError.getCode(), loadAdError.getMessage()));
        // Before the banner has been shown, the failed view is destroyed through a posted
        // ViewDestroyTask; a view that is already on screen is kept.
        if (!network.isAdShown()) {
            ThreadPoster.postToUiThread(new ViewDestroyTask(view, 0));
        }
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdLoaded() {
        DebugLogger.log(false, "AdMobStandardBanner", "onAdLoaded");
        // After the first show, a new load counts as a refresh and carries only the zone id.
        // Before that, the view itself is wrapped in an AdMobAdResponse for showBanner.
        if (network.isAdShown()) {
            AdMobBannerAdNetwork.reportAdRefreshed(network, new AdInfo(params.getAdNetworkZoneId()));
        } else {
            AdMobBannerAdNetwork.reportAdLoaded(network, new AdMobAdResponse(view, params.getAdNetworkZoneId()));
        }
    }
}
