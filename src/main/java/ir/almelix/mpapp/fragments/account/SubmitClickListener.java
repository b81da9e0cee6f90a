package ir.almelix.mpapp.fragments.account;

import ir.almelix.mpapp.libraries.AppUtil;
import ir.tapsell.plus.BaseAction;

/**
 * Sends submit taps to the reset-password check or the plain OTP check, based on the fragment
 * mode.
 * When built with a LoginOnlineCallback instead, a tap submits the login form.
 */
public final class SubmitClickListener extends BaseAction {
    public final LoginOnlineCallback callback;
    public final OtpRequestCallback requestCallback;

    public SubmitClickListener(LoginOnlineCallback callback){
        this.callback = callback;
        this.requestCallback = null;
    }

    public SubmitClickListener(OtpRequestCallback requestCallback) {
        this.callback = null;
        this.requestCallback = requestCallback;
    }

    @Override
    public void a() {
        if (this.callback != null) {
            // Submits first, then hides the keyboard of the hosting activity.
            LoginFragment.submitLogin(callback.fragment);
            AppUtil.hideKeyboard(LoginFragment.getHostActivity(callback.fragment));
            return;
        }
        // The mode is read at tap time, so it follows the current value of from.
        if (OtpVerifyFragment.getFrom(this.requestCallback.fragment).equals("forget")) {
            OtpVerifyFragment.verifyOtpWithPassword(this.requestCallback.fragment);
        } else {
            OtpVerifyFragment.verifyOtp(this.requestCallback.fragment);
        }

    }

}
