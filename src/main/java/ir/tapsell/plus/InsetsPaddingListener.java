/*
 * Adds system window insets onto the given padding state, applies that state to the view as
 * relative padding, and returns the insets unchanged.
 */
package ir.tapsell.plus;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.WindowInsetsCompat;

public final class InsetsPaddingListener implements InsetsUtils.InsetsListener {

    @Override
    @NonNull
    public final WindowInsetsCompat applyWindowInsets(View view, @NonNull WindowInsetsCompat windowInsetsCompat, @NonNull InsetsUtils.PaddingState relativePadding) {

        relativePadding.bottom += windowInsetsCompat.getSystemWindowInsetBottom();
        // Layout direction 1 is RTL, where left and right insets swap: with left 10 and right 20,
        // start gains 20 and end gains 10. Top padding is left as given.
        boolean isRtl = view.getLayoutDirection() == 1;
        int systemWindowInsetLeft = windowInsetsCompat.getSystemWindowInsetLeft();
        int systemWindowInsetRight = windowInsetsCompat.getSystemWindowInsetRight();

        relativePadding.start += isRtl ? systemWindowInsetRight : systemWindowInsetLeft;

        relativePadding.end += isRtl ? systemWindowInsetLeft : systemWindowInsetRight;

        view.setPaddingRelative(
                relativePadding.start, relativePadding.top, relativePadding.end, relativePadding.bottom);

        return windowInsetsCompat;
    }

}
