/*
 * Runs the title-search callback. A successful body must be a JSON object, whose two arrays are
 * parsed separately into posts and categories and delivered together to onSuccess. Each failure
 * takes an error from the dao's errorFactory by the step that failed, or uses the server's own
 * code when an error body carries one. Every branch returns at once, so exactly one callback
 * fires.
 */
package ir.tapsell.plus;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.CategoriesItem;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.SimpleError;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for the search in titles (Post/get_list_by_search_title), which finds posts
 * and categories. A successful body is one JSON object holding the array "posts" and the array
 * "cats"; a missing array counts as empty. Every other outcome reaches onError as a SimpleError.
 */
public final class Ez implements Callback<ResponseBody> {
    public final OnlineDAO dao;
    public final OnlineDAO.SearchCallback callback;

    public Ez(OnlineDAO dao, OnlineDAO.SearchCallback callback) {
        this.dao = dao;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        callback.onError(dao.errorFactory.b());
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            String body;
            try {
                // A success with no body throws inside the try, and the broad catch gives it the
                // read error.
                body = response.body().string();
            } catch (Exception e) {
                callback.onError(dao.errorFactory.c());
                return;
            }
            List<Post> posts;
            List<CategoriesItem> categories;
            try {
                // onSuccess runs only after both lists are parsed, so a JSON error in either one
                // reports a single parse error and no results.
                JsonObject result = JsonParser.parseString(body).getAsJsonObject();
                posts = listOf(Post.fromJsonArray(arrayText(result, "posts")));
                categories = listOf(CategoriesItem.fromJsonArray(arrayText(result, "cats")));
            } catch (JsonParseException | IllegalStateException e) {
                // IllegalStateException: the body is JSON but not an object.
                callback.onError(dao.errorFactory.a());
                return;
            }
            callback.onSuccess(posts, categories);
        } else {
            int code = response.code();
            // Statuses from 500 upward get one fixed error, and their body is never read.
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
                error = null;
            }
            // An unparsable error body, or one with no code, falls back to the status; for
            // example, a 400 gives d(400).
            if (error == null || error.getCode() == null) {
                callback.onError(dao.errorFactory.d(code));
            } else {
                // The server's own code (26404 means nothing found) and its fa text.
                callback.onError(new SimpleError(error.getCode(), error.getFa()));
            }
        }
    }

    /** The JSON text of the named member, or an empty array when it is absent or null. */
    private static String arrayText(JsonObject object, String name) {
        // Re-serialising the member lets each model reuse its own array parser: {"posts":[...]}
        // with no "cats" gives "[]" for the categories.
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "[]" : value.toString();
    }

    /**
     * A null parse result becomes a new empty list, so onSuccess never receives null.
     */
    private static <T> List<T> listOf(List<T> parsed) {
        return parsed == null ? new ArrayList<>() : parsed;
    }
}
