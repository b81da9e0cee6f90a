package ir.tapsell.plus;

import java.util.HashMap;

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
}
