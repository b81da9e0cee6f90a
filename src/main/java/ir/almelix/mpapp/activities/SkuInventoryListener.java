/*
 * Checks the result of an inventory query for one sku. When mHelper is set and result.a is 0, it
 * looks the sku up in inventory.b. A purchase found there goes to GatewayActivity.handlePurchase
 * with false. A missing sku or a nonzero code does nothing.
 */
package ir.almelix.mpapp.activities;

import ir.tapsell.plus.Inventory;
import ir.tapsell.plus.IabResult;
import ir.tapsell.plus.Purchase;

//Listener that's called when we finish querying the items and subscriptions we own

public final class SkuInventoryListener {

    private final GatewayActivity activity;
    private final String sku;

    public SkuInventoryListener(GatewayActivity gatewayActivity, String sku) {
        this.activity = gatewayActivity;
        this.sku = sku;
    }

    public final void onInventoryResult(IabResult result, Inventory inventory) {
        if (activity.mHelper == null) return;
        if (result.a == 0) {

            // A null lookup means no purchase is held for this sku, so the flag below stays false.
            Purchase purchaseInSkuDetails = inventory.b.get(sku);
            boolean consumedFromGoogle = false;
            if (purchaseInSkuDetails != null) consumedFromGoogle = true;

            if (consumedFromGoogle)
                GatewayActivity.handlePurchase(activity, purchaseInSkuDetails, false);
        }
    }
}
