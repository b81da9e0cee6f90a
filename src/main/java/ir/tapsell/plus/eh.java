package ir.tapsell.plus;

import android.app.Dialog;
import android.view.View;

import ir.almelix.mpapp.libraries.AppDialogs;

/**
 * Click listener of the update dialog's "later" text: an optional update just closes the dialog,
 * while a forced update offers no later, so the text reads "exit" and asks the callback to close
 * the app.
 */
public final class eh implements View.OnClickListener {
    public final Dialog dialog;
    public final AppDialogs.UpdateDialogCallback callback;
    public final boolean forceUpdate;

    public eh(Dialog dialog, AppDialogs.UpdateDialogCallback callback, boolean forceUpdate) {
        this.dialog = dialog;
        this.callback = callback;
        this.forceUpdate = forceUpdate;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (forceUpdate) {
            callback.onExit();
        }
    }
}
