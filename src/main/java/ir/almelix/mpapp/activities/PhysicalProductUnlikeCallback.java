/*
 * Handles the reply to removing a physical product from the user's favorites, the opposite of
 * PhysicalProductLikeCallback, using the screen held by PhysicalProductLikeState. Both outcomes
 * hide the like spinner and show the like button again. Success restores the unfilled icon and a
 * themed colour, sets setIsUserFav(0) and shows the removed-from-favorites text. An error only
 * shows the server message. Neither path runs once the activity is destroyed.
 */
package ir.almelix.mpapp.activities;

import android.graphics.PorterDuff;
import android.view.View;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

public final class PhysicalProductUnlikeCallback implements OnlineDAO.ResponseCallback {
    public final PhysicalProductLikeState owner;

    public PhysicalProductUnlikeCallback(PhysicalProductLikeState owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Bs5Response bs5Response) {
        PhysicalProductLikeState physicalProductLikeState = this.owner;
        if (!physicalProductLikeState.host.activity.isDestroyed()) {
            physicalProductLikeState.host.bind.actionbarLike.setVisibility(View.VISIBLE);
            physicalProductLikeState.host.bind.actionbarLikeLoading.setVisibility(View.GONE);
            physicalProductLikeState.host.bind.actionbarLike.setIcon(AppUtil.getIcon(physicalProductLikeState.host.appConfig.getPpLikeIconCode()));
            // Unlike the like path, this colour does not come from the config. It comes from
            // AppUtil.getThemedColor using the dark-mode flag and a #202020 base, and SRC_IN keeps
            // the icon's shape while replacing only its colour.
            physicalProductLikeState.host.bind.actionbarLike.setColorFilter(AppUtil.getThemedColor(physicalProductLikeState.host.context, physicalProductLikeState.host.isDark, "#202020", 5), PorterDuff.Mode.SRC_IN);
            physicalProductLikeState.host.post.setIsUserFav(0);
            AppUtil.showMessage(physicalProductLikeState.host.appConfig, physicalProductLikeState.host.activity, physicalProductLikeState.host.bind.root, physicalProductLikeState.host.appTexts.getRemoveFromFavoritesDone());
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
