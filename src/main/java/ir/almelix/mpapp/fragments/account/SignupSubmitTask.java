/*
 * Runs when the register screen's submit card is clicked, and either blocks signup with a fixed
 * notice or starts registration on the fragment.
 */
package ir.almelix.mpapp.fragments.account;

import androidx.annotation.NonNull;

import ir.almelix.mpapp.libraries.AppUtil;
import ir.tapsell.plus.BaseAction;

public final class SignupSubmitTask extends BaseAction {
    public final SignupCallback callback;

    public SignupSubmitTask(@NonNull SignupCallback signupCallback) {
        this.callback = signupCallback;
    }

    @Override
    public final void a() {
        SignupCallback callback = this.callback;
        // The config flag is trimmed before the compare, so "1" with surrounding spaces also
        // blocks signup. Any other value falls through to submitRegistration.
        if (RegisterFragment.getAppConfig(callback.parent).getDisableAppSignup().trim().equals("1")) {
            RegisterFragment registerFragment = callback.parent;
            AppUtil.showMessage(RegisterFragment.getAppConfig(registerFragment), RegisterFragment.getHostActivity(registerFragment), registerFragment.bind.root, "ثبتنام غیر فعال است");
            return;
        }
        RegisterFragment registerFragment2 = callback.parent;
        RegisterFragment.submitRegistration(registerFragment2);
    }
}
