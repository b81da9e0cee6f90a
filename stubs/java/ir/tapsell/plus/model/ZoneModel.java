package ir.tapsell.plus.model;

/**
 * Stand-in for one entry of Tapsell Plus's waterfall: the ad network's name and its zone id.
 */
public class ZoneModel {
    private String name;
    private String zoneId;

    public ZoneModel(String name, String zoneId) {
        this.name = name;
        this.zoneId = zoneId;
    }

    public String getName() {
        return name;
    }

    public String getZoneId() {
        return zoneId;
    }
}
