package ir.tapsell.plus;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Tapsell Plus's thread helper: runs the SDK's tasks and callbacks on the main thread.
 */
public final class ThreadPoster {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThreadPoster() {
    }

    /** Posts the task to the main thread. */
    public static void post(Runnable task) {
        MAIN.post(task);
    }

    /** Posts the task to the main thread. */
    public static void postToUiThread(Runnable task) {
        MAIN.post(task);
    }

    /** Runs the task now when on the main thread, else posts it there. */
    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper())
            task.run();
        else
            MAIN.post(task);
    }

    /** Runs the task now when on the main thread, else posts it there. */
    public static void runOnMain(Runnable task) {
        runOnUiThread(task);
    }
}
