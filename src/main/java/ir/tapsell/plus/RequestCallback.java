package ir.tapsell.plus;

/**
 * The callbacks an AdRequest carries (its callback and fallback); nothing calls into them.
 */
public interface RequestCallback {
}
