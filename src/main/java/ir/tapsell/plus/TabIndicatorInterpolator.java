/*
 * Moves a tab indicator drawable between two tabs with sine and cosine easing, so its left and
 * right edges travel at different speeds.
 */
package ir.tapsell.plus;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;

public final class TabIndicatorInterpolator extends com.google.android.material.tabs.a {

    @Override
    public final void b(TabLayout tabLayout, View tabView, View nextTabView, float positionOffset, @NonNull Drawable mIndicator) {
        RectF startBounds = com.google.android.material.tabs.a.a(tabLayout, tabView);
        RectF endBounds = com.google.android.material.tabs.a.a(tabLayout, nextTabView);
        // For offsets from 0 to 1 the angle runs from 0 to π/2; at 0.5 it is π/4, where sin gives
        // 0.707 and 1−cos gives 0.293.
        double angle = (double) ((positionOffset * 3.141592653589793d) / 2.0d);
        float leftFraction;
        float rightFraction;
        // The leading edge decelerates while the trailing edge accelerates, depending on direction
        if (startBounds.left < endBounds.left) {
            // Moving right at offset 0.5, the left edge has covered about 29% of its distance and
            // the right edge about 71%.
            leftFraction = (float) (1.0d - Math.cos(angle));
            rightFraction = (float) Math.sin(angle);
        } else {
            leftFraction = (float) Math.sin(angle);
            rightFraction = (float) (1.0d - Math.cos(angle));
        }
        // Only left and right change; top and bottom are kept from the drawable's current bounds.
        mIndicator.setBounds(Interpolators.lerp(leftFraction, (int) startBounds.left, (int) endBounds.left), mIndicator.getBounds().top, Interpolators.lerp(rightFraction, (int) startBounds.right, (int) endBounds.right), mIndicator.getBounds().bottom);
    }
}
