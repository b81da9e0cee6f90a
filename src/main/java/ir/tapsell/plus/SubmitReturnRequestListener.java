package ir.tapsell.plus;

import android.app.Dialog;

/**
 * The confirm button of the return request confirmation: it closes both dialogs and hands the
 * checked reason to the order screen's return request callback.
 */
public final class SubmitReturnRequestListener extends BaseAction {
    public final ReturnRequestDialogAction owner;
    public final Dialog confirmDialog;
    public final String reason;

    public SubmitReturnRequestListener(ReturnRequestDialogAction owner, Dialog confirmDialog, String reason) {
        this.owner = owner;
        this.confirmDialog = confirmDialog;
        this.reason = reason;
    }

    @Override
    public final void a() {
        confirmDialog.dismiss();
        owner.dialog.dismiss();
        owner.listener.onReturnRequest(reason);
    }
}
