/*
 * Small abstract click base that only stores its owning screen, so a subclass's click code can
 * reach the comments activity and hand it to the login dialog it opens.
 */
package ir.almelix.mpapp.activities;

import ir.tapsell.plus.BaseAction;

/**
 * Base of the comments screen's write-new click, which asks a guest to log in when guests may not
 * comment: holds the screen ({@link #owner}) that the login dialog, in {@link
 * CommentsDialogListener}, routes from. The click itself is written where the button is set up.
 */
public abstract class CommentsActivity$LoginRequiredListener extends BaseAction {
    public final CommentsActivity owner;

    protected CommentsActivity$LoginRequiredListener(CommentsActivity owner) {
        this.owner = owner;
    }
}
