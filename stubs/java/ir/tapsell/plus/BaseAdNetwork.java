package ir.tapsell.plus;

import android.view.ViewGroup;

import ir.tapsell.plus.model.request.StandardBannerAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkStandardShowParams;

/**
 * Stand-in for Tapsell Plus's base of a standard banner adapter: keeps the manager's callback of
 * the current request and whether the banner is on screen, and passes the adapter's outcomes on.
 * The adapters name its steps in two ways (requestBanner / requestStandardBannerAd ...): each
 * pair is one step, the longer name calling the shorter.
 */
public abstract class BaseAdNetwork {
    private AdShowCallback callback;
    private boolean shown;

    public void requestStandardBannerAd(StandardBannerAdRequestParams requestParams, AdShowCallback callback) {
        requestBanner(requestParams, callback);
    }

    public void requestBanner(StandardBannerAdRequestParams requestParams, AdShowCallback callback) {
        this.callback = callback;
        this.shown = false;
    }

    public void showStandardBannerAd(AdNetworkStandardShowParams showParams) {
        showBanner(showParams);
    }

    public void showBanner(AdNetworkStandardShowParams showParams) {
    }

    public void destroyStandardBannerAd(AdNetworkLoadedEvent ad, ViewGroup adContainer) {
        destroyAdView(ad, adContainer);
    }

    public void destroyAdView(AdNetworkLoadedEvent ad, ViewGroup adContainer) {
        if (adContainer != null) adContainer.removeAllViews();
        shown = false;
    }

    public boolean isAdShown() {
        return shown;
    }

    public boolean isDisplayed() {
        return shown;
    }

    public void setAdShown(boolean shown) {
        this.shown = shown;
    }

    public void setDisplayed(boolean displayed) {
        this.shown = displayed;
    }

    public void notifyAdLoaded(AdNetworkLoadedEvent ad) {
        if (callback != null) callback.onAdLoaded(ad);
    }

    public void notifyLoadError(AdErrorEvent error) {
        if (callback != null) callback.onRequestFailed(error);
    }

    public void notifyRequestFailed(AdErrorEvent error) {
        notifyLoadError(error);
    }

    public void notifyAdRefreshed(AdInfo info) {
        if (callback != null) callback.onAdRefreshed(info);
    }

    public void notifyShowSuccess(AdInfo info) {
        if (callback != null) callback.onAdOpened(info);
    }

    public void notifyAdShown(AdInfo info) {
        notifyShowSuccess(info);
    }

    public void notifyShowError(AdErrorEvent error) {
        if (callback != null) callback.onShowFailed(error);
    }

    public void notifyShowFailed(AdErrorEvent error) {
        notifyShowError(error);
    }
}
