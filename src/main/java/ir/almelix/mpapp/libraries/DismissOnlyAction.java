/*
 * Action for a dialog button: when run, it dismisses the dialog it holds and does nothing more.
 */
package ir.almelix.mpapp.libraries;

import android.app.Dialog;

import ir.almelix.mpapp.activities.GatewayActivity$ProceedListener;
import ir.tapsell.plus.BaseAction;

public final class DismissOnlyAction extends BaseAction {
    public final Dialog dialog;

    public DismissOnlyAction(Dialog dialog, GatewayActivity$ProceedListener callback) {
        this.dialog = dialog;
    }

    @Override
    public final void a() {
        dialog.dismiss();
    }
}
