/*
 * Loads and shows a full-screen interstitial through the Google Mobile Ads SDK and reports each
 * outcome through the notify methods inherited from AdNetworkBase. loadAd hands the SDK load to
 * ThreadPoster. A successful load wraps the ad in an AdMobAdResponse, which a later showAd call
 * must receive in its params. showAd validates that response, attaches a full-screen callback that
 * turns dismiss, show-failure and open events into notifications, then posts the actual show. Each
 * failure is reported as an AdErrorEvent tagged with the zone id and the AD_MOB network.
 */
package ir.tapsell.plus;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;

public class AdMobInterstitial extends AdNetworkBase {

    /**
     * Request options reused for every load made through this instance.
     */
    private final AdRequest adRequest;

    public AdMobInterstitial(AdRequest adRequest) {
        this.adRequest = adRequest;
    }

    @Override
    public void loadAd(GeneralAdRequestParams requestParams, AdShowCallback adShowCallback) {
        super.loadAd(requestParams, adShowCallback);
        DebugLogger.log(false, "AdMobInterstitial", "requestInterstitialAd() Called.");
        // The SDK load runs from a task handed to ThreadPoster instead of directly on the calling
        // thread.
        ThreadPoster.post(() -> {
            loadInterstitial(requestParams);
        });
    }

    @Override
    public void showAd(AdNetworkShowParams params) {
        super.showAd(params);
        DebugLogger.log(false, "AdMobInterstitial", "showInterstitialAd() Called.");
        // A response from another network, or a null response, fails the show right away instead
        // of throwing on the cast below.
        if (!(params.getAdResponse() instanceof AdMobAdResponse)) {
            String message = "The Ad Response Is Not Instance of " + AdNetworkEnum.AD_MOB.name();
            DebugLogger.log(false, "AdMobInterstitial", message);
            notifyShowFailed(new AdErrorEvent(params.getAdNetworkZoneId(), AdNetworkEnum.AD_MOB, message));
            return;
        }
        AdMobAdResponse adMobAdResponse = (AdMobAdResponse) params.getAdResponse();
        if (adMobAdResponse.getInterstitialAd() == null) {
            String message = "The Ad Is Null to Show!";
            DebugLogger.log(false, "AdMobInterstitial", message);
            notifyShowFailed(new AdErrorEvent(params.getAdNetworkZoneId(), AdNetworkEnum.AD_MOB, message));
            return;
        }
        // The callback is attached before the show is posted, so it is in place for the open,
        // dismiss and failure events of that show.
        adMobAdResponse.getInterstitialAd().setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                DebugLogger.log(false, "AdMobInterstitial", "onInterstitialClosed");
                // Dismissal and opening report only the zone id, while a show error also carries
                // the SDK's code and message.
                notifyAdClosed(new AdInfo(params.getAdNetworkZoneId()));
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                DebugLogger.error("AdMobInterstitial", "onInterstitialFailedToLoad " + adError.getCode());
                notifyShowFailed(new AdErrorEvent(params.getAdNetworkZoneId(), AdNetworkEnum.AD_MOB, adError.getCode(), adError.getMessage()));
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                DebugLogger.log(false, "AdMobInterstitial", "onInterstitialOpened");
                notifyAdOpened(new AdInfo(params.getAdNetworkZoneId()));
            }
        });
        ThreadPoster.post(() -> {
            showInterstitial(adMobAdResponse, params);
        });
    }

    private static void showInterstitial(AdMobAdResponse adMobAdResponse, AdNetworkShowParams params) {
        adMobAdResponse.getInterstitialAd().show(params.getActivity());
    }

    private void loadInterstitial(GeneralAdRequestParams requestParams) {
        // The zone id is used as the ad unit. The outcome arrives asynchronously in the callback,
        // not as a return value.
        InterstitialAd.load(requestParams.getActivity(),
                requestParams.getAdNetworkZoneId(),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        DebugLogger.error("AdMobInterstitial", "onInterstitialFailedToLoad " + loadAdError.getCode());
                        notifyRequestFailed(new AdErrorEvent(requestParams.getAdNetworkZoneId(), AdNetworkEnum.AD_MOB, loadAdError.getCode(), loadAdError.getMessage()));
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        super.onAdLoaded(interstitialAd);
                        DebugLogger.log(false, "AdMobInterstitial", "onInterstitialLoaded");
                        // The loaded ad is wrapped with its zone id so that showAd can later
                        // retrieve and display it.
                        notifyAdLoaded(new AdMobAdResponse(interstitialAd, requestParams.getAdNetworkZoneId()));
                    }
                });
    }
}
