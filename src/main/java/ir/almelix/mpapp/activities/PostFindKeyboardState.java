/*
 * Abstract holder of a single final screen reference; the subclass supplies the click body.
 */
package ir.almelix.mpapp.activities;

import ir.tapsell.plus.BaseAction;

/**
 * Click action of the menu's find-in-page row; it hands its post screen to PostFindShowKeyboardRunnable.
 */
public abstract class PostFindKeyboardState extends BaseAction {
    public final PostActivity host;

    public PostFindKeyboardState(PostActivity host) {
        this.host = host;
    }
}
