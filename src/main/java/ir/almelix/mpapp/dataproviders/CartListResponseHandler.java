/*
 * Routes the result of a Retrofit call with a raw ResponseBody to an OnlineDAO.ResponseCallback. A
 * success body parsed into a Bs5Response is delivered via onSuccess. Each failure kind reaches
 * onError2 as an errorFactory error or, for a readable HTTP error body, a SimpleError built from
 * it.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CartListResponseHandler implements Callback<ResponseBody> {
    public final OnlineDAO dao;
    public final OnlineDAO.ResponseCallback listener;
    public CartListResponseHandler(OnlineDAO dao, OnlineDAO.ResponseCallback cartListResponseListener) {
        this.dao = dao;
        this.listener = cartListResponseListener;
    }
    /**
     * No HTTP response arrived; the same b() error is sent for every kind of Throwable.
     */
    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable th) {
        this.listener.onError2(this.dao.errorFactory.b());
    }
    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            String rawBody;
            try {
                rawBody = response.body().string();
            } catch (IOException e) {
                this.listener.onError2(this.dao.errorFactory.c());
                // The failure was already reported above, so no parse is attempted.
                return;
            }
            // A JsonParseException from fromJson becomes the a() error; other exception types are
            // not caught.
            try {
                this.listener.onSuccess(Bs5Response.fromJson(rawBody));
            } catch (JsonParseException unused) {
                this.listener.onError2(this.dao.errorFactory.a());
            }
        } else {
            int code = response.code();
            // Only codes 500 through 598 get the fixed e() error. A 404 or a 599, for instance,
            // goes on to read the error body for a message.
            if (code < 500 || code >= 599) {
                // Non-server errors: read the error message from the body
                String errorBody;
                try {
                    errorBody = response.errorBody().string();
                } catch (Exception ignored) {
                    this.listener.onError2(this.dao.errorFactory.d(code));
                    return;
                }
                // A parsed error body supplies code and fa for a SimpleError. When parsing fails,
                // d(code) is reported, the same fallback used when the read failed.
                try {
                    Bs5Response fromJson = Bs5Response.fromJson(errorBody);
                    this.listener.onError2(new SimpleError(fromJson.getCode(), fromJson.getFa()));
                } catch (JsonParseException ignored) {
                    this.listener.onError2(this.dao.errorFactory.d(code));
                }
            } else {
                this.listener.onError2(this.dao.errorFactory.e());
            }
        }
    }
}
