/*
 * Static forwarder to PrefManager.putString with the same arguments in the same order; it adds no
 * checks of its own.
 */
package ir.tapsell.plus;

import android.content.SharedPreferences;

/**
 * Short name of {@link PrefManager#putString(SharedPreferences, String, String)}, kept for the
 * screens' theme setup: writes a string into the given preferences.
 */
public final class K1 {

    private K1() {
    }

    public static void b(SharedPreferences preferences, String key, String value) {
        PrefManager.putString(preferences, key, value);
    }
}
