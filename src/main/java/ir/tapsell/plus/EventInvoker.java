/*
 * ListenerList invoker that passes a stored listener key, window index and position to
 * MediaEventListener.onEvent on each target it is given.
 */
package ir.tapsell.plus;

public final class EventInvoker implements ListenerList.Invoker {
    public final MediaEventListener.ListenerKey listener;
    public final long positionUs;
    public final int windowIndex;

    /**
     * The fourth argument is discarded.
     */
    public EventInvoker(MediaEventListener.ListenerKey listener, int windowIndex, long positionUs, long ignored) {
        this.listener = listener;
        this.windowIndex = windowIndex;
        this.positionUs = positionUs;
    }

    @Override
    public final void invoke(Object target) {
        ((MediaEventListener) target).onEvent(this.listener, this.windowIndex, this.positionUs);
    }
}
