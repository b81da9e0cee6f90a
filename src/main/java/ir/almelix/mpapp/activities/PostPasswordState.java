/*
 * Only a final host reference; a subclass supplies what the submit click does.
 */
package ir.almelix.mpapp.activities;

import ir.tapsell.plus.BaseAction;

/**
 * Click action of the password submit button; it hands its post screen to PostPasswordCallback.
 */
public abstract class PostPasswordState extends BaseAction {
    public final PostActivity host;

    public PostPasswordState(PostActivity host) {
        this.host = host;
    }
}
