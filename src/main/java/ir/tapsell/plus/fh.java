package ir.tapsell.plus;

import android.app.Dialog;
import android.view.View;

import ir.almelix.mpapp.libraries.AppDialogs;

/**
 * Click listener of the update dialog's update button: asks the callback to open the store page
 * of the new version. An optional update closes the dialog first; a forced update keeps it open,
 * so the user who comes back without updating still cannot use the app.
 */
public final class fh implements View.OnClickListener {
    public final Dialog dialog;
    public final AppDialogs.UpdateDialogCallback callback;
    public final boolean forceUpdate;

    public fh(Dialog dialog, AppDialogs.UpdateDialogCallback callback, boolean forceUpdate) {
        this.dialog = dialog;
        this.callback = callback;
        this.forceUpdate = forceUpdate;
    }

    @Override
    public void onClick(View view) {
        if (!forceUpdate) {
            dialog.dismiss();
        }
        callback.onUpdate();
    }
}
