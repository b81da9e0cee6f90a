/*
 * Holds a single final host for the subclass that handles the go-down click.
 */
package ir.almelix.mpapp.activities;

import ir.tapsell.plus.BaseAction;

/**
 * Click action of the menu's go-down row; it hands its post screen to PostScrollBottomRunnable.
 */
public abstract class PostScrollBottomState extends BaseAction {
    public final PostActivity host;

    public PostScrollBottomState(PostActivity host) {
        this.host = host;
    }
}
