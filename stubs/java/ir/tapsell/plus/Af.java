package ir.tapsell.plus;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Part of the stand-in for PRDownloader, which the registry doesn't serve: opens a download's
 * connection with java.net.HttpURLConnection (the library's DefaultHttpClient), using the
 * timeouts and user agent of {@link DownloadRegistry}.
 */
public final class Af {
    private static final int MAX_REDIRECTS = 10;

    /**
     * Connects to the request's URL, asking for the bytes from fromByte on when it is above 0, and
     * follows up to 10 redirects, also between http and https. The response code has been read
     * when this returns.
     */
    HttpURLConnection open(hi request, long fromByte) throws IOException {
        DownloadRegistry settings = DownloadRegistry.instance;
        URL target = new URL(request.url);
        for (int redirects = 0; ; redirects++) {
            HttpURLConnection connection = (HttpURLConnection) target.openConnection();
            connection.setInstanceFollowRedirects(false);
            connection.setReadTimeout(Math.max(0, settings.a));
            connection.setConnectTimeout(Math.max(0, settings.b));
            if (settings.c != null) {
                connection.setRequestProperty("User-Agent", settings.c);
            }
            // Compressed bodies would make Content-Length count other bytes than the file's.
            connection.setRequestProperty("Accept-Encoding", "identity");
            if (fromByte > 0) {
                connection.setRequestProperty("Range", "bytes=" + fromByte + "-");
            }
            int code = connection.getResponseCode();
            boolean redirect = code == HttpURLConnection.HTTP_MOVED_PERM
                    || code == HttpURLConnection.HTTP_MOVED_TEMP
                    || code == HttpURLConnection.HTTP_SEE_OTHER
                    || code == 307 || code == 308;
            String location = connection.getHeaderField("Location");
            if (!redirect || location == null || redirects >= MAX_REDIRECTS) {
                return connection;
            }
            connection.disconnect();
            target = new URL(target, location);
        }
    }
}
