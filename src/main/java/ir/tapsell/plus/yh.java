/*
 * Builds a fresh ActionRouter on every click from the dialogs object's container, activity, root
 * config and fourth field, and runs one action with it. These fields are read at click time, so
 * they must already be set whenever the button can be pressed.
 */
package ir.tapsell.plus;

import android.view.View;

import ir.almelix.mpapp.libraries.ActionRouter;
import ir.almelix.mpapp.libraries.AppDialogs;

/**
 * Click listener of the forced-login dialog's login button: opens the login screen again in
 * forced mode (action "105" with "force"). The dialog stays up; the home screen closes it once a
 * login comes back.
 */
public final class yh implements View.OnClickListener {
    public final AppDialogs dialogs;

    public yh(AppDialogs dialogs) {
        this.dialogs = dialogs;
    }

    @Override
    public void onClick(View view) {
        new ActionRouter(dialogs.container, dialogs.activity, dialogs.rootConfig, dialogs.tapsell)
                .runAction("105", "force");
    }
}
