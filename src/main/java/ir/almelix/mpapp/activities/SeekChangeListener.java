/*
 * Forwards seek-bar releases to a single Player and ignores the row index that the callback also
 * passes.
 */
package ir.almelix.mpapp.activities;

import com.google.android.exoplayer2.Player;

import ir.almelix.mpapp.libraries.VoicePlayer;

/**
 * Seek callback of a home-screen voice row: moves that row's own player to the second the user
 * released the seek bar at.
 */
public final class SeekChangeListener implements VoicePlayer.SeekChangeListener {
    public final Player player;

    public SeekChangeListener(Player player) {
        this.player = player;
    }

    /**
     * The long literal makes the product 64-bit, so a seek to 3 seconds becomes 3000 ms without
     * int overflow, even on long tracks.
     */
    @Override
    public void onSeek(int index, int seconds) {
        // the seek bar counts seconds, the player milliseconds
        player.seekTo(seconds * 1000L);
    }
}
