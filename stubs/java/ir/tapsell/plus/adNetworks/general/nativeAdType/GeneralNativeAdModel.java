package ir.tapsell.plus.adNetworks.general.nativeAdType;

import ir.tapsell.plus.AdInfo;

/**
 * Stand-in for Tapsell Plus's native ad content (the stand-ins never load one).
 */
public class GeneralNativeAdModel extends AdInfo {
    public GeneralNativeAdModel(String adNetworkZoneId) {
        super(adNetworkZoneId);
    }
}
