/*
 * Builds the profile-save request from the values held by a ProfileForm and sends it
 * asynchronously. The server's answer returns to this object's onSuccess or onError2, and each
 * hands it to a fresh SaveProfileResponseHandler built around this request. The form fields are
 * read at the moment send runs, so they must hold their final values by then.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.dataproviders.EditProfileResponseHandler;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.tapsell.plus.U1;

import java.util.HashMap;

/**
 * Saves the whole edit-profile form as User/user_info_update; the answer comes back through
 * EditProfileResponseHandler and is handled by SaveProfileResponseHandler.
 */
public final class SaveProfileRequest implements EditProfileActivity.EditProfileTask.EditProfileResponseListener {
    /**
     * The form whose values are sent; its own owner supplies the activity used as the context for
     * encryption.
     */
    public final ProfileForm owner;

    public SaveProfileRequest(ProfileForm owner) {
        this.owner = owner;
    }

    /**
     * Sends {id, name, province, city, melli_code, address, postal_code, credit_card_number}, the name
     * and card number encrypted, as the shipping address save sends them (ShippingSaveCallback).
     */
    public void send(OnlineDAO onlineDAO, String userId) {
        // A new parser is created on every send from the form's activity and the DAO, and both
        // encrypted fields use it.
        NativeStringParser parser = new NativeStringParser(owner.owner.activity, onlineDAO);
        HashMap payload = U1.a(
                "packagename", "majoris.demos.boutique",
                "id", userId);
        // Only name and credit_card_number go through encodeWith; the other fields are sent
        // exactly as the form holds them.
        payload.put("name", NativeStringParser.encodeWith(parser, onlineDAO.apiClient.retrofit, owner.owner.activity, owner.name));
        payload.put("province", owner.province);
        payload.put("city", owner.city);
        payload.put("melli_code", owner.melliCode);
        payload.put("address", owner.address);
        payload.put("postal_code", owner.postalCode);
        payload.put("credit_card_number", NativeStringParser.encodeWith(parser, onlineDAO.apiClient.retrofit, owner.owner.activity, owner.creditCardNumber));
        // Addresses the User service's user_info_update action and carries this DAO's engine key.
        MajorRequestJson requestBody = new MajorRequestJson(onlineDAO.engineKey, "User", "user_info_update", payload);
        // enqueue returns at once; EditProfileResponseHandler later calls onSuccess or onError2 on
        // this object.
        onlineDAO.apiService.sendRequest(requestBody).enqueue(new EditProfileResponseHandler(onlineDAO, this));
    }

    @Override
    public void onSuccess(Bs5Response response) {
        // A new handler is created per answer and receives this request, through which it can
        // reach the form.
        new SaveProfileResponseHandler(this).onSuccess(response);
    }

    @Override
    public void onError2(SimpleError error) {
        new SaveProfileResponseHandler(this).onError2(error);
    }
}
