/*
 * Mutable holder for one long timestamp, which starts at 0.
 */
package ir.tapsell.plus;

public final class TimestampHolder {
    public long timestamp;
}
