/*
 * Serves as the completion callback that the verify fragment gives to OnlineDAO. On completion it
 * shows the submit card, starts the resend countdown and attaches the submit and resend click
 * listeners. On error it shows a toast.
 */
package ir.almelix.mpapp.fragments.account;

import android.view.View;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.tapsell.plus.ToastHelper;

public final class OtpRequestCallback implements OnlineDAO.CompletionCallback {

    public final OtpVerifyFragment fragment;
    public OtpRequestCallback(OtpVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        this.fragment.brd.submitCard.setVisibility(View.VISIBLE);
        OtpVerifyFragment.startTimerFrom(this.fragment);
        // Listeners are attached only here, so the submit card, which onCreateView hides, has no
        // handler until onComplete runs.
        this.fragment.brd.submitCard.setOnClickListener(new SubmitClickListener(this));
        this.fragment.brd.resendOtpText.setOnClickListener(new ResendClickListener(this));
    }

    @Override
    public void onError(String errorMessage) {
        ToastHelper.show("Error: ", errorMessage, OtpVerifyFragment.getContextFrom(this.fragment));
    }

}
