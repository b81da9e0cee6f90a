package ir.tapsell.plus;

import android.app.Dialog;

/**
 * Short name of {@link DialogDirection#apply}, kept for its many callers in the screens' dialogs:
 * lays a dialog out right-to-left (1) or left-to-right (0).
 */
public final class a3 {

    private a3() {
    }

    public static void b(Dialog dialog, int direction) {
        DialogDirection.apply(dialog, direction);
    }
}
