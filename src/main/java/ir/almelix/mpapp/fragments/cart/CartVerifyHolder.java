package ir.almelix.mpapp.fragments.cart;

import ir.tapsell.plus.BaseAction;

/**
 * The order submit button of the cart's verify step. It keeps the fragment so the submit
 * request's callback can reach the fragment's views and data.
 */
public abstract class CartVerifyHolder extends BaseAction {
    public final CartVerifyFragment fragment;

    public CartVerifyHolder(CartVerifyFragment fragment) {
        this.fragment = fragment;
    }
}
