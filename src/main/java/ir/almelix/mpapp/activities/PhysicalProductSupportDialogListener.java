/*
 * Button listener for a dialog on the physical product screen held by PhysicalProductBuyState.
 * Pressing OK builds an ActionRouter from the screen's root view, activity, root config and
 * offline DAO and runs action "105" with an empty argument. Cancel and neutral do nothing.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.ActionRouter;
import ir.almelix.mpapp.libraries.AppDialogs;

public final class PhysicalProductSupportDialogListener implements AppDialogs.DialogCallback {
    public final PhysicalProductBuyState owner;

    public PhysicalProductSupportDialogListener(PhysicalProductBuyState owner) {
        this.owner = owner;
    }

    @Override
    public final void onOk() {
        PhysicalProductBuyState physicalProductBuyState = this.owner;
        new ActionRouter(physicalProductBuyState.host.bind.root, physicalProductBuyState.host.activity, physicalProductBuyState.host.rootConfig, physicalProductBuyState.host.offlineDAO).runAction("105", "");
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onNeutral() {
    }
}
