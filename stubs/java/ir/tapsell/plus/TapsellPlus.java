package ir.tapsell.plus;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import ir.tapsell.plus.model.AdNetworks;

/**
 * Stand-in for the Tapsell Plus ad SDK's entry point, which the registry doesn't serve. Ads are
 * not rebuilt: initialization reports success, every ad request reports that no ad is available,
 * and showing does nothing, so the app's request, waterfall and no-ad paths run. Every callback
 * is delivered on the main thread, as the SDK does.
 */
public final class TapsellPlus {
    /** The message every ad request fails with. */
    public static final String NO_AD = "no ad";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private TapsellPlus() {
    }

    /** Reports a successful initialization of the Tapsell network to the listener. */
    public static void initialize(Context context, String key, final TapsellPlusInitListener listener) {
        if (listener == null) return;
        MAIN.post(() -> listener.onInitializeSuccess(AdNetworks.TAPSELL));
    }

    /** Reports that no banner ad is available for the zone. */
    public static void requestStandardBannerAd(Activity activity, String zoneId,
            TapsellPlusBannerType bannerType, AdRequestCallback callback) {
        reportNoAd(callback);
    }

    /** Reports that no interstitial ad is available for the zone. */
    public static void requestInterstitialAd(Activity activity, String zoneId, AdRequestCallback callback) {
        reportNoAd(callback);
    }

    /** Reports that no rewarded video ad is available for the zone. */
    public static void requestRewardedVideoAd(Activity activity, String zoneId, AdRequestCallback callback) {
        reportNoAd(callback);
    }

    /** No ad is ever loaded, so there is nothing to show. */
    public static void showStandardBannerAd(Activity activity, String responseId, ViewGroup adContainer,
            AdShowListener listener) {
    }

    /** No ad is ever loaded, so there is nothing to show. */
    public static void showInterstitialAd(Activity activity, String responseId, AdShowListener listener) {
    }

    /** No ad is ever loaded, so there is nothing to show. */
    public static void showRewardedVideoAd(Activity activity, String responseId, AdShowListener listener) {
    }

    private static void reportNoAd(final AdRequestCallback callback) {
        if (callback == null) return;
        MAIN.post(() -> callback.error(NO_AD));
    }
}
