/*
 * Handles the reply to the profile-save request sent from the edit-profile dialog held by
 * EditProfileSaveState. On failure the dialog goes back from its loading view to its data-entry
 * view and the error is shown over the dialog's window. On success the dialog is closed and the
 * three saved field values are passed to EditProfileActivity.finishProfileUpdate.
 */
package ir.almelix.mpapp.activities;

import android.view.View;
import android.view.ViewGroup;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

public final class EditProfileResultCallback implements OnlineDAO.ResponseCallback {
    public final EditProfileSaveState owner;

    public EditProfileResultCallback(EditProfileSaveState owner) {
        this.owner = owner;
    }

    @Override
    public final void onError2(SimpleError error) {
        EditProfileSaveState editProfileSaveState = this.owner;
        // Showing the entry view again lets the user correct the input and resubmit without
        // reopening the dialog.
        editProfileSaveState.dialogBind.enterDataRoot.setVisibility(View.VISIBLE);
        editProfileSaveState.dialogBind.loadingRoot.setVisibility(View.GONE);
        AppUtil.showMessage(0, editProfileSaveState.host.appConfig, editProfileSaveState.host.activity, (ViewGroup) editProfileSaveState.dialog.getWindow().getDecorView(), error.getErrorMessage());
    }

    @Override
    public final void onSuccess(Bs5Response bs5Response) {
        EditProfileSaveState editProfileSaveState = this.owner;
        // A reply can arrive after the user has left the screen, so this check keeps the dialog
        // and the activity from being touched then.
        if (!editProfileSaveState.host.activity.isDestroyed()) {
            editProfileSaveState.dialog.dismiss();
            EditProfileActivity.finishProfileUpdate(editProfileSaveState.host, editProfileSaveState.profileField1, editProfileSaveState.profileField2, editProfileSaveState.profileField3);
        }
    }
}
