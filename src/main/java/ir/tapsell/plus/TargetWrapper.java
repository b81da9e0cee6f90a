package ir.tapsell.plus;

import android.view.ViewConfiguration;

import androidx.core.util.Supplier;
import androidx.media3.datasource.cache.CacheWriter;
import androidx.media3.exoplayer.offline.ProgressiveDownloader;

/**
 * Holds one target object; each implemented interface treats it as a different type
 * (a {@link ViewConfiguration}, a {@link ProgressiveDownloader} or a listener payload).
 */
public final class TargetWrapper implements ListenerNotifier.Invoker, CacheWriter.ProgressListener, Supplier<Object> {

    /**
     * Cast again on each call, so only the method matching the target's real type may be called;
     * the others throw ClassCastException.
     */
    public final Object target;

    public TargetWrapper(Object target) {
        this.target = target;
    }

    @Override
    public Object get() {
        // The int velocity is returned boxed as an Integer.
        return ((ViewConfiguration) this.target).getScaledMinimumFlingVelocity();
    }

    @Override
    public void onProgress(long requestLength, long bytesCached, long newBytesCached) {
        // All three byte counts are passed on unchanged.
        ProgressiveDownloader.a((ProgressiveDownloader) this.target, requestLength, bytesCached, newBytesCached);
    }

    @Override
    public void invoke(Object listener) {
        ((com.google.android.exoplayer2.u.c) listener).b((PlayerEventPayload) this.target);
    }
}
