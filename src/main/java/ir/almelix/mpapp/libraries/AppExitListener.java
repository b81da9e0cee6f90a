/*
 * Dialog callback that closes the app when the user confirms; the neutral and cancel choices do
 * nothing.
 */
package ir.almelix.mpapp.libraries;

public final class AppExitListener implements AppDialogs.DialogCallback {
    public final ActionRouter router;

    public AppExitListener(ActionRouter activity) {
        this.router = activity;
    }

    @Override
    public final void onOk() {
        // finishAffinity finishes this activity and the activities below it in the task that share
        // its affinity.
        router.resultActivity.finishAffinity();
    }

    @Override
    public final void onNeutral() {

    }

    @Override
    public final void onCancel() {

    }
}
