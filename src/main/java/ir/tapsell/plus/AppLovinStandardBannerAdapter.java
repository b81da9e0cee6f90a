/*
 * Requests an AppLovin banner for a zone and later places it in a host container.
 * requestStandardBannerAd checks for an SDK instance and maps the banner type to an AppLovin size.
 * It then builds and loads an AppLovinAdView on the main thread, with a BannerLoadListener that
 * reports the outcome back through the notify methods. The resulting AppLovinBannerAd later
 * arrives in showStandardBannerAd, which on the main thread adds its view to the container and
 * sets the displayed flag. The load listener checks that flag, so once it is set, further loads
 * are reported as refreshes. destroyStandardBannerAd destroys the view of an AppLovin banner.
 */
package ir.tapsell.plus;

import android.view.View;
import android.view.ViewGroup;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewDisplayErrorCode;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.StandardBannerAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkStandardShowParams;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * AppLovin SDK adapter for standard BannerAd.
 */
public class AppLovinStandardBannerAdapter extends BaseAdNetwork {
    private static final AtomicInteger nextViewId = new AtomicInteger(1);

    /**
     * Creates the ad view for the request's zone and activity and gives it a generated view id.
     * The load listener keeps both this adapter and the view so it can report results and destroy
     * the view; the display and event listeners only write debug logs. All listeners are attached
     * before loadNextAd, so the outcome of that load reaches them.
     */
    private void loadBannerView(AppLovinSdk instance, AppLovinAdSize appLovinAdSize, StandardBannerAdRequestParams adRequest) {
        AppLovinAdView adView =
                new AppLovinAdView(
                        instance,
                        appLovinAdSize,
                        adRequest.getAdNetworkZoneId(),
                        adRequest.getActivity());
        adView.setId(newViewId());
        adView.setAdLoadListener(new BannerLoadListener(this, adRequest, adView));
        adView.setAdDisplayListener(
                new AppLovinAdDisplayListener() {

                    @Override
                    public void adDisplayed(AppLovinAd ad) {
                        DebugLogger.log(false, "AppLovinStandardBanner", "Banner Displayed");
                    }

                    @Override
                    public void adHidden(AppLovinAd ad) {
                        DebugLogger.log(false, "AppLovinStandardBanner", "Banner Hidden");
                    }
                });

        adView.setAdViewEventListener(
                new AppLovinAdViewEventListener() {
                    @Override
                    public void adClosedFullscreen(AppLovinAd ad, AppLovinAdView view) {
                        DebugLogger.log(false, "AppLovinStandardBanner", "Banner closed fullscreen");
                    }

                    @Override
                    public void adFailedToDisplay(AppLovinAd ad, AppLovinAdView view, AppLovinAdViewDisplayErrorCode code) {
                        DebugLogger.log(false, "AppLovinStandardBanner", "Banner failed to display with error code" + code);
                    }

                    @Override
                    public void adLeftApplication(AppLovinAd ad, AppLovinAdView view) {
                        DebugLogger.log(false, "AppLovinStandardBanner", "Banner left application");
                    }

                    @Override
                    public void adOpenedFullscreen(AppLovinAd ad, AppLovinAdView view) {
                        DebugLogger.log(false, "AppLovinStandardBanner", "Banner opened fullscreen");
                    }
                });
        adView.loadNextAd();
    }

    /**
     * Uses View.generateViewId rather than the static counter to pick the id.
     */
    private static int newViewId() {
        return View.generateViewId();
    }

    /**
     * Static entry point used by the main-thread task posted from showStandardBannerAd.
     */
    public static void showBanner(AppLovinStandardBannerAdapter adapter, AppLovinBannerAd adResponse, AdNetworkStandardShowParams adShowParams) {
        adapter.displayBanner(adResponse, adShowParams);
    }

    /**
     * Runs the base class first, then ends the request with a failure message when
     * AppLovinSdk.getInstance returns null or the banner type maps to no AppLovin size; in both
     * cases nothing is loaded.
     */
    @Override
    public void requestStandardBannerAd(StandardBannerAdRequestParams adRequest, AdShowCallback callback) {
        super.requestStandardBannerAd(adRequest, callback);
        DebugLogger.log(false, "AppLovinStandardBanner", "requestStandardBannerAd() Called.");
        AppLovinSdk instance = AppLovinSdk.getInstance(adRequest.getActivity());
        if (instance == null) {
            String errorMessage = "sdk not initialized";
            DebugLogger.error("AppLovinStandardBanner", errorMessage);
            notifyRequestFailed(new AdErrorEvent(adRequest.getAdNetworkZoneId(), AdNetworkEnum.APPLOVIN, errorMessage));
            return;
        }

        AppLovinAdSize appLovinAdSize = AdSizeMapper.toAppLovinSize(adRequest.getTapsellPlusBannerType());
        if (appLovinAdSize == null) {
            String errorMessage = "This Banner Size is not Valid for AppLovin!";
            DebugLogger.error("AppLovinStandardBanner", errorMessage);
            notifyRequestFailed(new AdErrorEvent(adRequest.getAdNetworkZoneId(), AdNetworkEnum.APPLOVIN, errorMessage));
        } else {
            // View creation and loading are posted to the main thread, because Android views are
            // built and changed there.
            ThreadPoster.runOnMain(() -> loadBannerView(instance, appLovinAdSize, adRequest));
        }
    }

    /**
     * The response is cast before posting, so a response that is not an AppLovinBannerAd throws
     * ClassCastException on the calling thread and nothing is shown.
     */
    @Override
    public void showStandardBannerAd(AdNetworkStandardShowParams adShowParams) {
        super.showStandardBannerAd(adShowParams);
        AppLovinBannerAd adResponse = (AppLovinBannerAd) adShowParams.getAdResponse();
        ThreadPoster.runOnMain(() -> showBanner(this, adResponse, adShowParams));
    }

    /**
     * Has three outcomes: a null response or null view fails as not ready, a container that
     * already holds any child fails, and otherwise the view is added. For example, a container
     * with one child has a child count of 1 and gets the failure. Only the success path reports
     * the ad as shown and sets the displayed flag, then returns early so the failure notice is
     * skipped.
     */
    private void displayBanner(AppLovinBannerAd adResponse, AdNetworkStandardShowParams adShowParams) {
        String error;
        if (adResponse == null || adResponse.getAdView() == null) {
            error = "Banner is not Ready!";
        } else if (adShowParams.getAdContainer().getChildCount() != 0) {
            error = "adContainer should not have child!";
        } else {
            adShowParams.getAdContainer().addView(adResponse.getAdView());
            notifyAdShown(new AdInfo(adShowParams.getAdNetworkZoneId()));

            setDisplayed(true);
            return;
        }

        notifyShowFailed(new AdErrorEvent(adShowParams.getAdNetworkZoneId(), AdNetworkEnum.APPLOVIN, error));
    }

    /**
     * Only a loaded event that is an AppLovinBannerAd has its view destroyed; any other event is
     * passed to the base class only.
     */
    @Override
    public void destroyStandardBannerAd(AdNetworkLoadedEvent ad, ViewGroup parent) {
        super.destroyStandardBannerAd(ad, parent);
        if (ad instanceof AppLovinBannerAd) {
            ((AppLovinBannerAd) ad).getAdView().destroy();
        }
    }

    /**
     * These static dispatch helpers forward an event to the matching notify method of the adapter
     * they are given.
     */
    public static void dispatchRequestFailed(AppLovinStandardBannerAdapter adapter, AdErrorEvent error) {
        adapter.notifyRequestFailed(error);
    }

    public static void dispatchAdRefreshed(AppLovinStandardBannerAdapter adapter, AdInfo info) {
        adapter.notifyAdRefreshed(info);
    }

    public static void dispatchAdLoaded(AppLovinStandardBannerAdapter adapter, AdNetworkLoadedEvent ad) {
        adapter.notifyAdLoaded(ad);
    }
}
