/*
 * Deferred step that calls PostActivity.scheduleRestart on the post activity, and is skipped if
 * that activity was destroyed before the step runs.
 */
package ir.almelix.mpapp.activities;

public final class PostRefreshRunnable implements Runnable {
    public final PostRefreshState owner;

    public PostRefreshRunnable(PostRefreshState owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        PostRefreshState postRefreshState = this.owner;
        if (!postRefreshState.host.activity.isDestroyed()) {
            PostActivity.scheduleRestart(postRefreshState.host);
        }
    }
}
