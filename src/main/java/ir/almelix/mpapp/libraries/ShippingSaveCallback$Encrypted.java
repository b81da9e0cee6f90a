/*
 * Second step of the shipping save: it gets the second parsed string and sends the user-info
 * update with both strings and the form fields. It hands the reply to the Response class.
 */
package ir.almelix.mpapp.libraries;

public final class ShippingSaveCallback$Encrypted implements NativeStringParser.StringCallback {
    public final ShippingSaveCallback outer;
    public final String value;

    public ShippingSaveCallback$Encrypted(ShippingSaveCallback outer, String value) {
        this.outer = outer;
        this.value = value;
    }

    @Override
    public final void onSuccess(String value) {
        // this.value is the first step's result and the value parameter is this step's result;
        // they go into different argument slots.
        outer.dao.updateUserInfo(outer.dialogs.tapsell.getUserId(),
                this.value, outer.province, outer.city,
                outer.mobile, outer.address, outer.postalCode, value,
                new ShippingSaveCallback$Encrypted$Response(this));
    }

    @Override
    public final void onError(String error) {
        AppUtil.showToast(outer.dialogs.activity, error);
    }

}
