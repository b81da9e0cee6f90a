package ir.tapsell.plus.model;

/**
 * Stand-in for Tapsell Plus's waterfall request: the device, SDK, app and context it is sent with,
 * and the banner size for a banner zone.
 */
public class WaterfallRequestModel {
    private final String deviceInfo;
    private final String sdkVersion;
    private final String appVersion;
    private final String packageName;
    private final String model;
    private final String manufacturer;
    private final String contextInfo;
    private String size;

    public WaterfallRequestModel(String deviceInfo, String sdkVersion, String appVersion, String packageName,
            String model, String manufacturer, String contextInfo) {
        this.deviceInfo = deviceInfo;
        this.sdkVersion = sdkVersion;
        this.appVersion = appVersion;
        this.packageName = packageName;
        this.model = model;
        this.manufacturer = manufacturer;
        this.contextInfo = contextInfo;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getSize() {
        return size;
    }
}
