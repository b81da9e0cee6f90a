/*
 * The result is ignored here. AndroidVideoCache rewrites the file's last byte when setLastModified
 * fails, so the time still moves.
 */
package ir.tapsell.plus;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Part of the stand-in for AndroidVideoCache, which the registry doesn't serve: keeps the cache
 * folder within its limit, least recently used first (the library's LruDiskUsage). Using a file
 * marks it as used now, then the oldest cache files are deleted while the subclass says the
 * cache is too big. Only files named by {@link km} are counted or deleted, because the folder
 * can hold other files too.
 */
public abstract class eu {
    /** Runs the marking and trimming one at a time, off the caller's thread. */
    public final ExecutorService a = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "video-cache-lru");
        thread.setDaemon(true);
        return thread;
    });

    /** Whether the cache may keep file when it holds totalSize bytes in totalCount files. */
    protected abstract boolean accept(File file, long totalSize, int totalCount);

    /** Marks a cache file as used now and trims the folder it is in. */
    public final class a implements Callable<Void> {
        private final File file;

        public a(File file) {
            this.file = file;
        }

        @Override
        public Void call() {
            file.setLastModified(System.currentTimeMillis());
            trim(file);
            return null;
        }
    }

    private void trim(File used) {
        File folder = used.getParentFile();
        File[] listed = folder == null ? null : folder.listFiles();
        if (listed == null) {
            return;
        }
        List<File> files = new ArrayList<>();
        for (File file : listed) {
            // AndroidVideoCache's LruDiskUsage counts every file in the folder. This stub skips
            // folders and any name km doesn't make.
            if (file.isFile() && km.isCacheName(file.getName())) {
                files.add(file);
            }
        }
        files.sort(Comparator.comparingLong(File::lastModified));
        long totalSize = 0;
        for (File file : files) {
            totalSize += file.length();
        }
        int totalCount = files.size();
        for (File file : files) {
            // The file just used is kept even when it alone is over the limit.
            if (file.equals(used) || accept(file, totalSize, totalCount)) {
                continue;
            }
            long size = file.length();
            if (file.delete()) {
                totalSize -= size;
                totalCount--;
            } else {
                QJ.a.f("Error deleting " + file + " when trimming the video cache");
            }
        }
    }
}
