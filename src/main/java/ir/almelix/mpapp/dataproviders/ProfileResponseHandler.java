/*
 * Converts a Retrofit result with a raw ResponseBody into calls on a PhysicalProductBuyCallback. A
 * successful body parsed into a Bs5Response goes to onSuccess. Transport, read, parse and HTTP
 * failures all go to onError2, either as errors from the OnlineDAO's errorFactory or as a
 * SimpleError built from a readable error body.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.activities.PhysicalProductBuyCallback;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ProfileResponseHandler implements Callback<ResponseBody> {
    public final OnlineDAO dao;
    public final PhysicalProductBuyCallback listener;
    public ProfileResponseHandler(OnlineDAO dao, PhysicalProductBuyCallback physicalProductBuyCallback) {
        this.dao = dao;
        this.listener = physicalProductBuyCallback;
    }
    /**
     * The Throwable is not looked at; every failure without a response becomes the b() error.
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
                // The read error was already reported, so the empty string is not parsed.
                return;
            }
            // A JsonParseException becomes the a() error, while other exception types thrown here
            // are not caught.
            try {
                this.listener.onSuccess(Bs5Response.fromJson(rawBody));
            } catch (JsonParseException unused) {
                this.listener.onError2(this.dao.errorFactory.a());
            }
        } else {
            int code = response.code();
            // Codes 500 through 598 send e() without reading the body. Any other unsuccessful
            // code, for example 400 or 599, reads the error body first.
            if (code < 500 || code >= 599) {
                // Non-server errors: read the error message from the body
                String errorBody;
                try {
                    errorBody = response.errorBody().string();
                } catch (Exception ignored) {
                    this.listener.onError2(this.dao.errorFactory.d(code));
                    return;
                }
                // On a successful parse, the error body's code and fa form a SimpleError. A
                // JsonParseException reports d(code), matching the read-failure fallback.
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
