/*
 * Runnable that smoothly scrolls the post's content back to the top, and is skipped if the post
 * activity is already destroyed.
 */
package ir.almelix.mpapp.activities;

public final class PostScrollTopRunnable implements Runnable {
    public final PostScrollTopState owner;

    public PostScrollTopRunnable(PostScrollTopState owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        PostScrollTopState postScrollTopState = this.owner;
        if (!postScrollTopState.host.activity.isDestroyed()) {
            // A zero-velocity fling replaces any fling still under way before the smooth scroll to
            // the top begins.
            postScrollTopState.host.bind.postContainerScrollview.fling(0);
            postScrollTopState.host.bind.postContainerScrollview.smoothScrollTo(0, 0);
        }
    }
}
