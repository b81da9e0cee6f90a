/*
 * Handles the server reply to a form-order reply sent from the dialog in FormOrderSubmitState.
 * Both outcomes swap the dialog's loading indicator back to its submit card. On error the message
 * is shown over the dialog. On success the order is fetched again, the activity result is set, the
 * reply field is cleared, the dialog is dismissed and the server's message is shown on the
 * activity root. Nothing happens if the activity was destroyed first.
 */
package ir.almelix.mpapp.activities;

import android.view.View;
import android.view.ViewGroup;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

public final class FormOrderResultCallback implements OnlineDAO.ResponseCallback {
    public final FormOrderSubmitState owner;

    public FormOrderResultCallback(FormOrderSubmitState owner) {
        this.owner = owner;
    }

    @Override
    public final void onError2(SimpleError error) {
        FormOrderSubmitState formOrderSubmitState = this.owner;
        if (!formOrderSubmitState.host.activity.isDestroyed()) {
            formOrderSubmitState.host.dialogBind.loading.setVisibility(View.GONE);
            formOrderSubmitState.host.dialogBind.submitCard.setVisibility(View.VISIBLE);
            AppUtil.showMessage(formOrderSubmitState.host.appConfig, formOrderSubmitState.host.activity, (ViewGroup) formOrderSubmitState.dialog.getWindow().getDecorView(), error.getErrorMessage());
        }
    }

    @Override
    public final void onSuccess(final Bs5Response bs5Response) {
        FormOrderSubmitState formOrderSubmitState = this.owner;
        if (!formOrderSubmitState.host.activity.isDestroyed()) {
            FormOrderActivity.fetchFormOrder(formOrderSubmitState.host);
            // -1 is Activity.RESULT_OK, which is reported to whichever activity started this one
            // for a result.
            formOrderSubmitState.host.setResult(-1);
            formOrderSubmitState.host.dialogBind.replyEt.setText("");
            formOrderSubmitState.host.dialogBind.loading.setVisibility(View.GONE);
            formOrderSubmitState.host.dialogBind.submitCard.setVisibility(View.VISIBLE);
            formOrderSubmitState.dialog.dismiss();
            // The message goes to the activity root rather than the dialog window because the
            // dialog was dismissed just above.
            AppUtil.showMessage(formOrderSubmitState.host.appConfig, formOrderSubmitState.host.activity, formOrderSubmitState.host.bind.root, bs5Response.getFa());
        }
    }
}
