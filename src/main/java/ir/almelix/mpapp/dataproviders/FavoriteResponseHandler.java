/*
 * Handles a Retrofit call with a raw ResponseBody whose successful body is a JSON array of posts,
 * parsed by Post.fromJsonArray and sent to a PostListCallback's onSuccess. All failures use
 * onError5 rather than onError2, carrying errorFactory errors from the OnlineDAO or a SimpleError
 * parsed from a readable error body.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.SimpleError;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FavoriteResponseHandler implements Callback<ResponseBody> {
    public final OnlineDAO dao;
    public final OnlineDAO.PostListCallback listener;
    public FavoriteResponseHandler(OnlineDAO dao, OnlineDAO.PostListCallback favoriteResponseListener) {
        this.dao = dao;
        this.listener = favoriteResponseListener;
    }
    /**
     * No response was received; the b() error is sent whatever the Throwable.
     */
    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable th) {
        this.listener.onError5(this.dao.errorFactory.b());
    }
    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            String rawBody;
            try {
                // Any Exception during this read is reported as the c() error, not only an
                // IOException.
                rawBody = response.body().string();
            } catch (Exception ignored) {
                this.listener.onError5(this.dao.errorFactory.c());
                // The error is already sent; nothing is parsed.
                return;
            }
            try {
                this.listener.onSuccess(Post.fromJsonArray(rawBody));
            } catch (JsonParseException unused) {
                this.listener.onError5(this.dao.errorFactory.a());
            }
        } else {
            int code = response.code();
            // Codes 500 to 598 report e(). Any other failing code, such as 404 or 599, reads the
            // error body.
            if (code < 500 || code >= 599) {
                // Non-server errors: read the error message from the body
                String errorBody;
                try {
                    errorBody = response.errorBody().string();
                } catch (Exception ignored) {
                    this.listener.onError5(this.dao.errorFactory.d(code));
                    return;
                }
                // The error body is parsed as a Bs5Response, not as posts, and its code and fa
                // form the SimpleError. Failing that, d(code) is sent.
                try {
                    Bs5Response fromJson = Bs5Response.fromJson(errorBody);
                    this.listener.onError5(new SimpleError(fromJson.getCode(), fromJson.getFa()));
                } catch (JsonParseException ignored) {
                    this.listener.onError5(this.dao.errorFactory.d(code));
                }
            } else {
                this.listener.onError5(this.dao.errorFactory.e());
            }
        }
    }
}
