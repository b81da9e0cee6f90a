/*
 * Adapts a Retrofit call with a raw ResponseBody to an OrderResponseListener. A successful body
 * parsed as a Bs5Response goes to onSuccess. Transport errors, unreadable or unparsable bodies,
 * and HTTP errors are reported through onError2, using the OnlineDAO's errorFactory or a
 * SimpleError taken from a readable error body.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.activities.OrderActivity.OrderTask.OrderResponseListener;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OrderResponseHandler implements Callback<ResponseBody> {
    public final OnlineDAO dao;
    public final OrderResponseListener listener;
    public OrderResponseHandler(OnlineDAO dao, OrderResponseListener orderResponseListener) {
        this.dao = dao;
        this.listener = orderResponseListener;
    }
    /**
     * A call that produced no response always yields the b() error, whatever the Throwable.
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
                // The error was reported above; nothing is left to parse.
                return;
            }
            // Only a JsonParseException becomes the a() error; any other exception type propagates
            // out.
            try {
                this.listener.onSuccess(Bs5Response.fromJson(rawBody));
            } catch (JsonParseException unused) {
                this.listener.onError2(this.dao.errorFactory.a());
            }
        } else {
            int code = response.code();
            // Status codes 500 to 598 map directly to e(). Any other unsuccessful code, such as
            // 409 or 599, reads the error body for a message.
            if (code < 500 || code >= 599) {
                // Non-server errors: read the error message from the body
                String errorBody;
                try {
                    errorBody = response.errorBody().string();
                } catch (Exception ignored) {
                    this.listener.onError2(this.dao.errorFactory.d(code));
                    return;
                }
                // A parsed error body supplies code and fa to a SimpleError. If parsing fails,
                // d(code) keeps the HTTP status, as on a failed read.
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
