/*
 * Used as an animator listener: when the animation ends, it removes one view from layout with GONE
 * and sets another view's elevation to zero.
 */
package ir.almelix.mpapp.libraries;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ViewHideListener extends AnimatorListenerAdapter {
    public final View hiddenView;
    public final View flatView;

    public ViewHideListener(View hiddenView, View flatView) {
        this.hiddenView = hiddenView;
        this.flatView = flatView;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // GONE frees the view's space in layout, so the views around it can move into that space.
        hiddenView.setVisibility(View.GONE);
        flatView.setElevation(AppUtil.dpToPx(0));
    }
}
