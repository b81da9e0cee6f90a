package ir.tapsell.plus.model;

/**
 * Stand-in for Tapsell Plus's AdMob native response: the loaded-ad model and its template id.
 */
public class AdMobNativeAdModel extends TapsellPlusAdModel {
    private final String adTemplateId;

    public AdMobNativeAdModel(String responseId, String zoneId, String adTemplateId) {
        super(responseId, zoneId);
        this.adTemplateId = adTemplateId;
    }

    public String getAdTemplateId() {
        return adTemplateId;
    }
}
