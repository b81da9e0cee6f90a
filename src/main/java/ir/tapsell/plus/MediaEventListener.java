/*
 * Callback interface with two overloads of onEvent, each naming the event by a ListenerKey: one
 * takes a window index and a position in microseconds, the other a load's info.
 */
package ir.tapsell.plus;

import com.google.android.exoplayer2.source.LoadEventInfo;

/**
 * A media source's event listener as the bundled invokers call it (the role of ExoPlayer's
 * MediaSourceEventListener): told of an event under its key, with the window and position or
 * with the load's info.
 */
public interface MediaEventListener {
    /** Which event a listener is told of. */
    interface ListenerKey {
    }

    void onEvent(ListenerKey key, int windowIndex, long positionUs);

    void onEvent(ListenerKey key, LoadEventInfo loadEventInfo);
}
