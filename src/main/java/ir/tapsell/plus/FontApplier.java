/*
 * Static helpers with no state: one parses JSON into a model class, and two paint a button from
 * the config's colours, parsing the colour text on every call.
 */
package ir.tapsell.plus;

import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.google.gson.Gson;

import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;

/**
 * Shared helpers of the models and screens: JSON parsing into a model class, and the colours of
 * the app's buttons (their background in the main elements colour, their text in the on-button
 * text colour).
 */
public final class FontApplier {

    /**
     * Parses a JSON text into an instance of the given class with a default Gson; null or empty
     * text gives null.
     */
    public static Object fromJson(String json, Class<?> type) {
        // A new Gson with default settings is built on each call; the caller casts the returned
        // Object to the class it passed.
        return new Gson().fromJson(json, type);
    }

    /** Sets the config's text colour for texts on buttons on a button's text view. */
    public static void applyButtonTextColor(AppConfig appConfig, TextView view) {
        view.setTextColor(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()));
    }

    /** Fills a button's background with the config's colour of the app's main elements. */
    public static void applyButtonColor(AppConfig appConfig, GradientDrawable background) {
        background.setColor(AppUtil.parseColor(appConfig.getMainAppElementsColor()));
    }
}
