/*
 * Translates a Retrofit call result with a raw ResponseBody into calls on an
 * EditProfileItemResponseListener. A parsed Bs5Response from a successful body reaches onSuccess.
 * Transport, read, parse and HTTP failures reach onError2 through the OnlineDAO's errorFactory, or
 * as a SimpleError when the error body is readable.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.activities.EditProfileActivity.EditProfileItemTask.EditProfileItemResponseListener;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class EditProfileItemResponseHandler implements Callback<ResponseBody> {
    public final OnlineDAO dao;
    public final EditProfileItemResponseListener listener;
    public EditProfileItemResponseHandler(OnlineDAO dao, EditProfileItemResponseListener editProfileItemResponseListener) {
        this.dao = dao;
        this.listener = editProfileItemResponseListener;
    }
    /**
     * Regardless of the Throwable, a failed call produces the single b() error.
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
                // Returning here stops the parse step from running after the read failure has been
                // reported.
                return;
            }
            try {
                // Only JsonParseException is mapped to the a() error; other exceptions from this
                // block propagate.
                this.listener.onSuccess(Bs5Response.fromJson(rawBody));
            } catch (JsonParseException unused) {
                this.listener.onError2(this.dao.errorFactory.a());
            }
        } else {
            int code = response.code();
            // Codes 500 to 598 yield the e() error directly. Any other unsuccessful code, such as
            // 403 or 599, attempts to read and parse the error body.
            if (code < 500 || code >= 599) {
                // Non-server errors: read the error message from the body
                String errorBody;
                try {
                    errorBody = response.errorBody().string();
                } catch (Exception ignored) {
                    this.listener.onError2(this.dao.errorFactory.d(code));
                    return;
                }
                // The parsed body's code and fa build the SimpleError. A parse failure reports
                // d(code), the same as a read failure.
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
