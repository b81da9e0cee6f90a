package es.voghdev.pdfviewpager.library;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import ir.tapsell.plus.PdfDownloadHost;
import ir.tapsell.plus.PdfDownloadTask;

/**
 * Stand-in for the pdfviewpager library's remote pager, which the registry doesn't serve: downloads
 * the PDF at a URL into the cache dir on a background thread (PdfDownloadTask) and passes progress,
 * success and failure to the listener on the main thread. The caller sets the adapter on success.
 */
public class RemotePDFViewPager extends PDFViewPager implements DownloadFile.Listener {
    private final DownloadFile.Listener listener;

    public RemotePDFViewPager(Context context, String pdfUrl, DownloadFile.Listener listener) {
        super(context);
        this.listener = listener;
        String destination = new File(context.getCacheDir(), fileNameOf(pdfUrl)).getPath();
        PdfDownloadHost host = new PdfDownloadHost(new Handler(Looper.getMainLooper()), this);
        Thread thread = new Thread(new PdfDownloadTask(host, destination, pdfUrl), "RemotePDFViewPager");
        thread.start();
    }

    @Override
    public void onSuccess(String url, String destinationPath) {
        if (listener != null) listener.onSuccess(url, destinationPath);
    }

    @Override
    public void onFailure(Exception e) {
        if (listener != null) listener.onFailure(e);
    }

    @Override
    public void onProgressUpdate(int progress, int total) {
        if (listener != null) listener.onProgressUpdate(progress, total);
    }

    /** The URL's last path segment, or a fixed name when it has none. */
    private static String fileNameOf(String url) {
        String name = url == null ? null : Uri.parse(url).getLastPathSegment();
        return name == null || name.isEmpty() ? "remote.pdf" : name;
    }
}
