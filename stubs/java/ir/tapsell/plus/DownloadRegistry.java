package ir.tapsell.plus;

/**
 * Part of the stand-in for PRDownloader, which the registry doesn't serve: the downloader's
 * settings, set once by the application (the library's ComponentHolder). Until they are set, the
 * timeouts are 0 (none), no user agent is sent and no record of unfinished downloads is kept.
 */
public final class DownloadRegistry {
    public static final DownloadRegistry instance = new DownloadRegistry();

    /** Read timeout in milliseconds. */
    public int a;
    /** Connect timeout in milliseconds. */
    public int b;
    /** The User-Agent header sent with every request. */
    public String c;
    /** Opens the connections. */
    public Af d;
    /** The records of unfinished downloads. */
    public c4 e;

    private DownloadRegistry() {
    }

    /** The records of unfinished downloads, or null when none are kept. */
    public c4 getStore() {
        return e;
    }
}
