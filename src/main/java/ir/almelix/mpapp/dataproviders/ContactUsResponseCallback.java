/*
 * Follows the same response sorting as the generic Bs5Response handling but delivers only strings:
 * every failure becomes either the message of a dao.errorFactory error or the server's fa text.
 * onResponse delegates to report, whose early returns select a single outcome, and then calls
 * onComplete. onComplete therefore always runs after that outcome instead of being repeated in
 * each branch.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.models.Bs5Response;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for the contact form (ContactUs/write). The screen gets texts, not error
 * objects: onSuccess with the server's fa text when the message was taken, onNotify with the fa
 * text of an error the server explains itself (a wrong captcha, a missing field), and onFail with
 * the text of any other failure. onComplete follows every one of them, once.
 */
public final class ContactUsResponseCallback implements Callback<ResponseBody> {
    public final OnlineDAO dao;
    public final OnlineDAO.ContactUsCallback callback;

    public ContactUsResponseCallback(OnlineDAO dao, OnlineDAO.ContactUsCallback callback) {
        this.dao = dao;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Transport failures carry errorFactory.b()'s message, and onComplete follows directly
        // because onResponse will not run.
        callback.onFail(dao.errorFactory.b().getErrorMessage());
        callback.onComplete();
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        report(response);
        callback.onComplete();
    }

    private void report(Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            String body;
            try {
                body = response.body().string();
            } catch (Exception e) {
                // An unreadable body counts as a failure even though the status was 2xx.
                callback.onFail(dao.errorFactory.c().getErrorMessage());
                return;
            }
            Bs5Response answer;
            try {
                answer = Bs5Response.fromJson(body);
            } catch (JsonParseException e) {
                // Unparsable JSON is folded into the null check and reports errorFactory.a()'s
                // text.
                answer = null;
            }
            if (answer == null) {
                callback.onFail(dao.errorFactory.a().getErrorMessage());
            } else {
                // Success looks only at the fa text, not at the answer's code, and passes that
                // text on even if it is null.
                callback.onSuccess(answer.getFa());
            }
            return;
        }
        int code = response.code();
        // Statuses 500 through 598 report errorFactory.e()'s text without reading the body.
        if (code >= 500 && code < 599) {
            callback.onFail(dao.errorFactory.e().getErrorMessage());
            return;
        }
        String errorBody;
        try {
            errorBody = response.errorBody().string();
        } catch (Exception e) {
            // Falls back to the HTTP status, so for example 400 gives errorFactory.d(400)'s
            // message.
            callback.onFail(dao.errorFactory.d(code).getErrorMessage());
            return;
        }
        Bs5Response error;
        try {
            error = Bs5Response.fromJson(errorBody);
        } catch (JsonParseException e) {
            error = null;
        }
        // Here the fa text decides, not the code: an error body that has a code but no fa text
        // still goes to onFail.
        if (error == null || error.getFa() == null) {
            callback.onFail(dao.errorFactory.d(code).getErrorMessage());
        } else {
            callback.onNotify(error.getFa());
        }
    }
}
