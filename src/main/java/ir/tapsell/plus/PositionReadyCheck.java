package ir.tapsell.plus;

/**
 * Single check that takes a long position and reports whether it is ready.
 */
public interface PositionReadyCheck {
    boolean isPositionReady(long positionUs);
}
