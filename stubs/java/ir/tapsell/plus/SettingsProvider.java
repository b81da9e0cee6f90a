package ir.tapsell.plus;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

/**
 * Stand-in for Tapsell Plus's settings: the app's key given at initialization (its id at the
 * waterfall API), the SDK's version, and the app's package, version and device.
 */
public final class SettingsProvider {
    private static final SettingsProvider INSTANCE = new SettingsProvider();
    private static final String SDK_VERSION = "2.2.0";

    private String appId;
    private String packageName;
    private String appVersion;

    private SettingsProvider() {
    }

    public static SettingsProvider getInstance() {
        return INSTANCE;
    }

    synchronized void init(Context context, String appId) {
        this.appId = appId;
        this.packageName = context.getPackageName();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            this.appVersion = info.versionName;
        } catch (Exception e) {
            this.appVersion = null;
        }
    }

    public synchronized String getAppId() {
        return appId;
    }

    public String getSdkVersion() {
        return SDK_VERSION;
    }

    public synchronized String getAppVersion() {
        return appVersion;
    }

    public synchronized String getPackageName() {
        return packageName;
    }

    public DeviceDetails getDeviceDetails() {
        return new DeviceDetails(Build.MODEL, Build.MANUFACTURER);
    }

    /** The device's model and maker. */
    public static final class DeviceDetails {
        private final String model;
        private final String manufacturer;

        DeviceDetails(String model, String manufacturer) {
            this.model = model;
            this.manufacturer = manufacturer;
        }

        public String getModel() {
            return model;
        }

        public String getManufacturer() {
            return manufacturer;
        }
    }
}
