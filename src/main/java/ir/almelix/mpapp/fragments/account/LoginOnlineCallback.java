/*
 * Handles the login screen's OnlineDAO readiness. onComplete shows the submit card, notifies
 * LoginFragment, then attaches a SubmitClickListener so that a tap submits the login form. onError
 * shows the message in a toast.
 */
package ir.almelix.mpapp.fragments.account;

import android.view.View;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.tapsell.plus.ToastHelper;

public final class LoginOnlineCallback implements OnlineDAO.CompletionCallback{
    public final LoginFragment fragment;
    public LoginOnlineCallback(LoginFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        // Show the submit card and attach its click handler
        fragment.bind.submitCard.setVisibility(View.VISIBLE);
        LoginFragment.onOnlineDaoReady(fragment);
        fragment.bind.submitCard.setOnClickListener(new SubmitClickListener(LoginOnlineCallback.this));
    }

    @Override
    public void onError(String error) {
        ToastHelper.show("Error: ", error, LoginFragment.getFragmentContext(fragment));
    }
}
