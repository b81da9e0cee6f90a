package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.postitems.FullPollVal;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Poll callback: listener.onError13 receives every error and listener.onSuccess the parsed poll.
 * On success the body must be a single poll object.
 */
public final class PollResponseCallback implements Callback<ResponseBody> {
	public final OnlineDAO dao;
	public final OnlineDAO.PollCallback listener;

	public PollResponseCallback(OnlineDAO dao, OnlineDAO.PollCallback listener) {
		this.dao = dao;
		this.listener = listener;
	}

	@Override
	public final void onFailure(Call<ResponseBody> call, Throwable t) {
		listener.onError13(dao.errorFactory.b());
	}

	@Override
	public final void onResponse(Call<ResponseBody> call,
			Response<ResponseBody> response) {
		if (response.isSuccessful()) {
			String str = "";
			try {
				str = response.body().string();
			} catch (IOException e) {
				listener.onError13(dao.errorFactory.c());
				return;
			}

			try {
				// A body that does not parse as a poll reports errorFactory.a(), the same mapping
				// the other callbacks use for bad JSON.
				FullPollVal poll = FullPollVal.fromJson(str);
				listener.onSuccess(poll);
			} catch (JsonParseException e) {
				listener.onError13(dao.errorFactory.a());
			}
		} else {
			int mainCode = response.code();
			// Server-side failures are reported without reading the error body
			if (mainCode >= 500 && mainCode < 599) {
				listener.onError13(dao.errorFactory.e());
			} else {
				String str;
				try {
					str = response.errorBody().string();
				} catch (Exception ex) {
					listener.onError13(dao.errorFactory.d(mainCode));
					return;
				}
				try {
					Bs5Response bs5Response = Bs5Response.fromJson(str);

					// Server-supplied error code and fa text are passed to listener.onError13 unchanged.
					listener.onError13(new SimpleError(bs5Response.getCode(), bs5Response.getFa()));
				} catch (JsonParseException ex) {
					listener.onError13(dao.errorFactory.d(mainCode));
				}
			}
		}
	}
}
