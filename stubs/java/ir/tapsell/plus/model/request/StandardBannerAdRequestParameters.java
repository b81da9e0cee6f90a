package ir.tapsell.plus.model.request;

import ir.tapsell.plus.AdRequestCallback;
import ir.tapsell.plus.TapsellPlusBannerType;
import ir.tapsell.plus.model.AdTypeEnum;

/**
 * Stand-in for Tapsell Plus's standard banner request of the app: the request and its banner type.
 */
public class StandardBannerAdRequestParameters extends AdRequestParameters {
    private final TapsellPlusBannerType bannerType;

    public StandardBannerAdRequestParameters(String zoneId, String zoneLocalId, TapsellPlusBannerType bannerType,
            AdRequestCallback adRequestCallback) {
        super(zoneId, zoneLocalId, AdTypeEnum.STANDARD_BANNER, adRequestCallback);
        this.bannerType = bannerType;
    }

    public TapsellPlusBannerType getBannerType() {
        return bannerType;
    }
}
