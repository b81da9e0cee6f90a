/*
 * Delivers a Retrofit response to a ContactUsSubmitCallback as either onSuccess with a Bs5Response
 * or onError with a SimpleError. Transport failures, unreadable bodies, unparsable JSON and 5xx
 * statuses each map to a different dao.errorFactory method. Other error statuses first try to
 * parse the error body so the server's code and fa text reach the listener. If that fails, they
 * fall back to d with the HTTP status.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.activities.ContactUsSubmitCallback;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ActivityResponseCallback implements Callback<ResponseBody> {
    public final OnlineDAO dao;
    public final ContactUsSubmitCallback listener;

    public ActivityResponseCallback(OnlineDAO dao, ContactUsSubmitCallback listener) {
        this.dao = dao;
        this.listener = listener;
    }

    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable t) {
        // Retrofit calls this when no HTTP response arrived at all, so there is no status code to
        // pass on.
        listener.onError(dao.errorFactory.b());
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            String str = "";
            try {
                // The OkHttp body is consumed by string(), so the text is kept in str and parsed
                // from there.
                str = response.body().string();
            } catch (IOException e) {
                listener.onError(dao.errorFactory.c());
                return;
            }

            try {
                Bs5Response bs5Response = Bs5Response.fromJson(str);
                listener.onSuccess(bs5Response);
            } catch (JsonParseException e) {
                listener.onError(dao.errorFactory.a());
            }
        } else {
            // Kept so the fallback errors below can carry the HTTP status, as in d(404).
            int mainCode = response.code();
            // Server-side failures are reported without reading the error body
            if (mainCode >= 500 && mainCode < 599) {
                listener.onError(dao.errorFactory.e());
            } else {
                String str;
                try {
                    str = response.errorBody().string();
                } catch (Exception ex) {
                    listener.onError(dao.errorFactory.d(mainCode));
                    return;
                }
                try {
                    Bs5Response bs5Response = Bs5Response.fromJson(str);

                    listener.onError(new SimpleError(bs5Response.getCode(), bs5Response.getFa()));
                } catch (JsonParseException ex) {
                    // An error body that is not JSON, such as an HTML page on a 403, lands here.
                    listener.onError(dao.errorFactory.d(mainCode));
                }
            }
        }
    }
}
