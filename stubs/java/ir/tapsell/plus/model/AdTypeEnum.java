package ir.tapsell.plus.model;

/**
 * Stand-in for Tapsell Plus's ad types.
 */
public enum AdTypeEnum {
    STANDARD_BANNER, INTERSTITIAL, REWARDED_VIDEO, NATIVE
}
