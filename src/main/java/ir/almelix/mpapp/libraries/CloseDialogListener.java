/*
 * Dismisses the given dialog when its a method runs; it calls no callback, so closing this way
 * reports nothing.
 */
package ir.almelix.mpapp.libraries;

import android.app.Dialog;

import ir.tapsell.plus.BaseAction;

public final class CloseDialogListener extends BaseAction {
    public final Dialog dialog;

    public CloseDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void a() {
        dialog.dismiss();
    }
}
