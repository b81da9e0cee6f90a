/*
 * Click action for the resend link, attached by OtpRequestCallback.onComplete. It forwards to the
 * fragment's resend flow through the static resendOtp bridge.
 */
package ir.almelix.mpapp.fragments.account;

import ir.tapsell.plus.BaseAction;

public final class ResendClickListener extends BaseAction {
    public final OtpRequestCallback requestCallback;

    public ResendClickListener(OtpRequestCallback requestCallback) {
        this.requestCallback = requestCallback;
    }

    @Override
    public void a() {
        OtpVerifyFragment.resendOtp(this.requestCallback.fragment);
    }
}
