/*
 * Downloads a URL to a local file on the calling thread in 1024-byte reads. Progress, completion
 * or failure is reported by posting message objects to the listener's handler.
 */
package ir.tapsell.plus;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public final class PdfDownloadTask implements Runnable {
    public final String filePath;
    public final PdfDownloadHost listener;
    public final String url;

    public PdfDownloadTask(PdfDownloadHost listener, String filePath, String url) {
        this.listener = listener;
        this.filePath = filePath;
        this.url = url;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String url = this.url;
        String filePath = this.filePath;
        PdfDownloadHost listener = this.listener;
        int dataChunk = 0;
        try {
            // Opening the file first means an unwritable path reports an error before any network
            // connection is made.
            FileOutputStream out = new FileOutputStream(new File(filePath));
            HttpURLConnection urlConnection = (HttpURLConnection) new URL(url).openConnection();
            // HttpURLConnection gives -1 when the server sends no length, and that value is passed
            // on in progress messages.
            int contentLength = urlConnection.getContentLength();
            byte[] data = new byte[1024];
            int downloadedBytes = 0;
            InputStream in = new BufferedInputStream(urlConnection.getInputStream());
            int bitsRead;
            while ((bitsRead = in.read(data)) > 0) {
                out.write(data, 0, bitsRead);
                downloadedBytes += bitsRead;
                dataChunk += bitsRead;
                RemotePDFViewPager remotePDFViewPager = listener.pager;
                // Progress is posted once more than 153600 bytes have arrived since the last
                // report, then the count restarts; with full 1024-byte reads, that happens on the
                // 151st read.
                if (dataChunk > 153600) {
                    listener.handler.post(new ProgressMessage(listener, downloadedBytes, contentLength));
                    dataChunk = 0;
                }
            }
            urlConnection.disconnect();
            out.close();
            // Completion is posted only after the stream ended and the file was closed.
            listener.handler.post(new CompleteMessage(listener, url, filePath));
        } catch (MalformedURLException ex) {
            listener.handler.post(new ErrorMessage(listener, ex));
        } catch (IOException ex) {
            listener.handler.post(new ErrorMessage(listener, ex));
        }
    }
}
