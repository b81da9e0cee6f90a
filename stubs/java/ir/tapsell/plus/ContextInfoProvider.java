package ir.tapsell.plus;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Stand-in for Tapsell Plus's context info, sent with the waterfall request: the screen's
 * orientation and locale.
 */
public final class ContextInfoProvider {
    private static final ContextInfoProvider INSTANCE = new ContextInfoProvider();

    private ContextInfoProvider() {
    }

    public static ContextInfoProvider getInstance() {
        return INSTANCE;
    }

    public String getInfo(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        return (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE ? "landscape" : "portrait")
                + " " + configuration.getLocales().get(0);
    }
}
