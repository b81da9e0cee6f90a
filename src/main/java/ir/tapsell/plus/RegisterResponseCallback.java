/*
 * Turns the result of a registration call into listener calls. A network failure, an unreadable
 * success body, a JsonParseException thrown by onSuccess, a 500–598 status, or an error body that
 * cannot be read or parsed each produce an error from the DAO's error factory. A readable success
 * body goes to onSuccess. A parsed error body becomes a SimpleError carrying its code and fa text.
 */
package ir.tapsell.plus;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.fragments.account.RegisterFragment$RegisterCallback;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit {@link retrofit2.Callback Callback} for the user-registration
 * request: the raw body goes to the listener on success, every failure is
 * turned into a {@link SimpleError}.
 */
public final class RegisterResponseCallback implements Callback<ResponseBody> {

    public final OnlineDAO dao;
    public final RegisterFragment$RegisterCallback listener;

    public RegisterResponseCallback(
            OnlineDAO dao,
            RegisterFragment$RegisterCallback listener
    ) {
        this.dao = dao;
        this.listener = listener;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        this.listener.onError(this.dao.errorFactory.b());
    }

    @Override
    public void onResponse(Call<ResponseBody> requestObj, Response<ResponseBody> response) {
        RegisterFragment$RegisterCallback listener = this.listener;
        OnlineDAO dao = this.dao;
        if (response.isSuccessful()) {
            String bodyText;
            try {
                bodyText = response.body().string();
            } catch (IOException e) {
                listener.onError(dao.errorFactory.c());
                return;
            }
            // onSuccess sits inside the try because the listener parses the body. A
            // JsonParseException it throws is turned into errorFactory.a instead of escaping the
            // callback.
            try {
                listener.onSuccess(bodyText);
                return;
            } catch (JsonParseException e) {
                listener.onError(dao.errorFactory.a());
                return;
            }
        }
        int code = response.code();
        // For example, 503 maps to errorFactory.e. A code of 599 is outside this range and goes on
        // to the error-body path.
        if (code >= 500 && code < 599) {
            listener.onError(dao.errorFactory.e());
            return;
        }
        String errorJson;
        try {
            // Catching Exception here also covers a null error body. Either way the result is
            // errorFactory.d with the HTTP code.
            errorJson = response.errorBody().string();
        } catch (Exception e) {
            listener.onError(dao.errorFactory.d(code));
            return;
        }
        try {
            Bs5Response errorResponse = Bs5Response.fromJson(errorJson);
            dao.errorFactory.getClass();
            Integer errCode = errorResponse.getCode();
            // A null code throws NullPointerException here, which the JsonParseException handler
            // below does not catch.
            errCode.getClass();
            listener.onError(new SimpleError(
                    errCode, errorResponse.getFa()));
        } catch (JsonParseException e) {
            // When the error body is not valid JSON, the HTTP status code alone decides the error.
            listener.onError(dao.errorFactory.d(code));
        }
    }
}
