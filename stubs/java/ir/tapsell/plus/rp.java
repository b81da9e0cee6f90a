package ir.tapsell.plus;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Stand-in for AndroidVideoCache, which the registry doesn't serve: the local proxy a player
 * streams a video through (the library's HttpProxyCacheServer). It listens on 127.0.0.1, port
 * {@link #e}. A request for "/" followed by the URL-encoded video URL is answered from the
 * video's server, Range requests passed through; when the server sends the whole file, the proxy
 * also writes it to the video's cache file ({@link km#a}) in the cache folder, so the next play
 * can read it from disk. A video already cached is served from its file, with Range support.
 */
public final class rp {
    private static final String PING = "ping";
    private static final String PING_ANSWER = "ping ok";
    private static final String PARTIAL_PREFIX = "video-cache-";
    private static final String PARTIAL_SUFFIX = ".download";
    private static final int TIMEOUT_MS = 15000;
    private static final Wt LOG = new Wt("HttpProxyCacheServer");

    /** The port the proxy listens on. */
    public final int e;
    /** The proxy's settings. */
    public final Xa f;

    private final ServerSocket serverSocket;
    private final ExecutorService clients = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "video-cache-client");
        thread.setDaemon(true);
        return thread;
    });

    public rp(Xa config) {
        f = config;
        try {
            serverSocket = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
        } catch (IOException ex) {
            throw new IllegalStateException("Error starting the local video proxy", ex);
        }
        e = serverSocket.getLocalPort();
        Thread acceptor = new Thread(this::acceptClients, "video-cache-proxy");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /**
     * Whether the proxy answers its ping, tried three times within about half a second. When it
     * doesn't (some devices block local connections), the player should use the video's URL.
     */
    public boolean c() {
        long timeout = 70;
        for (int attempt = 0; attempt < 3; attempt++) {
            Future<Boolean> answer = clients.submit(this::ping);
            try {
                if (answer.get(timeout, TimeUnit.MILLISECONDS)) {
                    return true;
                }
            } catch (TimeoutException | ExecutionException ex) {
                answer.cancel(true);
            } catch (InterruptedException ex) {
                Thread.currentThread().interrupt();
                return false;
            }
            timeout *= 2;
        }
        LOG.f("The local video proxy doesn't answer its ping");
        return false;
    }

    private boolean ping() throws IOException {
        URL pingUrl = new URL("http://127.0.0.1:" + e + "/" + PING);
        HttpURLConnection connection = (HttpURLConnection) pingUrl.openConnection(Proxy.NO_PROXY);
        connection.setConnectTimeout(500);
        connection.setReadTimeout(500);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[64];
            int count;
            while ((count = in.read(buffer)) != -1) {
                body.write(buffer, 0, count);
            }
            return PING_ANSWER.equals(new String(body.toByteArray(), StandardCharsets.UTF_8));
        } finally {
            connection.disconnect();
        }
    }

    private void acceptClients() {
        // Unlike AndroidVideoCache, which keeps a video's partly downloaded .download file and
        // goes on filling it on a later request, this stub never resumes. Leftover partial files
        // are deleted here when the proxy starts, and serveFromServer throws away any download
        // that isn't a complete 200 answer of the announced length, so an uncached video is
        // fetched from its start again.
        deleteLeftoverPartials();
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                clients.execute(() -> serve(socket));
            } catch (IOException ex) {
                LOG.f("The local video proxy stopped: " + ex.getMessage());
                return;
            }
        }
    }

    /** Partial cache files of an earlier run can't be finished, so they go. */
    private void deleteLeftoverPartials() {
        File[] files = f.a == null ? null : f.a.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (name.startsWith(PARTIAL_PREFIX) && name.endsWith(PARTIAL_SUFFIX)) {
                file.delete();
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket client = socket) {
            InputStream in = new BufferedInputStream(client.getInputStream());
            OutputStream out = new BufferedOutputStream(client.getOutputStream());
            String requestLine = readLine(in);
            if (requestLine == null) {
                return;
            }
            String range = null;
            for (String line = readLine(in); line != null && !line.isEmpty(); line = readLine(in)) {
                int colon = line.indexOf(':');
                if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Range")) {
                    range = line.substring(colon + 1).trim();
                }
            }
            String[] parts = requestLine.split(" ");
            if (parts.length < 2 || !parts[1].startsWith("/")) {
                writeHead(out, 400, "Bad Request", null, -1, null, null);
                out.flush();
                return;
            }
            String url = URLDecoder.decode(parts[1].substring(1), "UTF-8");
            if (PING.equals(url)) {
                byte[] answer = PING_ANSWER.getBytes(StandardCharsets.UTF_8);
                writeHead(out, 200, "OK", "text/plain", answer.length, null, null);
                out.write(answer);
            } else {
                File cached = new File(f.a, km.a(url));
                if (cached.isFile()) {
                    serveFile(url, cached, range, out);
                } else {
                    serveFromServer(url, range, cached, out);
                }
            }
            out.flush();
        } catch (IOException ex) {
            // Mostly the player closing its connection, e.g. to seek: there is no one to answer.
        } catch (RuntimeException ex) {
            LOG.f("The local video proxy failed on a request: " + ex);
        }
    }

    private void serveFile(String url, File file, String range, OutputStream out) throws IOException {
        long length = file.length();
        long start = 0;
        long end = length - 1;
        boolean partial = false;
        // A single "bytes=START-[END]" or "bytes=-SUFFIX" range is honoured; others get the file.
        if (range != null && range.startsWith("bytes=") && range.indexOf(',') < 0) {
            String spec = range.substring(6).trim();
            int dash = spec.indexOf('-');
            try {
                if (dash == 0) {
                    start = Math.max(0, length - Long.parseLong(spec.substring(1)));
                } else if (dash > 0) {
                    start = Long.parseLong(spec.substring(0, dash));
                    if (dash + 1 < spec.length()) {
                        end = Math.min(end, Long.parseLong(spec.substring(dash + 1)));
                    }
                }
                partial = dash >= 0;
            } catch (NumberFormatException ex) {
                partial = false;
                start = 0;
                end = length - 1;
            }
            if (partial && (start >= length || start > end)) {
                writeHead(out, 416, "Range Not Satisfiable", null, 0, "bytes */" + length, "bytes");
                return;
            }
        }
        long count = end - start + 1;
        writeHead(out, partial ? 206 : 200, partial ? "Partial Content" : "OK", mimeOf(url, file), count,
                partial ? "bytes " + start + "-" + end + "/" + length : null, "bytes");
        try (RandomAccessFile source = new RandomAccessFile(file, "r")) {
            source.seek(start);
            byte[] buffer = new byte[8192];
            while (count > 0) {
                int read = source.read(buffer, 0, (int) Math.min(buffer.length, count));
                if (read == -1) {
                    break;
                }
                out.write(buffer, 0, read);
                count -= read;
            }
        }
        markUsed(file);
    }

    private void serveFromServer(String url, String range, File target, OutputStream out) throws IOException {
        HttpURLConnection origin;
        int code;
        try {
            origin = (HttpURLConnection) new URL(url).openConnection();
            origin.setConnectTimeout(TIMEOUT_MS);
            origin.setReadTimeout(TIMEOUT_MS);
            for (Map.Entry<String, String> header : f.e.a(url).entrySet()) {
                origin.setRequestProperty(header.getKey(), header.getValue());
            }
            origin.setRequestProperty("Accept-Encoding", "identity");
            if (range != null) {
                origin.setRequestProperty("Range", range);
            }
            code = origin.getResponseCode();
        } catch (IOException | RuntimeException ex) {
            LOG.f("The video's server can't be reached: " + ex);
            writeHead(out, 502, "Bad Gateway", null, 0, null, null);
            return;
        }
        File partial = null;
        OutputStream copy = null;
        try {
            String reason = origin.getResponseMessage();
            long length = origin.getContentLengthLong();
            String mime = origin.getContentType();
            writeHead(out, code, reason == null ? "" : reason, mime, length,
                    origin.getHeaderField("Content-Range"), origin.getHeaderField("Accept-Ranges"));
            InputStream body = code >= 400 ? origin.getErrorStream() : origin.getInputStream();
            if (body == null) {
                return;
            }
            // Only an answer with the whole file and its size can become the cache file.
            if (code == HttpURLConnection.HTTP_OK && length > 0) {
                try {
                    f.a.mkdirs();
                    partial = File.createTempFile(PARTIAL_PREFIX, PARTIAL_SUFFIX, f.a);
                    copy = new FileOutputStream(partial);
                } catch (IOException ex) {
                    LOG.f("The video can't be cached: " + ex.getMessage());
                }
            }
            long written = 0;
            try (InputStream in = body) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    if (copy != null) {
                        try {
                            copy.write(buffer, 0, count);
                        } catch (IOException ex) {
                            // For example a full disk: the video still plays, uncached.
                            closeQuietly(copy);
                            copy = null;
                        }
                    }
                    written += count;
                }
            }
            out.flush();
            if (copy != null) {
                copy.close();
                copy = null;
                if (written == length && (target.isFile() || partial.renameTo(target))) {
                    rememberSource(url, length, mime);
                    markUsed(target);
                }
            }
        } finally {
            closeQuietly(copy);
            if (partial != null && partial.exists()) {
                partial.delete();
            }
            origin.disconnect();
        }
    }

    private void rememberSource(String url, long length, String mime) {
        try {
            f.d.put(url, length, mime);
        } catch (RuntimeException ex) {
            LOG.f("The cached video's type can't be stored: " + ex.getMessage());
        }
    }

    private String mimeOf(String url, File file) {
        String mime = null;
        try {
            mime = f.d.mime(url);
        } catch (RuntimeException ex) {
            // Guessed from the name below.
        }
        if (mime == null) {
            mime = URLConnection.guessContentTypeFromName(file.getName());
        }
        return mime == null ? "application/octet-stream" : mime;
    }

    private void markUsed(File file) {
        f.c.a.submit(f.c.new a(file));
    }

    private static void writeHead(OutputStream out, int code, String reason, String mime, long length,
                                  String contentRange, String acceptRanges) throws IOException {
        StringBuilder head = new StringBuilder("HTTP/1.1 ").append(code).append(' ').append(reason).append("\r\n");
        if (mime != null) {
            head.append("Content-Type: ").append(mime).append("\r\n");
        }
        if (length >= 0) {
            head.append("Content-Length: ").append(length).append("\r\n");
        }
        if (contentRange != null) {
            head.append("Content-Range: ").append(contentRange).append("\r\n");
        }
        if (acceptRanges != null) {
            head.append("Accept-Ranges: ").append(acceptRanges).append("\r\n");
        }
        head.append("Connection: close\r\n\r\n");
        out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') {
                line.append((char) c);
            }
            if (line.length() > 16 * 1024) {
                throw new IOException("Request line too long");
            }
        }
        return c == -1 && line.length() == 0 ? null : line.toString();
    }

    private static void closeQuietly(OutputStream stream) {
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (IOException ex) {
            // Nothing more can be done with a stream that can't close.
        }
    }
}
