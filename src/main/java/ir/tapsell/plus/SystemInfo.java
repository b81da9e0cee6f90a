/*
 * Groups device, OS, runtime, app, GPU, state and SDK details into one object whose fields are
 * named by @JsonName, with the SDK part nested under tapsell_plus_sdk as an SdkInfo. Construction
 * works as in SdkInfo: a private constructor copies from the Builder through its static getters,
 * so build() is the only way to get an instance, and fields left unset stay null.
 */
package ir.tapsell.plus;

public class SystemInfo {

    @JsonName("device")
    private DeviceInfo device;

    @JsonName("os")
    private OsInfo os;

    @JsonName("runtime")
    private RuntimeInfo runtime;

    @JsonName("app")
    private AppInfo app;

    @JsonName("gpu")
    private GpuInfo gpu;

    @JsonName("state")
    private StateInfo state;

    @JsonName("tapsell_plus_sdk")
    private SdkInfo sdk;

    /**
     * Sub-objects are copied by reference, so later changes to a DeviceInfo or any other part
     * passed in show through in the built SystemInfo.
     */
    private SystemInfo(SystemInfo.Builder builder) {
        this.device = SystemInfo.Builder.getDevice(builder);
        this.os = SystemInfo.Builder.getOs(builder);
        this.runtime = SystemInfo.Builder.getRuntime(builder);
        this.app = SystemInfo.Builder.getApp(builder);
        this.gpu = SystemInfo.Builder.getGpu(builder);
        this.state = SystemInfo.Builder.getState(builder);
        this.sdk = SystemInfo.Builder.getSdk(builder);
    }

    public static class Builder {
        private DeviceInfo device;
        private OsInfo os;
        private RuntimeInfo runtime;
        private AppInfo app;
        private GpuInfo gpu;
        private StateInfo state;
        private SdkInfo sdk;

        public static DeviceInfo getDevice(SystemInfo.Builder builder) {
            return builder.device;
        }

        public static OsInfo getOs(SystemInfo.Builder builder) {
            return builder.os;
        }

        public static RuntimeInfo getRuntime(SystemInfo.Builder builder) {
            return builder.runtime;
        }

        public static AppInfo getApp(SystemInfo.Builder builder) {
            return builder.app;
        }

        public static GpuInfo getGpu(SystemInfo.Builder builder) {
            return builder.gpu;
        }

        public static StateInfo getState(SystemInfo.Builder builder) {
            return builder.state;
        }

        public static SdkInfo getSdk(SystemInfo.Builder builder) {
            return builder.sdk;
        }

        /**
         * Each setter stores its argument as given, null included, and returns the builder for
         * chaining.
         */
        public SystemInfo.Builder setDevice(DeviceInfo deviceInfo) {
            this.device = deviceInfo;
            return this;
        }

        public SystemInfo.Builder setOs(OsInfo osInfo) {
            this.os = osInfo;
            return this;
        }

        public SystemInfo.Builder setApp(AppInfo appInfo) {
            this.app = appInfo;
            return this;
        }

        public SystemInfo.Builder setSdk(SdkInfo sdkInfo) {
            this.sdk = sdkInfo;
            return this;
        }

        /**
         * Each call makes a new SystemInfo, so one builder can produce several snapshots.
         */
        public SystemInfo build() {
            return new SystemInfo(this);
        }
    }
}
