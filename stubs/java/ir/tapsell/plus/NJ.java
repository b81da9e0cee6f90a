package ir.tapsell.plus;

/**
 * Stand-in for PRDownloader, which the registry doesn't serve: the state of a download request
 * (the library's Status). An id the downloader doesn't hold reports {@link #UNKNOWN}.
 */
public enum NJ {
    QUEUED,
    RUNNING,
    PAUSED,
    COMPLETED,
    CANCELLED,
    FAILED,
    UNKNOWN
}
