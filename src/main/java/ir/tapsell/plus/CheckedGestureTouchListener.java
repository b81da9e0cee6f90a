/*
 * Forwards touch events to the gesture detector only while the touched view is checked; every view
 * it is attached to must implement Checkable.
 */
package ir.tapsell.plus;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;

public final class CheckedGestureTouchListener implements View.OnTouchListener {

    public final GestureDetector gestureDetector;

    public CheckedGestureTouchListener(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The && short-circuits, so events on an unchecked view never reach the detector and are
        // reported as not consumed.
        return ((Checkable) view).isChecked() &&
                gestureDetector.onTouchEvent(motionEvent);
    }
}
