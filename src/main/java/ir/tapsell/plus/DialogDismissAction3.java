/*
 * Dismisses the held dialog each time its action method runs.
 */
package ir.tapsell.plus;

import android.app.Dialog;

public final class DialogDismissAction3 extends BaseAction {
    public final Dialog dialog;

    public DialogDismissAction3(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void a() {
        dialog.dismiss();
    }
}
