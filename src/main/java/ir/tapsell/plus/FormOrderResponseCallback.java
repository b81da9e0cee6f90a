/*
 * Turns the Retrofit result of a form-order request into one call on the GetFormOrderCallback:
 * onSuccess with the parsed order, or onError with an error from the DAO's errorFactory or one
 * built from the server's error JSON. Each failure branch calls onError and returns at once, so
 * the callback is not told twice.
 */
package ir.tapsell.plus;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.FormOrder;
import ir.almelix.mpapp.models.SimpleError;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for one form order (Form/get_form_order). A successful body is the order
 * object for onSuccess; every other outcome reaches onError as a SimpleError.
 */
public final class FormOrderResponseCallback implements Callback<ResponseBody> {
    public final OnlineDAO dao;
    public final OnlineDAO.GetFormOrderCallback callback;

    public FormOrderResponseCallback(OnlineDAO dao, OnlineDAO.GetFormOrderCallback callback) {
        this.dao = dao;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // A network failure, or a request that could not be made; the Throwable is not looked at.
        callback.onError(dao.errorFactory.b());
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            String body;
            try {
                // Reading the body can fail with an IOException, and a null body throws
                // NullPointerException here; both land in the catch.
                body = response.body().string();
            } catch (Exception e) {
                callback.onError(dao.errorFactory.c());
                return;
            }
            FormOrder formOrder;
            try {
                formOrder = FormOrder.fromJson(body);
            } catch (JsonParseException e) {
                callback.onError(dao.errorFactory.a());
                return;
            }
            // An empty body parses to null, which is no order either.
            if (formOrder == null) {
                callback.onError(dao.errorFactory.a());
                return;
            }
            callback.onSuccess(formOrder);
        } else {
            int code = response.code();
            // Codes 500 to 598 give the errorFactory.e() result without reading the body; 599 and
            // codes below 500 go on to parse the error body.
            if (code >= 500 && code < 599) {
                callback.onError(dao.errorFactory.e());
                return;
            }
            String errorBody;
            try {
                errorBody = response.errorBody().string();
            } catch (Exception e) {
                callback.onError(dao.errorFactory.d(code));
                return;
            }
            Bs5Response error;
            try {
                error = Bs5Response.fromJson(errorBody);
            } catch (JsonParseException e) {
                // Unparseable error JSON is handled like a missing code below, so it falls back to
                // errorFactory.d(code).
                error = null;
            }
            if (error == null || error.getCode() == null) {
                callback.onError(dao.errorFactory.d(code));
            } else {
                // The server's own code and its fa text.
                callback.onError(new SimpleError(error.getCode(), error.getFa()));
            }
        }
    }
}
