package ir.tapsell.plus;

import com.google.gson.Gson;

/**
 * Shared helpers of the models and screens: JSON parsing into a model class.
 */
public final class FontApplier {

    /**
     * Parses a JSON text into an instance of the given class with a default Gson; null or empty
     * text gives null.
     */
    public static Object fromJson(String json, Class<?> type) {
        return new Gson().fromJson(json, type);
    }
}
