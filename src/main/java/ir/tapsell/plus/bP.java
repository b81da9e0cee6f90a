package ir.tapsell.plus;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import ir.almelix.mpapp.libraries.VoicePlayer;

/**
 * Ends the short highlight of a voice player: once the overlay has faded out, it is taken off the
 * screen so it no longer draws over the player. Runs after a cancelled fade too.
 */
public final class bP extends AnimatorListenerAdapter {
    public final VoicePlayer player;

    public bP(VoicePlayer player) {
        this.player = player;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        player.binding.emphasisLayout.setVisibility(View.GONE);
    }
}
