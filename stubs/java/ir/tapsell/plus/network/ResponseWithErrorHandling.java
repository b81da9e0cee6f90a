package ir.tapsell.plus.network;

import okhttp3.Call;

/**
 * Stand-in for Tapsell Plus's API callback: an answer, an error answer, or a failure to ask.
 */
public abstract class ResponseWithErrorHandling<T, E> {
    public abstract void onResponseRequest(Call call, T response);

    public abstract void onErrorRequest(Call call, E error);

    public abstract void onFailureRequest(Call call, Throwable t);
}
