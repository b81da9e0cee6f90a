package ir.tapsell.plus;

import com.applovin.sdk.AppLovinAdSize;
import com.google.android.gms.ads.AdSize;

/**
 * Stand-in for Tapsell Plus's banner size mapping: the app's banner type as the waterfall API's
 * size name, as AdMob's size and as AppLovin's size (null where a network has no such size).
 */
public final class AdSizeMapper {
    private AdSizeMapper() {
    }

    public static String toSize(TapsellPlusBannerType bannerType) {
        return bannerType == null ? null : bannerType.name();
    }

    public static AdSize toAdSize(TapsellPlusBannerType bannerType) {
        if (bannerType == TapsellPlusBannerType.BANNER_320x50) return AdSize.BANNER;
        return null;
    }

    public static AppLovinAdSize toAppLovinSize(TapsellPlusBannerType bannerType) {
        if (bannerType == TapsellPlusBannerType.BANNER_320x50) return AppLovinAdSize.BANNER;
        return null;
    }
}
