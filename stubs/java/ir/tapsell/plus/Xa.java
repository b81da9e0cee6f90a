package ir.tapsell.plus;

import java.io.File;

/**
 * Part of the stand-in for AndroidVideoCache, which the registry doesn't serve: the proxy's
 * settings (the library's Config).
 */
public final class Xa {
    /** The folder of the cached videos. */
    public final File a;
    /** Names the cache files. */
    public final km b;
    /** Keeps the cache within its size. */
    public final eu c;
    /** Remembers each cached video's type. */
    public final Lc d;
    /** Adds headers to the requests to the video's server. */
    public final Dj e;

    public Xa(File cacheRoot, km fileNameGenerator, eu diskUsage, Lc sourceInfoStorage, Dj headerInjector) {
        this.a = cacheRoot;
        this.b = fileNameGenerator;
        this.c = diskUsage;
        this.d = sourceInfoStorage;
        this.e = headerInjector;
    }
}
