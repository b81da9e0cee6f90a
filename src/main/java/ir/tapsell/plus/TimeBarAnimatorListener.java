/*
 * Forwards each animation frame's value to the stored time bar through its a method. The animator
 * must produce Float values, and the getClass() call throws NullPointerException first when no
 * time bar was given.
 */
package ir.tapsell.plus;

import android.animation.ValueAnimator;

public final class TimeBarAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final com.google.android.exoplayer2.ui.d timeBar;

    public TimeBarAnimatorListener(com.google.android.exoplayer2.ui.d timeBar) {
        this.timeBar = timeBar;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        com.google.android.exoplayer2.ui.d timeBar = this.timeBar;
        timeBar.getClass();
        timeBar.a((Float) valueAnimator.getAnimatedValue());
    }
}
