/*
 * Keeps a line-post view holder and its position, and in a() forwards that position to the
 * adapter's callback through onPostClick.
 */
package ir.almelix.mpapp.adapters;

import ir.tapsell.plus.BaseAction;

public final class LinePostClickListener extends BaseAction {
    public final LinePostsAdapter.PostViewHolder holder;
    public final int position;
    public LinePostClickListener(LinePostsAdapter.PostViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }
    @Override
    public final void a() {
        // A null callback makes a() a no-op.
        if (holder.adapter.getClickCallBack() != null) {
            holder.adapter.getClickCallBack().onPostClick(position);
        }
    }
}
