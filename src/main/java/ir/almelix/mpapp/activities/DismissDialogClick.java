/*
 * BaseAction whose a() dismisses the Dialog passed to its constructor, usable as a dialog-closing
 * click listener.
 */
package ir.almelix.mpapp.activities;

import android.app.Dialog;

import ir.tapsell.plus.BaseAction;

public final class DismissDialogClick extends BaseAction {
    public final Dialog dialog;

    public DismissDialogClick(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void a() {
        dialog.dismiss();
    }
}
