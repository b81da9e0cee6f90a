package ir.tapsell.plus;

import android.os.Handler;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;

/**
 * Part of the stand-in for the pdfviewpager library, which the registry doesn't serve: what a
 * {@link PdfDownloadTask} reports to, the main-thread handler its messages are posted to and the
 * pager they are delivered to.
 */
public final class PdfDownloadHost {
    public final Handler handler;
    public final RemotePDFViewPager pager;

    public PdfDownloadHost(Handler handler, RemotePDFViewPager pager) {
        this.handler = handler;
        this.pager = pager;
    }
}
