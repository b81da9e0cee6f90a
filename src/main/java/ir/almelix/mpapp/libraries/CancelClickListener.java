/*
 * Handles a dialog's cancel button: its a method dismisses the dialog first and then, only when a
 * callback was given, calls its onCancel.
 */
package ir.almelix.mpapp.libraries;

import android.app.Dialog;

import ir.tapsell.plus.BaseAction;

public final class CancelClickListener extends BaseAction {
    public final Dialog dialog;
    public final AppDialogs.DialogCallback callback;

    public CancelClickListener(Dialog dialog, AppDialogs.DialogCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void a() {
        dialog.dismiss();
        if (callback != null) {
            callback.onCancel();
        }
    }
}
