/*
 * Handles the device-limit dialog opened by OtpVerifyCallback. Only confirming does anything: it
 * builds an ActionRouter from the verifying fragment's root view, activity, root config and
 * offline DAO, then runs action "118" on it.
 */
package ir.almelix.mpapp.fragments.account;

import ir.almelix.mpapp.libraries.ActionRouter;
import ir.almelix.mpapp.libraries.AppDialogs;

public final class DeviceLimitDialogListener implements AppDialogs.DialogCallback {

    public final OtpVerifyCallback verifyCallback;
    public DeviceLimitDialogListener(OtpVerifyCallback verifyCallback) {
        this.verifyCallback = verifyCallback;
    }

    @Override
    public void onNeutral() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onOk() {
        ActionRouter actionRouter = new ActionRouter(this.verifyCallback.fragment.brd.root, OtpVerifyFragment.getActivityFrom(this.verifyCallback.fragment), OtpVerifyFragment.getRootConfigFrom(this.verifyCallback.fragment), OtpVerifyFragment.getOfflineDAOFrom(this.verifyCallback.fragment));
        // An empty second argument is passed. Neutral and cancel are empty, so dismissing the
        // dialog leaves the fragment showing its submit card.
        actionRouter.runAction("118", "");
    }

}
