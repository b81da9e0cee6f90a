package ir.tapsell.plus;

/**
 * A download target FileTargetBase also is; it adds nothing of its own here.
 */
public interface ResourceTarget {
}
