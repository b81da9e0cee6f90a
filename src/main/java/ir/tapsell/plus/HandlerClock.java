/*
 * Declares a clock that reports elapsed real time and creates ClockHandler instances on a given
 * Looper, with SYSTEM_CLOCK as a shared DefaultClock.
 */
package ir.tapsell.plus;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

@Deprecated
public interface HandlerClock {
    ClockHandler createHandler(Looper looper, @Nullable Handler.Callback callback);

    long elapsedRealtime();

    /**
     * Interface fields are implicitly static and final, so all users share this one instance.
     */
    public static final DefaultClock SYSTEM_CLOCK = new DefaultClock();
}
