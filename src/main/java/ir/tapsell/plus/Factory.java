/*
 * A constructor class only has to write create(); Gson calls construct(), and the default method
 * forwards every such call to create().
 */
package ir.tapsell.plus;

import com.google.gson.internal.ObjectConstructor;

/**
 * Gson's object constructor (ObjectConstructor) under the name and method name the bundled
 * constructors use: construct() is create().
 */
public interface Factory<T> extends ObjectConstructor<T> {
    T create();

    @Override
    default T construct() {
        return create();
    }
}
