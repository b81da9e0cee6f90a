/*
 * Forwards post taps from `MixedContentAdapter` to `AppUtil.openPost`, together with the whole
 * post list in serialized form and a 0-or-1 flag built from the list size and the app config.
 */
package ir.almelix.mpapp.fragments;

import ir.almelix.mpapp.adapters.MixedContentAdapter;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.Post;

import java.util.List;

public final class PostClickHandler implements MixedContentAdapter.ClickCallback {
    public final ListLoadCallback callback;
    public final List posts;

    public PostClickHandler(ListLoadCallback callback, List posts) {
        this.callback = callback;
        this.posts = posts;
    }

    @Override
    public void onPostClick(Post post) {
        // The flag is 0 when there are more than 100 posts and 1 otherwise, and a config value of
        // "0" forces it to 0; for example, 40 posts with config "1" give 1, and 150 posts give 0.
        int jtnp = posts.size() > 100 ? 0 : 1;
        jtnp = callback.fragment.getAppConfigOf(callback.fragment).getJumpToNextPrevious().equals("0") ? 0 : jtnp;
        AppUtil.openPost(callback.fragment.getActivityOf(callback.fragment), callback.fragment.getRootConfigOf(callback.fragment), callback.fragment.getOfflineDAOOf(callback.fragment), callback.fragment.bind.root, post, jtnp, AppUtil.serializePosts(posts));
    }
}
