/*
 * Handler-like contract tied to a Looper for posting runnables and for creating, sending and
 * removing messages keyed by an int code. Callback2 is an empty marker type used by
 * removeCallback.
 */
package ir.tapsell.plus;

import android.os.Looper;

import androidx.annotation.Nullable;

@Deprecated
public interface MessageHandler {

    interface Callback2 {
    }

    void clearQueue();

    HandlerMessages.Message2 createMessage(int arg, @Nullable Object obj);

    Looper getLooper();

    boolean isActive();

    HandlerMessages.Message2 obtainMessage(int arg);

    HandlerMessages.Message2 obtainMessage(int arg, int arg1, int arg2);

    HandlerMessages.Message2 obtainMessage(int arg, @Nullable Object obj);

    boolean post(Runnable runnable);

    void removeMessages(int arg);

    boolean removeCallback(Callback2 callback);

    boolean sendEmptyMessage(int arg);

    boolean sendEmptyMessageAtTime(long timeMs);
}
