/*
 * Gives ExoPlayer's ListenerSet.Event, typed to Object, a local interface name; it has no state or
 * logic.
 */
package ir.tapsell.plus;

import com.google.android.exoplayer2.util.ListenerSet;

/**
 * ExoPlayer's listener set event (ListenerSet.Event) under the name the bundled invokers implement.
 */
public final class ListenerList {
    private ListenerList() {
    }

    public interface Invoker extends ListenerSet.Event<Object> {
    }
}
