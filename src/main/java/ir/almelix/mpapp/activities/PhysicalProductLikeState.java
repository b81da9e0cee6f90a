/*
 * Same shape as the buy action: just the final screen reference, with the favourite toggling
 * supplied by a subclass that reads host.
 */
package ir.almelix.mpapp.activities;

import ir.tapsell.plus.BaseAction;

/**
 * The product screen's like icon: it adds the product to or removes it from the favourites. It keeps the screen as its host so the request's callbacks and the
 * login dialog's listener can reach the screen's views and data.
 */
public abstract class PhysicalProductLikeState extends BaseAction {
    public final PhysicalProductActivity host;

    public PhysicalProductLikeState(PhysicalProductActivity host) {
        this.host = host;
    }
}
