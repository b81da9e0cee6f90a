/*
 * Factory whose create returns a new, empty ArrayList on each call.
 */
package ir.tapsell.plus;

import java.util.ArrayList;

public final class ArrayListFactory implements Factory<Object> {
    @Override
    public final Object create() {
        return new ArrayList<>();
    }
}
