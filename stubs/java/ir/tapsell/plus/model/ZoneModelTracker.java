package ir.tapsell.plus.model;

/**
 * Stand-in for Tapsell Plus's tracker of one waterfall network of a zone.
 */
public class ZoneModelTracker {
    private final ZoneModel zoneModel;

    public ZoneModelTracker(ZoneModel zoneModel) {
        this.zoneModel = zoneModel;
    }

    public ZoneModel getZoneModel() {
        return zoneModel;
    }
}
