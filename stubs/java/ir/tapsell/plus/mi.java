package ir.tapsell.plus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Part of the stand-in for PRDownloader, which the registry doesn't serve: the requests the
 * downloader holds, by id (the library's DownloadRequestQueue). A request stays here until it is
 * cancelled, so its status can be asked and a failed one resumed.
 */
public final class mi {
    private static mi instance;

    private final Map<Integer, hi> requests = new ConcurrentHashMap<>();
    private final AtomicInteger sequence = new AtomicInteger();

    private mi() {
    }

    /** The queue, created on the first call (the application makes that call at start). */
    public static synchronized mi a() {
        if (instance == null) {
            instance = new mi();
        }
        return instance;
    }

    /**
     * Starts the request and returns its id. A request for the same URL, folder and file that is
     * already held keeps running, or resumes, and reports to the new request's listeners instead.
     */
    synchronized int add(hi request) {
        hi held = requests.get(request.id);
        if (held != null && held != request) {
            held.adopt(request);
            return held.id;
        }
        // PRDownloader's queue drops a request once it completes or fails. This stub keeps it
        // until it is cancelled, so its status stays readable.
        requests.put(request.id, request);
        request.enqueue();
        return request.id;
    }

    hi get(int id) {
        return requests.get(id);
    }

    void remove(hi request) {
        requests.remove(request.id, request);
    }

    /** Keeps requests of the same priority in the order they were queued. */
    int nextSequence() {
        return sequence.incrementAndGet();
    }
}
