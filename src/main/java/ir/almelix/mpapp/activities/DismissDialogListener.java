/*
 * Click action used on the reply dialog's close icon; running it dismisses the dialog it was built
 * with.
 */
package ir.almelix.mpapp.activities;

import android.app.Dialog;

import ir.tapsell.plus.BaseAction;

public final class DismissDialogListener extends BaseAction {
    private final Dialog dialog;

    public DismissDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void a() {
        dialog.dismiss();
    }
}
