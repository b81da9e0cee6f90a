/*
 * Adds nothing of its own; it behaves exactly as the library's SystemClock.
 */
package ir.tapsell.plus;

import com.google.android.exoplayer2.util.SystemClock;

/**
 * ExoPlayer's system clock under the name HandlerClock uses.
 */
public class DefaultClock extends SystemClock {
    public DefaultClock() {
    }
}
