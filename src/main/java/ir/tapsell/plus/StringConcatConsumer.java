/*
 * Joins strings and numbers into one string in argument order. As a listener invoker, it only
 * casts the consumer.
 */
package ir.tapsell.plus;

public final class StringConcatConsumer implements ListenerNotifier.Invoker {

    /** Concatenates the parts in argument order: strA, numberA, strB, numberB, strC. */
    public static String concatParts(
            String strA, int numberA, String strB, int numberB, String strC
    ) {
        return new StringBuilder(strA)
                .append(numberA)
                .append(strB)
                .append(numberB)
                .append(strC)
                .toString();
    }

    /**
     * A null consumer throws NullPointerException and any other type throws ClassCastException;
     * there is no further effect.
     */
    @Override
    public void invoke(Object consumer) {
        ((MediaEventListener) consumer).getClass();
    }
}
