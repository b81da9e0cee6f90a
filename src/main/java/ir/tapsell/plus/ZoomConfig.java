package ir.tapsell.plus;

/**
 * ImageZoomTouchListener's setting: whether the system bars are hidden while zooming.
 */
public class ZoomConfig {
    public boolean hideSystemBars;
}
