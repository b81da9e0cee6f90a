/*
 * Groups three separate helpers: a text-style merger, a routine that runs a suspending block and
 * turns its outcome into a return value or exception, and a factory for empty TreeSets. The
 * helpers share no state and need no order of calls.
 */
package ir.tapsell.plus;

import androidx.annotation.Nullable;

import java.util.Map;
import java.util.TreeSet;

@Deprecated
public class ObjectSetCollector implements Factory {

    /**
     * With no old style, a single name returns the mapped object itself rather than a copy,
     * several names build a fresh TextStyle, and a null or empty array gives null. With an old
     * style, each named style is merged into it in array order and that same object is returned.
     */
    @Nullable
    public static TextStyle mergeFromNames(@Nullable TextStyle oldAttributes, @Nullable String[] strings, Map nameToElement) {
        if (oldAttributes == null) {
            if (strings == null) {
                return null;
            }
            if (strings.length == 1) {
                return (TextStyle) nameToElement.get(strings[0]);
            }
            if (strings.length > 1) {
                TextStyle newMerged = new TextStyle();

                for (String styleId : strings) {
                    newMerged.merge((TextStyle) nameToElement.get(styleId));
                }
                return newMerged;
            }
        } else {
            if (strings != null && strings.length == 1) {
                oldAttributes.merge((TextStyle) nameToElement.get(strings[0]));
            } else if (strings != null && strings.length > 1) {
                for (String styleId : strings) {
                    oldAttributes.merge((TextStyle) nameToElement.get(styleId));
                }
            }
        }
        return oldAttributes;
    }

    // Runs the block directly and returns its completed state, or the suspension marker.
    public static final Object runSuspending(CoroutineJob $this$startCoroutineUninterceptedOrReturn, CoroutineJob ownerCoroutine, SuspendBlock block) {
        Object value;
        try {
            TypeChecks.checkArity(2, block);
            value = block.invoke(ownerCoroutine, $this$startCoroutineUninterceptedOrReturn);
        } catch (Throwable e) {
            // A throw from the block becomes an error value, so it passes through makeCompleting
            // like a normal result.
            value = new CompletedWithError(false, e);
        }


        Object obj = SuspendMarker.COROUTINE_SUSPENDED;
        // The block suspended; the caller gets the marker and the result arrives later.
        if (value == obj)
            return obj;

        Object state = $this$startCoroutineUninterceptedOrReturn.makeCompleting(value);
        // The job is still waiting to complete, so the caller also sees the suspension marker.
        if (state == JobSymbols.COMPLETING_WAITING)
            return obj;

        // An error state, whether the block threw or the job completed with one, is rethrown to
        // the caller unchecked.
        if (state instanceof CompletedWithError) {
            throw sneakyThrow(((CompletedWithError) state).cause);
        }

        // A boxed incomplete state is unwrapped before returning; any other state is returned as
        // is.
        StateBox box = (state instanceof StateBox ? (StateBox) state : null);
        if (box != null) {
            IncompleteState unboxed = box.state;
            if (unboxed != null) {
                return unboxed;
            }
        }

        return state;
    }


    @Override
    public Object create() {
        // Each call returns a new, empty TreeSet ordered by its elements' natural order.
        return new TreeSet();
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased at run time, so the original throwable is thrown unchanged.
        throw (T) thrown;
    }
}
