/*
 * Dispatches a Retrofit result with a raw ResponseBody to an OrderItemResponseListener. A
 * successful body parsed as a Bs5Response is handed to onSuccess. Every failure path calls
 * onError2, with an error from the OnlineDAO's errorFactory or, when the error body reads and
 * parses, a SimpleError built from it.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.activities.OrderActivity.OrderItemTask.OrderItemResponseListener;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OrderItemResponseHandler implements Callback<ResponseBody> {
    public final OnlineDAO dao;
    public final OrderItemResponseListener listener;
    public OrderItemResponseHandler(OnlineDAO dao, OrderItemResponseListener orderItemResponseListener) {
        this.dao = dao;
        this.listener = orderItemResponseListener;
    }
    /**
     * Any failure with no HTTP response produces the same b() error, without inspecting the
     * Throwable.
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
            // JsonParseException alone is turned into the a() error; other exceptions are not
            // caught here.
            try {
                this.listener.onSuccess(Bs5Response.fromJson(rawBody));
            } catch (JsonParseException unused) {
                this.listener.onError2(this.dao.errorFactory.a());
            }
        } else {
            int code = response.code();
            // Codes 500 through 598 get the fixed e() error. Any other failing code, for example
            // 404 or 599, reads the error body instead.
            if (code < 500 || code >= 599) {
                // Non-server errors: read the error message from the body
                String errorBody;
                try {
                    errorBody = response.errorBody().string();
                } catch (Exception ignored) {
                    this.listener.onError2(this.dao.errorFactory.d(code));
                    return;
                }
                // The error body's code and fa, once parsed, become a SimpleError. A parse failure
                // sends d(code), just as a read failure does.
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
