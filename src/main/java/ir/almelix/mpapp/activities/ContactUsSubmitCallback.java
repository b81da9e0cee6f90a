/*
 * Handles the server reply to a contact-us submission for the owning contact screen. Both outcomes
 * first check that the activity is not destroyed, then hide the loading view and show the submit
 * card again. An error is shown as a message on the screen root. Success clears the captcha, text
 * and subject fields and opens a simple dialog titled with the app's success text and showing the
 * server's response.getFa() text.
 */
package ir.almelix.mpapp.activities;

import android.view.View;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppDialogs;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

public final class ContactUsSubmitCallback implements ActionTask.ActionListener {

    private final ContactUsActivity$SubmitClickListener contactHolder;

    public ContactUsSubmitCallback(ContactUsActivity$SubmitClickListener contactHolder) {
        this.contactHolder = contactHolder;
    }

    @Override
    public void onError(SimpleError error) {
        if (!contactHolder.owner.activity.isDestroyed()) {
            contactHolder.owner.bind.loading.setVisibility(View.GONE);
            contactHolder.owner.bind.submitCard.setVisibility(View.VISIBLE);
            AppUtil.showMessage(contactHolder.owner.appConfig, contactHolder.owner.activity
                    , contactHolder.owner.bind.root, error.getErrorMessage());
        }
    }

    @Override
    public void onSuccess(Bs5Response response) {
        if (!contactHolder.owner.activity.isDestroyed()) {
            // Fields are cleared only on success, so after a failed send the user's input stays in
            // place for another try.
            contactHolder.owner.bind.captchaEt.setText("");
            contactHolder.owner.bind.textEt.setText("");
            contactHolder.owner.bind.subjectEt.setText("");
            contactHolder.owner.bind.loading.setVisibility(View.GONE);
            contactHolder.owner.bind.submitCard.setVisibility(View.VISIBLE);
            AppDialogs appDialogs = new AppDialogs(contactHolder.owner.bind.root
                    , contactHolder.owner.activity, contactHolder.owner.rootConfig
                    , contactHolder.owner.offlineDAO);
            appDialogs.showSimpleDialog(contactHolder.owner.appTexts.getSuccess()
                    , response.getFa(), true);
        }
    }
}
