/*
 * Keeps a GatewayButtons reference and, on each click action, passes its activity and sku to
 * GatewayActivity.startPurchase.
 */
package ir.almelix.mpapp.activities;

import ir.tapsell.plus.BaseAction;

// Starts the purchase of the owner's sku

public final class PurchaseClickListener extends BaseAction {

    private final GatewayButtons owner;

    public PurchaseClickListener(GatewayButtons owner) {
        this.owner = owner;
    }

    @Override
    public final void a() {
        GatewayActivity.startPurchase(owner.activity, owner.sku);
    }
}
