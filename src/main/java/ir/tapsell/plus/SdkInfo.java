/*
 * Holds SDK build details in fields written under the keys given by @JsonName. Instances come only
 * from Builder.build(), since the constructor is private and copies each value out of the builder
 * through the builder's static getters. Fields that are never set keep Java defaults: null for
 * strings and 0 for versionCode.
 */
package ir.tapsell.plus;

public class SdkInfo {

    @JsonName("sdk_version_name")
    private String versionName;
    @JsonName("sdk_version_code")
    private int versionCode;
    @JsonName("sdk_plugin_version")
    private String pluginVersion;
    @JsonName("sdk_build_type")
    private String buildType;
    @JsonName("sdk_platform")
    private String platform;

    /**
     * Values are copied at build time, so changing the builder afterwards does not affect an
     * SdkInfo already built.
     */
    private SdkInfo(SdkInfo.Builder builder) {
        this.versionName = SdkInfo.Builder.getVersionName(builder);
        this.versionCode = SdkInfo.Builder.getVersionCode(builder);
        this.pluginVersion = SdkInfo.Builder.getPluginVersion(builder);
        this.buildType = SdkInfo.Builder.getBuildType(builder);
        this.platform = SdkInfo.Builder.getPlatform(builder);
    }

    /**
     * Setters return the builder for chaining. build() can be called repeatedly, and each call
     * produces a new SdkInfo from the current values.
     */
    public static class Builder {
        private String versionName;
        private int versionCode;
        private String pluginVersion;
        private String buildType;
        private String platform;

        public static String getVersionName(SdkInfo.Builder builder) {
            return builder.versionName;
        }

        public static int getVersionCode(SdkInfo.Builder builder) {
            return builder.versionCode;
        }

        public static String getPluginVersion(SdkInfo.Builder builder) {
            return builder.pluginVersion;
        }

        public static String getBuildType(SdkInfo.Builder builder) {
            return builder.buildType;
        }

        public static String getPlatform(SdkInfo.Builder builder) {
            return builder.platform;
        }

        public SdkInfo.Builder setVersionName(String str) {
            this.versionName = str;
            return this;
        }

        public SdkInfo.Builder setVersionCode(int i) {
            this.versionCode = i;
            return this;
        }

        public SdkInfo.Builder setBuildType(String str) {
            this.buildType = str;
            return this;
        }

        public SdkInfo.Builder setPlatform(String str) {
            this.platform = str;
            return this;
        }

        public SdkInfo build() {
            return new SdkInfo(this);
        }
    }
}
