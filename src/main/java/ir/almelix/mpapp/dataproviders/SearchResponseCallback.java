/*
 * Handles the Retrofit response of a search request. A successful body is parsed with
 * Post.fromJsonArray and handed whole to SearchResultListener.onSuccess. Every other outcome
 * becomes one onError call, with a SimpleError built by dao.errorFactory or from the server's
 * Bs5Response error body.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.activities.SearchResultListener;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.SimpleError;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SearchResponseCallback implements Callback<ResponseBody> {
	public final OnlineDAO dao;
	public final SearchResultListener listener;

	public SearchResponseCallback(OnlineDAO dao, SearchResultListener listener) {
		this.dao = dao;
		this.listener = listener;
	}

	@Override
	public final void onFailure(Call<ResponseBody> call, Throwable t) {
		listener.onError(dao.errorFactory.b());
	}

	@Override
	public final void onResponse(Call<ResponseBody> call,
			Response<ResponseBody> response) {
		if (response.isSuccessful()) {
			String str = "";
			try {
				str = response.body().string();
			} catch (Exception e) {
				listener.onError(dao.errorFactory.c());
				return;
			}

			try {
				// If Post.fromJsonArray throws JsonParseException, a() is reported and onSuccess
				// is not called.
				listener.onSuccess(Post.fromJsonArray(str));
			} catch (JsonParseException e) {
				listener.onError(dao.errorFactory.a());
			}
		} else {
			int mainCode = response.code();
			// Server-side failures are reported without reading the error body
			if (mainCode >= 500 && mainCode < 599) {
				listener.onError(dao.errorFactory.e());
			} else {
				String str;
				try {
					str = response.errorBody().string();
				} catch (Exception ex) {
					listener.onError(dao.errorFactory.d(mainCode));
					return;
				}
				try {
					Bs5Response bs5Response = Bs5Response.fromJson(str);

					// The error comes from the parsed body, so the listener sees the server's code
					// even when it differs from mainCode.
					listener.onError(new SimpleError(bs5Response.getCode(), bs5Response.getFa()));
				} catch (JsonParseException ex) {
					listener.onError(dao.errorFactory.d(mainCode));
				}
			}
		}
	}
}
