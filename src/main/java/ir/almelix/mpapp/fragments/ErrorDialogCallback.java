/*
 * Implements AppDialogs.DialogCallback with three empty handlers, so no button press changes any
 * state of the list or its loader.
 */
package ir.almelix.mpapp.fragments;

import ir.almelix.mpapp.libraries.AppDialogs;

/**
 * Buttons of the error dialog shown when the category and post list fails to load. The dialog
 * only informs: it is already dismissed when a button runs, and the list stays as it is.
 */
public final class ErrorDialogCallback implements AppDialogs.DialogCallback {
    public final ListLoadCallback owner;

    public ErrorDialogCallback(ListLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onOk() {
    }

    @Override
    public void onNeutral() {
    }

    @Override
    public void onCancel() {
    }
}
