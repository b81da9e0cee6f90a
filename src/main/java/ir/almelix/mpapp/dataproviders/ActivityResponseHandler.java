/*
 * Converts a Retrofit callback carrying a raw ResponseBody into calls on a
 * FormOrderResultCallback. A successful body is parsed as a Bs5Response and passed to onSuccess.
 * Network failures, read or parse failures, and HTTP errors all reach onError2 as errors from the
 * OnlineDAO's errorFactory, or as a SimpleError taken from a readable error body.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.activities.FormOrderResultCallback;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ActivityResponseHandler implements Callback<ResponseBody> {
    public final OnlineDAO dao;
    public final FormOrderResultCallback listener;
    public ActivityResponseHandler(OnlineDAO dao, FormOrderResultCallback formOrderResultCallback) {
        this.dao = dao;
        this.listener = formOrderResultCallback;
    }
    /**
     * The Throwable is ignored; any failure without an HTTP response yields the b() error.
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
                // onError2 has already fired, so parsing is skipped.
                return;
            }
            // A JsonParseException maps to the a() error; any other exception from this block
            // propagates out of onResponse.
            try {
                this.listener.onSuccess(Bs5Response.fromJson(rawBody));
            } catch (JsonParseException unused) {
                this.listener.onError2(this.dao.errorFactory.a());
            }
        } else {
            int code = response.code();
            // Status 500 through 598 gets the e() error without touching the body. For example,
            // 503 lands there, while 400 or 599 tries the error body instead.
            if (code < 500 || code >= 599) {
                // Non-server errors: read the error message from the body
                String errorBody;
                try {
                    errorBody = response.errorBody().string();
                } catch (Exception ignored) {
                    this.listener.onError2(this.dao.errorFactory.d(code));
                    return;
                }
                // When the error body parses, its code and fa feed a SimpleError. A parse failure,
                // like a read failure, reports d(code) so the HTTP status is kept.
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
