package ir.tapsell.plus;

import android.content.Context;

import java.util.LinkedHashMap;

import ir.tapsell.plus.model.ZoneModelTracker;

/**
 * Stand-in for Tapsell Plus's preloader, which asks the zone's networks for their next ad ahead
 * of time. Ad services are not rebuilt and the networks' stand-ins hold no ad, so it only logs.
 */
public class ZonePreloader {
    public void preload(Context context, String zoneId, LinkedHashMap<String, ZoneModelTracker> trackers) {
        DebugLogger.log(false, "ZonePreloader", "no preload for " + zoneId + " " + trackers.keySet());
    }
}
