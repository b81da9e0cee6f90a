/*
 * First step of saving the shipping form: it holds the form values, the dialog and the helpers,
 * and runs once the parser yields a first string. It then has the parser process rawValue
 * asynchronously, passing an Encrypted callback that keeps the first result. That callback sends
 * the update, and its Response dismisses the dialog. If either parse step fails, the code only
 * shows a toast and leaves the dialog open.
 */
package ir.almelix.mpapp.libraries;

import android.app.Dialog;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.models.ShippingDataObject;

public final class ShippingSaveCallback implements NativeStringParser.StringCallback {
    public final AppDialogs dialogs;
    public final NativeStringParser parser;
    public final String rawValue;
    public final OnlineDAO dao;
    public final String province;
    public final String city;
    public final String mobile;
    public final String address;
    public final String postalCode;
    public final ShippingDataObject shippingData;
    public final Dialog dialog;
    public final String name;

    public ShippingSaveCallback(AppDialogs dialogs, NativeStringParser parser,
                         String rawValue, OnlineDAO dao, String province, String city,
                         String mobile, String address, String postalCode,
                         ShippingDataObject shippingData, Dialog dialog, String name) {
        this.dialogs = dialogs;
        this.parser = parser;
        this.rawValue = rawValue;
        this.dao = dao;
        this.province = province;
        this.city = city;
        this.mobile = mobile;
        this.address = address;
        this.postalCode = postalCode;
        this.shippingData = shippingData;
        this.dialog = dialog;
        this.name = name;
    }

    @Override
    public final void onSuccess(String value) {
        // parse the second value before sending the update
        ShippingSaveCallback$Encrypted encrypted = new ShippingSaveCallback$Encrypted(this, value);
        // Chaining the callbacks means the update is sent only after both strings exist, and each
        // later step reads the form fields through its outer reference.
        parser.encryptAsync(rawValue, encrypted);
    }

    @Override
    public final void onError(String error) {
        // On failure the chain stops here, so no update is sent and the dialog stays shown.
        AppUtil.showToast(dialogs.activity, error);
    }
}
