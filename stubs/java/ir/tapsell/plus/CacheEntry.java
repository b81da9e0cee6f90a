package ir.tapsell.plus;

/**
 * Part of the stand-in for PRDownloader, which the registry doesn't serve: the stored record of a
 * download that has not finished yet (the library's DownloadModel). A resumed download checks it
 * before it continues its partial file, and the cleanup removes records left for 30 days.
 */
public final class CacheEntry {
    /** The download's id. */
    public final int key;
    public final String url;
    public final String directory;
    public final String fileName;
    /** The file's total size in bytes, or -1 when unknown. */
    public final long totalBytes;
    /** When the download last started or resumed, in milliseconds since the epoch. */
    public final long lastModified;

    public CacheEntry(int key, String url, String directory, String fileName, long totalBytes, long lastModified) {
        this.key = key;
        this.url = url;
        this.directory = directory;
        this.fileName = fileName;
        this.totalBytes = totalBytes;
        this.lastModified = lastModified;
    }
}
