package ir.tapsell.plus;

import java.io.File;

/**
 * Part of the stand-in for AndroidVideoCache, which the registry doesn't serve: limits the video
 * cache to 512 MB in total (the library's TotalSizeLruDiskUsage with its default size).
 */
public final class rM extends eu {
    private static final long MAX_SIZE = 512L * 1024 * 1024;

    @Override
    protected boolean accept(File file, long totalSize, int totalCount) {
        return totalSize <= MAX_SIZE;
    }
}
