package ir.tapsell.plus;

/**
 * A value the bundled segmented manifest holds and hands on to its copies; it reads no member of
 * it, so none is written here.
 */
public final class ManifestDrmInfo {
}
