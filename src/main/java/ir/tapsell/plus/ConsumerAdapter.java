/*
 * Observer invoker that only casts and null-checks each listener, plus a helper that joins
 * alternating strings and ints.
 */
package ir.tapsell.plus;

public final class ConsumerAdapter implements Observers.Invoker {
    @Override // ir.tapsell.plus.Observers.Invoker
    public void invoke(Object obj) {
        MediaEventListener listener = (MediaEventListener) obj;
        listener.getClass();
    }

    /**
     * Appends in argument order, e.g. ("a", 1, "b", 2, "c") gives "a1b2c"; the builder is returned
     * so callers can keep appending.
     */
    public static StringBuilder buildMessage(String str, int i, String str2, int i2, String str3) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(i);
        sb.append(str2);
        sb.append(i2);
        sb.append(str3);
        return sb;
    }
}
