/*
 * When the user confirms, it opens the logout dialog activity for a result; the neutral and cancel
 * choices do nothing.
 */
package ir.almelix.mpapp.libraries;

import android.content.Intent;

import ir.almelix.mpapp.App;
import ir.almelix.mpapp.activities.LogOutDialogActivity;

public final class LogoutListener implements AppDialogs.DialogCallback {
    public final ActionRouter router;

    public LogoutListener(ActionRouter activity) {
        this.router = activity;
    }

    @Override
    public final void onOk() {
        Intent dialog = new Intent(router.activity, LogOutDialogActivity.class);
        int flag = App.DEFAULT_FLAG;
        // The intent is built with router.activity as its context but started from
        // router.resultActivity, so request code 2611 returns to that activity's onActivityResult.
        router.resultActivity.startActivityForResult(dialog, 2611);
    }

    @Override
    public final void onNeutral() {

    }

    @Override
    public final void onCancel() {

    }
}
