/*
 * Passes a finished purchase flow back to GatewayActivity. When result.a is 0, it stores info.c
 * under purchase_token and handles the purchase. Otherwise it calls onPurchaseFailed with
 * result.b.
 */
package ir.almelix.mpapp.activities;

import ir.tapsell.plus.BillingHelper;
import ir.tapsell.plus.IabResult;
import ir.tapsell.plus.Purchase;

//Listener that's called when we finish a purchase flow.

public final class PurchaseFinishedListener implements BillingHelper.a {

    final GatewayActivity activity;

    public PurchaseFinishedListener(GatewayActivity gatewayActivity) {
        this.activity = gatewayActivity;
    }

    @Override
    public void a(IabResult result, Purchase info) {
        // When mHelper is null, the result is dropped and nothing is stored.
        if (activity.mHelper == null) return;
        if (result.a == 0) {
            activity.sharedPrefDAO.b("purchase_token", info.c);
            GatewayActivity.handlePurchase(activity, info, true);
        } else {
            GatewayActivity.onPurchaseFailed(activity, true, true, result.b);
        }
    }
}
