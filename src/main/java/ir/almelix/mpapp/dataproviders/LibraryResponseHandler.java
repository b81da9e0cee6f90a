/*
 * Feeds the result of a Retrofit call with a raw ResponseBody to a FormOrderSubmitCallback. A
 * successful body parsed into a Bs5Response goes to onSuccess. Transport, read, parse and HTTP
 * failures each reach onError2, using the OnlineDAO's errorFactory or a SimpleError drawn from a
 * readable error body.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.libraries.FormOrderSubmitCallback;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LibraryResponseHandler implements Callback<ResponseBody> {
    public final OnlineDAO dao;
    public final FormOrderSubmitCallback listener;
    public LibraryResponseHandler(OnlineDAO dao, FormOrderSubmitCallback formOrderSubmitCallback) {
        this.dao = dao;
        this.listener = formOrderSubmitCallback;
    }
    /**
     * Whatever the Throwable, a call that got no response produces the b() error.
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
            } catch (IOException ignored) {
                this.listener.onError2(this.dao.errorFactory.c());
                // The error is already reported here, so the parse step below is skipped.
                return;
            }
            // Only a JsonParseException from fromJson maps to the a() error; other exception types
            // propagate.
            try {
                this.listener.onSuccess(Bs5Response.fromJson(rawBody));
            } catch (JsonParseException unused) {
                this.listener.onError2(this.dao.errorFactory.a());
            }
        } else {
            int code = response.code();
            // Statuses 500 to 598 report e() without reading the body. Other failures, such as 400
            // or 599, read the error body for a message.
            if (code < 500 || code >= 599) {
                // Non-server errors: read the error message from the body
                String errorBody;
                try {
                    errorBody = response.errorBody().string();
                } catch (Exception ignored) {
                    this.listener.onError2(this.dao.errorFactory.d(code));
                    return;
                }
                // When the error body parses, its code and fa build a SimpleError. On
                // JsonParseException, d(code) is reported, as when reading fails.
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
