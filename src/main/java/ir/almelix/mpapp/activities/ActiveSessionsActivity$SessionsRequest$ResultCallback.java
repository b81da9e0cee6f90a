/*
 * Implemented by SessionsResult in ActiveSessionsActivity; SessionsApiCallback calls onSuccess
 * with the parsed response or onError with a SimpleError.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

/**
 * Hears the answer to a request about the user's sessions through SessionsApiCallback: the parsed
 * Bs5Response, or the error that stands in for it.
 */
public interface ActiveSessionsActivity$SessionsRequest$ResultCallback {
    void onSuccess(Bs5Response response);

    void onError(SimpleError error);
}
