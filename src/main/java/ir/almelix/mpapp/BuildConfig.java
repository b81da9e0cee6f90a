package ir.almelix.mpapp;

/**
 * Build constants of the app. APPLICATION_ID is the id the app is published under (the file
 * provider's authority is this id plus ".provider"); the version matches the manifest.
 */
public final class BuildConfig {
    public static final String APPLICATION_ID = "majoris.demos.boutique";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";

    private BuildConfig() {
    }
}
