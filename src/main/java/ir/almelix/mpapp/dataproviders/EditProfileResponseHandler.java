/*
 * Bridges a Retrofit call with a raw ResponseBody to an EditProfileResponseListener. A successful
 * body parsed as a Bs5Response goes to onSuccess. Network, read, parse and HTTP failures go to
 * onError2: as errorFactory errors from the OnlineDAO, or as a SimpleError when an error body can
 * be read and parsed.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.activities.EditProfileActivity.EditProfileTask.EditProfileResponseListener;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class EditProfileResponseHandler implements Callback<ResponseBody> {
    public final OnlineDAO dao;
    public final EditProfileResponseListener listener;
    public EditProfileResponseHandler(OnlineDAO dao, EditProfileResponseListener editProfileResponseListener) {
        this.dao = dao;
        this.listener = editProfileResponseListener;
    }
    /**
     * Every failure that produced no HTTP response maps to the b() error; the Throwable is not
     * examined.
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
                // A read failure is reported, and fromJson is not called with this empty string
                // afterwards.
                return;
            }
            // A JsonParseException yields the a() error; any other exception type leaves
            // onResponse uncaught.
            try {
                this.listener.onSuccess(Bs5Response.fromJson(rawBody));
            } catch (JsonParseException unused) {
                this.listener.onError2(this.dao.errorFactory.a());
            }
        } else {
            int code = response.code();
            // For status 500 through 598 the fixed e() error is sent. For any other failing
            // status, for example 422 or 599, the error body is read and parsed for a message.
            if (code < 500 || code >= 599) {
                // Non-server errors: read the error message from the body
                String errorBody;
                try {
                    errorBody = response.errorBody().string();
                } catch (Exception ignored) {
                    this.listener.onError2(this.dao.errorFactory.d(code));
                    return;
                }
                // A parsable error body gives the code and fa of a SimpleError. A
                // JsonParseException falls back to d(code), matching the read-failure path.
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
