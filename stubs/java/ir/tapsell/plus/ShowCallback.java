package ir.tapsell.plus;

/**
 * Stand-in for Tapsell Plus's show callback from the manager to the waterfall.
 */
public abstract class ShowCallback {
    public void onError(AdErrorEvent error) {
    }

    public void onOpened(AdInfo adInfo) {
    }

    public void onClosed(AdInfo adInfo) {
    }

    public void onAllAdRequestsFinished(AdInfo adInfo) {
    }

    public void onRewarded(AdInfo adInfo) {
    }

    public void onNativeAdOpened(AdInfo adInfo) {
    }
}
