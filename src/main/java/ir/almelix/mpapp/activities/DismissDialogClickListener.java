/*
 * Click action that dismisses the dialog it was built with; the send dialog's close icon uses it.
 */
package ir.almelix.mpapp.activities;

import android.app.Dialog;

import ir.tapsell.plus.BaseAction;

public final class DismissDialogClickListener extends BaseAction {
    public final Dialog dialog;

    public DismissDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void a() {
        dialog.dismiss();
    }
}
