package ir.tapsell.plus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import ir.tapsell.plus.model.RequestStateEnum;
import ir.tapsell.plus.model.WaterfallModel;
import ir.tapsell.plus.model.ZoneModel;
import ir.tapsell.plus.model.ZoneModelTracker;

/**
 * Stand-in for Tapsell Plus's zone state: for each zone the app asks for, under its local id (the
 * response id the app is handed), the request state, the waterfall being walked, which network
 * zone was requested, made ready, shown, and the errors the networks gave.
 */
public final class ZoneStateManager {
    private static ZoneStateManager instance;

    private final Map<String, String> localIdsByZoneId = new HashMap<>();
    private final Map<String, Zone> zones = new HashMap<>();

    private static final class Zone {
        final String zoneId;
        RequestStateEnum state = RequestStateEnum.UNKNOWN;
        List<ZoneModel> waterfall = new ArrayList<>();
        int nextRequest;
        final LinkedHashMap<String, ZoneModelTracker> trackers = new LinkedHashMap<>();
        String requestedZoneId, readyZoneId, showingZoneId, shownZoneId;
        ZoneModel readyToShow;
        final List<AdErrorEvent> requestErrors = new ArrayList<>();
        final List<AdErrorEvent> showErrors = new ArrayList<>();

        Zone(String zoneId) {
            this.zoneId = zoneId;
        }

        ZoneModel model(String networkZoneId) {
            for (ZoneModel model : waterfall)
                if (model.getZoneId().equals(networkZoneId)) return model;
            return null;
        }
    }

    private ZoneStateManager() {
    }

    public static synchronized ZoneStateManager getInstance() {
        if (instance == null) instance = new ZoneStateManager();
        return instance;
    }

    /** The local id of the app's zone, made on its first request. */
    public synchronized String getZoneLocalId(String zoneId) {
        String localId = localIdsByZoneId.get(zoneId);
        if (localId == null) {
            localId = UUID.randomUUID().toString();
            localIdsByZoneId.put(zoneId, localId);
            zones.put(localId, new Zone(zoneId));
        }
        return localId;
    }

    private Zone zone(String zoneIdOrLocalId) {
        Zone zone = zones.get(zoneIdOrLocalId);
        if (zone == null && localIdsByZoneId.containsKey(zoneIdOrLocalId))
            zone = zones.get(localIdsByZoneId.get(zoneIdOrLocalId));
        return zone;
    }

    public synchronized String getZoneId(String zoneLocalId) {
        Zone zone = zone(zoneLocalId);
        return zone == null ? null : zone.zoneId;
    }

    public synchronized String getCurrentZoneId(String zoneLocalId) {
        return getZoneId(zoneLocalId);
    }

    public synchronized RequestStateEnum getRequestState(String zoneLocalId) {
        Zone zone = zone(zoneLocalId);
        return zone == null ? RequestStateEnum.UNKNOWN : zone.state;
    }

    public synchronized void setRequestState(String zoneLocalId, RequestStateEnum state) {
        Zone zone = zone(zoneLocalId);
        if (zone != null) zone.state = state;
    }

    /** Starts walking the zone's waterfall from its first network. */
    public synchronized void setWaterfall(String zoneId, String zoneLocalId, WaterfallModel waterfallModel) {
        Zone zone = zone(zoneLocalId);
        if (zone == null) return;
        zone.waterfall = waterfallModel.getZones() == null ? new ArrayList<>() : new ArrayList<>(waterfallModel.getZones());
        zone.nextRequest = 0;
        zone.readyToShow = null;
        zone.requestErrors.clear();
        zone.trackers.clear();
        for (ZoneModel model : zone.waterfall)
            zone.trackers.put(model.getName(), new ZoneModelTracker(model));
    }

    /** The next network of the waterfall to ask, or null when none is left. */
    public synchronized ZoneModel getNextRequestZoneModel(String zoneLocalId) {
        Zone zone = zone(zoneLocalId);
        if (zone == null || zone.nextRequest >= zone.waterfall.size()) return null;
        return zone.waterfall.get(zone.nextRequest++);
    }

    /** The network whose ad is ready, once; null when there is none to show. */
    public synchronized ZoneModel getNextShowZoneModel(String zoneLocalId) {
        Zone zone = zone(zoneLocalId);
        if (zone == null) return null;
        ZoneModel model = zone.readyToShow;
        zone.readyToShow = null;
        return model;
    }

    /** The network zone last requested, made ready or shown for the zone, or null. */
    public synchronized ZoneModel getActiveZoneModel(String zoneIdOrLocalId) {
        Zone zone = zone(zoneIdOrLocalId);
        if (zone == null) return null;
        for (String networkZoneId : new String[]{zone.shownZoneId, zone.showingZoneId, zone.readyZoneId, zone.requestedZoneId}) {
            if (networkZoneId != null && zone.model(networkZoneId) != null) return zone.model(networkZoneId);
        }
        return null;
    }

    public synchronized LinkedHashMap<String, ZoneModelTracker> getZoneTrackers(String zoneLocalId) {
        Zone zone = zone(zoneLocalId);
        return zone == null ? new LinkedHashMap<>() : new LinkedHashMap<>(zone.trackers);
    }

    public synchronized void setRequestedZoneId(String zoneLocalId, String networkZoneId) {
        Zone zone = zone(zoneLocalId);
        if (zone != null) zone.requestedZoneId = networkZoneId;
    }

    public synchronized void setReadyZoneId(String zoneLocalId, String networkZoneId) {
        Zone zone = zone(zoneLocalId);
        if (zone == null) return;
        zone.readyZoneId = networkZoneId;
        zone.readyToShow = zone.model(networkZoneId);
    }

    public synchronized void setShowingZoneId(String zoneLocalId, String networkZoneId) {
        Zone zone = zone(zoneLocalId);
        if (zone != null) zone.showingZoneId = networkZoneId;
    }

    public synchronized void setShownZoneId(String zoneLocalId, String networkZoneId) {
        Zone zone = zone(zoneLocalId);
        if (zone != null) zone.shownZoneId = networkZoneId;
    }

    public synchronized void addRequestError(String zoneLocalId, AdErrorEvent error) {
        Zone zone = zone(zoneLocalId);
        if (zone != null) zone.requestErrors.add(error);
    }

    public synchronized void addShowError(String zoneLocalId, AdErrorEvent error) {
        Zone zone = zone(zoneLocalId);
        if (zone != null) zone.showErrors.add(error);
    }

    /** The errors the zone's networks gave on its last waterfall. */
    public synchronized List<AdErrorEvent> getRequestErrors(String zoneLocalId) {
        Zone zone = zone(zoneLocalId);
        return zone == null ? new ArrayList<>() : new ArrayList<>(zone.requestErrors);
    }
}
