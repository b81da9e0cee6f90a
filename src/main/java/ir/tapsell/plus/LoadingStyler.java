/*
 * Parses the config's loading colour string with AppUtil.parseColor and sets it on an
 * AVLoadingIndicatorView. Nothing is cached, so each call parses the colour again.
 */
package ir.tapsell.plus;

import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;

/**
 * Colours the screens' loading indicators with the config's loading colour.
 */
public final class LoadingStyler {

    private LoadingStyler() {
    }

    /** Sets the config's loading colour on a loading indicator. */
    public static void applyIndicatorColor(AppConfig appConfig, AVLoadingIndicatorView loading) {
        loading.setIndicatorColor(AppUtil.parseColor(appConfig.getLoadingColor()));
    }
}
