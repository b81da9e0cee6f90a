/*
 * Predicate that casts each tested object to String and returns IntentSanitizer.Builder.f for it.
 */
package ir.tapsell.plus;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class IntentStringPredicate implements Predicate {

    @Override
    public final boolean test(Object str) {
        return IntentSanitizer.Builder.f((String) str);
    }
}
