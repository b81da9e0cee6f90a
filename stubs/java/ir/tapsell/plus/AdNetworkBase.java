package ir.tapsell.plus;

import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;

/**
 * Stand-in for Tapsell Plus's base of a full-screen (interstitial) adapter: keeps the manager's
 * callback of the current request and passes the adapter's outcomes on. The adapters name each
 * outcome in two ways (notifyAdLoaded / reportLoaded ...): each pair is one outcome.
 */
public abstract class AdNetworkBase {
    private AdShowCallback callback;

    public void loadAd(GeneralAdRequestParams requestParams, AdShowCallback callback) {
        this.callback = callback;
    }

    public void showAd(AdNetworkShowParams showParams) {
    }

    public void notifyAdLoaded(AdNetworkLoadedEvent ad) {
        if (callback != null) callback.onAdLoaded(ad);
    }

    public void reportLoaded(AdNetworkLoadedEvent ad) {
        notifyAdLoaded(ad);
    }

    public void notifyRequestFailed(AdErrorEvent error) {
        if (callback != null) callback.onRequestFailed(error);
    }

    public void reportLoadError(AdErrorEvent error) {
        notifyRequestFailed(error);
    }

    public void notifyAdOpened(AdInfo info) {
        if (callback != null) callback.onAdOpened(info);
    }

    public void reportOpened(AdInfo info) {
        notifyAdOpened(info);
    }

    public void notifyAdClosed(AdInfo info) {
        if (callback != null) callback.onAdClosed(info);
    }

    public void reportClosed(AdInfo info) {
        notifyAdClosed(info);
    }

    public void notifyShowFailed(AdErrorEvent error) {
        if (callback != null) callback.onShowFailed(error);
    }

    public void reportShowError(AdErrorEvent error) {
        notifyShowFailed(error);
    }
}
