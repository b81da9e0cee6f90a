/*
 * Finishes the API client's setup once its base URL arrives. onResult builds a Retrofit on that
 * URL, stores it and the service interface on the client, then runs the listener, so requests
 * through the client work only after the listener has fired. A later onResult on the same client
 * replaces the earlier Retrofit.
 */
package ir.tapsell.plus;

import android.os.Handler;
import android.os.Looper;

import ir.almelix.mpapp.api.MajorAPIClient;
import ir.almelix.mpapp.libraries.AsyncExecutor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Receives the API's base URL from the client's background task, builds the client's Retrofit
 * (its callbacks run on the main thread, as the screens they update need) and its service on it,
 * then tells the listener that the client is ready. The four values the
 * app passes with it are made from hidden strings and are kept as they come.
 */
public final class mu implements AsyncExecutor.ResultCallback<String> {
    public final MajorAPIClient client;
    public final String valueOne;
    public final String valueTwo;
    public final String valueThree;
    public final String valueFive;
    public final Runnable listener;

    public mu(MajorAPIClient client, String valueOne, String valueTwo, String valueThree,
              String valueFive, Runnable listener) {
        this.client = client;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.valueFive = valueFive;
        this.listener = listener;
    }

    @Override
    public void onResult(String baseUrl) {
        // A handler on the main looper serves as the callback executor, so every Retrofit callback
        // of this client is posted to the main thread.
        Handler mainThread = new Handler(Looper.getMainLooper());
        // The base URL must be an absolute URL ending in a slash, or Retrofit's builder throws
        // before the listener can run.
        client.retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .callbackExecutor(mainThread::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // Both client fields are set before the listener runs, so the listener can already send
        // requests.
        client.tapsellConfig = client.retrofit.create(lu.class);
        listener.run();
    }

    @Override
    public void onError(String message) {
    }
}
