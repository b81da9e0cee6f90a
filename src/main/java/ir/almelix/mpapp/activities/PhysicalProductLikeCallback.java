/*
 * Handles the reply to adding a physical product to the user's favorites, using the screen held by
 * PhysicalProductLikeState. Both outcomes swap the action-bar like spinner back to the like
 * button. Success switches the button to the configured filled icon and colour, marks the post
 * with setIsUserFav(1) and shows the add-to-favorites text. An error only shows the server
 * message. Neither path runs once the activity is destroyed.
 */
package ir.almelix.mpapp.activities;

import android.view.View;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

public final class PhysicalProductLikeCallback implements OnlineDAO.ResponseCallback {
    public final PhysicalProductLikeState owner;

    public PhysicalProductLikeCallback(PhysicalProductLikeState owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Bs5Response bs5Response) {
        PhysicalProductLikeState physicalProductLikeState = this.owner;
        if (!physicalProductLikeState.host.activity.isDestroyed()) {
            physicalProductLikeState.host.bind.actionbarLike.setVisibility(View.VISIBLE);
            physicalProductLikeState.host.bind.actionbarLikeLoading.setVisibility(View.GONE);
            physicalProductLikeState.host.bind.actionbarLike.setIcon(AppUtil.getIcon(physicalProductLikeState.host.appConfig.getPpLikeFillIconCode()));
            physicalProductLikeState.host.bind.actionbarLike.setColorFilter(AppUtil.parseColor(physicalProductLikeState.host.appConfig.getPpLikeFillColor()));
            // The post's flag changes only after the server confirms, which keeps it in step with
            // the filled icon. PhysicalProductUnlikeCallback sets it back to 0.
            physicalProductLikeState.host.post.setIsUserFav(1);
            AppUtil.showMessage(physicalProductLikeState.host.appConfig, physicalProductLikeState.host.activity, physicalProductLikeState.host.bind.root, physicalProductLikeState.host.appTexts.getAddToFavoritesDone());
        }
    }

    @Override
    public final void onError2(SimpleError error) {
        PhysicalProductLikeState physicalProductLikeState = this.owner;
        if (!physicalProductLikeState.host.activity.isDestroyed()) {
            physicalProductLikeState.host.bind.actionbarLike.setVisibility(View.VISIBLE);
            physicalProductLikeState.host.bind.actionbarLikeLoading.setVisibility(View.GONE);
            AppUtil.showMessage(0, physicalProductLikeState.host.appConfig, physicalProductLikeState.host.activity, physicalProductLikeState.host.bind.root, error.getErrorMessage());
        }
    }
}
