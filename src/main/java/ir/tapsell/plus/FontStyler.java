/*
 * Sets typefaces on text views through FontHolder, keyed by a font name that usually comes from
 * the config's app-environment font. The two AndNext methods style one view and hand back the
 * value for the following view, so a caller can nest the calls and style a row of views in one
 * expression, each inner call supplying an argument of the outer one.
 */
package ir.tapsell.plus;

import android.graphics.Typeface;
import android.widget.TextView;

import ir.almelix.mpapp.models.AppConfig;

/**
 * Puts the app's font, the config's font of the app environment, on the screens' text views,
 * in the bold or the regular style.
 */
public final class FontStyler {

    private FontStyler() {
    }

    /** Sets the app environment's font on a text view, bold or regular. */
    public static void apply(AppConfig appConfig, FontHolder fontHolder, boolean bold, TextView view) {
        view.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), bold));
    }

    /**
     * Sets the given font on a text view, bold or regular, and returns the app environment's font
     * for the next view, so a row of views can be styled by nesting the calls.
     */
    public static String applyFontAndNext(FontHolder fontHolder, String fontKey, boolean bold, TextView view,
            AppConfig appConfig) {
        // fontKey styles this view only; the key returned is always the config's app-environment
        // font, whatever fontKey was.
        view.setTypeface(fontHolder.getTypeface(fontKey, bold));
        return appConfig.getFontOfAppEnvironment();
    }

    /**
     * Sets the given typeface on a text view and returns the app environment's typeface, bold or
     * regular, for the next view, so a row of views can be styled by nesting the calls.
     */
    public static Typeface applyTypefaceAndNext(TextView view, Typeface typeface, AppConfig appConfig,
            FontHolder fontHolder, boolean nextBold) {
        view.setTypeface(typeface);
        return fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), nextBold);
    }
}
