/*
 * Maps a single-ticket request to exactly one callback call: the parsed ticket to onSuccess, or
 * onFail for any step that goes wrong. The steps are checked in order: status, body, parse, then
 * result.
 */
package ir.tapsell.plus;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.models.Ticket;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for one ticket (Ticket/get). A successful body is the ticket object for
 * onSuccess. The screen shows no message for a failed status lookup, so every failure (no answer,
 * an error status, an unreadable or unparsable body) ends in onFail without an error object.
 */
public final class Dz implements Callback<ResponseBody> {
    public final OnlineDAO dao;
    public final OnlineDAO.SingleTicketCallback callback;

    public Dz(OnlineDAO dao, OnlineDAO.SingleTicketCallback callback) {
        this.dao = dao;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        callback.onFail();
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Any non-2xx status fails here before the body is touched, so error bodies are never
        // read.
        if (!response.isSuccessful()) {
            callback.onFail();
            return;
        }
        ResponseBody body = response.body();
        if (body == null) {
            callback.onFail();
            return;
        }
        Ticket ticket;
        try {
            // Reading the text can throw IOException and parsing can throw JsonParseException;
            // both end in onFail.
            ticket = Ticket.fromJson(body.string());
        } catch (JsonParseException | IOException e) {
            callback.onFail();
            return;
        }
        if (ticket == null) {
            callback.onFail();
            return;
        }
        callback.onSuccess(ticket);
    }
}
