/*
 * Turns a click into a play/pause call on the owning VoicePlayer's listener, passing the player's
 * index.
 */
package ir.almelix.mpapp.libraries;

import android.view.View;

/**
 * Click listener that forwards clicks to the player's play/pause listener, if one is set.
 */
public final class PlayerClickListener implements View.OnClickListener {
    public final VoicePlayer player; // Back-reference to the owning VoicePlayer

    /**
     * Creates a new click adapter bound to the given player.
     *
     * @param player The VoicePlayer whose play/pause callback will be triggered on click
     */
    public PlayerClickListener(VoicePlayer player) {
        this.player = player;
    }

    /**
     * Handles a click by dispatching to the player's registered play/pause callback, if any.
     *
     * @param v The clicked view (unused)
     */
    @Override
    public final void onClick(View v) {
        VoicePlayer player = this.player;
        // The listener is read at click time, not at construction, so one set or cleared later
        // still takes effect. A null listener makes the click do nothing.
        VoicePlayer.PlayPauseListener listener = player.playPauseListener;
        if (listener != null) {
            listener.onPlayPause(player.index);
        }
    }
}
