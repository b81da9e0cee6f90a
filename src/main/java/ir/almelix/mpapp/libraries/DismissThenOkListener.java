/*
 * Dismisses the dialog and then calls the callback's onOk; unlike OkClickListener it has no null
 * check, so the callback must be non-null.
 */
package ir.almelix.mpapp.libraries;

import android.app.Dialog;

import ir.tapsell.plus.BaseAction;

public final class DismissThenOkListener extends BaseAction {
    public final Dialog dialog;
    public final AppDialogs.DialogCallback callback;

    public DismissThenOkListener(Dialog dialog, AppDialogs.DialogCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void a() {
        dialog.dismiss();
        callback.onOk();
    }
}
