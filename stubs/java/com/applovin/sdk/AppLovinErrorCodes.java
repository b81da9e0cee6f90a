package com.applovin.sdk;

/**
 * Stand-in for AppLovin's error codes (the one the stand-in gives).
 */
public final class AppLovinErrorCodes {
    public static final int NO_FILL = 204;

    private AppLovinErrorCodes() {
    }
}
