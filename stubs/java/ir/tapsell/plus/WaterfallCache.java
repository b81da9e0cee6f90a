package ir.tapsell.plus;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Tapsell Plus's waterfall cache: each zone's last waterfall, as JSON, for the process.
 */
public final class WaterfallCache {
    private static WaterfallCache instance;

    private final Map<String, String> waterfalls = new HashMap<>();

    private WaterfallCache() {
    }

    public static synchronized WaterfallCache getInstance() {
        if (instance == null) instance = new WaterfallCache();
        return instance;
    }

    public synchronized void putWaterfall(String zoneId, String waterfallJson) {
        waterfalls.put(zoneId, waterfallJson);
    }

    public synchronized String getWaterfall(String zoneId) {
        return waterfalls.get(zoneId);
    }
}
