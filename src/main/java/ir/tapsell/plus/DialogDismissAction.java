/*
 * Action that dismisses one dialog and may then notify a dismissal callback.
 */
package ir.tapsell.plus;

import android.app.Dialog;

import ir.almelix.mpapp.activities.MainActivity$DismissCallback;

public final class DialogDismissAction extends BaseAction {
    public final Dialog dialog;
    public final MainActivity$DismissCallback callback;
    public final boolean runCallback;

    public DialogDismissAction(Dialog dialog, MainActivity$DismissCallback callback, boolean runCallback) {
        this.dialog = dialog;
        this.callback = callback;
        this.runCallback = runCallback;
    }

    @Override
    public final void a() {
        // The dialog is dismissed before the callback runs, and the callback is skipped when
        // runCallback is false.
        dialog.dismiss();
        if (runCallback) {
            callback.onDismissed();
        }
    }
}
