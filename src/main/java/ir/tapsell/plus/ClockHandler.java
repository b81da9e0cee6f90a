package ir.tapsell.plus;

import com.google.android.exoplayer2.util.HandlerWrapper;

/**
 * ExoPlayer's handler wrapper under the name HandlerClock uses.
 */
public interface ClockHandler extends HandlerWrapper {
}
