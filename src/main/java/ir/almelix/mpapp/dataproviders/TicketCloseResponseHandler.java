/*
 * Reports the result of a Retrofit call to a TicketCloseCallback through its onSuccess and onError
 * methods. Responses with a 2xx status are read, parsed with Bs5Response.fromJson and passed on as
 * objects. Failures are reported as errors from onlineDao.errorFactory. The exception is a non-5xx
 * status whose error body parses, which becomes a SimpleError built from its getCode() and
 * getFa().
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.activities.TicketCloseCallback;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TicketCloseResponseHandler implements Callback<ResponseBody> {
    public final OnlineDAO onlineDao;
    public final TicketCloseCallback listener;

    public TicketCloseResponseHandler(OnlineDAO onlineDao, TicketCloseCallback listener) {
        this.onlineDao = onlineDao;
        this.listener = listener;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // A request that never got a response is reported as errorFactory.b(), with t ignored.
        listener.onError(onlineDao.errorFactory.b());
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            String body = "";
            try {
                body = response.body().string();
            } catch (IOException e) {
                listener.onError(onlineDao.errorFactory.c());
                return;
            }

            try {

                listener.onSuccess(Bs5Response.fromJson(body));
            } catch (JsonParseException exception) {
                listener.onError(onlineDao.errorFactory.a());
            }
        } else {

            int code = response.code();
            // Codes such as 500 and 503 are reported as errorFactory.e() before any attempt to
            // read the error body.
            if (code >= 500 && code < 599) {
                listener.onError(onlineDao.errorFactory.e());
            } else {
                String errorBody;
                try {
                    errorBody = response.errorBody().string();
                } catch (Exception e) {
                    listener.onError(onlineDao.errorFactory.d(code));
                    // Returning keeps the parse below from running; errorBody has no value on this
                    // path.
                    return;
                }
                try {
                    Bs5Response errorResponse = Bs5Response.fromJson(errorBody);
                    listener.onError(new SimpleError(errorResponse.getCode(), errorResponse.getFa()));
                } catch (JsonParseException exception) {
                    listener.onError(onlineDao.errorFactory.d(code));
                }
            }
        }
    }
}
