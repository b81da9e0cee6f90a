/*
 * Passes only the final seek position to the player's seek callback, tagged with the player's
 * index, when a touch on the seek bar ends. Progress changes during a drag and the start of a
 * touch are ignored.
 */
package ir.almelix.mpapp.libraries;

import android.widget.SeekBar;

public final class VoiceSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final VoicePlayer player;

    public VoiceSeekListener(VoicePlayer player) {
        this.player = player;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // If no seek callback is set, releasing the thumb does nothing.
        if (player.seekListener != null) {
            player.seekListener.onSeek(player.index, seekBar.getProgress());
        }
    }
}
