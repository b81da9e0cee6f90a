package ir.tapsell.plus;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.List;

/**
 * Builds a request's parameter map from key/value pairs given in turn.
 */
public final class U1 {

    public static HashMap a(Object... keysAndValues) {
        HashMap map = new HashMap();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** Adds the colour of a colour resource to a list (the celebration colours of the quiz results). */
    public static void b(Context context, int colorRes, List<Integer> colors) {
        colors.add(ContextCompat.getColor(context, colorRes));
    }
}
