/*
 * Immutable holder of one view, handed to the listener that hides that view once an animation
 * finishes.
 */
package ir.tapsell.plus;

import android.view.View;

/**
 * Holds the view that HideOnAnimationEndListener hides when its animation ends.
 */
public class AnimatedViewHolder {
    public final View view;

    public AnimatedViewHolder(View view) {
        this.view = view;
    }
}
