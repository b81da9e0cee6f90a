package ir.tapsell.plus.model.request;

import android.app.Activity;

import ir.tapsell.plus.TapsellPlusBannerType;

/**
 * Stand-in for Tapsell Plus's banner request to one ad network: the request and its banner type.
 */
public class StandardBannerAdRequestParams extends GeneralAdRequestParams {
    private final TapsellPlusBannerType tapsellPlusBannerType;

    public StandardBannerAdRequestParams(Activity activity, String adNetworkZoneId, TapsellPlusBannerType bannerType) {
        super(activity, adNetworkZoneId);
        this.tapsellPlusBannerType = bannerType;
    }

    public TapsellPlusBannerType getTapsellPlusBannerType() {
        return tapsellPlusBannerType;
    }
}
