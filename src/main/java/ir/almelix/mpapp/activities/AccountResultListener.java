/*
 * Both methods must be implemented: AccountResponseCallback calls onSuccess with the parsed
 * Bs5Response, or onError with a SimpleError.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

/**
 * Hears the answer to an account request (such as ending this device's session) through
 * AccountResponseCallback: the parsed Bs5Response, or the error that stands in for it.
 */
public interface AccountResultListener {
    void onSuccess(Bs5Response response);

    void onError(SimpleError error);
}
