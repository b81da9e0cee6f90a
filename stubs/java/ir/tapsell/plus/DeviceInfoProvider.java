package ir.tapsell.plus;

import android.os.Build;

/**
 * Stand-in for Tapsell Plus's device info, sent with the waterfall request: the Android version.
 */
public final class DeviceInfoProvider {
    private static final DeviceInfoProvider INSTANCE = new DeviceInfoProvider();

    private DeviceInfoProvider() {
    }

    public static DeviceInfoProvider getInstance() {
        return INSTANCE;
    }

    public String getDeviceInfo() {
        return "Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")";
    }
}
