package ir.almelix.mpapp.fragments.account;

import ir.tapsell.plus.oz;

/**
 * Sends submit taps to the reset-password check or the plain OTP check, based on the fragment
 * mode.
 */
public final class SubmitClickListener extends oz {
    public final OtpRequestCallback requestCallback;

    public SubmitClickListener(OtpRequestCallback requestCallback) {
        this.requestCallback = requestCallback;
    }

    @Override
    public void a() {
        // The mode is read at tap time, so it follows the current value of from.
        if (OtpVerifyFragment.getFrom(this.requestCallback.fragment).equals("forget")) {
            OtpVerifyFragment.verifyOtpWithPassword(this.requestCallback.fragment);
        } else {
            OtpVerifyFragment.verifyOtp(this.requestCallback.fragment);
        }

    }

}
