/*
 * Holds a dialog and dismisses it when the BaseAction callback a() runs, so closing that dialog
 * can be handed around as an action object.
 */
package ir.tapsell.plus;

import android.app.Dialog;

public final class DialogDismisser extends BaseAction {

    // region ---------------------- Fields ---------------------
    public final Dialog dialog;
    // endregion ---------------------- Fields ---------------------

    // region ---------------------- Constructor ---------------------
    public DialogDismisser(Dialog dialog) {
        this.dialog = dialog;
    }
    // endregion ---------------------- Constructor ---------------------

    // region ---------------------- Overrides ---------------------
    @Override
    public final void a() {
        // Each call dismisses the same stored dialog; the action keeps no other state.
        dialog.dismiss();
    }
    // endregion ---------------------- Overrides ---------------------

}
