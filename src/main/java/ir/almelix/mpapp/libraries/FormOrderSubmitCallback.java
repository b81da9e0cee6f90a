/*
 * Handles the server's reply to a form submission for a FormSubmitter, reading and changing that
 * submitter's form context, views and form model. On error it puts the form back into an editable
 * state and shows the message. On success it hides the fields and shows a success panel. Forms of
 * nature "form_order" then open FormOrderActivity after 1500 ms or on a tap of the message view.
 * Other forms can be reset for another submission, and they also run the form's on-success action.
 * Each callback returns early when the activity is destroyed, so views of a finished screen are
 * not touched.
 */
package ir.almelix.mpapp.libraries;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.google.android.flexbox.FlexboxLayout;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.activities.FormOrderActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

import org.osmdroid.views.MapView;

/**
 * Holds only the submitter, and every view or value it shows or changes is read through that
 * submitter's fields, so those fields must be set before a reply arrives.
 */
public final class FormOrderSubmitCallback implements OnlineDAO.ResponseCallback {
    public final FormSubmitter formSubmitter;

    @Override
    public final void onError2(SimpleError simpleError) {
        // Undoes the submitting state: the card is enabled again and the submit button replaces
        // the loading indicator so the user can retry; the snackbar style 0 here differs from
        // style 1 used on success.
        if (!this.formSubmitter.formContext.activity.isDestroyed()) {
            this.formSubmitter.formCard.setEnabled(true);
            this.formSubmitter.submitButton.setVisibility(View.VISIBLE);
            this.formSubmitter.loadingIndicator.setVisibility(View.GONE);
            AppUtil.showSnackbar(0, this.formSubmitter.formContext.appConfig, this.formSubmitter.formContext.activity, this.formSubmitter.formContext.container, simpleError.getErrorMessage());
        }
    }

    public FormOrderSubmitCallback(FormSubmitter formSubmitter) {
        this.formSubmitter = formSubmitter;
    }

    @Override
    public final void onSuccess(final Bs5Response bs5Response) {
        // Set once in the order branch and captured by the delayed runnable and click listener
        // below, which is why it is final; "1" when the form has a price, "0" when getInitPrice()
        // returns -1.
        final String redirect;
        if (!this.formSubmitter.formContext.activity.isDestroyed()) {
            // Only the nature "form_order" leads to the order screen; every other value falls
            // through to the in-place success panel further down.
            if (this.formSubmitter.form.getNature().equals("form_order")) {
                String string;
                // A resubmission (resubmitId "1") targets the existing order resubmitFoId rather
                // than an id from the response, and always sends auto_redirect "0".
                if (this.formSubmitter.resubmitId.equals("1")) {
                    this.formSubmitter.extraLayout.setVisibility(View.VISIBLE);
                    this.formSubmitter.fieldContainer.setVisibility(View.GONE);
                    this.formSubmitter.priceLayout.setVisibility(View.GONE);
                    this.formSubmitter.iconView.setIcon(AppUtil.getIcon(this.formSubmitter.formContext.appConfig.getFormSuccessfullySubmittedIcon()));
                    this.formSubmitter.titleView.setText(this.formSubmitter.formContext.appText.getFormResubmissionSuccessful() + "\n" + this.formSubmitter.formContext.appText.getIncaseYouHaveNotRedirectToFormOrderNote());
                    AppUtil.showSnackbar(1, this.formSubmitter.formContext.appConfig, this.formSubmitter.formContext.activity, this.formSubmitter.formContext.container, this.formSubmitter.formContext.appText.getFormResubmissionSuccessful());
                    this.formSubmitter.messageView.setText(this.formSubmitter.formContext.appText.getReturnToTrackFormOrder());
                    this.formSubmitter.messageView.setVisibility(View.VISIBLE);
                    this.formSubmitter.formCard.setEnabled(true);
                    this.formSubmitter.formCard.setVisibility(View.GONE);
                    this.formSubmitter.loadingIndicator.setVisibility(View.GONE);
                    // Handler() binds to the calling thread's Looper, so this callback must run on
                    // a thread that has one; after 1500 ms it opens the order screen and finishes
                    // this activity unless it was destroyed meanwhile.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!FormOrderSubmitCallback.this.formSubmitter.formContext.activity.isDestroyed()) {
                                Intent intent = new Intent(FormOrderSubmitCallback.this.formSubmitter.formContext.activity, FormOrderActivity.class);
                                intent.putExtra("form_order_id", FormOrderSubmitCallback.this.formSubmitter.resubmitFoId);
                                intent.putExtra("auto_redirect", "0");
                                FormOrderSubmitCallback.this.formSubmitter.formContext.activity.startActivity(intent);
                                FormOrderSubmitCallback.this.formSubmitter.formContext.activity.finish();
                            }
                        }
                    }, 1500);
                    // Lets the user open the order screen at once instead of waiting for the
                    // delayed redirect.
                    this.formSubmitter.messageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(FormOrderSubmitCallback.this.formSubmitter.formContext.activity, FormOrderActivity.class);
                            intent.putExtra("form_order_id", FormOrderSubmitCallback.this.formSubmitter.resubmitFoId);
                            intent.putExtra("auto_redirect", "0");
                            FormOrderSubmitCallback.this.formSubmitter.formContext.activity.startActivity(intent);
                            FormOrderSubmitCallback.this.formSubmitter.formContext.activity.finish();
                        }
                    });
                    // Returning here keeps the new-order branch below from also running and
                    // posting a second redirect.
                    return;
                }
                // The message label defaults to getPayment(); an init price of -1 switches it to
                // the track-order label and note and turns auto redirect off.
                String trackFormOrder = this.formSubmitter.formContext.appText.getPayment();
                if (this.formSubmitter.form.getInitPrice() == -1) {
                    string = this.formSubmitter.formContext.appText.getIncaseYouHaveNotRedirectToFormOrderNote();
                    trackFormOrder = this.formSubmitter.formContext.appText.getTrackFormOrder();
                    redirect = "0";
                } else {
                    // Fixed note shown under the server message when the form has a price, paired
                    // with auto_redirect "1".
                    string = "\u062f\u0631 \u0635\u0648\u0631\u062a\u06cc \u06a9\u0647 \u0628\u0635\u0648\u0631\u062a \u062e\u0648\u062f\u06a9\u0627\u0631 \u0628\u0647 \u0635\u0641\u062d\u0647 \u067e\u0631\u062f\u0627\u062e\u062a \u0645\u0646\u062a\u0642\u0644 \u0646\u0634\u062f\u06cc\u062f \u0628\u0631\u0648\u06cc \u062f\u06a9\u0645\u0647 \u0632\u06cc\u0631 \u06a9\u0644\u06cc\u06a9 \u06a9\u0646\u06cc\u062f";
                    redirect = "1";
                }
                // Both order paths and the plain path end with the same layout: extra layout and
                // success icon shown, fields, price and card hidden, and the loader hidden.
                this.formSubmitter.extraLayout.setVisibility(View.VISIBLE);
                this.formSubmitter.fieldContainer.setVisibility(View.GONE);
                this.formSubmitter.priceLayout.setVisibility(View.GONE);
                this.formSubmitter.iconView.setIcon(AppUtil.getIcon(this.formSubmitter.formContext.appConfig.getFormSuccessfullySubmittedIcon()));
                // The title joins the server's fa message and the chosen note on separate lines.
                this.formSubmitter.titleView.setText(bs5Response.getFa() + "\n" + string);
                this.formSubmitter.messageView.setText(trackFormOrder);
                this.formSubmitter.messageView.setVisibility(View.VISIBLE);
                this.formSubmitter.formCard.setEnabled(true);
                this.formSubmitter.formCard.setVisibility(View.GONE);
                this.formSubmitter.loadingIndicator.setVisibility(View.GONE);
                // The response's data field is taken as the new order id passed to
                // FormOrderActivity.
                final String formOrderId = bs5Response.getData();
                AppUtil.showSnackbar(1, this.formSubmitter.formContext.appConfig, this.formSubmitter.formContext.activity, this.formSubmitter.formContext.container, bs5Response.getFa());
                // Same delayed navigation as the resubmission case, but with the new order id and
                // the chosen auto_redirect value; e.g. a form whose getInitPrice() is 5000 sends
                // "1", one with -1 sends "0".
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!FormOrderSubmitCallback.this.formSubmitter.formContext.activity.isDestroyed()) {
                            Intent intent = new Intent(FormOrderSubmitCallback.this.formSubmitter.formContext.activity, FormOrderActivity.class);
                            intent.putExtra("form_order_id", formOrderId);
                            intent.putExtra("auto_redirect", redirect);
                            FormOrderSubmitCallback.this.formSubmitter.formContext.activity.startActivity(intent);
                            FormOrderSubmitCallback.this.formSubmitter.formContext.activity.finish();
                        }
                    }
                }, 1500);
                this.formSubmitter.messageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(FormOrderSubmitCallback.this.formSubmitter.formContext.activity, FormOrderActivity.class);
                        intent.putExtra("form_order_id", formOrderId);
                        intent.putExtra("auto_redirect", redirect);
                        FormOrderSubmitCallback.this.formSubmitter.formContext.activity.startActivity(intent);
                        FormOrderSubmitCallback.this.formSubmitter.formContext.activity.finish();
                    }
                });
                return;
            }
            // Forms of any other nature stay on this screen: only the success panel is shown and
            // no navigation is scheduled.
            this.formSubmitter.extraLayout.setVisibility(View.VISIBLE);
            this.formSubmitter.fieldContainer.setVisibility(View.GONE);
            this.formSubmitter.priceLayout.setVisibility(View.GONE);
            this.formSubmitter.iconView.setIcon(AppUtil.getIcon(this.formSubmitter.formContext.appConfig.getFormSuccessfullySubmittedIcon()));
            this.formSubmitter.titleView.setText(bs5Response.getFa());
            // getUserCanResendData() == 1 shows the resend label, which restores the form when
            // tapped; any other value hides it, so the form cannot be reopened from here.
            if (this.formSubmitter.form.getUserCanResendData() == 1) {
                this.formSubmitter.messageView.setVisibility(View.VISIBLE);
                this.formSubmitter.messageView.setText(this.formSubmitter.formContext.appText.getResendForm());
            } else {
                this.formSubmitter.messageView.setVisibility(View.GONE);
            }
            this.formSubmitter.formCard.setEnabled(true);
            this.formSubmitter.formCard.setVisibility(View.GONE);
            this.formSubmitter.loadingIndicator.setVisibility(View.GONE);
            // Restores the form for another submission by showing the fields, price, card and
            // submit button again, then resetting each field view according to the type stored in
            // its R.id.type text.
            this.formSubmitter.messageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FormOrderSubmitCallback.this.formSubmitter.extraLayout.setVisibility(View.GONE);
                    FormOrderSubmitCallback.this.formSubmitter.fieldContainer.setVisibility(View.VISIBLE);
                    FormOrderSubmitCallback.this.formSubmitter.priceLayout.setVisibility(View.VISIBLE);
                    FormOrderSubmitCallback.this.formSubmitter.formCard.setVisibility(View.VISIBLE);
                    FormOrderSubmitCallback.this.formSubmitter.submitButton.setVisibility(View.VISIBLE);
                    PostBuilder formContext = FormOrderSubmitCallback.this.formSubmitter.formContext;
                    ViewGroup fields = FormOrderSubmitCallback.this.formSubmitter.fieldContainer;
                    // Reset every field of the form so it can be filled in again
                    for (int i = 0; i < fields.getChildCount(); i++) {
                        View child = fields.getChildAt(i);
                        // Every child of fieldContainer must have an R.id.type TextView; children
                        // whose type matches none of the names below are left unchanged.
                        String type = ((TextView) child.findViewById(R.id.type)).getText().toString();
                        if (type.equals("text") || type.equals("phone") || type.equals("email") || type.equals("password")
                                || type.equals("number") || type.equals("number2")) {
                            ((EditText) child.findViewById(R.id.edittext)).getText().clear();
                        } else if (type.equals("date_fa") || type.equals("date_en") || type.equals("clock")) {
                            // Date and clock fields keep the stored value and the shown text in
                            // separate views, so both are cleared.
                            TextView dateVal = (TextView) child.findViewById(R.id.date_val);
                            TextView dateShow = (TextView) child.findViewById(R.id.date_show);
                            dateVal.setText("");
                            dateShow.setText("");
                        } else if (type.equals("select") || type.equals("select2")) {
                            ((AlmelixSpinner) child.findViewById(R.id.spinner)).resetTitle();
                        } else if (type.equals("province_city")) {
                            AlmelixSpinner provinceSpinner = (AlmelixSpinner) child.findViewById(R.id.spinner_province);
                            AlmelixSpinner citySpinner = (AlmelixSpinner) child.findViewById(R.id.spinner_city);
                            provinceSpinner.resetTitle();
                            citySpinner.resetTitle();
                        } else if (type.equals("map_location")) {
                            MapView mapView = (MapView) child.findViewById(R.id.map_view);
                            TextView selectedData = (TextView) child.findViewById(R.id.map_selected_data);
                            // Removing all overlays clears whatever the map showed, and
                            // invalidate() redraws it so the change appears; the selected-location
                            // text is emptied too.
                            mapView.getOverlays().clear();
                            mapView.invalidate();
                            selectedData.setText("");
                        } else if (type.equals("checkbox") || type.equals("checkbox2")) {
                            ViewGroup flexRoot = (FlexboxLayout) child.findViewById(R.id.flex_root);
                            for (int j = 0; j < flexRoot.getChildCount(); j++) {
                                // Each child of the flex root must contain an R.id.checkbox view,
                                // and all of them end up unchecked.
                                CompoundButton checkBox = (AppCompatCheckBox) flexRoot.getChildAt(j).findViewById(R.id.checkbox);
                                if (checkBox.isChecked()) {
                                    checkBox.setChecked(false);
                                }
                            }
                        } else if (type.equals("captcha")) {
                            // A new multiplication question replaces the old captcha
                            TextView answer = (TextView) child.findViewById(R.id.answer);
                            ((EditText) child.findViewById(R.id.edittext)).getText().clear();
                            TextView description = (TextView) child.findViewById(R.id.description);
                            // The expected answer is stored in the answer view beside the
                            // question; e.g. first 3 and second 4 give a question formatted from
                            // getMultiplyXInXIs() with 3 and 4, digits localized, and answer "12".
                            int first = AppUtil.randomInt(2, 5);
                            int second = AppUtil.randomInt(1, 7);
                            String question = String.format(formContext.appText.getMultiplyXInXIs(), first, second);
                            description.setText(AppUtil.localizeDigits(formContext.appConfig, question));
                            answer.setText(String.valueOf(first * second));
                        }
                    }
                }
            });
            // Unlike the order branch, this path also runs the form's configured on-success action
            // through a new ActionRouter, after the snackbar.
            AppUtil.showSnackbar(1, this.formSubmitter.formContext.appConfig, this.formSubmitter.formContext.activity, this.formSubmitter.formContext.container, bs5Response.getFa());
            new ActionRouter(this.formSubmitter.formContext.container, this.formSubmitter.formContext.activity, this.formSubmitter.formContext.rootConfig, this.formSubmitter.formContext.offlineDao).runAction(this.formSubmitter.form.getOnSuccessIntentType(), this.formSubmitter.form.getOnSuccessIntentData());
        }
    }
}
