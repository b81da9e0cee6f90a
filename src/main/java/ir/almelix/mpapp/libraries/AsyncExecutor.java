/*
 * Runs a callable on one background thread and reports its outcome through a two-method callback.
 * The task wrapper receives this instance, so it can reach both the executor and the main-looper
 * Handler.
 */
package ir.almelix.mpapp.libraries;

import android.os.Handler;
import android.os.Looper;

import ir.tapsell.plus.zL;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AsyncExecutor {
    /**
     * A single thread means queued tasks run one at a time, in the order they were submitted.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface ResultCallback<R> {
        void onResult(R result);
        void onError(String message);
    }

    // Runs the callable on the single-thread executor
    public final <R> void runInBackground(Callable<R> callable, ResultCallback<R> callback) {
        zL task = new zL(this, callable, callback);
        executor.execute(task);
    }
}
