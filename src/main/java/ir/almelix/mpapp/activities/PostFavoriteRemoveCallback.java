/*
 * Handles the reply to removing a post from favorites from the post screen's dialog, mirroring
 * PostFavoriteAddCallback with the same PostFavoriteState widgets. The button, icon and spinner
 * are restored only while the dialog is still showing. On success the icon becomes the empty
 * heart, the label offers adding again, the post is flagged with setIsUserFav(0) and the
 * confirmation is shown over the dialog window. Errors show the server message on the activity
 * root.
 */
package ir.almelix.mpapp.activities;

import android.view.View;
import android.view.ViewGroup;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

public final class PostFavoriteRemoveCallback implements OnlineDAO.ResponseCallback {
    public final PostFavoriteState owner;

    public PostFavoriteRemoveCallback(PostFavoriteState owner) {
        this.owner = owner;
    }

    @Override
    public final void onError2(SimpleError error) {
        PostFavoriteState postFavoriteState = this.owner;
        if (!postFavoriteState.host.activity.isDestroyed()) {
            if (postFavoriteState.host.dialog.isShowing()) {
                postFavoriteState.button.setEnabled(true);
                postFavoriteState.icon.setVisibility(View.VISIBLE);
                postFavoriteState.loading.setVisibility(View.GONE);
            }
            AppUtil.showMessage(0, postFavoriteState.host.appConfig, postFavoriteState.host.activity, postFavoriteState.host.bind.root, error.getErrorMessage());
        }
    }

    @Override
    public final void onSuccess(Bs5Response bs5Response) {
        PostFavoriteState postFavoriteState = this.owner;
        if (!postFavoriteState.host.activity.isDestroyed()) {
            if (postFavoriteState.host.dialog.isShowing()) {
                postFavoriteState.button.setEnabled(true);
                postFavoriteState.icon.setVisibility(View.VISIBLE);
                postFavoriteState.loading.setVisibility(View.GONE);
                // Icon and label get the opposite values to those PostFavoriteAddCallback sets, so
                // the button shows the post's new unfavorited state.
                postFavoriteState.icon.setIcon(AppUtil.getIcon("pho-heart"));
                postFavoriteState.label.setText(postFavoriteState.host.appTexts.getAddToFavorite());
            }
            // Updated even when the dialog is no longer showing, so the post's flag always follows
            // a confirmed removal.
            postFavoriteState.host.post.setIsUserFav(0);
            AppUtil.showMessage(postFavoriteState.host.appConfig, postFavoriteState.host.activity, (ViewGroup) postFavoriteState.host.dialog.getWindow().getDecorView(), postFavoriteState.host.appTexts.getRemoveFromFavoritesDone());
        }
    }
}
