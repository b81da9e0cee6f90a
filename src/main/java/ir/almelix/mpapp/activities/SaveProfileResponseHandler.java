/*
 * Receives the outcome of a profile save sent through OnlineDAO. Both outcomes re-enable the form,
 * hide the save spinner, show the save text and report a message. On success it also sets
 * RESULT_OK on the owning EditProfileActivity and copies the submitted fields from the request's
 * owner into the cached user object. That user object is then saved back through OfflineDAO.
 * Nothing runs once the activity is destroyed.
 */
package ir.almelix.mpapp.activities;

import android.app.Activity;
import android.view.View;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;

public final class SaveProfileResponseHandler implements OnlineDAO.ResponseCallback {
    public final SaveProfileRequest request;

    public SaveProfileResponseHandler(SaveProfileRequest request) {
        this.request = request;
    }

    @Override
    public void onSuccess(Bs5Response response) {
        SaveProfileRequest r = request;
        // Every step reaches the activity through r.owner.owner, and the isDestroyed check stops
        // views and the stored config from being touched after the screen has closed.
        if (!r.owner.owner.activity.isDestroyed()) {
            AppUtil.m0(r.owner.owner.bind.dataEnterRoot, true);
            r.owner.owner.bind.saveCard.setEnabled(true);
            r.owner.owner.bind.saveLoading.setVisibility(View.GONE);
            r.owner.owner.bind.saveText.setVisibility(View.VISIBLE);

            // showMessage receives 1 on this success path and 0 on the error path, and here it
            // shows the response's getFa() text.
            AppUtil.showMessage(
                1,
                r.owner.owner.appConfig,
                r.owner.owner.activity,
                r.owner.owner.bind.root,
                response.getFa()
            );

            r.owner.owner.setResult(Activity.RESULT_OK);

            // The root config is read fresh, its user fields are replaced with the values that
            // were submitted, and the whole config is written back with saveRootConfig.
            RootConfig rc = r.owner.owner.offlineDAO.getRootConfig();
            rc.getUserObject().setName(r.owner.name);
            rc.getUserObject().setProvince(r.owner.province);
            rc.getUserObject().setCity(r.owner.city);
            rc.getUserObject().setAddress(r.owner.address);
            rc.getUserObject().setPostalCode(r.owner.postalCode);
            rc.getUserObject().setMelliCode(r.owner.melliCode);
            rc.getUserObject().setCreditCardNumber(r.owner.creditCardNumber);
            r.owner.owner.offlineDAO.saveRootConfig(rc);
        }
    }

    @Override
    public void onError2(SimpleError error) {
        SaveProfileRequest r = request;
        if (!r.owner.owner.activity.isDestroyed()) {
            AppUtil.m0(r.owner.owner.bind.dataEnterRoot, true);
            r.owner.owner.bind.saveCard.setEnabled(true);
            r.owner.owner.bind.saveLoading.setVisibility(View.GONE);
            r.owner.owner.bind.saveText.setVisibility(View.VISIBLE);

            EditProfileActivity ef = r.owner.owner;
            AppUtil.showMessage(
                0,
                ef.appConfig,
                ef.activity,
                ef.bind.root,
                error.getErrorMessage()
            );
        }
    }
}
