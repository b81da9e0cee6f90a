package ir.tapsell.plus.model;

import ir.tapsell.plus.adNetworks.general.nativeAdType.GeneralNativeAdModel;

/**
 * Stand-in for Tapsell Plus's shown native ad: the loaded-ad model and the native ad's content.
 */
public class TapsellPlusNativeAdModel extends TapsellPlusAdModel {
    private final GeneralNativeAdModel nativeAdModel;

    public TapsellPlusNativeAdModel(String responseId, String zoneId, GeneralNativeAdModel nativeAdModel) {
        super(responseId, zoneId);
        this.nativeAdModel = nativeAdModel;
    }

    public GeneralNativeAdModel getNativeAdModel() {
        return nativeAdModel;
    }
}
