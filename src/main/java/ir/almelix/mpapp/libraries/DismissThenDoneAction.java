/*
 * Action for a dialog button: when run, it closes the dialog and then tells its listener to
 * proceed.
 */
package ir.almelix.mpapp.libraries;

import android.app.Dialog;

import ir.almelix.mpapp.activities.GatewayActivity$ProceedListener;
import ir.tapsell.plus.BaseAction;

public final class DismissThenDoneAction extends BaseAction {
    public final Dialog dialog;
    public final GatewayActivity$ProceedListener callback;

    public DismissThenDoneAction(Dialog dialog, GatewayActivity$ProceedListener callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void a() {
        // Dismissing first means onProceed always runs after the dialog has gone.
        dialog.dismiss();
        callback.onProceed();
    }
}
