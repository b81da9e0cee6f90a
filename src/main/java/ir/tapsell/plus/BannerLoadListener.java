/*
 * Receives the load outcome for one AppLovin banner view and reports it to its adapter. A received
 * ad becomes a new AppLovinBannerAd wrapping the view while the adapter is not yet displayed, and
 * a refresh once it is. A failure is always reported, and the view is destroyed through a posted
 * task unless a banner is already displayed.
 */
package ir.tapsell.plus;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.StandardBannerAdRequestParams;

import java.util.Objects;

class BannerLoadListener implements AppLovinAdLoadListener {
    final AppLovinStandardBannerAdapter adapter;
    final StandardBannerAdRequestParams adRequest;
    final AppLovinAdView adView;

    public BannerLoadListener(
            AppLovinStandardBannerAdapter adapter, StandardBannerAdRequestParams adRequest, AppLovinAdView adView) {
        this.adapter = adapter;
        this.adRequest = adRequest;
        this.adView = adView;
    }

    @Override
    public void adReceived(AppLovinAd ad) {
        if (adapter.isDisplayed()) {
            adapter.notifyAdRefreshed(new AdInfo(adRequest.getAdNetworkZoneId()));
        } else {
            adapter.notifyAdLoaded(new AppLovinBannerAd(adView, adRequest.getAdNetworkZoneId()));
        }
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        adapter.notifyRequestFailed(new AdErrorEvent(adRequest.getAdNetworkZoneId(), AdNetworkEnum.APPLOVIN, errorCode, "StandardBannerFailedToLoad"));
        // A displayed banner keeps its view after a failed load; only a view that was never shown
        // is destroyed.
        if (!adapter.isDisplayed()) {
            AppLovinAdView view = adView;
            Objects.requireNonNull(view);
            ThreadPoster.post(() -> destroyView(view));
        }
    }

    public static void destroyView(AppLovinAdView view) {
        view.destroy();
    }
}
