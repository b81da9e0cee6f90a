package ir.tapsell.plus;

import ir.almelix.mpapp.models.AppConfig;

/**
 * Short name of {@link CornerRadius#fromConfig}, kept for its many callers in the screens: the
 * config's card radius in pixels.
 */
public final class Y1 {

    private Y1() {
    }

    public static float a(AppConfig appConfig) {
        return CornerRadius.fromConfig(appConfig);
    }
}
