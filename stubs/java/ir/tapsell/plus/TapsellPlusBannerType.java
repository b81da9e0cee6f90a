package ir.tapsell.plus;

/**
 * Stand-in for the Tapsell Plus SDK's standard banner sizes (only the size the app requests).
 */
public enum TapsellPlusBannerType {
    BANNER_320x50
}
