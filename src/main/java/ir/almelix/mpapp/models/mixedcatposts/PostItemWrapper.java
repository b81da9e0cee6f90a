/*
 * Wraps one post for a mixed list; getType always gives TYPE_POST, the counterpart of the category
 * wrapper's TYPE_CATEGORY.
 */
package ir.almelix.mpapp.models.mixedcatposts;

import ir.almelix.mpapp.models.Post;

/**
 * A post row of a mixed list.
 */
public final class PostItemWrapper implements MixedItem {
    private final Post post;

    public PostItemWrapper(Post post) {
        this.post = post;
    }

    public Post getPost() {
        return post;
    }

    @Override
    public int getType() {
        return TYPE_POST;
    }
}
