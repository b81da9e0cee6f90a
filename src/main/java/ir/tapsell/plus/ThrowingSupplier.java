/*
 * A factory whose create call always fails, throwing a Gson JsonIOException with the stored
 * message instead of building an object.
 */
package ir.tapsell.plus;

import com.google.gson.JsonIOException;

public final class ThrowingSupplier implements Factory<Object> {

    public final String message;

    public ThrowingSupplier(String message) {
        this.message = message;
    }

    @Override
    public final Object create() {
        throw new JsonIOException(message);
    }

}
