/*
 * Handles the result of a Retrofit call returning a raw ResponseBody on behalf of a
 * CartVerifyCallback. A successful body parsed as a Bs5Response goes to onSuccess. Failures go to
 * onError2: transport, read and parse errors, and HTTP errors use the OnlineDAO's errorFactory,
 * except a readable error body, which becomes a SimpleError.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.fragments.cart.CartVerifyCallback;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CartFragmentResponseHandler implements Callback<ResponseBody> {
    public final OnlineDAO dao;
    public final CartVerifyCallback listener;
    public CartFragmentResponseHandler(OnlineDAO dao, CartVerifyCallback cartVerifyCallback) {
        this.dao = dao;
        this.listener = cartVerifyCallback;
    }
    /**
     * Any failure without a response, regardless of its Throwable, is reported through
     * errorFactory.b().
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
                // onError2 has already run, so parsing below is skipped.
                return;
            }
            // Only JSON parse errors are turned into the a() error here; other exception types
            // escape this method.
            try {
                this.listener.onSuccess(Bs5Response.fromJson(rawBody));
            } catch (JsonParseException unused) {
                this.listener.onError2(this.dao.errorFactory.a());
            }
        } else {
            int code = response.code();
            // Codes 500 to 598 map straight to e(). Every other failing code, for example 401 or
            // 599, reads the error body first.
            if (code < 500 || code >= 599) {
                // Non-server errors: read the error message from the body
                String errorBody;
                try {
                    errorBody = response.errorBody().string();
                } catch (Exception ignored) {
                    this.listener.onError2(this.dao.errorFactory.d(code));
                    return;
                }
                // The parsed error's code and fa become a SimpleError. If parsing throws
                // JsonParseException, d(code) is reported just as when the body could not be read.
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
