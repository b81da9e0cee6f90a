/*
 * Window-insets listener that forwards every view and insets pair to ViewGroupCompat.b and returns
 * that call's result.
 */
package ir.tapsell.plus;

import android.view.View;
import android.view.WindowInsets;

import androidx.core.view.ViewGroupCompat;

public final class WindowInsetsListener implements View.OnApplyWindowInsetsListener {
    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        return ViewGroupCompat.b(view, windowInsets);
    }
}
