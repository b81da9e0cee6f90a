/*
 * Combines three unrelated helpers. concatStrings joins three strings in a builder presized to the
 * given capacity. invoke only casts the target, and fromBundle rebuilds a StreamKey from three int
 * entries, each read as 0 when missing.
 */
package ir.tapsell.plus;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.offline.StreamKey;

/**
 * Restores a {@link StreamKey} from a {@link Bundle}; also a no-op listener invoker.
 */
public final class StreamKeyFactory implements ListenerNotifier.Invoker, Bundleable.Creator {
    public static String concatStrings(int capacity, String strA, String strB, String strC) {
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(strA);
        sb.append(strB);
        sb.append(strC);
        return sb.toString();
    }

    /**
     * A null target throws NullPointerException, and a non-MediaEventListener throws
     * ClassCastException; otherwise nothing happens.
     */
    @Override
    public void invoke(Object target) {
        ((MediaEventListener) target).getClass();
    }

    @Override
    public Bundleable fromBundle(Bundle data) {
        return new StreamKey(data.getInt(StreamKey.d, 0), data.getInt(StreamKey.e, 0), data.getInt(StreamKey.f, 0));
    }
}
