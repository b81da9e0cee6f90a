/*
 * Holds the AppDialogs whose spinner adapter it resets when the dialog is dismissed.
 */
package ir.tapsell.plus;

import android.content.DialogInterface;

import ir.almelix.mpapp.adapters.SpinnerItemsAdapter;
import ir.almelix.mpapp.libraries.AppDialogs;

/**
 * Dismiss listener of the dialogs built from an {@link AppDialogs}: when the dialog closes, a
 * search filter left on its spinner list is removed. The adapter filters the caller's own item
 * list in place, so without this the list would stay cut down to the last search. Dialogs that
 * have no spinner list are left as they are.
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final AppDialogs dialogs;

    public DialogDismissListener(AppDialogs dialogs) {
        this.dialogs = dialogs;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Read at dismiss time rather than at construction, so an adapter attached after this
        // listener was made is still reset.
        SpinnerItemsAdapter adapter = dialogs.spinnerAdapter;
        if (adapter != null) {
            adapter.removeFilter();
        }
    }
}
