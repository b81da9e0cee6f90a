/*
 * When the user accepts the login prompt, builds a new ActionRouter from the host's PostBuilder
 * fields and runs action 105 with empty data, which opens the account screen; the neutral and
 * cancel buttons do nothing.
 */
package ir.almelix.mpapp.libraries;

import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import ir.almelix.mpapp.models.RootConfig;
import ir.tapsell.plus.OfflineDAO;

public final class LoginPromptCallback implements AppDialogs.DialogCallback {

    public final PollVoteAction host;

    public LoginPromptCallback(PollVoteAction host) {
        this.host = host;
    }

    @Override
    public void onOk() {
        //login please
        PostBuilder builder = host.postBuilder;
        RootConfig rc = builder.rootConfig;
        OfflineDAO service = builder.offlineDao;
        AppCompatActivity activity = builder.activity;
        ViewGroup rootView = builder.container;

        ActionRouter actionRouter = new ActionRouter(rootView, activity, rc, service);
        // Empty data makes ActionRouter pass an empty force_login extra.
        actionRouter.runAction("105", "");

    }

    @Override
    public void onNeutral() {}

    @Override
    public void onCancel() {}
}
