package ir.tapsell.plus;

/**
 * Stand-in for PRDownloader, which the registry doesn't serve: builds a download request (the
 * library's DownloadRequestBuilder). The file is saved as {@link #c} in the folder {@link #b}.
 */
public final class li {
    /** The URL to download. */
    public String a;
    /** The folder the file is saved in; it is created when missing. */
    public String b;
    /** The file's name in that folder. */
    public String c;
    /** The order among waiting downloads. */
    public WB d = WB.MEDIUM;

    /** The request, not yet started: {@link hi#c(gz)} starts it. */
    public hi a() {
        return new hi(this);
    }
}
