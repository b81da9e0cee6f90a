/*
 * Deferred step that calls PostActivity.runGotoCurrentPlayingAudio on the post activity, but only
 * if that activity still exists when the step runs.
 */
package ir.almelix.mpapp.activities;

public final class PostLoadRunnable implements Runnable {
    public final PostLoadState owner;

    public PostLoadRunnable(PostLoadState owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        PostLoadState postLoadState = this.owner;
        if (!postLoadState.host.activity.isDestroyed()) {
            PostActivity.runGotoCurrentPlayingAudio(postLoadState.host);
        }
    }
}
