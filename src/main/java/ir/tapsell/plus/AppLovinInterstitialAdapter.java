/*
 * Adapts the AppLovin SDK's interstitial ads to the AdNetworkBase callback flow in two phases.
 * loadAd asks the SDK's ad service for the next ad of the request's zone. It then reports either
 * an AppLovinAdResponse wrapping the received ad, or an AdErrorEvent carrying the SDK error code.
 * showAd expects that same response type back in its show params, builds an interstitial dialog
 * for the activity, wires display, hide, click and video callbacks, then renders the stored ad.
 * The SDK request and the rendering both go through ThreadPoster.post, and each failure path
 * reports through reportLoadError or reportShowError.
 */
package ir.tapsell.plus;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;

public class AppLovinInterstitialAdapter extends AdNetworkBase {

    @Override
    public void loadAd(final GeneralAdRequestParams requestParams, final AdShowCallback tapsellAdRequestListener) {
        super.loadAd(requestParams, tapsellAdRequestListener);
        DebugLogger.log(false, "AppLovinInterstitial", "requestInterstitialAd() Called.");

        // The SDK instance is looked up from the request's activity on each call; a null instance
        // ends the load with an error report, and no ad request is made.
        final AppLovinSdk applovinSdk = AppLovinSdk.getInstance(requestParams.getActivity());
        if (applovinSdk == null) {
            DebugLogger.logError("AppLovinInterstitial", "sdk not initialized");
            reportLoadError(new AdErrorEvent(requestParams.getAdNetworkZoneId(), AdNetworkEnum.APPLOVIN, "sdk not initialized"));
            return;
        }

        // The listener captures requestParams so both outcomes are reported against the zone id
        // the ad was requested for.
        final AppLovinAdLoadListener appLovinAdLoadListener = new AppLovinAdLoadListener() {

            @Override
            public void adReceived(AppLovinAd ad) {
                DebugLogger.log(false, "AppLovinInterstitial", "onInterstitialLoaded");
                // The response pairs the ad with its zone id; showAd later accepts only this type
                // and also needs its ad to be non-null.
                reportLoaded(new AppLovinAdResponse(ad, requestParams.getAdNetworkZoneId()));
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                DebugLogger.logError("AppLovinInterstitial", "onInterstitialFailedToLoad " + errorCode);
                // Unlike the null-SDK case, this error event carries the numeric code supplied by
                // the SDK.
                reportLoadError(new AdErrorEvent(requestParams.getAdNetworkZoneId(),
                        AdNetworkEnum.APPLOVIN, errorCode, "onInterstitialFailedToLoad"));
            }

        };

        // The SDK call is wrapped in a lambda and issued through ThreadPoster.post instead of
        // being made inline here.
        ThreadPoster.post(() -> requestAd(applovinSdk, requestParams, appLovinAdLoadListener));

    }

    /**
     * Click callbacks are only logged; this adapter sends no click report.
     */
    private static void onClicked(AppLovinAd ad) {
        DebugLogger.log(true, "AppLovinInterstitial", "onInterstitialClicked");
    }

    @Override
    public void showAd(final AdNetworkShowParams showParams) {
        super.showAd(showParams);
        DebugLogger.log(false, "AppLovinInterstitial", "showInterstitialAd() Called.");

        // Same null-SDK guard as in loadAd, but reported as a show error.
        final AppLovinSdk applovinSdk = AppLovinSdk.getInstance(showParams.getActivity());
        if (applovinSdk == null) {
            DebugLogger.logError("AppLovinInterstitial", "sdk not initialized");
            reportShowError(new AdErrorEvent(showParams.getAdNetworkZoneId(), AdNetworkEnum.APPLOVIN, "sdk not initialized"));
            return;
        }

        // Two checks gate the show: the response must be the AppLovinAdResponse type produced by
        // loadAd, and its ad must be non-null; each failure produces its own show error message.
        if (showParams.getAdResponse() instanceof AppLovinAdResponse) {
            final AppLovinAdResponse response = (AppLovinAdResponse) showParams.getAdResponse();
            if (response.getAd() != null) {
                // A fresh dialog is created for every show call, bound to the activity in
                // showParams.
                AppLovinInterstitialAdDialog interstitialAd = AppLovinInterstitialAd.create(applovinSdk, showParams.getActivity());
                // Displayed maps to reportOpened and hidden maps to reportClosed, each tagged with
                // the show zone id.
                interstitialAd.setAdDisplayListener(new AppLovinAdDisplayListener() {
                    @Override
                    public void adDisplayed(AppLovinAd ad) {
                        DebugLogger.log(false, "AppLovinInterstitial", "onInterstitialDisplayed");
                        reportOpened(new AdInfo(showParams.getAdNetworkZoneId()));
                    }

                    @Override
                    public void adHidden(AppLovinAd ad) {
                        DebugLogger.log(false, "AppLovinInterstitial", "onInterstitialHidden");
                        reportClosed(new AdInfo(showParams.getAdNetworkZoneId()));
                    }
                });
                interstitialAd.setAdClickListener(AppLovinInterstitialAdapter::onClicked);
                // Video start and end, including the percent-viewed and fully-watched values, are
                // logged but not reported.
                interstitialAd.setAdVideoPlaybackListener(new AppLovinAdVideoPlaybackListener() {
                    @Override
                    public void videoPlaybackBegan(AppLovinAd ad) {
                        DebugLogger.log(false, "AppLovinInterstitial", "onInterstitialVideoPlaybackBegan");
                    }

                    @Override
                    public void videoPlaybackEnded(AppLovinAd ad, final double percentViewed, final boolean fullyWatched) {
                        DebugLogger.log(false, "AppLovinInterstitial", "onInterstitialVideoPlaybackEnded");
                    }
                });
                // All listeners are attached before the render is posted, so callbacks from this
                // showing find them in place.
                ThreadPoster.post(() -> showAndRender(interstitialAd, response));
            } else {
                DebugLogger.log(false, "AppLovinInterstitial", "The Ad Is Null to Show!");
                reportShowError(new AdErrorEvent(showParams.getAdNetworkZoneId(),
                        AdNetworkEnum.APPLOVIN, "The Ad Is Null to Show!"));
            }
        } else {
            // The error message embeds the enum constant's name, which for this constant is
            // APPLOVIN.
            final AdNetworkEnum adNetworkEnum = AdNetworkEnum.APPLOVIN;
            DebugLogger.log(false, "AppLovinInterstitial", "The Ad Response Is Not Instance of " + adNetworkEnum.name());
            reportShowError(new AdErrorEvent(showParams.getAdNetworkZoneId(), adNetworkEnum, "The Ad Response Is Not Instance of " + adNetworkEnum.name()));
        }
    }

    /**
     * Asks the SDK's ad service for the next ad of the request's zone id; the result arrives only
     * through the listener.
     */
    private static void requestAd(AppLovinSdk sdk, GeneralAdRequestParams requestParams, AppLovinAdLoadListener listener) {
        sdk.getAdService().loadNextAdForZoneId(requestParams.getAdNetworkZoneId(), listener);
    }

    /**
     * Renders the ad held in the response inside the given dialog.
     */
    private static void showAndRender(AppLovinInterstitialAdDialog dialog, AppLovinAdResponse adResponse) {
        dialog.showAndRender(adResponse.getAd());
    }

}
