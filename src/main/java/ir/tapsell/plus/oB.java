/*
 * Runs on every animator frame and rewrites both the label and the bar from the same value, so the
 * two always show the same share.
 */
package ir.tapsell.plus;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.PostBuilder;

/**
 * Update listener of a poll option's share animation: each frame shows the current share in whole
 * percent, in the app's digits, and sets the option's bar to that share of the row (a layout
 * weight of w out of 100).
 */
public final class oB implements ValueAnimator.AnimatorUpdateListener {
    public final PostBuilder postBuilder;
    public final TextView percentText;
    public final View bar;

    public oB(PostBuilder postBuilder, TextView percentText, View bar) {
        this.postBuilder = postBuilder;
        this.percentText = percentText;
        this.bar = bar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The cast requires a float animator, such as one made with ValueAnimator.ofFloat; an int
        // animator would throw ClassCastException here.
        float share = (Float) animator.getAnimatedValue();
        // The label rounds while the bar keeps the exact value: at 37.6 the text shows 38% and the
        // weight is 37.6.
        percentText.setText(AppUtil.formatNumber(postBuilder.appConfig, Math.round(share)) + "%");
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.weight = share;
        bar.setLayoutParams(layoutParams);
    }
}
