/*
 * Button listener for a dialog on the post screen held by PostFavoriteState. Pressing OK builds an
 * ActionRouter from the screen's root view, activity, root config and offline DAO and runs action
 * "105" with an empty argument. Cancel and neutral do nothing.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.ActionRouter;
import ir.almelix.mpapp.libraries.AppDialogs;

public final class PostSupportDialogListener implements AppDialogs.DialogCallback {
    public final PostFavoriteState owner;

    public PostSupportDialogListener(PostFavoriteState owner) {
        this.owner = owner;
    }

    @Override
    public final void onOk() {
        PostFavoriteState postFavoriteState = this.owner;
        new ActionRouter(postFavoriteState.host.bind.root, postFavoriteState.host.activity, postFavoriteState.host.rootConfig, postFavoriteState.host.offlineDAO).runAction("105", "");
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onNeutral() {
    }
}
