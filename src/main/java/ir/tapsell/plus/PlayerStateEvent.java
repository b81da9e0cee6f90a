/*
 * Deferred listener call where kind 0 passes a holder's playbackState to the listener's
 * onPlaybackStateChanged, and any other kind hands a SimpleBasePlayer.State payload and a
 * Player.Listener to a static SimpleBasePlayer helper.
 */
package ir.tapsell.plus;

import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.ListenerSet;

public final class PlayerStateEvent implements EventListenerSet.Invoker, ListenerSet.Event {

    public final int kind;
    public final Object payload;

    public PlayerStateEvent(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void invoke(Object listener) {
        switch (kind) {
            case 0:
                ((com.google.android.exoplayer2.u.c) listener).onPlaybackStateChanged(((PlaybackStateHolder) payload).playbackState);
                return;
            default:
                SimpleBasePlayer.y((SimpleBasePlayer.State) payload, (Player.Listener) listener);
        }
    }
}
