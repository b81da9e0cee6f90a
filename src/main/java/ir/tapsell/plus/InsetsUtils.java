/*
 * Supplies local names for Material's RelativePadding and for an insets callback that gets the
 * view, its insets and its starting padding, and returns the insets to pass on.
 */
package ir.tapsell.plus;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.ViewUtils;

/**
 * Material's window-insets helpers (ViewUtils) under the names InsetsPaddingListener uses: the
 * listener told a view's insets with its starting padding, and that padding (Material's
 * RelativePadding).
 */
public final class InsetsUtils {
    private InsetsUtils() {
    }

    public interface InsetsListener {
        WindowInsetsCompat applyWindowInsets(View view, @NonNull WindowInsetsCompat insets, @NonNull PaddingState padding);
    }

    public static class PaddingState extends ViewUtils.RelativePadding {
        /**
         * Padding in relative terms, start and end rather than left and right, as RelativePadding
         * stores it.
         */
        public PaddingState(int start, int top, int end, int bottom) {
            super(start, top, end, bottom);
        }
    }
}
