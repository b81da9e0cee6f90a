/*
 * Serves two roles through one value field: as a corner-size converter it makes an absolute corner
 * measure relative to the held rectangle, and as an observer invoker it delivers the held
 * MediaEvent to each listener. a() casts value to RectF and invoke() to MediaEvent, so each needs
 * the matching constructor.
 */
package ir.tapsell.plus;

import android.graphics.RectF;

public final class RectScaleAdapter implements Observers.Invoker, com.google.android.material.shape.a.b {

    public final Object value;

    public RectScaleAdapter(MediaEventListener.ListenerKey listenerKey, MediaEvent event) {
        value = event;
    }

    public RectScaleAdapter(RectF squareRect) {
        value = squareRect;
    }

    @Override
    public CornerMeasure a(CornerMeasure size) {
        if (size instanceof RelativeCornerMeasure) {
            return (RelativeCornerMeasure) size;
        }
        RectF rectF = (RectF) value;
        // If getSize gives 20 for a 100 by 40 rectangle, the result is 20 / 40 = 0.5; relative
        // measures pass through unchanged.
        return new RelativeCornerMeasure(size.getSize(rectF) / Math.min(rectF.width(), rectF.height()));
    }

    @Override
    public void invoke(Object o) {
        MediaEventListener listener = (MediaEventListener) o;
        MediaEvent event = (MediaEvent) value;
        listener.onMediaEvent(event);
        int code = event.code;
    }
}
