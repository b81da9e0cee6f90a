package ir.tapsell.plus.model;

/**
 * Stand-in for the Tapsell Plus SDK's ad network names (only the network the stand-in reports).
 */
public enum AdNetworks {
    TAPSELL
}
