/*
 * Closes the current activity and every activity below it in the same task, using the activity
 * stored on the dialogs object.
 */
package ir.tapsell.plus;

import android.view.View;

import ir.almelix.mpapp.libraries.AppDialogs;

/**
 * Click listener of the forced-login dialog's exit button: a user who will not log in cannot use
 * the app, so every screen of the task is closed.
 */
public final class zh implements View.OnClickListener {
    public final AppDialogs dialogs;

    public zh(AppDialogs dialogs) {
        this.dialogs = dialogs;
    }

    @Override
    public void onClick(View view) {
        dialogs.activity.finishAffinity();
    }
}
