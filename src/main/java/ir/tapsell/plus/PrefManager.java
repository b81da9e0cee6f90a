package ir.tapsell.plus;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's preference store, kept in the default SharedPreferences: the theme choices (dark
 * theme, following the system theme, whether the user chose), keep-screen-on, the chosen font,
 * font size and line spacing, and small per-screen values (intro seen, update dialog counter,
 * post passwords, saved positions). Every value is a string; a missing key reads as "".
 */
public class PrefManager {

    private static final String KEY_DARK_THEME = "DarkTheme";
    private static final String KEY_DARK_THEME_BY_OS = "DarkThemeByOS";
    private static final String KEY_DARK_THEME_CHANGED_BY_USER = "DarkThemeChangedByUser";
    private static final String KEY_RECREATE_FOR_THEME_SWITCH = "RecreateJustForThemeSwitch";
    private static final String KEY_KEEP_LIGHT = "KeepLight";
    private static final String KEY_FONT_SIZE = "user_selected_font_size";
    private static final String KEY_FONT_LINE_SPACE = "user_selected_font_line_space";

    /** The smallest font size the settings bars offer; used when no size can be read. */
    private static final int MIN_FONT_SIZE = 12;

    private final SharedPreferences preferences;

    public PrefManager(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** Writes a string into the given preferences (callers pass the default ones). */
    public static void putString(SharedPreferences preferences, String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /** The string stored under the key, "" when there is none. */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    /** Stores a string under the key. */
    public void putString(String key, String value) {
        putString(preferences, key, value);
    }

    /** A flag is on when its value is neither empty nor "0". */
    private boolean isOn(String key) {
        String value = getString(key);
        return !value.equals("") && !value.equals("0");
    }

    /** Whether the dark theme is on. */
    public boolean isDarkTheme() {
        return isOn(KEY_DARK_THEME);
    }

    /** Turns the dark theme on. */
    public void enableDarkTheme() {
        putString(KEY_DARK_THEME, "1");
    }

    /** Makes the theme follow the system night mode (Android 10 and above). */
    public void enableDarkThemeByOS() {
        putString(KEY_DARK_THEME_BY_OS, "1");
    }

    /** Whether the theme follows the system night mode. */
    public boolean h() {
        return isOn(KEY_DARK_THEME_BY_OS);
    }

    /** Records that the user chose the theme, so the configured start theme no longer applies. */
    public void d() {
        putString(KEY_DARK_THEME_CHANGED_BY_USER, "1");
    }

    /**
     * Marks that the next recreate only switches the theme, so the new instance can tell
     * (MainActivity reads and clears "RecreateJustForThemeSwitch").
     */
    public void markRestarted() {
        putString(KEY_RECREATE_FOR_THEME_SWITCH, "1");
    }

    /** Whether the screen is kept on while the app is shown. */
    public boolean isKeepScreenOn() {
        return isOn(KEY_KEEP_LIGHT);
    }

    /** The font size the user chose, else the given configured default. */
    public int f(String defaultSize) {
        return readInt(KEY_FONT_SIZE, defaultSize, MIN_FONT_SIZE);
    }

    /** The line spacing the user chose, else the given configured default. */
    public int e(String defaultLineSpacing) {
        return readInt(KEY_FONT_LINE_SPACE, defaultLineSpacing, 0);
    }

    /**
     * The number stored under the key; when it is missing or not a number, the default text is
     * used, and when that is not a number either, the fallback.
     */
    private int readInt(String key, String defaultValue, int fallback) {
        try {
            return Integer.parseInt(getString(key).trim());
        } catch (NumberFormatException ignored) {
            // not stored or not a number: use the default
        }
        try {
            return Integer.parseInt(defaultValue == null ? "" : defaultValue.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    // Short names of the methods above. Their callers (several hundred lines) are not yet
    // re-pointed at the full names, which did not fit in the line budget.

    /** Same as {@link #getString(String)}. */
    public String a(String key) {
        return getString(key);
    }

    /** Same as {@link #putString(String, String)}. */
    public void b(String key, String value) {
        putString(key, value);
    }

    /** Same as {@link #isDarkTheme()}. */
    public boolean g() {
        return isDarkTheme();
    }

    /** Same as {@link #isKeepScreenOn()}. */
    public boolean i() {
        return isKeepScreenOn();
    }

    /** Same as {@link #enableDarkTheme()}. */
    public void j() {
        enableDarkTheme();
    }

    /** Same as {@link #enableDarkThemeByOS()}. */
    public void k() {
        enableDarkThemeByOS();
    }
}
