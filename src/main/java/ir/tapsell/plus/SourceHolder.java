/*
 * Holds one SourceSettings reference, fixed when the holder is constructed.
 */
package ir.tapsell.plus;

public final class SourceHolder {
    public final SourceSettings settings;

    public SourceHolder(SourceSettings settings) {
        this.settings = settings;
    }
}
