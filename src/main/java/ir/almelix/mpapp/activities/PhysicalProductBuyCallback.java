/*
 * Handles the reply to adding a physical product to the cart from the screen held by
 * PhysicalProductBuyState. Either way the buy button's spinner is replaced by its text and icon
 * again. Errors open a dialog with the error text. A success reply with code 26202 only shows the
 * server message. Any other success raises the cart count, updates the cart bubble and shows the
 * server message.
 */
package ir.almelix.mpapp.activities;

import android.view.View;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppDialogs;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

public final class PhysicalProductBuyCallback implements OnlineDAO.ResponseCallback {
    public final PhysicalProductBuyState owner;

    public PhysicalProductBuyCallback(PhysicalProductBuyState owner) {
        this.owner = owner;
    }

    @Override
    public final void onError2(SimpleError error) {
        PhysicalProductBuyState physicalProductBuyState = this.owner;
        if (!physicalProductBuyState.host.activity.isDestroyed()) {
            physicalProductBuyState.host.bind.buyBtnLoading.setVisibility(View.GONE);
            physicalProductBuyState.host.bind.buyBtnText.setVisibility(View.VISIBLE);
            physicalProductBuyState.host.bind.buyBtnIcon.setVisibility(View.VISIBLE);
            // Errors use an AppDialogs dialog built from the activity's root, config and offline
            // DAO, titled with the app's error text and labelled with its OK text.
            new AppDialogs(physicalProductBuyState.host.bind.root, physicalProductBuyState.host.activity, physicalProductBuyState.host.rootConfig, physicalProductBuyState.host.offlineDAO).showCustomDialog(true, physicalProductBuyState.host.appTexts.getError(), error.getErrorMessage(), physicalProductBuyState.host.appTexts.getOk(), "", "", null);
        }
    }

    @Override
    public final void onSuccess(Bs5Response bs5Response) {
        PhysicalProductBuyState physicalProductBuyState = this.owner;
        if (!physicalProductBuyState.host.activity.isDestroyed()) {
            physicalProductBuyState.host.bind.buyBtnLoading.setVisibility(View.GONE);
            physicalProductBuyState.host.bind.buyBtnText.setVisibility(View.VISIBLE);
            physicalProductBuyState.host.bind.buyBtnIcon.setVisibility(View.VISIBLE);
            // A 26202 code returns before the counter changes, so only the server message is shown
            // and the cart bubble keeps its old value.
            if (bs5Response.getCode().intValue() == 26202) {
                AppUtil.showMessage(physicalProductBuyState.host.appConfig, physicalProductBuyState.host.activity, physicalProductBuyState.host.bind.root, bs5Response.getFa());
                return;
            }
            // The count is kept locally and raised by one for each accepted add rather than read
            // again from the server. For example, 2 becomes 3, and the bubble shows 3 formatted by
            // AppUtil.formatNumber.
            physicalProductBuyState.host.currentCartItemsCount++;
            physicalProductBuyState.host.bind.actionbarCartBubble.setText(AppUtil.formatNumber(physicalProductBuyState.host.appConfig, physicalProductBuyState.host.currentCartItemsCount));
            physicalProductBuyState.host.bind.actionbarCartBubble.setVisibility(View.VISIBLE);
            AppUtil.showMessage(1, physicalProductBuyState.host.appConfig, physicalProductBuyState.host.activity, physicalProductBuyState.host.bind.root, bs5Response.getFa());
        }
    }
}
