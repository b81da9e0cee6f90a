package ir.tapsell.plus;

/**
 * Stand-in for PRDownloader, which the registry doesn't serve: the downloader's calls by download
 * id (the library's PRDownloader). The listeners hear the results on the main thread.
 */
public final class hE {
    private hE() {
    }

    /** Cancels the download: it stops, its partial file and record are deleted and the id is forgotten. */
    public static void a(int downloadId) {
        hi request = mi.a().get(downloadId);
        if (request != null) {
            request.cancel();
        }
    }

    /** The download's status, or {@link NJ#UNKNOWN} for an id the downloader doesn't hold. */
    public static NJ b(int downloadId) {
        hi request = mi.a().get(downloadId);
        return request == null ? NJ.UNKNOWN : request.status();
    }

    /** Pauses a queued or running download, keeping its partial file. */
    public static void c(int downloadId) {
        hi request = mi.a().get(downloadId);
        if (request != null) {
            request.pause();
        }
    }

    /** Resumes a paused or failed download from where its partial file ends. */
    public static void d(int downloadId) {
        hi request = mi.a().get(downloadId);
        if (request != null) {
            request.resume();
        }
    }
}
