/*
 * Applies a layout direction to an activity's decor view, so every view in the window follows it.
 */
package ir.tapsell.plus;

import android.app.Activity;
import android.view.Window;

/**
 * Lays a screen out right-to-left or left-to-right, as the config's layouts direction asks.
 */
public final class LayoutDirectionHelper {

    private LayoutDirectionHelper() {
    }

    /**
     * Sets the layout direction of the activity's window, View.LAYOUT_DIRECTION_LTR (0) or
     * View.LAYOUT_DIRECTION_RTL (1), which its views inherit.
     */
    public static void setLayoutDirection(Activity activity, int direction) {
        Window window = activity.getWindow();
        // getWindow() can return null when the activity has no window, and then nothing is set.
        if (window != null) {
            window.getDecorView().setLayoutDirection(direction);
        }
    }
}
