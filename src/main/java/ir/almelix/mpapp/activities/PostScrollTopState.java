/*
 * A final host reference only; the go-up click body comes from a subclass.
 */
package ir.almelix.mpapp.activities;

import ir.tapsell.plus.BaseAction;

/**
 * Click action of the menu's go-up row; it hands its post screen to PostScrollTopRunnable.
 */
public abstract class PostScrollTopState extends BaseAction {
    public final PostActivity host;

    public PostScrollTopState(PostActivity host) {
        this.host = host;
    }
}
