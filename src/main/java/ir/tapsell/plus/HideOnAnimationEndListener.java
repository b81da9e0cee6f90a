/*
 * Hides the owner's view by setting it to GONE once the animation it listens to ends, whether the
 * animation finished or was cancelled.
 */
package ir.tapsell.plus;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class HideOnAnimationEndListener extends AnimatorListenerAdapter {
    public final AnimatedViewHolder owner;

    public HideOnAnimationEndListener(AnimatedViewHolder fl) {
        this.owner = fl;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.owner.view.setVisibility(View.GONE);
    }
}
