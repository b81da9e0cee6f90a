/*
 * Dismisses the held dialog in its a method, with no callback; simple dialogs use it for their
 * close icon.
 */
package ir.almelix.mpapp.libraries;

import android.app.Dialog;

import ir.tapsell.plus.BaseAction;

public final class CloseIconListener extends BaseAction {
    public final Dialog dialog;

    public CloseIconListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void a() {
        dialog.dismiss();
    }
}
