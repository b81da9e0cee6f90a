/*
 * Holds a map from response header names to value lists; the DataSpec-based constructor always
 * produces an empty, immutable header map.
 */
package ir.tapsell.plus;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSpec;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

@Deprecated
public final class CacheResponseHeaders {
    public static final AtomicLong idCounter = new AtomicLong();
    public final Map<String, List<String>> headers;

    public CacheResponseHeaders(long responseCode, DataSpec dataSpec, long bytesChecked) {
        // responseCode and bytesChecked are not stored; only the empty map reaches the field.
        this(Collections.emptyMap());

        Uri uri = dataSpec.uri;
    }

    public CacheResponseHeaders(Map<String, List<String>> headers) {
        this.headers = headers;
    }
}
