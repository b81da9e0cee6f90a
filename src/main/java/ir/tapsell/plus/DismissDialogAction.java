/*
 * Wraps one Dialog in a BaseAction whose a() override calls dismiss() on that stored dialog.
 */
package ir.tapsell.plus;

import android.app.Dialog;

public final class DismissDialogAction extends BaseAction {
    public final Dialog dialog;

    public DismissDialogAction(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override // ir.tapsell.plus.BaseAction
    public final void a() {
        this.dialog.dismiss();
    }
}
