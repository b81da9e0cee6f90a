package ir.tapsell.plus;

/**
 * Part of the stand-in for the pdfviewpager library: delivers a download's progress (bytes so far,
 * total or -1 when unknown) to the host's pager.
 */
public final class ProgressMessage implements Runnable {
    private final PdfDownloadHost host;
    private final int downloaded;
    private final int total;

    public ProgressMessage(PdfDownloadHost host, int downloaded, int total) {
        this.host = host;
        this.downloaded = downloaded;
        this.total = total;
    }

    @Override
    public void run() {
        host.pager.onProgressUpdate(downloaded, total);
    }
}
