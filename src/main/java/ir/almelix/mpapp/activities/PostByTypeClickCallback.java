/*
 * Pairs a posts-by-type screen with the list it shows, both final and set once, so a later row tap
 * can turn an adapter position into a Post and open it from that screen.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.adapters.ListOfPostsByTypeAdapter;
import ir.almelix.mpapp.models.Post;

import java.util.List;

/**
 * Click callback of the posts-by-type list: holds the list's screen and the posts it shows, so a
 * tapped row (see PostByTypeClickListener) opens its post from that screen.
 */
public class PostByTypeClickCallback implements ListOfPostsByTypeAdapter.PostClickCallBack {
    public final PostListByTypeActivity activity;
    /** The posts in the order of the adapter's positions. */
    public final List<Post> posts;

    public PostByTypeClickCallback(PostListByTypeActivity activity, List<Post> posts) {
        this.activity = activity;
        this.posts = posts;
    }
}
