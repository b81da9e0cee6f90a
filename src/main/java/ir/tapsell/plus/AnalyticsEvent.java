/*
 * Deferred listener call in which the kind chosen at construction decides how the untyped payload
 * and listener are cast before dispatch, so one type serves both ListenerSet and EventListenerSet.
 */
package ir.tapsell.plus;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEvent implements ListenerSet.Event, EventListenerSet.Invoker {

    public final int kind;
    public final Object payload;

    public AnalyticsEvent(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void invoke(Object listener) {
        // Kind 0 treats the payload as an EventTime for an AnalyticsListener; any other kind reads
        // playbackSuppressionReason from a PlaybackStateHolder payload, so a mismatched payload
        // throws ClassCastException.
        switch (kind) {
            case 0:
                DefaultAnalyticsCollector.H(
                        (AnalyticsListener.EventTime) payload, (AnalyticsListener) listener);
                return;
            default:
                ((com.google.android.exoplayer2.u.c) listener)
                        .onPlaybackSuppressionReasonChanged(((PlaybackStateHolder) payload).playbackSuppressionReason);
                return;
        }
    }
}
