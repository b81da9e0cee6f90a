/*
 * Listens for a step on the register screen: completion reveals the submit card and wires its
 * click to a SignupSubmitTask, and an error shows a toast with the given message.
 */
package ir.almelix.mpapp.fragments.account;

import android.view.View;

import androidx.annotation.NonNull;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.tapsell.plus.ToastHelper;

public final class SignupCallback implements OnlineDAO.CompletionCallback {
    public final RegisterFragment parent;

    public SignupCallback(@NonNull RegisterFragment registerFragment) {
        this.parent = registerFragment;
    }

    @Override
    public final void onComplete() {
        RegisterFragment registerFragment = this.parent;
        registerFragment.bind.submitCard.setVisibility(View.VISIBLE);
        // The task keeps this callback and reaches the fragment through its parent field.
        registerFragment.bind.submitCard.setOnClickListener(new SignupSubmitTask(this));
    }

    @Override
    public final void onError(String str) {
        ToastHelper.show("Error: ", str, RegisterFragment.getContext(this.parent));
    }
}
