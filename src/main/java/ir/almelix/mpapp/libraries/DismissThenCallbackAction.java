/*
 * Action for a dialog button: when run, it closes the dialog and then reports the confirmation to
 * its listener.
 */
package ir.almelix.mpapp.libraries;

import android.app.Dialog;

import ir.almelix.mpapp.activities.GatewayActivity$ConfirmListener;
import ir.tapsell.plus.BaseAction;

public final class DismissThenCallbackAction extends BaseAction {
    public final Dialog dialog;
    public final GatewayActivity$ConfirmListener callback;

    public DismissThenCallbackAction(Dialog dialog, GatewayActivity$ConfirmListener callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void a() {
        // The dialog is dismissed before the listener is told, so the confirm handler runs with
        // the dialog already closed.
        dialog.dismiss();
        callback.onConfirm();
    }
}
