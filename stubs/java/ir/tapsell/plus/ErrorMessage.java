package ir.tapsell.plus;

/**
 * Part of the stand-in for the pdfviewpager library: delivers a failed download's exception to the
 * host's pager.
 */
public final class ErrorMessage implements Runnable {
    private final PdfDownloadHost host;
    private final Exception error;

    public ErrorMessage(PdfDownloadHost host, Exception error) {
        this.host = host;
        this.error = error;
    }

    @Override
    public void run() {
        host.pager.onFailure(error);
    }
}
