/*
 * Static helper with no instances that sets a dialog's layout direction through its window.
 */
package ir.tapsell.plus;

import android.app.Dialog;
import android.view.Window;

/**
 * Lays a dialog out right-to-left or left-to-right, as the config's layouts direction asks.
 */
public final class DialogDirection {

    private DialogDirection() {
    }

    /**
     * Sets the layout direction of the dialog's window, View.LAYOUT_DIRECTION_LTR (0) or
     * View.LAYOUT_DIRECTION_RTL (1), which its views inherit.
     */
    public static void apply(Dialog dialog, int direction) {
        Window window = dialog.getWindow();
        // A dialog with no window is left unchanged instead of throwing.
        if (window != null) {
            window.getDecorView().setLayoutDirection(direction);
        }
    }
}
