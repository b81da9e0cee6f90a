/*
 * Two static pass-throughs. a returns a new StringBuilder already holding both strings, for the
 * caller to go on appending to. b forwards all its arguments, in the same order, to
 * TextColorStyler.apply.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.widget.TextView;

import ir.almelix.mpapp.models.AppConfig;

/**
 * Short names kept for their callers in the screens: {@link #a} starts a message builder with two
 * parts, and {@link #b} is {@link TextColorStyler#apply} for the screens' input fields.
 */
public final class p7 {

    private p7() {
    }

    /**
     * A null argument is appended as the text "null", as StringBuilder does.
     */
    public static StringBuilder a(String first, String second) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        return builder;
    }

    public static void b(AppConfig appConfig, Context context, boolean isDark, int level, TextView view) {
        TextColorStyler.apply(appConfig, context, isDark, level, view);
    }
}
