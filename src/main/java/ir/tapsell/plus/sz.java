/*
 * Ignores the outcome of a request: a failure is dropped without a word, and a response only has
 * its body closed, so no screen ever learns whether the request worked.
 */
package ir.tapsell.plus;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for requests whose answer the screen does not wait for, such as liking or
 * unliking a post: the screen has already changed its icon and count, so the answer is only
 * closed and nothing is reported.
 */
public final class sz implements Callback<ResponseBody> {

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Closing the body releases the connection; the answer itself is not used.
        if (response.body() != null) {
            response.body().close();
        } else if (response.errorBody() != null) {
            // A response holds either a body or an error body, so at most one is closed; a
            // response with neither closes nothing.
            response.errorBody().close();
        }
    }
}
