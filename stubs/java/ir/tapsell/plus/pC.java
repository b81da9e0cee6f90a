package ir.tapsell.plus;

/**
 * Stand-in for PRDownloader, which the registry doesn't serve: a progress report (the library's
 * Progress).
 */
public final class pC {
    /** Bytes of the file written so far, including those of earlier runs when resumed. */
    public final long a;
    /** The file's total size in bytes, or -1 when the server doesn't give it. */
    public final long b;

    public pC(long currentBytes, long totalBytes) {
        this.a = currentBytes;
        this.b = totalBytes;
    }
}
