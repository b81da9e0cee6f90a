/*
 * Same behaviour as PhysicalProductSupportDialogListener, but reached through
 * PhysicalProductLikeState. Pressing OK runs action "105" with an empty argument through a new
 * ActionRouter built from the screen's root view, activity, root config and offline DAO. Cancel
 * and neutral are no-ops.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.ActionRouter;
import ir.almelix.mpapp.libraries.AppDialogs;

public final class PhysicalProductSupportDialogListenerAlt implements AppDialogs.DialogCallback {
    public final PhysicalProductLikeState owner;

    public PhysicalProductSupportDialogListenerAlt(PhysicalProductLikeState owner) {
        this.owner = owner;
    }

    @Override
    public final void onOk() {
        PhysicalProductLikeState physicalProductLikeState = this.owner;
        new ActionRouter(physicalProductLikeState.host.bind.root, physicalProductLikeState.host.activity, physicalProductLikeState.host.rootConfig, physicalProductLikeState.host.offlineDAO).runAction("105", "");
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onNeutral() {
    }
}
