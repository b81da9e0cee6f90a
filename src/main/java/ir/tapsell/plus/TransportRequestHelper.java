/*
 * Sends one gzip-compressed JSON POST for a TransportBackend and turns the reply into an
 * HttpResponse. Separately, it forwards commit-content events to InputConnectionCompat.a for a
 * View. The executor field serves both uses: execute casts it to TransportBackend for its read
 * timeout and encoder, while onCommitContent casts it to View, so a given instance suits only one
 * of the two.
 */
package ir.tapsell.plus;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.google.firebase.encoders.EncodingException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class TransportRequestHelper implements InputConnectionCompat.OnCommitContentListener {
  private static final String LOG_TAG = "CctTransportBackend";

  public final Object executor;

  public TransportRequestHelper(Object executor) {
    this.executor = executor;
  }

  public TransportBackend.HttpResponse execute(Object request)
      throws IOException {
      TransportBackend.HttpRequest arg = (TransportBackend.HttpRequest) request;
      TransportBackend arg2 = (TransportBackend) executor;
    String requestTag = Logging.getTag(LOG_TAG);
    if (Log.isLoggable(requestTag, Log.INFO)) {
      Log.i(requestTag, String.format("Making request to: %s", arg.url));
    }
    // Each call opens its own connection; nothing is reused between requests.
    HttpURLConnection connection = (HttpURLConnection) arg.url.openConnection();
    // The connect timeout is fixed at 30,000 ms, while the read timeout comes from the backend.
    connection.setConnectTimeout(/* backend connect timeout: */ 30 * 1000);
    connection.setReadTimeout(arg2.readTimeout);
    connection.setDoOutput(true);
    // Redirects are not followed. 301, 302 and 307 are returned below with their Location URL so
    // the caller can act on them.
    connection.setInstanceFollowRedirects(false);
    connection.setRequestMethod("POST");
    connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.9"));
    // This header matches the GZIPOutputStream used for the body. Accept-Encoding lets the server
    // compress its reply, which the response branch below unpacks.
    connection.setRequestProperty("Content-Encoding", "gzip");
    connection.setRequestProperty("Content-Type", "application/json");
    connection.setRequestProperty("Accept-Encoding", "gzip");

    String apiKey = arg.apiKey;
    // The API key header is sent only when a key is present.
    if (apiKey != null) {
      connection.setRequestProperty("X-Goog-Api-Key", apiKey);
    }

    // Resources close in reverse order, so the gzip stream writes its trailer before the
    // connection's output stream closes.
    try (OutputStream outputStream = connection.getOutputStream();
        GZIPOutputStream gzipOutputStream = new GZIPOutputStream(outputStream)) {
      arg2.encoder.encode(arg.requestBody, new BufferedWriter(new OutputStreamWriter(gzipOutputStream)));
    } catch (ConnectException | UnknownHostException e) {
      Logging.e(LOG_TAG, "Couldn't open connection, returning with 500", e);
      return new TransportBackend.HttpResponse(500, null, 0L);
    } catch (EncodingException | IOException e) {
      Logging.e(LOG_TAG, "Couldn't encode request, returning with 400", e);
      return new TransportBackend.HttpResponse(400, null, 0L);
    }

    // Exceptions from here on are not caught and leave the method as IOException.
    int responseCode = connection.getResponseCode();
    String statusTag = Logging.getTag(LOG_TAG);
    if (Log.isLoggable(statusTag, Log.INFO)) {
      Log.i(statusTag, String.format("Status Code: %d", responseCode));
    }
    Logging.i(LOG_TAG, "Content-Type: %s", connection.getHeaderField("Content-Type"));
    Logging.i(LOG_TAG, "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));
    // Only these three codes carry a Location. Any other non-200 code, e.g. 404, comes back with a
    // null URL and a delay of 0.
    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
      return new TransportBackend.HttpResponse(
              responseCode, new URL(connection.getHeaderField("Location")), 0L);
    }
    if (responseCode != 200) {
      return new TransportBackend.HttpResponse(responseCode, null, 0L);
    }

    try (
        InputStream inputStream = connection.getInputStream();
        InputStream responseStream =
            "gzip".equals(connection.getHeaderField("Content-Encoding"))
                ? new GZIPInputStream(inputStream)
                : inputStream) {
      // A 200 reply yields the nextRequestDelay parsed from the body, with no redirect URL.
      return new TransportBackend.HttpResponse(responseCode,
              null,
              TransportResponse.parse(new BufferedReader(new InputStreamReader(responseStream))).nextRequestDelay);
    }
  }

  @Override
  public boolean onCommitContent(InputContentInfoCompat contentInfo, int flags, Bundle opts) {
    // This cast holds only when executor is a View.
    return InputConnectionCompat.a((View) executor, contentInfo, flags, opts);
  }
}
