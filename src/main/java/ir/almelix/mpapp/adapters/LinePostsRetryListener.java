/*
 * Keeps a line-post view holder, and in a() calls onFirstItemClick on its adapter's callback with
 * no position.
 */
package ir.almelix.mpapp.adapters;

import ir.tapsell.plus.BaseAction;

public final class LinePostsRetryListener extends BaseAction {
    public final LinePostsAdapter.PostViewHolder holder;
    public LinePostsRetryListener(LinePostsAdapter.PostViewHolder holder) {
        this.holder = holder;
    }
    @Override
    public final void a() {
        // Skipped when no callback is set.
        if (holder.adapter.getClickCallBack() != null) {
            holder.adapter.getClickCallBack().onFirstItemClick();
        }
    }
}
