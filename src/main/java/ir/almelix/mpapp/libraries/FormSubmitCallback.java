/*
 * Fills in a form screen once the form definition has been fetched. On success,
 * PostBuilder.renderForm draws the returned FullFormVal using the shared FormSubmitState. On
 * error, an error panel with the message is shown instead. Both paths skip all view work if the
 * activity was already destroyed.
 */
package ir.almelix.mpapp.libraries;

import android.view.View;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.postitems.FullFormVal;

public final class FormSubmitCallback implements OnlineDAO.FormCallback {
    public final PostBuilder.FormSubmitState formState;

    @Override
    public final void onError10(SimpleError simpleError) {
        // The loading view gives way to the error layout, and its action view is made visible
        // alongside the message.
        if (!this.formState.screen.activity.isDestroyed()) {
            this.formState.loadingView.setVisibility(View.GONE);
            this.formState.errorLayout.setVisibility(View.VISIBLE);
            this.formState.errorTitle.setText(this.formState.screen.appText.getError());
            this.formState.errorMessage.setVisibility(View.VISIBLE);
            this.formState.errorMessage.setText(simpleError.getErrorMessage());
            this.formState.errorAction.setVisibility(View.VISIBLE);
        }
    }

    public FormSubmitCallback(PostBuilder.FormSubmitState formState) {
        this.formState = formState;
    }

    @Override
    public final void onSuccess(FullFormVal fullFormVal) {
        if (!this.formState.screen.activity.isDestroyed()) {
            // Hides the loading panel before the fields are drawn into formContainer.
            this.formState.loadingPanel.setVisibility(View.GONE);
            PostBuilder.renderForm(this.formState, fullFormVal);
        }
    }
}
