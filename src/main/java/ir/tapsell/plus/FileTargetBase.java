/*
 * Glide Target for File downloads that tracks its in-flight load in ImageCache. onLoadStarted
 * registers the target in ImageCache.targets under the URL without its query string, and the
 * cleared, failed and ready callbacks each pass the full URL, query included, to
 * ImageCache.release. Glide stores and reads the request through setRequest and getRequest, and
 * the remaining lifecycle hooks do nothing.
 */
package ir.tapsell.plus;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.SingleRequest;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.util.Util;

import java.io.File;

public abstract class FileTargetBase implements Target<File>, ResourceTarget {
    public Request request;
    public final String url;

    public FileTargetBase(String url) {
        this.url = url;
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    @Nullable
    public final Request getRequest() {
        return this.request;
    }

    @Override
    public final void getSize(@NonNull SizeReadyCallback sizeReadyCallback) {
        // Both dimensions are Integer.MIN_VALUE, which is Glide's Target.SIZE_ORIGINAL, so the
        // file is requested at its original size; the callback is then cast to SingleRequest, and
        // any other SizeReadyCallback type throws ClassCastException.
        if (!Util.isValidDimensions(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: " + Integer.MIN_VALUE + " and height: " + Integer.MIN_VALUE + ", either provide dimensions in the constructor or call override()");
        }
        ((SingleRequest) sizeReadyCallback).onSizeReady(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
        ImageCache.release(this.url);
    }

    /**
     * Unlike onLoadCleared, this method is not final, so subclasses can replace the release on
     * failure; onResourceReady is open in the same way.
     */
    @Override
    public void onLoadFailed(Drawable drawable) {
        ImageCache.release(this.url);
    }

    @Override
    public final void onLoadStarted(Drawable drawable) {
        // Registered under the URL without its query string
        ImageCache.targets.put(this.url.split("\\?")[0], this);
    }

    @Override
    public void onResourceReady(@NonNull File file, Transition<? super File> transition) {
        ImageCache.release(this.url);
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void removeCallback(@NonNull SizeReadyCallback sizeReadyCallback) {
    }

    @Override
    public final void setRequest(@Nullable Request request) {
        this.request = request;
    }
}
