/*
 * Keeps a post view holder from the combined posts-and-categories search adapter and its position,
 * and in a() passes that position to onPostClick.
 */
package ir.almelix.mpapp.adapters;

import ir.tapsell.plus.BaseAction;

public final class SearchPostsAndCatsPostClickListener extends BaseAction {
    public final SearchPostsAndCatsAdapter.PostViewHolder holder;
    public final int position;
    public SearchPostsAndCatsPostClickListener(SearchPostsAndCatsAdapter.PostViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }
    @Override
    public final void a() {
        // A null item callback skips the call.
        if (holder.adapter.getItemClickCallBack() != null) {
            holder.adapter.getItemClickCallBack().onPostClick(position);
        }
    }
}
