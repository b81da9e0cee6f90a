/*
 * Keeps just its final post screen; the save behaviour itself is defined by a subclass.
 */
package ir.almelix.mpapp.activities;

import ir.tapsell.plus.BaseAction;

/**
 * Click action of the quick settings' save card; it hands its post screen to PostRefreshRunnable, which restarts the screen.
 */
public abstract class PostRefreshState extends BaseAction {
    public final PostActivity host;

    public PostRefreshState(PostActivity host) {
        this.host = host;
    }
}
