package ir.almelix.mpapp.fragments.account;

import ir.tapsell.plus.oz;

/**
 * Sends taps on the resend link to the fragment's resend handler.
 */
public final class ResendClickListener extends oz {
    public final OtpRequestCallback requestCallback;

    public ResendClickListener(OtpRequestCallback requestCallback) {
        this.requestCallback = requestCallback;
    }

    @Override
    public void a() {
        OtpVerifyFragment.resendOtp(this.requestCallback.fragment);
    }
}
