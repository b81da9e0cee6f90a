/*
 * Resolves a font key to a typeface and caches it per normalised key and style, in a plain map
 * owned by this instance. b first asks c for the user's stored font key, with the given key as
 * fallback. It then goes through getTypeface, so the stored choice gets the same trimming,
 * lower-casing and cache.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The app's typefaces, by the font keys the config names ("dana", "yekan", "vazir", "shabnam",
 * "sahel", "sans"), each in a regular and a bold style, and the font the user picked in the
 * settings. The app carries no files for these fonts, so a key asks the system for the family of
 * that name, which is the system default where the machine lacks it; "sans" is the system's sans
 * serif. Typefaces are made once per key and style and kept.
 */
public class FontHolder {
    /** Preference key under which the settings screens store the font the user picked. */
    public static final String USER_SELECTED_FONT = "user_selected_font";

    private final Context context;
    private final Map<String, Typeface> typefaces = new HashMap<>();

    public FontHolder(Context context) {
        this.context = context;
    }

    /**
     * The typeface of a font key in the bold or the regular style. A null or empty key gives the
     * system default in that style.
     */
    public Typeface getTypeface(String fontKey, boolean bold) {
        // Keys are trimmed and lower-cased, so " Dana " bold and "dana" bold share the entry
        // "dana:bold"; a null key becomes "" and is cached under ":regular" or ":bold".
        String key = fontKey == null ? "" : fontKey.trim().toLowerCase(Locale.ROOT);
        String cacheKey = key + (bold ? ":bold" : ":regular");
        Typeface typeface = typefaces.get(cacheKey);
        if (typeface == null) {
            typeface = create(key, bold);
            typefaces.put(cacheKey, typeface);
        }
        return typeface;
    }

    /**
     * The typeface of the font the user picked in the settings, or of the given key when the user
     * picked none.
     */
    public Typeface b(String defaultFontKey, boolean bold) {
        return getTypeface(c(defaultFontKey), bold);
    }

    /**
     * The key of the font the user picked in the settings, or the given default key when no font
     * is stored.
     */
    public String c(String defaultFontKey) {
        // The preferences are read again on every call, so a font picked in the settings applies
        // on the next lookup; without a context the default key is used.
        String selected = context == null ? null : new PrefManager(context).getString(USER_SELECTED_FONT);
        // A blank stored value counts as no choice; a non-blank one is returned untrimmed, and
        // getTypeface trims it later.
        if (selected == null || selected.trim().isEmpty()) {
            return defaultFontKey;
        }
        return selected;
    }

    private static Typeface create(String key, boolean bold) {
        int style = bold ? Typeface.BOLD : Typeface.NORMAL;
        if (key.isEmpty()) {
            return bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT;
        }
        if (key.equals("sans")) {
            return Typeface.create(Typeface.SANS_SERIF, style);
        }
        Typeface typeface = Typeface.create(key, style);
        // A null result is replaced by the default typeface of the same weight, so the cache never
        // stores null.
        return typeface != null ? typeface : (bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }
}
