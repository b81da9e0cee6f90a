package ir.tapsell.plus;

/**
 * Part of the stand-in for the pdfviewpager library: delivers a finished download (its URL and the
 * file it was saved to) to the host's pager.
 */
public final class CompleteMessage implements Runnable {
    private final PdfDownloadHost host;
    private final String url;
    private final String filePath;

    public CompleteMessage(PdfDownloadHost host, String url, String filePath) {
        this.host = host;
        this.url = url;
        this.filePath = filePath;
    }

    @Override
    public void run() {
        host.pager.onSuccess(url, filePath);
    }
}
