/*
 * Two-method callback that keeps a search's results apart from its failure, so implementers handle
 * the post list and the error on separate paths.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.SimpleError;

import java.util.List;

/**
 * Hears the result of a search in the posts' content through SearchResponseCallback: the posts
 * found, or the error that stands in for them (code 26404 when nothing was found).
 */
public interface SearchResultListener {
    void onSuccess(List<Post> posts);

    void onError(SimpleError error);
}
