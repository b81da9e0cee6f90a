/*
 * Runnable that scrolls the post's content scroll view all the way to its bottom, and does nothing
 * if the post activity was destroyed before it ran.
 */
package ir.almelix.mpapp.activities;

public final class PostScrollBottomRunnable implements Runnable {
    public final PostScrollBottomState owner;

    public PostScrollBottomRunnable(PostScrollBottomState owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        PostScrollBottomState postScrollBottomState = this.owner;
        if (!postScrollBottomState.host.activity.isDestroyed()) {
            // 130 is View.FOCUS_DOWN
            postScrollBottomState.host.bind.postContainerScrollview.fullScroll(130);
        }
    }
}
