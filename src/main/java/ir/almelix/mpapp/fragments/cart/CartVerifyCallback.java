/*
 * Handles the reply to the final cart verification request. Both outcomes do nothing once the cart
 * activity is destroyed, and both re-enable back press on the activity. An error hides the loading
 * spinner and overlay, shows the next text again and shows the message. A success clears the
 * stored cart id, opens OrderActivity for the returned order and finishes the cart activity.
 */
package ir.almelix.mpapp.fragments.cart;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import ir.almelix.mpapp.activities.OrderActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

public final class CartVerifyCallback implements OnlineDAO.ResponseCallback {
    public final CartVerifyHolder parent;

    public CartVerifyCallback(@NonNull CartVerifyHolder cartVerifyHolder) {
        this.parent = cartVerifyHolder;
    }

    @Override
    public void onError2(SimpleError simpleError) {
        CartVerifyHolder cartVerifyHolder = this.parent;
        if (!CartVerifyFragment.getCartActivity(cartVerifyHolder.fragment).isDestroyed()) {
            // Puts the next button back in its idle look so the user can try again.
            cartVerifyHolder.fragment.bind.gotoNextLoading.setVisibility(View.GONE);
            cartVerifyHolder.fragment.bind.gotoNextText.setVisibility(View.VISIBLE);
            cartVerifyHolder.fragment.bind.overlay.setVisibility(View.GONE);
            CartVerifyFragment.getCartActivity(cartVerifyHolder.fragment).disableBackPress = false;
            AppUtil.showMessage(0, CartVerifyFragment.getAppConfig3(cartVerifyHolder.fragment), CartVerifyFragment.getCartActivity(cartVerifyHolder.fragment), cartVerifyHolder.fragment.bind.root, simpleError.getErrorMessage());
        }
    }

    @Override
    public void onSuccess(Bs5Response bs5Response) {
        CartVerifyHolder cartVerifyHolder = this.parent;
        if (!CartVerifyFragment.getCartActivity(cartVerifyHolder.fragment).isDestroyed()) {
            CartVerifyFragment.getCartActivity(cartVerifyHolder.fragment).disableBackPress = false;
            // The stored cart id is cleared before leaving the cart.
            CartVerifyFragment.getOfflineDAO(cartVerifyHolder.fragment).clearCartId("");
            Intent intent = new Intent(CartVerifyFragment.getCartActivity(cartVerifyHolder.fragment), OrderActivity.class);
            // The response's data value goes in as the order id, and auto_redirect is set to "1"
            // for the order screen.
            intent.putExtra("order_id", bs5Response.getData());
            intent.putExtra("auto_redirect", "1");
            cartVerifyHolder.fragment.startActivity(intent);
            // The cart activity is finished only after OrderActivity has been started, so the
            // order screen replaces the cart.
            CartVerifyFragment.getCartActivity(cartVerifyHolder.fragment).finish();
        }
    }
}
