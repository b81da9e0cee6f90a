/*
 * Supplies the two outcomes of saving a shipping address on the cart shipping screen: a notice
 * that nothing changed, and a success path. The success path shows a message, replaces the info
 * box with a filled address box built from the ShippingDataObject, and marks the fragment as
 * having an address. It then asks the fragment to show shipping methods, so that step runs only
 * after the address is in place.
 */
package ir.almelix.mpapp.fragments.cart;

import android.view.View;

import androidx.annotation.NonNull;

import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.ShippingDataObject;

public final class CartShippingCallback {
    public final CartShippingHolder parent;

    public CartShippingCallback(@NonNull CartShippingHolder cartShippingHolder) {
        this.parent = cartShippingHolder;
    }

    public final void showNoChangesNotice() {
        CartShippingHolder cartShippingHolder = this.parent;
        // Uses the showMessage overload without a leading kind argument, with the text taken from
        // the app texts.
        AppUtil.showMessage(CartShippingFragment.getAppConfigOf(cartShippingHolder.fragment), CartShippingFragment.getActivityOf(cartShippingHolder.fragment), cartShippingHolder.fragment.bind.root, CartShippingFragment.getAppTextsOf(cartShippingHolder.fragment).getAddressHasNoChanges());
    }

    public final void showSavedAddress(@NonNull ShippingDataObject shippingDataObject) {
        CartShippingHolder cartShippingHolder = this.parent;
        AppUtil.showMessage(1, CartShippingFragment.getAppConfigOf(cartShippingHolder.fragment), CartShippingFragment.getActivityOf(cartShippingHolder.fragment), cartShippingHolder.fragment.bind.root, CartShippingFragment.getAppTextsOf(cartShippingHolder.fragment).getAddressSubmittedSuccessfully());
        // Swaps the info box for the address box and relabels the button as a change-address
        // action.
        cartShippingHolder.fragment.bind.addressBox.setVisibility(View.VISIBLE);
        cartShippingHolder.fragment.bind.infoAddressBox.setVisibility(View.GONE);
        cartShippingHolder.fragment.bind.addressChangesBtnText.setText(CartShippingFragment.getAppTextsOf(cartShippingHolder.fragment).getChangeAddressAndReceiver());
        // Each field of the saved object is copied into its own view, one by one.
        cartShippingHolder.fragment.bind.provinceData.setText(shippingDataObject.getShippingProvince());
        cartShippingHolder.fragment.bind.cityData.setText(shippingDataObject.getShippingCity());
        cartShippingHolder.fragment.bind.addressData.setText(shippingDataObject.getShippingAddress());
        cartShippingHolder.fragment.bind.receiverData.setText(shippingDataObject.getShippingName());
        cartShippingHolder.fragment.bind.phoneData.setText(shippingDataObject.getShippingPhone());
        cartShippingHolder.fragment.bind.postalCodeData.setText(shippingDataObject.getShippingPostalCode());
        // Set before runShowShippingMethods, so the fragment already records an entered address
        // when shipping methods load.
        cartShippingHolder.fragment.isAddressEntered = true;
        CartShippingFragment.runShowShippingMethods(cartShippingHolder.fragment);
    }

}
