/*
 * Answers the login-required dialog of the comments screen: OK builds an ActionRouter from the
 * owner's views, config and DAO and runs action "105", Cancel finishes the owning activity, and
 * the neutral button does nothing.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.ActionRouter;
import ir.almelix.mpapp.libraries.AppDialogs;

public final class CommentsDialogListener implements AppDialogs.DialogCallback {

    private final CommentsActivity$LoginRequiredListener commentsHolder;

    public CommentsDialogListener(CommentsActivity$LoginRequiredListener commentsHolder) {
        this.commentsHolder = commentsHolder;
    }

    @Override
    public void onOk() {
        ActionRouter actionRouter = new ActionRouter(commentsHolder.owner.bind.root, commentsHolder.owner.activity, commentsHolder.owner.rootConfig, commentsHolder.owner.offlineDAO);
        actionRouter.runAction("105", "");
    }

    @Override
    public void onCancel() {
            commentsHolder.owner.finish();
    }

    @Override
    public void onNeutral() {
        
    }
}
