/*
 * Forwards a tap on a favorite post row to the adapter's ItemClickListener, passing the position
 * captured when the task was built; when no listener is set, the task does nothing.
 */
package ir.almelix.mpapp.adapters;

import ir.tapsell.plus.BaseAction;

public final class FavoriteItemClickTask extends BaseAction {
    public final FavoritePostsAdapter.PostViewHolder holder;
    public final int position;

    public FavoriteItemClickTask(FavoritePostsAdapter.PostViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void a() {
        // The adapter that owns this holder
        FavoritePostsAdapter adapter = (FavoritePostsAdapter) holder.getBindingAdapter();
        // The null check lets rows be bound before a listener is registered without failing.
        if (FavoritePostsAdapter.getClickCallBack(adapter) != null) {
            FavoritePostsAdapter.ItemClickListener callBack = FavoritePostsAdapter.getClickCallBack(adapter);
            callBack.onItemClick(position);
        }
    }
}
