/*
 * Turns every outcome of a comment-list request into exactly one callback call. A parsed list goes
 * to onSuccess. Each failure takes an error from the dao's errorFactory according to where it
 * happened: no answer, an unreadable body, an unparsable body, a server-side status, or any other
 * status. The exception is an error body that carries its own server code. Each branch returns
 * right after it reports, so the callback never hears twice.
 */
package ir.tapsell.plus;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.Comment;
import ir.almelix.mpapp.models.SimpleError;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for a post's comment list (Comment/get). A successful body is a JSON array of
 * comments for onSuccess; every other outcome reaches onError as a SimpleError.
 */
public final class Az implements Callback<ResponseBody> {
    public final OnlineDAO dao;
    public final OnlineDAO.CommentsCallback callback;

    public Az(OnlineDAO dao, OnlineDAO.CommentsCallback callback) {
        this.dao = dao;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // No HTTP answer arrived at all, so there is no status or body to inspect.
        callback.onError(dao.errorFactory.b());
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            String body;
            try {
                // A successful status with no body throws here too, and the catch-all gives it the
                // same unreadable-body error.
                body = response.body().string();
            } catch (Exception e) {
                callback.onError(dao.errorFactory.c());
                return;
            }
            List<Comment> comments;
            try {
                comments = Comment.fromJsonArray(body);
            } catch (JsonParseException e) {
                callback.onError(dao.errorFactory.a());
                return;
            }
            // An empty body parses to null, which is no comment list either.
            if (comments == null) {
                callback.onError(dao.errorFactory.a());
                return;
            }
            callback.onSuccess(comments);
        } else {
            int code = response.code();
            // Statuses from 500 upward take one fixed error without the error body being read.
            if (code >= 500 && code < 599) {
                callback.onError(dao.errorFactory.e());
                return;
            }
            String errorBody;
            try {
                // Any other error status reads its body to look for the server's own code.
                errorBody = response.errorBody().string();
            } catch (Exception e) {
                callback.onError(dao.errorFactory.d(code));
                return;
            }
            Bs5Response error;
            try {
                error = Bs5Response.fromJson(errorBody);
            } catch (JsonParseException e) {
                error = null;
            }
            // An error body that fails to parse, or that has no code, falls back to the
            // status-based error; for example, a 403 gives d(403).
            if (error == null || error.getCode() == null) {
                callback.onError(dao.errorFactory.d(code));
            } else {
                // The server's own code (26404 means no comments yet) and its fa text.
                callback.onError(new SimpleError(error.getCode(), error.getFa()));
            }
        }
    }
}
