/*
 * Turns a Retrofit call's outcome into exactly one call on an OnlineDAO.ResponseCallback. The
 * success path reads the body as text and parses it into a Bs5Response. The error path sorts by
 * status code, preferring the server's own code and fa text when the error body parses and carries
 * a code, and otherwise falling back to errors built by dao.errorFactory.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for requests answered with a plain Bs5Response (writing a comment, replying to
 * a ticket, ...): the parsed answer goes to onSuccess, every other outcome reaches onError2 as a
 * SimpleError.
 */
public final class Bs5ResponseHandler implements Callback<ResponseBody> {
    public final OnlineDAO dao;
    public final OnlineDAO.ResponseCallback callback;

    public Bs5ResponseHandler(OnlineDAO dao, OnlineDAO.ResponseCallback callback) {
        this.dao = dao;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Transport failures such as no connection, a timeout or a cancellation never reach
        // onResponse; they map to errorFactory.b().
        callback.onError2(dao.errorFactory.b());
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // isSuccessful means a status from 200 through 299.
        if (response.isSuccessful()) {
            String body;
            try {
                // string() consumes the body, so it is read only once; a read failure maps to
                // errorFactory.c().
                body = response.body().string();
            } catch (Exception e) {
                callback.onError2(dao.errorFactory.c());
                return;
            }
            Bs5Response answer;
            try {
                answer = Bs5Response.fromJson(body);
            } catch (JsonParseException e) {
                // Malformed JSON shares errorFactory.a() with the null result checked below.
                callback.onError2(dao.errorFactory.a());
                return;
            }
            // An empty body parses to null, which is no answer either.
            if (answer == null) {
                callback.onError2(dao.errorFactory.a());
                return;
            }
            callback.onSuccess(answer);
        } else {
            int code = response.code();
            // Statuses 500 through 598 skip the error body, so for example 503 maps to
            // errorFactory.e(). 599, excluded by the upper bound, is handled like a 4xx.
            if (code >= 500 && code < 599) {
                callback.onError2(dao.errorFactory.e());
                return;
            }
            String errorBody;
            try {
                errorBody = response.errorBody().string();
            } catch (Exception e) {
                // An unreadable error body still keeps the HTTP status, so for example 404 goes to
                // errorFactory.d(404).
                callback.onError2(dao.errorFactory.d(code));
                return;
            }
            Bs5Response error;
            try {
                error = Bs5Response.fromJson(errorBody);
            } catch (JsonParseException e) {
                // A parse failure is treated like a missing code below and is not reported
                // separately.
                error = null;
            }
            // Without a server code the HTTP status is used; a parsed error that has a code wins
            // even when its fa text is null.
            if (error == null || error.getCode() == null) {
                callback.onError2(dao.errorFactory.d(code));
            } else {
                // The server's own code and its fa text.
                callback.onError2(new SimpleError(error.getCode(), error.getFa()));
            }
        }
    }
}
