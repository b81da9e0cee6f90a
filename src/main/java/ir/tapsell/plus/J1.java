/*
 * Creates a fresh PrefManager on each call; the activity argument is not used, only the context.
 */
package ir.tapsell.plus;

import android.app.Activity;
import android.content.Context;

/**
 * Short name kept for the screens' theme setup: the preference store for a screen, the same as
 * {@code new PrefManager(context)}.
 */
public final class J1 {

    private J1() {
    }

    /** The preference store, read through the given context (the screen itself). */
    public static PrefManager b(Activity activity, Context context) {
        return new PrefManager(context);
    }
}
