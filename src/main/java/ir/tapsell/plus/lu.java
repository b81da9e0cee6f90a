/*
 * Declares the Retrofit calls to the single relative path "api", which is joined to whatever base
 * URL the Retrofit instance was built with. Both calls return the raw body, so each callback
 * parses it itself.
 */
package ir.tapsell.plus;

import ir.almelix.mpapp.models.apimodels.MajorRequestJson;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The app's API, one endpoint under the base URL: the JSON envelope of a request, and the
 * multipart form of a file upload with the same key, model and fun fields.
 */
public interface lu {

    @POST("api")
    Call<ResponseBody> sendRequest(@Body MajorRequestJson request);

    @Multipart
    @POST("api")
    Call<ResponseBody> a(@Part("key") RequestBody key, @Part("model") RequestBody model,
                         @Part("fun") RequestBody fun, @Part("packagename") RequestBody packageName,
                         @Part("user_id") RequestBody userId, @Part MultipartBody.Part file);
}
