/*
 * Keeps a category view holder from the combined posts-and-categories search adapter and its
 * position, and in a() passes that position to onCategoryClick.
 */
package ir.almelix.mpapp.adapters;

import ir.tapsell.plus.BaseAction;

public final class SearchPostsAndCatsCatClickListener extends BaseAction {
    public final SearchPostsAndCatsAdapter.CatViewHolder holder;
    public final int position;
    public SearchPostsAndCatsCatClickListener(SearchPostsAndCatsAdapter.CatViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }
    @Override
    public final void a() {
        // A null item callback skips the call.
        if (holder.adapter.getItemClickCallBack() != null) {
            holder.adapter.getItemClickCallBack().onCategoryClick(position);
        }
    }
}
