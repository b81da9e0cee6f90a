/*
 * Action for a dialog button: when run, it dismisses the dialog it holds and calls nothing else.
 */
package ir.almelix.mpapp.libraries;

import android.app.Dialog;

import ir.almelix.mpapp.activities.GatewayActivity$ConfirmListener;
import ir.tapsell.plus.BaseAction;

public final class DismissAction extends BaseAction {
    public final Dialog dialog;

    public DismissAction(Dialog dialog, GatewayActivity$ConfirmListener callback) {
        this.dialog = dialog;
    }

    @Override
    public final void a() {
        dialog.dismiss();
    }
}
