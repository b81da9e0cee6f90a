/*
 * Maps each Retrofit sessions outcome to the result callback. Network failures, unreadable bodies,
 * bad JSON and HTTP errors each pick a different errorFactory error. A readable success body is
 * parsed as a Bs5Response.
 */
package ir.tapsell.plus;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.activities.ActiveSessionsActivity$SessionsRequest$ResultCallback;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Turns a Retrofit sessions call into exactly one success or error on the callback for each
 * outcome.
 */
public final class SessionsApiCallback implements Callback<ResponseBody> {
    public final OnlineDAO dao;
    public final ActiveSessionsActivity$SessionsRequest$ResultCallback callback;

    public SessionsApiCallback(OnlineDAO dao, ActiveSessionsActivity$SessionsRequest$ResultCallback callback) {
        this.dao = dao;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable th) {
        // A transport failure, such as having no connection, uses errorFactory.b().
        callback.onError(dao.errorFactory.b());
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        String str;
        if (response.isSuccessful()) {
            try {
                // If the body cannot be read, onError is called and parsing is skipped.
                str = response.body().string();
            } catch (IOException e) {
                callback.onError(dao.errorFactory.c());
                return;
            }
            try {
                // onSuccess runs inside the try, so a JsonParseException thrown by the callback
                // itself also ends in onError.
                callback.onSuccess(Bs5Response.fromJson(str));
            } catch (JsonParseException e) {
                callback.onError(dao.errorFactory.a());
            }
        } else {
            int code = response.code();
            // Codes 500 through 598 get errorFactory.e() without reading the body; other codes,
            // such as 404 or 599, have their error body parsed.
            if (code < 500 || code >= 599) {
                try {
                    // Any exception while reading, including a null error body, falls back to
                    // errorFactory.d(code).
                    str = response.errorBody().string();
                } catch (Exception e) {
                    callback.onError(dao.errorFactory.d(code));
                    return;
                }
                try {
                    Bs5Response errorResponse = Bs5Response.fromJson(str);
                    // An error body that parses becomes a SimpleError carrying the server's code
                    // and its fa text.
                    callback.onError(new SimpleError(errorResponse.getCode(), errorResponse.getFa()));
                } catch (JsonParseException e) {
                    callback.onError(dao.errorFactory.d(code));
                }
            } else {
                callback.onError(dao.errorFactory.e());
            }
        }
    }
}
