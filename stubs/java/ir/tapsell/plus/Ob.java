package ir.tapsell.plus;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Part of the stand-in for PRDownloader, which the registry doesn't serve: the downloader's
 * threads (the library's Core with its executor supplier).
 */
public final class Ob {
    private static Ob instance;

    /** The executors. */
    public final ExecutorSupplier a = new ExecutorSupplier();

    private Ob() {
    }

    public static synchronized Ob a() {
        if (instance == null) {
            instance = new Ob();
        }
        return instance;
    }

    /** The downloads' pool, a thread for other background work, and the main thread. */
    public static final class ExecutorSupplier {
        /** Runs the downloads, the waiting ones by priority; takes only {@link hi}'s jobs. */
        public final ThreadPoolExecutor a;
        /** Runs housekeeping such as the cleanup of old partial files, one task at a time. */
        public final Executor b;
        /** Runs the listeners' calls on the main thread. */
        public final Executor c;

        ExecutorSupplier() {
            int threads = 2 * Runtime.getRuntime().availableProcessors() + 1;
            a = new ThreadPoolExecutor(threads, threads, 60, TimeUnit.SECONDS,
                    new PriorityBlockingQueue<Runnable>(), backgroundThreads("PRDownloader"));
            a.allowCoreThreadTimeOut(true);
            b = Executors.newSingleThreadExecutor(backgroundThreads("PRDownloader-background"));
            Handler mainHandler = new Handler(Looper.getMainLooper());
            c = mainHandler::post;
        }

        private static ThreadFactory backgroundThreads(String name) {
            return runnable -> {
                Thread thread = new Thread(() -> {
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                    runnable.run();
                }, name);
                thread.setDaemon(true);
                return thread;
            };
        }
    }
}
