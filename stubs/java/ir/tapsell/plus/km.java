package ir.tapsell.plus;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Part of the stand-in for AndroidVideoCache, which the registry doesn't serve: names a video's
 * cache file (the library's Md5FileNameGenerator): the MD5 of the URL in hex, followed by the
 * URL's extension when it has a short one, e.g. "…/clip.mp4" gives "3f2a…9c.mp4".
 */
public final class km {
    private static final int MAX_EXTENSION_LENGTH = 4;

    /** The cache file name for url. */
    public static String a(String url) {
        String extension = extension(url);
        String name = md5(url);
        return extension.isEmpty() ? name : name + "." + extension;
    }

    /** Whether a file name is one this generator makes, so the cache touches only its own files. */
    static boolean isCacheName(String fileName) {
        return fileName.matches("[0-9a-f]{32}(\\.[^./]{1," + MAX_EXTENSION_LENGTH + "})?");
    }

    private static String extension(String url) {
        int dot = url.lastIndexOf('.');
        int slash = url.lastIndexOf('/');
        if (dot != -1 && dot > slash && dot + 2 + MAX_EXTENSION_LENGTH > url.length()) {
            return url.substring(dot + 1);
        }
        return "";
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(32);
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException ex) {
            throw new IllegalStateException("MD5 is missing", ex);
        }
    }
}
