/*
 * Wraps one callable for AsyncExecutor. run calls it on whichever thread runs this task, then
 * posts exactly one of onResult or onError to the executor's main handler, so the callback always
 * runs on the main thread.
 */
package ir.tapsell.plus;

import ir.almelix.mpapp.libraries.AsyncExecutor;

import java.util.concurrent.Callable;

/**
 * AsyncExecutor's task: runs the callable on the executor's thread and hands its result, or its
 * failure's message, to the callback on the main thread.
 */
public final class zL<R> implements Runnable {
    public final AsyncExecutor executor;
    public final Callable<R> callable;
    public final AsyncExecutor.ResultCallback<R> callback;

    public zL(AsyncExecutor executor, Callable<R> callable, AsyncExecutor.ResultCallback<R> callback) {
        this.executor = executor;
        this.callable = callable;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            R result = callable.call();
            // result is effectively final, so the lambda can capture it; a null result is
            // delivered to onResult unchanged.
            executor.mainHandler.post(() -> callback.onResult(result));
        } catch (Exception e) {
            // Only Exception is caught, so an Error thrown by the callable leaves run and no
            // callback is posted; the message passed on may be null.
            executor.mainHandler.post(() -> callback.onError(e.getMessage()));
        }
    }
}
