/*
 * Handles a dialog's neutral button: its a method dismisses the dialog first and then, only when a
 * callback was given, calls its onNeutral.
 */
package ir.almelix.mpapp.libraries;

import android.app.Dialog;

import ir.tapsell.plus.BaseAction;

public final class NeutralClickListener extends BaseAction {
    public final Dialog dialog;
    public final AppDialogs.DialogCallback callback;

    public NeutralClickListener(Dialog dialog, AppDialogs.DialogCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void a() {
        dialog.dismiss();
        if (callback != null) {
            callback.onNeutral();
        }
    }
}
