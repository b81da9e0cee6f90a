package ir.almelix.mpapp.fragments.cart;

import ir.tapsell.plus.BaseAction;

/**
 * The change-address button of the cart's shipping step. It keeps the fragment so the address
 * dialog's save callback can show the saved address on it.
 */
public abstract class CartShippingHolder extends BaseAction {
    public final CartShippingFragment fragment;

    public CartShippingHolder(CartShippingFragment fragment) {
        this.fragment = fragment;
    }
}
