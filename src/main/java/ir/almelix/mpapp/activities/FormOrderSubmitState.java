/*
 * Holds the form order screen and its open reply dialog together, so the reply's result handler
 * can update the screen and close the dialog.
 */
package ir.almelix.mpapp.activities;

import android.app.Dialog;

/**
 * One submit of the form order's reply dialog: the screen and the open dialog, which the
 * reply's result handler (FormOrderResultCallback) updates and closes.
 */
public final class FormOrderSubmitState {
    public final FormOrderActivity host;
    public final Dialog dialog;

    public FormOrderSubmitState(FormOrderActivity host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }
}
