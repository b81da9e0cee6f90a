/*
 * Turns the raw answer to one category list request into exactly one call on the fragment's load
 * callback: handleResult on success, or handleError otherwise. A success body is parsed as a JSON
 * object. An error answer is judged first by its status code, then by the server's own error JSON.
 * Each failure path uses its own errorFactory method: b() when the connection fails, c() when the
 * body is unreadable, a() when the JSON is bad, e() for statuses from 500 to 598, and d(code) for
 * other statuses.
 */
package ir.tapsell.plus;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.fragments.CatAndPostListFragment;
import ir.almelix.mpapp.fragments.ListLoadCallback;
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
 * Retrofit callback for a category's mixed list (Post/get_list_by_cat_integrated). A successful
 * body is one JSON object holding the subcategories in "cats" and the posts in "posts" (a missing
 * array counts as empty); they go to handleResult with the fragment's own category, the one the
 * request was made for. Every other outcome reaches handleError as a SimpleError.
 */
public final class rz implements Callback<ResponseBody> {
    public final OnlineDAO dao;
    public final ListLoadCallback callback;

    public rz(OnlineDAO dao, ListLoadCallback callback) {
        this.dao = dao;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Called when no HTTP answer arrived at all, for example with no network or on a timeout,
        // so there is no status to inspect.
        callback.handleError(dao.errorFactory.b());
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            String body;
            try {
                // string() reads the whole body into memory and closes it; a null body or an IO
                // failure while reading lands in the catch below.
                body = response.body().string();
            } catch (Exception e) {
                callback.handleError(dao.errorFactory.c());
                return;
            }
            List<CategoriesItem> subcategories;
            List<Post> posts;
            try {
                // Each array is turned back into text and parsed again by its model's
                // fromJsonArray, so the two lists are read independently of each other.
                JsonObject result = JsonParser.parseString(body).getAsJsonObject();
                // For {"cats":[],"posts":null}, both arrays reach fromJsonArray as "[]", and a
                // null result from it becomes an empty list through listOf.
                subcategories = listOf(CategoriesItem.fromJsonArray(arrayText(result, "cats")));
                posts = listOf(Post.fromJsonArray(arrayText(result, "posts")));
            } catch (JsonParseException | IllegalStateException e) {
                // IllegalStateException: the body is JSON but not an object.
                callback.handleError(dao.errorFactory.a());
                return;
            }
            // The category is read from the callback's fragment when the answer arrives, not
            // stored with the request.
            CategoriesItem category = CatAndPostListFragment.getParentOf(callback.fragment);
            callback.handleResult(category, subcategories, posts);
        } else {
            int code = response.code();
            // Statuses from 500 to 598 are reported without reading the error body: 503 stops
            // here, while 599 and every 4xx read the body below.
            if (code >= 500 && code < 599) {
                callback.handleError(dao.errorFactory.e());
                return;
            }
            String errorBody;
            try {
                // A null error body throws NullPointerException here and is reported like an
                // unreadable body, with the status code.
                errorBody = response.errorBody().string();
            } catch (Exception e) {
                callback.handleError(dao.errorFactory.d(code));
                return;
            }
            Bs5Response error;
            try {
                // Only JsonParseException is turned into a missing error; the null check below
                // also covers fromJson returning null.
                error = Bs5Response.fromJson(errorBody);
            } catch (JsonParseException e) {
                error = null;
            }
            // An error body that parses but has no code, such as {}, is reported like an
            // unparsable one: errorFactory.d with the HTTP status, for example d(404).
            if (error == null || error.getCode() == null) {
                callback.handleError(dao.errorFactory.d(code));
            } else {
                // The server's own code (26404 means an empty category) and its fa text.
                callback.handleError(new SimpleError(error.getCode(), error.getFa()));
            }
        }
    }

    /** The JSON text of the named member, or an empty array when it is absent or null. */
    private static String arrayText(JsonObject object, String name) {
        JsonElement value = object.get(name);
        // toString gives the member's JSON text, so a value that is not an array, such as a
        // number, is passed on as it is for fromJsonArray to handle.
        return value == null || value.isJsonNull() ? "[]" : value.toString();
    }

    private static <T> List<T> listOf(List<T> parsed) {
        // Turns a null parse result into an empty mutable list, so handleResult never receives a
        // null list from this callback.
        return parsed == null ? new ArrayList<>() : parsed;
    }
}
