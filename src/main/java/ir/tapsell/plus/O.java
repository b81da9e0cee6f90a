/*
 * Two static forwarders: a concatenates three strings in order, so "3", ":" and "07" give "3:07",
 * and c passes its arguments unchanged to FontStyler.apply.
 */
package ir.tapsell.plus;

import android.widget.TextView;

import ir.almelix.mpapp.models.AppConfig;

/**
 * Short names kept for their callers in the screens: {@link #a} joins three strings (a time as
 * minutes, ":" and seconds, or a message and its parts), and {@link #c} is {@link FontStyler#apply}
 * for the screens' input fields.
 */
public final class O {

    private O() {
    }

    public static String a(String first, String second, String third) {
        return first + second + third;
    }

    public static void c(AppConfig appConfig, FontHolder fontHolder, boolean bold, TextView view) {
        FontStyler.apply(appConfig, fontHolder, bold, view);
    }
}
