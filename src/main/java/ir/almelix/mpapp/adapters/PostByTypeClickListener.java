/*
 * Opens the post at the stored position: a() reads the posts list and the hosting activity from
 * the adapter's PostByTypeClickCallback and hands them to AppUtil.openPost.
 */
package ir.almelix.mpapp.adapters;

import ir.almelix.mpapp.activities.PostByTypeClickCallback;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.tapsell.plus.BaseAction;

public final class PostByTypeClickListener extends BaseAction {
    public final ListOfPostsByTypeAdapter.PostViewHolder holder;
    public final int position;
    public PostByTypeClickListener(ListOfPostsByTypeAdapter.PostViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }
    @Override
    public final void a() {
        if (holder.adapter.getClickCallBack() != null) {
            // The cast requires the callback to be a PostByTypeClickCallback.
            PostByTypeClickCallback clickCallback = (PostByTypeClickCallback) holder.adapter.getClickCallBack();
            // The activity, root config, offline DAO and root view all come from the callback's
            // activity. The post is looked up by position at call time, so a position past the end
            // of posts throws IndexOutOfBoundsException.
            AppUtil.openPost(clickCallback.activity.getActivity(), clickCallback.activity.getRootConfig(), clickCallback.activity.getOfflineDAO(), clickCallback.activity.bind.root, clickCallback.posts.get(position), 0, "");
        }
    }
}
