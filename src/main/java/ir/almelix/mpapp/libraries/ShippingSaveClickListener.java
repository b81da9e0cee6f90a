/*
 * Reads the shipping form when save is clicked and rejects it if a required field is empty. It
 * ends early, closing the dialog, when an already entered address is unchanged from the values
 * held on the dialogs object. Otherwise it builds a shipping data object and switches the button
 * to its loading state. It then hands the name to asynchronous encryption, and the callback
 * continues the save with the other fields.
 */
package ir.almelix.mpapp.libraries;

import android.app.Dialog;
import android.view.View;

import ir.almelix.mpapp.databinding.DialogAlmelixEditShippingDataBinding;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.ShippingDataObject;
import ir.almelix.mpapp.models.UserObject;
import ir.tapsell.plus.BaseAction;

/**
 * The save button of the shipping address dialog. It checks the fields, keeps the address in the
 * local store and starts the encrypted user info update (ShippingSaveCallback); an address equal
 * to the stored one is not sent again.
 */
public final class ShippingSaveClickListener extends BaseAction {
    public final AppDialogs dialogs;
    public final DialogAlmelixEditShippingDataBinding binding;
    public final AppConfig config;
    public final Dialog dialog;
    public final AppText texts;
    /**
     * Only when true can the unchanged-address shortcut apply; when false, every valid form is
     * sent even if it matches the stored values.
     */
    public final boolean isAddressEntered;
    public final NativeStringParser parser;
    public final OnlineDAO dao;

    public ShippingSaveClickListener(AppDialogs dialogs, DialogAlmelixEditShippingDataBinding binding, AppConfig config,
                                     Dialog dialog, AppText texts, boolean isAddressEntered,
                                     NativeStringParser parser, OnlineDAO dao) {
        this.dialogs = dialogs;
        this.binding = binding;
        this.config = config;
        this.dialog = dialog;
        this.texts = texts;
        this.isAddressEntered = isAddressEntered;
        this.parser = parser;
        this.dao = dao;
    }

    @Override
    public final void a() {
        String name = binding.edittextName.getText().toString().trim();
        String phone = binding.edittextPhone.getText().toString().trim();
        String province = binding.spinnerProvince.getSelectedItemStringData();
        String city = binding.spinnerCity.getSelectedItemStringData();
        String address = binding.edittextAddress.getText().toString().trim();
        String postalCode = binding.edittextPostalCode.getText().toString().trim();
        // A null spinner selection becomes an empty string, so it fails the required-field check
        // instead of throwing.
        province = province == null ? "" : province.trim();
        city = city == null ? "" : city.trim();
        // The postal code is the only optional field; text made only of spaces is empty after
        // trimming and counts as missing.
        if (name.isEmpty() || phone.isEmpty() || province.isEmpty() || city.isEmpty() || address.isEmpty()) {
            AppUtil.showToast(dialogs.activity, texts.getPleaseFillInputsBelow());
            return;
        }
        // An address already entered and not changed is not sent again.
        if (isAddressEntered && name.equals(dialogs.name) && phone.equals(dialogs.phone) && province.equals(dialogs.province)
                && city.equals(dialogs.city) && address.equals(dialogs.address) && postalCode.equals(dialogs.postalCode)) {
            // The dialog may have no cart item, so the notice is skipped then.
            if (dialogs.cartItem != null) {
                dialogs.cartItem.showNoChangesNotice();
            }
            dialog.dismiss();
            return;
        }
        ShippingDataObject shippingData = new ShippingDataObject();
        shippingData.setShippingName(name);
        shippingData.setShippingPhone(phone);
        shippingData.setShippingProvince(province);
        shippingData.setShippingCity(city);
        shippingData.setShippingAddress(address);
        shippingData.setShippingPostalCode(postalCode);
        dialogs.tapsell.r(shippingData.toJson());

        // The loading state is set before the async call, and nothing in this method switches it
        // back.
        binding.saveText.setVisibility(View.GONE);
        binding.saveLoading.setVisibility(View.VISIBLE);
        // The user's card number goes back with the update unchanged, so it is encrypted as well.
        UserObject user = dialogs.rootConfig.getUserObject();
        // A missing user or card number becomes an empty string.
        String cardNumber = user == null || user.getCreditCardNumber() == null ? "" : user.getCreditCardNumber();
        // Only the name is passed for encryption here. The callback carries the other fields, the
        // built object and the dialog, so the rest of the save runs after encryption finishes.
        parser.encryptAsync(name, new ShippingSaveCallback(dialogs, parser, cardNumber, dao, province, city, phone,
                address, postalCode, shippingData, dialog, name));
    }
}
