package ir.tapsell.plus;

import android.content.Context;

import java.util.LinkedHashMap;

import ir.tapsell.plus.model.ZoneModelTracker;

/**
 * Stand-in for Tapsell Plus's native ad preloader. Ad services are not rebuilt and the networks'
 * stand-ins hold no native ad, so it only logs.
 */
public class NativeZonePreloader {
    public void preloadNative(Context context, String zoneId, LinkedHashMap<String, ZoneModelTracker> trackers) {
        DebugLogger.log(false, "NativeZonePreloader", "no native preload for " + zoneId + " " + trackers.keySet());
    }
}
