/*
 * Type tests for two Android DRM exceptions, needing API 18. A null throwable gives false because
 * instanceof is false for null.
 */
package ir.tapsell.plus;

import android.media.DeniedByServerException;
import android.media.NotProvisionedException;

import androidx.annotation.DoNotInline;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

@RequiresApi(18)
public final class DrmExceptions {
    @DoNotInline
    public static boolean isDeniedByServer(@Nullable Throwable throwable) {
        return throwable instanceof DeniedByServerException;
    }

    @DoNotInline
    public static boolean isNotProvisioned(@Nullable Throwable throwable) {
        return throwable instanceof NotProvisionedException;
    }
}
