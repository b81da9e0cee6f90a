package ir.tapsell.plus;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import ir.tapsell.plus.model.AdTypeEnum;
import ir.tapsell.plus.model.request.AdRequestParameters;
import ir.tapsell.plus.model.request.StandardBannerAdRequestParameters;
import ir.tapsell.plus.model.show.ShowParameter;

/**
 * Stand-in for the Tapsell Plus ad SDK's entry point, which the registry doesn't serve. Ads are
 * not rebuilt: each request and show goes to the app's bundled waterfall (ShowLauncher), which
 * asks the networks of the zone's waterfall through the bundled AdMob and AppLovin adapters; the
 * networks' stand-ins serve no ad, so the request ends in the waterfall's error and the app's
 * no-ad paths run. Every callback is delivered on the main thread, as the SDK does.
 */
public final class TapsellPlus {
    private TapsellPlus() {
    }

    /** Keeps the app's key and reports a successful initialization to the listener. */
    public static void initialize(Context context, String key, final TapsellPlusInitListener listener) {
        TapsellPlusManager.getInstance().initialize(context, key, listener);
    }

    public static void requestStandardBannerAd(Activity activity, String zoneId,
            TapsellPlusBannerType bannerType, AdRequestCallback callback) {
        request(activity, new StandardBannerAdRequestParameters(zoneId, localId(zoneId), bannerType, callback));
    }

    public static void requestInterstitialAd(Activity activity, String zoneId, AdRequestCallback callback) {
        request(activity, new AdRequestParameters(zoneId, localId(zoneId), AdTypeEnum.INTERSTITIAL, callback));
    }

    public static void requestRewardedVideoAd(Activity activity, String zoneId, AdRequestCallback callback) {
        request(activity, new AdRequestParameters(zoneId, localId(zoneId), AdTypeEnum.REWARDED_VIDEO, callback));
    }

    /** Shows the banner whose response id the request answered with in the container. */
    public static void showStandardBannerAd(Activity activity, String responseId, ViewGroup adContainer,
            AdShowListener listener) {
        show(activity, new ShowParameter(responseId, AdTypeEnum.STANDARD_BANNER, adContainer, listener));
    }

    public static void showInterstitialAd(Activity activity, String responseId, AdShowListener listener) {
        show(activity, new ShowParameter(responseId, AdTypeEnum.INTERSTITIAL, null, listener));
    }

    public static void showRewardedVideoAd(Activity activity, String responseId, AdShowListener listener) {
        show(activity, new ShowParameter(responseId, AdTypeEnum.REWARDED_VIDEO, null, listener));
    }

    private static String localId(String zoneId) {
        return ZoneStateManager.getInstance().getZoneLocalId(zoneId);
    }

    private static void request(Activity activity, AdRequestParameters requestParameters) {
        TapsellPlusManager.getInstance().getShowLauncher().requestAd(activity, requestParameters);
    }

    private static void show(Activity activity, ShowParameter showParameter) {
        TapsellPlusManager.getInstance().getShowLauncher().showAd(activity, showParameter);
    }
}
