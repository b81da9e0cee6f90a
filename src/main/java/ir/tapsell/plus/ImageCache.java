/*
 * Keeps one process-wide concurrent map, so targets can be added and removed from different
 * threads.
 */
package ir.tapsell.plus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The file targets of image downloads in progress, by URL without its query (the role of
 * BigImageViewer's Glide progress registry), which a FileTargetBase enters on start and leaves
 * when its load ends.
 */
public final class ImageCache {
    public static final Map<String, Object> targets = new ConcurrentHashMap<>();

    private ImageCache() {
    }

    /** Forgets the URL's target. */
    public static void release(String url) {
        // Only the part before the first '?' is the key, so "a.jpg?w=100" removes "a.jpg"; a URL
        // without '?' is used whole.
        targets.remove(url.split("\\?")[0]);
    }
}
