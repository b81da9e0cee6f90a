package ir.tapsell.plus;

import android.app.Activity;
import android.widget.TextView;

import ir.almelix.mpapp.models.AppConfig;

/**
 * Short names kept for their many callers: {@link #a} is {@link FontStyler#applyFontAndNext} (a
 * font on a view, then the app font for the next one) and {@link #b} is {@link
 * LayoutDirectionHelper#setLayoutDirection} (a screen's layout direction).
 */
public final class L1 {

    private L1() {
    }

    public static String a(FontHolder fontHolder, String fontKey, boolean bold, TextView view, AppConfig appConfig) {
        return FontStyler.applyFontAndNext(fontHolder, fontKey, bold, view, appConfig);
    }

    public static void b(Activity activity, int direction) {
        LayoutDirectionHelper.setLayoutDirection(activity, direction);
    }
}
