package ir.tapsell.plus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for PRDownloader, which the registry doesn't serve: one download (the library's
 * DownloadRequest). Started by {@link #c(gz)}, it runs on the downloader's pool, writes the
 * response to the partial file of {@link FileHelper#buildPath} and renames it to the final name
 * once every byte has arrived. A pause keeps the partial file, and a resume continues it with a
 * Range request when the server supports that. Every listener is called on the main thread.
 */
public final class hi {
    private static final long PROGRESS_INTERVAL_NS = 100_000_000L;
    private static final int MAX_ERROR_BODY = 64 * 1024;

    /** Hears the progress, about ten times a second and once at the end. */
    public mz l;
    /** Told each time the transfer starts or resumes. */
    public pz n;
    /** Told when a pause has taken effect. */
    public lz o;

    final String url;
    final String dirPath;
    final String fileName;
    final WB priority;
    final int id;

    private gz listener;
    private volatile NJ status = NJ.UNKNOWN;
    /** A job of this request is queued or running; guarded by this. */
    private boolean working;
    /** The next run starts the file again from its first byte; guarded by this. */
    private boolean restart;

    hi(li builder) {
        url = builder.a;
        dirPath = builder.b;
        fileName = builder.c;
        priority = builder.d == null ? WB.MEDIUM : builder.d;
        // The same URL, folder and file give the same id, so a download can be found again.
        // 0 is never an id, because callers use it for "no download".
        int hash = (url + File.separator + dirPath + File.separator + fileName).hashCode();
        // PRDownloader's getUniqueId takes the hashCode of the MD5 hex of this string instead, so
        // the same file gets a different id here than in the library.
        id = hash == 0 ? 1 : hash;
    }

    /** Starts the download, telling listener how it ends, and returns its id. */
    public int c(gz listener) {
        this.listener = listener;
        return mi.a().add(this);
    }

    NJ status() {
        return status;
    }

    synchronized void enqueue() {
        status = NJ.QUEUED;
        if (!working) {
            working = true;
            submit();
        }
    }

    /** Takes over the listeners of a newer request for the same file, and runs again if stopped. */
    synchronized void adopt(hi newer) {
        l = newer.l;
        n = newer.n;
        o = newer.o;
        listener = newer.listener;
        if (status == NJ.RUNNING) {
            post(() -> {
                if (n != null) {
                    n.a();
                }
            });
        } else if (status != NJ.QUEUED) {
            if (status == NJ.COMPLETED || status == NJ.CANCELLED) {
                restart = true;
            }
            enqueue();
        }
    }

    synchronized void pause() {
        if (status == NJ.QUEUED || status == NJ.RUNNING) {
            status = NJ.PAUSED;
        }
    }

    synchronized void resume() {
        if (status == NJ.PAUSED || status == NJ.FAILED) {
            enqueue();
        }
    }

    synchronized void cancel() {
        if (status == NJ.COMPLETED) {
            // The file stays; only the request is forgotten.
            mi.a().remove(this);
            return;
        }
        status = NJ.CANCELLED;
        if (!working) {
            Ob.a().a.b.execute(this::discardIfCancelled);
        }
        // Otherwise the running job discards the download when it stops.
    }

    private void submit() {
        Ob.a().a.a.execute(new Job(mi.a().nextSequence()));
    }

    private void run() {
        synchronized (this) {
            if (status != NJ.QUEUED) {
                end(false, null);
                return;
            }
            status = NJ.RUNNING;
        }
        post(() -> {
            if (n != null) {
                n.a();
            }
        });
        boolean startOver;
        synchronized (this) {
            startOver = restart;
            restart = false;
        }
        DownloadRegistry settings = DownloadRegistry.instance;
        c4 store = settings.getStore();
        File partial = new File(FileHelper.buildPath(dirPath, fileName));
        if (startOver) {
            partial.delete();
            if (store != null) {
                store.remove(id);
            }
        }
        boolean complete = false;
        Rj error = null;
        HttpURLConnection connection = null;
        try {
            long from = partial.exists() ? partial.length() : 0;
            if (from > 0 && store != null) {
                // Continue only a partial file this download wrote.
                CacheEntry saved = store.find(id);
                if (saved == null || !url.equals(saved.url)) {
                    from = 0;
                }
            }
            Af client = settings.d != null ? settings.d : new Af();
            connection = client.open(this, from);
            int code = connection.getResponseCode();
            if (code == 416 && from > 0) {
                // The partial file no longer matches the server's file: start it again.
                connection.disconnect();
                from = 0;
                connection = client.open(this, 0);
                code = connection.getResponseCode();
            }
            if (code >= 400) {
                error = Rj.serverError(errorMessage(connection, code));
            } else {
                if (code != HttpURLConnection.HTTP_PARTIAL) {
                    // The server sends the whole file, so it is written from its first byte.
                    from = 0;
                }
                long length = connection.getContentLengthLong();
                long total = length < 0 ? -1 : from + length;
                if (store != null) {
                    store.put(new CacheEntry(id, url, dirPath, fileName, total, System.currentTimeMillis()));
                }
                File folder = new File(dirPath);
                if (!folder.isDirectory() && !folder.mkdirs()) {
                    throw new IOException("Can't create the folder " + dirPath);
                }
                long done = from;
                boolean ended = false;
                try (InputStream in = connection.getInputStream();
                     OutputStream out = new FileOutputStream(partial, from > 0)) {
                    byte[] buffer = new byte[8192];
                    postProgress(done, total);
                    long lastReport = System.nanoTime();
                    while (status == NJ.RUNNING) {
                        int count = in.read(buffer);
                        if (count == -1) {
                            ended = true;
                            break;
                        }
                        out.write(buffer, 0, count);
                        done += count;
                        long now = System.nanoTime();
                        if (now - lastReport >= PROGRESS_INTERVAL_NS) {
                            lastReport = now;
                            postProgress(done, total);
                        }
                    }
                }
                if (ended) {
                    postProgress(done, total);
                    if (total >= 0 && done != total) {
                        throw new IOException("The connection ended after " + done + " of " + total + " bytes");
                    }
                    File target = new File(dirPath, fileName);
                    if ((target.exists() && !target.delete()) || !partial.renameTo(target)) {
                        throw new IOException("Can't move the download to " + target);
                    }
                    if (store != null) {
                        store.remove(id);
                    }
                    complete = true;
                }
            }
        } catch (IOException | RuntimeException ex) {
            error = Rj.connectionError(ex);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        synchronized (this) {
            end(complete, error);
        }
    }

    /** Settles the request when its job stops; called holding this request's lock. */
    private void end(boolean complete, Rj error) {
        if (status == NJ.CANCELLED) {
            working = false;
            if (complete) {
                new File(dirPath, fileName).delete();
            }
            discard();
            return;
        }
        if (complete) {
            status = NJ.COMPLETED;
            working = false;
            post(() -> {
                if (listener != null) {
                    listener.b();
                }
            });
            return;
        }
        if (status == NJ.QUEUED) {
            // Resumed while it was stopping: run again.
            submit();
            return;
        }
        working = false;
        if (status == NJ.PAUSED) {
            post(() -> {
                if (o != null) {
                    o.onPause();
                }
            });
            return;
        }
        status = NJ.FAILED;
        Rj reported = error != null ? error : Rj.connectionError(new IOException("The download stopped"));
        post(() -> {
            if (listener != null) {
                listener.a(reported);
            }
        });
    }

    private void discardIfCancelled() {
        synchronized (this) {
            // A newer request for the same file may have taken this one over meanwhile.
            if (status == NJ.CANCELLED && !working) {
                discard();
            }
        }
    }

    /** Deletes the partial file and the record, and forgets the request. */
    private void discard() {
        new File(FileHelper.buildPath(dirPath, fileName)).delete();
        c4 store = DownloadRegistry.instance.getStore();
        if (store != null) {
            store.remove(id);
        }
        mi.a().remove(this);
    }

    private void postProgress(long done, long total) {
        post(() -> {
            if (l != null) {
                l.a(new pC(done, total));
            }
        });
    }

    private static void post(Runnable call) {
        Ob.a().a.c.execute(call);
    }

    /** The server's error body, or its status line when there is none. */
    private static String errorMessage(HttpURLConnection connection, int code) {
        String statusLine = "HTTP " + code;
        try {
            String reason = connection.getResponseMessage();
            if (reason != null) {
                statusLine += " " + reason;
            }
            InputStream in = connection.getErrorStream();
            if (in == null) {
                return statusLine;
            }
            try (InputStream body = in) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int count;
                while (bytes.size() < MAX_ERROR_BODY && (count = body.read(buffer)) != -1) {
                    bytes.write(buffer, 0, count);
                }
                String text = new String(bytes.toByteArray(), StandardCharsets.UTF_8).trim();
                return text.isEmpty() ? statusLine : text;
            }
        } catch (IOException ex) {
            return statusLine;
        }
    }

    /** The pool's unit of work: one run of this request, ordered by priority, then by queueing. */
    private final class Job implements Runnable, Comparable<Job> {
        private final int sequence;
        private final WB jobPriority = priority;

        Job(int sequence) {
            this.sequence = sequence;
        }

        @Override
        public void run() {
            hi.this.run();
        }

        @Override
        public int compareTo(Job other) {
            int byPriority = Integer.compare(other.jobPriority.ordinal(), jobPriority.ordinal());
            return byPriority != 0 ? byPriority : Integer.compare(sequence, other.sequence);
        }
    }
}
