package ir.tapsell.plus;

/**
 * Stand-in for PRDownloader, which the registry doesn't serve: hears a download's progress on the
 * main thread (the library's OnProgressListener).
 */
public interface mz {
    void a(pC progress);
}
