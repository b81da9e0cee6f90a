package ir.tapsell.plus.model.show;

import android.view.ViewGroup;

import ir.tapsell.plus.AdShowListener;
import ir.tapsell.plus.model.AdTypeEnum;
import ir.tapsell.plus.model.ZoneModel;

/**
 * Stand-in for Tapsell Plus's show request of the app: the zone's local id, the ad type, the
 * banner's container, the app's listener, and the zone and network the waterfall picks.
 */
public class ShowParameter {
    private final String zoneLocalId;
    private final AdTypeEnum adType;
    private final ViewGroup adContainer;
    private final AdShowListener adShowListener;
    private String zoneId;
    private ZoneModel zoneModel;

    public ShowParameter(String zoneLocalId, AdTypeEnum adType, ViewGroup adContainer, AdShowListener adShowListener) {
        this.zoneLocalId = zoneLocalId;
        this.adType = adType;
        this.adContainer = adContainer;
        this.adShowListener = adShowListener;
    }

    public String getZoneLocalId() {
        return zoneLocalId;
    }

    public AdTypeEnum getAdType() {
        return adType;
    }

    public ViewGroup getAdContainer() {
        return adContainer;
    }

    public AdShowListener getAdShowListener() {
        return adShowListener;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public ZoneModel getZoneModel() {
        return zoneModel;
    }

    public void setZoneModel(ZoneModel zoneModel) {
        this.zoneModel = zoneModel;
    }
}
