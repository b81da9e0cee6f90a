package ir.tapsell.plus;

import android.view.GestureDetector;

/**
 * The gesture listener of an ImageZoomTouchListener: it takes the gestures that are not a pinch
 * (taps, long presses), which the zoom leaves to the image view.
 */
public class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final ImageZoomTouchListener owner;

    public ZoomGestureListener(ImageZoomTouchListener owner) {
        this.owner = owner;
    }
}
