/*
 * Builds and sends one address save from the edit-profile dialog, then passes the answer on. send
 * creates a User/user_info_update request holding the user id, province, city and address, and
 * queues it on the online DAO's API service. EditProfileItemResponseHandler calls back into this
 * object. Each outcome is handed to a new EditProfileResultCallback built over this same state, so
 * the callback can reach the host screen, the dialog and its bindings. send reads the DAO's engine
 * key and API service, so it must run only after that DAO is ready.
 */
package ir.almelix.mpapp.activities;

import android.app.Dialog;

import ir.almelix.mpapp.databinding.DialogAccountEditInfoBinding;
import ir.almelix.mpapp.dataproviders.EditProfileItemResponseHandler;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.tapsell.plus.U1;

import java.util.HashMap;

/**
 * One save from the address dialog of the edit-profile screen: the dialog and its views, and the
 * province, city and address being saved. It sends only these three fields as
 * User/user_info_update; the answer comes back through EditProfileItemResponseHandler and is
 * handled by EditProfileResultCallback.
 */
public final class EditProfileSaveState implements EditProfileActivity.EditProfileItemTask.EditProfileItemResponseListener {
    public final EditProfileActivity host;
    public final Dialog dialog;
    public final DialogAccountEditInfoBinding dialogBind;
    /** Province. */
    public final String profileField1;
    /** City. */
    public final String profileField2;
    /** Address. */
    public final String profileField3;

    public EditProfileSaveState(EditProfileActivity host, Dialog dialog, DialogAccountEditInfoBinding dialogBind,
            String profileField1, String profileField2, String profileField3) {
        this.host = host;
        this.dialog = dialog;
        this.dialogBind = dialogBind;
        this.profileField1 = profileField1;
        this.profileField2 = profileField2;
        this.profileField3 = profileField3;
    }

    /** Sends {id, province, city, address}; the server keeps the fields the request leaves out. */
    public void send(OnlineDAO onlineDAO, String userId) {
        // The payload starts with packagename and id. The three address fields are added under
        // fixed keys after that.
        HashMap payload = U1.a(
                "packagename", "majoris.demos.boutique",
                "id", userId);
        payload.put("province", profileField1);
        payload.put("city", profileField2);
        payload.put("address", profileField3);
        MajorRequestJson requestBody = new MajorRequestJson(onlineDAO.engineKey, "User", "user_info_update", payload);
        // enqueue returns at once. The answer arrives later on the handler, which calls onSuccess
        // or onError2 on this object.
        onlineDAO.apiService.sendRequest(requestBody).enqueue(new EditProfileItemResponseHandler(onlineDAO, this));
    }

    @Override
    public void onSuccess(Bs5Response response) {
        // Each answer gets its own callback over this state, so both outcomes see the same dialog,
        // bindings and field values.
        new EditProfileResultCallback(this).onSuccess(response);
    }

    @Override
    public void onError2(SimpleError error) {
        new EditProfileResultCallback(this).onError2(error);
    }
}
