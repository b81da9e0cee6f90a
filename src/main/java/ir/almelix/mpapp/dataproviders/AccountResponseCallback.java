/*
 * Turns the Retrofit result of an account request into one listener call per response: onSuccess
 * with the parsed Bs5Response, or onError with a SimpleError. Each failure route takes its error
 * from dao.errorFactory. The exception is a non-5xx status whose error body parses, which carries
 * the server's own code and fa text.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.activities.AccountResultListener;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AccountResponseCallback implements Callback<ResponseBody> {
	public final OnlineDAO dao;
	public final AccountResultListener listener;

	public AccountResponseCallback(OnlineDAO dao, AccountResultListener listener) {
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
			} catch (IOException e) {
				listener.onError(dao.errorFactory.c());
				return;
			}

			try {
				// A body that Bs5Response cannot parse is reported through errorFactory.a() and
				// never reaches onSuccess.
				Bs5Response bs5Response = Bs5Response.fromJson(str);
				listener.onSuccess(bs5Response);
			} catch (JsonParseException e) {
				listener.onError(dao.errorFactory.a());
			}
		} else {
			int mainCode = response.code();
			// Server-side failures are reported without reading the error body
			if (mainCode >= 500 && mainCode < 599) {
				// For example, 503 or 502 arrives here.
				listener.onError(dao.errorFactory.e());
			} else {
				String str;
				try {
					str = response.errorBody().string();
				} catch (Exception ex) {
					// Any exception, not only IOException, ends here, so a null error body also
					// yields d(mainCode).
					listener.onError(dao.errorFactory.d(mainCode));
					return;
				}
				try {
					Bs5Response bs5Response = Bs5Response.fromJson(str);

					// For example, a 404 whose body parses reaches the listener with the server's
					// code and fa text, not the HTTP status.
					listener.onError(new SimpleError(bs5Response.getCode(), bs5Response.getFa()));
				} catch (JsonParseException ex) {
					listener.onError(dao.errorFactory.d(mainCode));
				}
			}
		}
	}
}
