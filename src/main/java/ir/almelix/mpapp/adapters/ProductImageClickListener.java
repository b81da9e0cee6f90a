/*
 * Keeps a gallery image view holder and its position, and in a() reports that position to the
 * adapter's callback through onImageClick.
 */
package ir.almelix.mpapp.adapters;

import ir.tapsell.plus.BaseAction;

public final class ProductImageClickListener extends BaseAction {
    public final ProductImagesGalleryAdapter.ImageViewHolder holder;
    public final int position;
    public ProductImageClickListener(ProductImagesGalleryAdapter.ImageViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }
    @Override
    public final void a() {
        // With no callback set, a() returns without effect.
        if (holder.adapter.getClickCallBack() != null) {
            holder.adapter.getClickCallBack().onImageClick(position);
        }
    }
}
