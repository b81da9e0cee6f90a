package ir.tapsell.plus.model;

import java.util.List;

/**
 * Stand-in for Tapsell Plus's waterfall of a zone: the networks to ask, in order.
 */
public class WaterfallModel {
    private List<ZoneModel> zones;

    public WaterfallModel(List<ZoneModel> zones) {
        this.zones = zones;
    }

    public List<ZoneModel> getZones() {
        return zones;
    }
}
