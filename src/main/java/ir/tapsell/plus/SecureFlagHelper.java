package ir.tapsell.plus;

import ir.almelix.mpapp.models.AppConfig;

/**
 * Decides whether a screen's window is marked secure (FLAG_SECURE: no screenshots, no screen
 * recording, hidden in the recent apps list), which the screens set or clear right after.
 * <p>
 * The served config's secure-screen switch has no field in {@link AppConfig}, so there is no
 * value to compare and no screen is marked secure until the model carries it.
 */
public final class SecureFlagHelper {

    private SecureFlagHelper() {
    }

    /**
     * Whether the config's secure-screen switch has the given "on" value ("1"). With no such
     * switch in the model the answer is false.
     */
    public static boolean isEnabled(AppConfig appConfig, String enabledValue) {
        return false;
    }
}
