/*
 * An Observers.Invoker whose constructor fixes the type at 1 or 2. In both branches invoke only
 * casts its argument to MediaEventListener and calls getClass on it. A static helper appends a
 * character and returns the result.
 */
package ir.tapsell.plus;

public final class ModelConsumer implements Observers.Invoker {
    public final int type;

    public ModelConsumer(MediaEventListener.ListenerKey listenerKey, DecoderStats decoderStats) {
        this.type = 1;
    }

    /**
     * sb itself is changed. The full string is returned after it is passed, together with str, to
     * checkValueNotNull.
     */
    public static String appendAndLog(StringBuilder sb, char c, String str) {
        sb.append(c);
        String result = sb.toString();
        NullChecks.checkValueNotNull(result, str);
        return result;
    }

    public ModelConsumer(MediaEventListener.ListenerKey bufferListenerKey, boolean z) {
        this.type = 2;
    }

    @Override
    public final void invoke(Object obj) {
        int i = this.type;
        MediaEventListener mediaEventListener = (MediaEventListener) obj;
        switch (i) {
            case 1:
                mediaEventListener.getClass();
                return;
            default:
                mediaEventListener.getClass();
                return;
        }
    }
}
