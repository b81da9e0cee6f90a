/*
 * RegisterResultListener in RegisterFragment implements this; both methods clear the loading state
 * before showing the outcome.
 */
package ir.almelix.mpapp.fragments.account;

import ir.almelix.mpapp.models.SimpleError;

/**
 * Hears the answer to the registration request through RegisterResponseCallback: the server's raw
 * answer text, or the error that stands in for it.
 */
public interface RegisterFragment$RegisterCallback {
    void onSuccess(String response);

    void onError(SimpleError error);
}
