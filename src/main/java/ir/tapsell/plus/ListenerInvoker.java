/*
 * Observer invoker that delivers one stored load event. invoke casts each listener it is given to
 * MediaEventListener and calls onEvent with the stored key and LoadEventInfo.
 */
package ir.tapsell.plus;

import com.google.android.exoplayer2.source.LoadEventInfo;

public final class ListenerInvoker implements Observers.Invoker {
  public final MediaEventListener.ListenerKey eventId;
  public final LoadEventInfo payload;

  public ListenerInvoker(MediaEventListener.ListenerKey eventId, LoadEventInfo payload) {
    this.eventId = eventId;
    this.payload = payload;
  }

  @Override
  public final void invoke(Object listener) {
      MediaEventListener arg = (MediaEventListener) listener;
      LoadEventInfo arg2 = payload;
    arg.onEvent(eventId, arg2);
  }
}
