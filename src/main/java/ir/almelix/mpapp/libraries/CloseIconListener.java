package ir.almelix.mpapp.libraries;

import android.app.Dialog;

import ir.tapsell.plus.oz;

/**
 * Close-icon listener for showSimpleDialog; it only dismisses, with no callback.
 */
public final class CloseIconListener extends oz {
    public final Dialog dialog;

    public CloseIconListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void a() {
        dialog.dismiss();
    }
}
