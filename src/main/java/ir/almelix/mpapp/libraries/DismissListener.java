/*
 * Dismisses the held dialog in its a method; the simple dialog's OK label uses it, so that button
 * reports nothing.
 */
package ir.almelix.mpapp.libraries;

import android.app.Dialog;

import ir.tapsell.plus.BaseAction;

public final class DismissListener extends BaseAction {
    public final Dialog dialog;

    public DismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void a() {
        dialog.dismiss();
    }
}
