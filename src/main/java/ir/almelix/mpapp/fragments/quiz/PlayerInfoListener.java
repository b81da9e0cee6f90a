package ir.almelix.mpapp.fragments.quiz;

import android.media.MediaPlayer;

/**
 * Info listener of a question's voice player. Info events (buffering, rendering start) are left
 * to the player: the question screen reacts only to prepared, completion and error events.
 */
public final class PlayerInfoListener implements MediaPlayer.OnInfoListener {
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // false: the event is not consumed here
        return false;
    }
}
