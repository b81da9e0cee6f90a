package ir.tapsell.plus;

import java.util.Collections;
import java.util.Map;

/**
 * Part of the stand-in for AndroidVideoCache, which the registry doesn't serve: the headers the
 * proxy adds to its requests to the video's server (the library's EmptyHeadersInjector, which
 * adds none).
 */
public final class Dj {
    /** The extra request headers for url. */
    public Map<String, String> a(String url) {
        return Collections.emptyMap();
    }
}
