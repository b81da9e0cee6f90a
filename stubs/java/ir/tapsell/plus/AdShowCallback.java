package ir.tapsell.plus;

/**
 * Stand-in for Tapsell Plus's network callback: an ad network adapter tells the manager through it
 * how its request and show went.
 */
public interface AdShowCallback {
    void onAdLoaded(AdNetworkLoadedEvent ad);

    void onRequestFailed(AdErrorEvent error);

    void onAdRefreshed(AdInfo info);

    void onAdOpened(AdInfo info);

    void onAdClosed(AdInfo info);

    void onRewarded(AdInfo info);

    void onShowFailed(AdErrorEvent error);
}
