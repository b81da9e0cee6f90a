/*
 * Holds only a final reference to the product screen; being abstract and declaring no method, it
 * leaves the click behaviour to its subclasses.
 */
package ir.almelix.mpapp.activities;

import ir.tapsell.plus.BaseAction;

/**
 * The product screen's buy button: it adds the product's chosen variant to the cart. It keeps the screen as its host so the request's callbacks and the
 * login dialog's listener can reach the screen's views and data.
 */
public abstract class PhysicalProductBuyState extends BaseAction {
    public final PhysicalProductActivity host;

    public PhysicalProductBuyState(PhysicalProductActivity host) {
        this.host = host;
    }
}
