package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for AppLovin's ad service: it has no ad for any zone and says so on the main thread.
 */
public class AppLovinAdService {
    public void loadNextAdForZoneId(String zoneId, AppLovinAdLoadListener listener) {
        // Always fails with no fill, unlike AppLovin's service.
        new Handler(Looper.getMainLooper()).post(() -> listener.failedToReceiveAd(AppLovinErrorCodes.NO_FILL));
    }
}
