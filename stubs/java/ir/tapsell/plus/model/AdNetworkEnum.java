package ir.tapsell.plus.model;

/**
 * Stand-in for Tapsell Plus's ad networks of a waterfall.
 */
public enum AdNetworkEnum {
    TAPSELL, AD_MOB, APPLOVIN, UNKNOWN;

    /** The network of a waterfall entry's name, UNKNOWN for one this SDK doesn't know. */
    public static AdNetworkEnum fromName(String name) {
        for (AdNetworkEnum network : values())
            if (network.name().equals(name)) return network;
        return UNKNOWN;
    }
}
