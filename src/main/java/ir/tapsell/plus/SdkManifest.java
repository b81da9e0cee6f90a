/*
 * Data holder for name, version, integrations and packages, filled through a chained Builder;
 * build() hands the builder to the constructor. The @JsonName annotations give each field its
 * serialized key.
 */
package ir.tapsell.plus;

import java.util.List;

public class SdkManifest {

    public static class Builder {
        private String name;
        private String version;
        private List<String> integrations;
        private List<Object> packages;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setVersion(String version) {
            this.version = version;
            return this;
        }

        public SdkManifest build() {
            return new SdkManifest(this);
        }
    }

    @JsonName("name")
    private String name;

    @JsonName("version")
    private String version;

    @JsonName("integrations")
    private List<String> integrations;

    @JsonName("packages")
    private List<Object> packages;

    /**
     * Values are copied when the object is built, so later setter calls on the same builder do not
     * change this instance; list references are shared, not duplicated.
     */
    public SdkManifest(Builder builder) {
        this.name = builder.name;
        this.version = builder.version;
        this.integrations = builder.integrations;
        this.packages = builder.packages;
    }
}
