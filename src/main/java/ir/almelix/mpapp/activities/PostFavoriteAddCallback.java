/*
 * Handles the reply to adding a post to favorites from a dialog on the post screen.
 * PostFavoriteState holds that dialog's button, icon, spinner and label. The button widgets are
 * restored only while the dialog is still showing. On success the icon becomes the filled heart,
 * the label offers removal, the post is flagged with setIsUserFav(1) and the confirmation is shown
 * over the dialog window. Errors show the server message on the activity root.
 */
package ir.almelix.mpapp.activities;

import android.view.View;
import android.view.ViewGroup;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

public final class PostFavoriteAddCallback implements OnlineDAO.ResponseCallback {
    public final PostFavoriteState owner;

    public PostFavoriteAddCallback(PostFavoriteState owner) {
        this.owner = owner;
    }

    @Override
    public final void onError2(SimpleError error) {
        PostFavoriteState postFavoriteState = this.owner;
        if (!postFavoriteState.host.activity.isDestroyed()) {
            // The dialog may have closed while the request was in flight. In that case its widgets
            // are left alone, but the message below is still shown.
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
                postFavoriteState.icon.setIcon(AppUtil.getIcon("pho-heart-fill"));
                postFavoriteState.label.setText(postFavoriteState.host.appTexts.getRemoveFromFavorite());
            }
            // Set outside the isShowing check, so the post's favorite flag follows the server even
            // when the dialog is gone.
            postFavoriteState.host.post.setIsUserFav(1);
            AppUtil.showMessage(postFavoriteState.host.appConfig, postFavoriteState.host.activity, (ViewGroup) postFavoriteState.host.dialog.getWindow().getDecorView(), postFavoriteState.host.appTexts.getAddToFavoritesDone());
        }
    }
}
