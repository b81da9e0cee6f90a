package com.applovin.sdk;

import android.content.Context;

/**
 * Stand-in for the AppLovin SDK's entry point. The registry serves the SDK, but it starts by
 * reaching AppLovin's servers, which this machine can't reach; this stand-in serves no ad, so the
 * code's no-ad paths run. One instance per process, as the SDK keeps.
 */
public final class AppLovinSdk {
    private static AppLovinSdk instance;

    private final AppLovinAdService adService = new AppLovinAdService();

    private AppLovinSdk() {
    }

    /**
     * Ignores the context and starts no SDK setup, unlike AppLovin's getInstance.
     */
    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null)
            instance = new AppLovinSdk();
        return instance;
    }

    public AppLovinAdService getAdService() {
        return adService;
    }
}
