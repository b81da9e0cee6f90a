/*
 * Maps the outcome of a Retrofit call with a raw ResponseBody onto a GatewayCouponCallback. A
 * Bs5Response parsed from a successful body goes to onSuccess. Every failure goes to onError2,
 * either as an error built by the OnlineDAO's errorFactory or, when the error body is readable, as
 * a SimpleError.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.activities.GatewayCouponCallback;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ActivityListResponseHandler implements Callback<ResponseBody> {
    public final OnlineDAO dao;
    public final GatewayCouponCallback listener;
    public ActivityListResponseHandler(OnlineDAO dao, GatewayCouponCallback response2) {
        this.dao = dao;
        this.listener = response2;
    }
    /**
     * Every transport-level failure is reported as the same b() error, whatever the Throwable is.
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
                // The error is already sent, so parsing below is skipped.
                return;
            }
            // Only a JsonParseException becomes the a() error; other exception types are not
            // caught here.
            try {
                this.listener.onSuccess(Bs5Response.fromJson(rawBody));
            } catch (JsonParseException unused) {
                this.listener.onError2(this.dao.errorFactory.a());
            }
        } else {
            int code = response.code();
            // Codes 500 through 598 get the fixed e() error. Any other unsuccessful code, such as
            // 404 or 599, reads the error body for a message.
            if (code < 500 || code >= 599) {
                // Non-server errors: read the error message from the body
                String errorBody;
                try {
                    errorBody = response.errorBody().string();
                } catch (Exception ignored) {
                    this.listener.onError2(this.dao.errorFactory.d(code));
                    return;
                }
                // A parsable error body yields a SimpleError from its code and fa fields. An
                // unparsable body, like a failed read above, falls back to d(code).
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
