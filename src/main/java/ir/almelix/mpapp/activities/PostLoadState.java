/*
 * Holds nothing but the final post screen, for the subclass's click body to use.
 */
package ir.almelix.mpapp.activities;

import ir.tapsell.plus.BaseAction;

/**
 * Click action of the sticky audio bar; it hands its post screen to PostLoadRunnable, which jumps to the playing audio.
 */
public abstract class PostLoadState extends BaseAction {
    public final PostActivity host;

    public PostLoadState(PostActivity host) {
        this.host = host;
    }
}
