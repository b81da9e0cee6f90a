/*
 * Carries only its final host; the close behaviour lives in a subclass.
 */
package ir.almelix.mpapp.activities;

import ir.tapsell.plus.BaseAction;

/**
 * Click action of the find-in-page close button; it hands its post screen to PostFindHideRunnable.
 */
public abstract class PostFindState extends BaseAction {
    public final PostActivity host;

    public PostFindState(PostActivity host) {
        this.host = host;
    }
}
