package ir.tapsell.plus;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Stand-in for BigImageViewer's GlideImageLoader (com.github.piasy.biv.loader.glide), which the
 * registry doesn't serve: loads big images with Glide, through a request manager of the given
 * context.
 */
public final class vo {
    /** Glide's request manager for the context. */
    public final RequestManager a;

    public vo(Context context) {
        this.a = Glide.with(context);
    }
}
