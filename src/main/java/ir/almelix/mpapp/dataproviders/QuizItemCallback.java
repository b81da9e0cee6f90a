/*
 * Reports a quiz item reply to a QuizActivity.QuizItemHandler.ResultListener through one call per
 * reply. A successful body is parsed as a Bs5Response for onSuccess, and every failure reaches
 * onError2. Error values are built by the DAO's errorFactory unless a non-server error body parses
 * as a Bs5Response, whose code and getFa text are passed on.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.activities.QuizActivity;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class QuizItemCallback implements Callback<ResponseBody> {
    /**
     * Used only for its errorFactory, which supplies every fallback error.
     */
    public final OnlineDAO dao;
    public final QuizActivity.QuizItemHandler.ResultListener callback;


    public QuizItemCallback(OnlineDAO dao, QuizActivity.QuizItemHandler.ResultListener callback) {
        this.dao = dao;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<ResponseBody> request, Response<ResponseBody> result) {

        if (result.isSuccessful()) {

            String responseString = "";
            try {
                responseString = result.body().string();
            } catch (Exception e) {

                callback.onError2(dao.errorFactory.c());
                // Return so the listener gets no further callback for this reply.
                return;
            }

            try {

                callback.onSuccess(Bs5Response.fromJson(responseString));

            } catch (JsonParseException ignored) {
                callback.onError2(dao.errorFactory.a());
            }


        } else {
            int i = result.code();

            // Status 500 to 598 reports e() and leaves the body unread; a 410, for example, is
            // decoded instead.
            if (i >= 500 && i < 599) {
                callback.onError2(dao.errorFactory.e());
            } else {
                String errorString;
                try {
                    errorString = result.errorBody().string();
                } catch (Exception e) {
                    callback.onError2(dao.errorFactory.d(i));
                    return;
                }
                try {
                    Bs5Response r = Bs5Response.fromJson(errorString);
                    // The server's own code and getFa text become the SimpleError.
                    callback.onError2(new SimpleError(r.getCode(), r.getFa()));

                } catch (JsonParseException ignored) {
                    // The error body was not parsable, so d is reported with the status, e.g.
                    // d(410).
                    callback.onError2(dao.errorFactory.d(i));
                }

            }

        }
    }

    @Override
    public void onFailure(Call<ResponseBody> request, Throwable t) {
        // Any transport failure maps to b(); the throwable is not used.
        callback.onError2(dao.errorFactory.b());
    }
}
