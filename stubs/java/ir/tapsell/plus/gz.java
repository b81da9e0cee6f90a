package ir.tapsell.plus;

/**
 * Stand-in for PRDownloader, which the registry doesn't serve: hears on the main thread how a
 * download ends (the library's OnDownloadListener).
 */
public interface gz {
    /** The file is complete under its final name. */
    void b();

    /** The download failed; resuming the same id retries it from where it stopped. */
    void a(Rj error);
}
