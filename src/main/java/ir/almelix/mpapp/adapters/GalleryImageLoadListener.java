/*
 * Glide request listener attached to one gallery image load. Both outcomes only hide the holder's
 * loading view and return false, so Glide still places the image or its failure drawable itself.
 */
package ir.almelix.mpapp.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Hides a product gallery row's loading indicator once its image has loaded or failed.
 */
public final class GalleryImageLoadListener implements RequestListener<Drawable> {
    /**
     * The row whose loading indicator is hidden; the listener touches nothing else in it.
     */
    public final ProductImagesGalleryAdapter.ImageViewHolder holder;

    public GalleryImageLoadListener(ProductImagesGalleryAdapter.ImageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        holder.binding.loading.setVisibility(View.GONE);
        // false lets Glide go on to its error drawable, if any.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Returning false leaves Glide to put the loaded drawable into the target, whereas true
        // would claim this listener had already done so.
        holder.binding.loading.setVisibility(View.GONE);
        return false;
    }
}
