/*
 * Loads and shows AdMob banners. requestBanner posts loadBanner to the UI thread, which builds an
 * AdView and hands its callbacks to AdMobBannerListener; that listener reports back through the
 * static methods here. showBanner checks the loaded response, then adds its view to the caller's
 * container on the UI thread and marks the ad shown.
 */
package ir.tapsell.plus;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.StandardBannerAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkStandardShowParams;

public class AdMobBannerAdNetwork extends BaseAdNetwork {

    /**
     * One request object, reused for every loadAd call this network makes.
     */
    private final AdRequest adRequest;

    public AdMobBannerAdNetwork(AdRequest adRequest) {
        this.adRequest = adRequest;
    }

    /**
     * These static forwarders let AdMobBannerListener route its callbacks into this network's
     * notify methods.
     */
    public static void reportLoadError(AdMobBannerAdNetwork network, AdErrorEvent errorEvent) {
        network.notifyLoadError(errorEvent);
    }

    public static void showInContainer(AdMobBannerAdNetwork network, AdNetworkStandardShowParams showParams, AdMobAdResponse adResponse) {
        network.addBannerToContainer(showParams, adResponse);
    }

    public static void reportAdRefreshed(AdMobBannerAdNetwork network, AdInfo adInfo) {
        network.notifyAdRefreshed(adInfo);
    }

    public static void reportAdLoaded(AdMobBannerAdNetwork network, AdNetworkLoadedEvent loadedEvent) {
        network.notifyAdLoaded(loadedEvent);
    }

    @Override
    public void destroyAdView(AdNetworkLoadedEvent adNetworkLoadedEvent, ViewGroup adContainer) {
        // Base cleanup runs first. The AdView is destroyed only for AdMob responses, and other
        // event types get base handling alone.
        super.destroyAdView(adNetworkLoadedEvent, adContainer);
        if (adNetworkLoadedEvent instanceof AdMobAdResponse) {
            AdView adView = ((AdMobAdResponse) adNetworkLoadedEvent).getAdView();
            adView.destroy();
        }
    }

    private void loadBanner(StandardBannerAdRequestParams requestParams) {
        // A null size means the banner type has no AdMob equivalent, so no view is created and a
        // load error is reported instead.
        AdSize adSize = AdSizeMapper.toAdSize(requestParams.getTapsellPlusBannerType());
        if (adSize != null) {
            AdView adMobBannerView = new AdView(requestParams.getActivity());
            adMobBannerView.setAdSize(adSize);
            adMobBannerView.setAdUnitId(requestParams.getAdNetworkZoneId());
            // The listener keeps this network, the request params and the view, so it can report
            // results and clean up that same view.
            adMobBannerView.setAdListener(new AdMobBannerListener(this, requestParams, adMobBannerView));
            adMobBannerView.loadAd(adRequest);
        } else {
            DebugLogger.logError("AdMobStandardBanner", "This Banner Size is not Valid for AdMob!");
            notifyLoadError(new AdErrorEvent(requestParams.getAdNetworkZoneId(), AdNetworkEnum.AD_MOB, "This Banner Size is not Valid for AdMob!"));
        }
    }

    @Override
    public void requestBanner(final StandardBannerAdRequestParams requestParams, AdShowCallback adShowCallback) {
        super.requestBanner(requestParams, adShowCallback);
        // Base bookkeeping happens on the calling thread; AdView creation and loading are deferred
        // to the UI thread.
        ThreadPoster.runOnUiThread(() -> AdMobBannerAdNetwork.this.loadBanner(requestParams));
    }

    @Override
    public void showBanner(AdNetworkStandardShowParams showParams) {
        super.showBanner(showParams);
        DebugLogger.log(false, "AdMobStandardBanner", "showStandardBannerAd() Called.");
        // Each failed check reports a show error and returns before any UI work is scheduled.
        if (!(showParams.getAdResponse() instanceof AdMobAdResponse)) {
            DebugLogger.log(false, "AdMobStandardBanner", "The Ad Response Is Not Instance of " + AdNetworkEnum.AD_MOB.name());
            notifyShowError(new AdErrorEvent(showParams.getAdNetworkZoneId(), AdNetworkEnum.AD_MOB, "The Ad Response Is Not Instance of " + AdNetworkEnum.AD_MOB.name()));
            return;
        }
        AdMobAdResponse adMobBannerResponse = (AdMobAdResponse) showParams.getAdResponse();
        if (adMobBannerResponse.getAdView() == null) {
            DebugLogger.log(false, "AdMobStandardBanner", "The Ad Is Null to Show!");
            notifyShowError(new AdErrorEvent(showParams.getAdNetworkZoneId(), AdNetworkEnum.AD_MOB, "The Ad Is Null to Show!"));
            return;
        }
        ThreadPoster.runOnUiThread(() -> AdMobBannerAdNetwork.this.addBannerToContainer(showParams, adMobBannerResponse));
    }

    private void addBannerToContainer(AdNetworkStandardShowParams showParams, AdMobAdResponse adMobBannerResponse) {
        // The container must be empty. A container that already holds, for example, an earlier
        // banner gets a show error, and the new view is not added.
        if (showParams.getAdContainer().getChildCount() == 0) {
            showParams.getAdContainer().addView(adMobBannerResponse.getAdView());
            notifyShowSuccess(new AdInfo(showParams.getAdNetworkZoneId()));
            // Set after success, so AdMobBannerListener treats later onAdLoaded calls as refreshes
            // and no longer destroys the view when a reload fails.
            setAdShown(true);
        } else {
            notifyShowError(new AdErrorEvent(showParams.getAdNetworkZoneId(), AdNetworkEnum.AD_MOB, "adContainer should not have child!"));
        }
    }

}
