/*
 * Handles the server reply to the user-info update sent by ShippingSaveCallback$Encrypted;
 * outer.outer is the ShippingSaveCallback that holds the form values and the dialog. On error and
 * on success alike, it passes outer.outer.shippingData to the cart callback if one is set, then
 * dismisses the dialog. Only success also writes the name, province, city, address and postal code
 * into the stored root config and saves it.
 */
package ir.almelix.mpapp.libraries;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.fragments.cart.CartShippingCallback;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;

public final class ShippingSaveCallback$Encrypted$Response implements OnlineDAO.ResponseCallback {
    public final ShippingSaveCallback$Encrypted outer;

    public ShippingSaveCallback$Encrypted$Response(ShippingSaveCallback$Encrypted outer) {
        this.outer = outer;
    }

    @Override
    public final void onError2(SimpleError error) {
        // The reply can arrive after the screen is gone, so all UI work is skipped once the
        // activity is destroyed.
        if (outer.outer.dialogs.activity.isDestroyed())
            return;
        AppUtil.showToast(outer.outer.dialogs.activity, error.getErrorMessage());
        CartShippingCallback callback = outer.outer.dialogs.cartItem;
        if (callback != null) callback.showSavedAddress(outer.outer.shippingData);
        outer.outer.dialog.dismiss();
    }

    @Override
    public final void onSuccess(Bs5Response data) {
        if (outer.outer.dialogs.activity.isDestroyed())
            return;
        CartShippingCallback callback = outer.outer.dialogs.cartItem;
        if (callback != null) {
            callback.showSavedAddress(outer.outer.shippingData);
        }
        outer.outer.dialog.dismiss();
        // Copies the values just sent into the local user object, so later reads of the root
        // config match what the server now holds.
        RootConfig rootConfig = outer.outer.dialogs.tapsell.getRootConfig();
        rootConfig.getUserObject().setName(outer.outer.name);
        rootConfig.getUserObject().setProvince(outer.outer.province);
        rootConfig.getUserObject().setCity(outer.outer.city);
        rootConfig.getUserObject().setAddress(outer.outer.address);
        rootConfig.getUserObject().setPostalCode(outer.outer.postalCode);
        // Saving after all five setters stores the whole edit in one write.
        outer.outer.dialogs.tapsell.saveRootConfig(rootConfig);
    }
}
