package ir.tapsell.plus;

import android.os.Handler;

import androidx.annotation.Nullable;

/**
 * Dispatches events to a {@link com.google.android.exoplayer2.j.b}.
 */
public final class EventDispatcher {

  @Nullable public final Handler handler;
  @Nullable public final com.google.android.exoplayer2.j.b listener;

  public EventDispatcher(@Nullable Handler handler, @Nullable com.google.android.exoplayer2.j.b listener) {
    this.handler = handler;
    this.listener = listener;
  }

  /**
   * Posts to the handler only when one is set; with no handler, nothing is posted.
   */
  public void audioEnabled(final DecoderCounters decoderCounters) {
    // Empty block acts as a memory barrier for the counters.
    synchronized (decoderCounters) {
    }
    if (handler != null) {
      handler.post(new AudioEnabledRunnable(this, decoderCounters));
    }
  }

}
