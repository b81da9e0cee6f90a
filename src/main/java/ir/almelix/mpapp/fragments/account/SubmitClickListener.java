package ir.almelix.mpapp.fragments.account;

import ir.almelix.mpapp.libraries.AppUtil;
import ir.tapsell.plus.oz;

public final class SubmitClickListener extends oz {
    public final LoginOnlineCallback callback;
    public SubmitClickListener(LoginOnlineCallback callback){
        this.callback = callback;
    }

    @Override
    public void a() {
        // Submits first, then hides the keyboard of the hosting activity.
        LoginFragment.submitLogin(callback.fragment);
        AppUtil.hideKeyboard(LoginFragment.getHostActivity(callback.fragment));
    }
}
