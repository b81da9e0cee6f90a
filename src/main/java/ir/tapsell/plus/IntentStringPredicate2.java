/*
 * Predicate that casts its argument to String and returns IntentSanitizer.Builder.b for it; a
 * non-String argument throws ClassCastException.
 */
package ir.tapsell.plus;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class IntentStringPredicate2 implements Predicate {

    @Override
    public final boolean test(Object value) {
        return IntentSanitizer.Builder.b((String) value);
    }
}
