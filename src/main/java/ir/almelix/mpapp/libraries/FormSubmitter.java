/*
 * Validates the fields of a rendered form and, if every check passes, posts the collected answers
 * as a JSON array to the Form API. a() first requires a logged-in user or a form that accepts
 * guests. It then locks the UI and walks the field container child by child, choosing a branch by
 * each field's type text to read the value, add error lines and build a FormResponse. If the list
 * is empty or any check failed, it shows a message and unlocks the UI. Otherwise it queues the
 * request with a FormOrderSubmitCallback and leaves the UI locked.
 */
package ir.almelix.mpapp.libraries;

import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;

import com.google.android.flexbox.FlexboxLayout;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.dataproviders.LibraryResponseHandler;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.models.FormResponse;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.almelix.mpapp.models.postitems.FullFormVal;
import ir.almelix.mpapp.models.postitems.subitems.FormValItem;
import ir.tapsell.plus.O;
import ir.tapsell.plus.U1;
import ir.tapsell.plus.BaseAction;
import ir.tapsell.plus.TextSanitizer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each instance is bound to the views of one rendered form. a() reads those views when it runs, so
 * the values sent are whatever is on screen at that moment, not at construction.
 */
public final class FormSubmitter extends BaseAction {
    /**
     * a() reads offlineDao, onlineDao, appText, appConfig, rootConfig, activity and container from
     * this object, so all of them must be set before a() is called.
     */
    public final PostBuilder formContext;     // Owner holding views, configs and texts
    public final FullFormVal form;             // The form data structure
    public final CardView formCard;            // Card containing the form
    public final AVLoadingIndicatorView loadingIndicator; // Loading spinner
    public final TextView submitButton;        // Submit button
    /**
     * Every child must contain views with ids root, type, title and required_star. Otherwise
     * findViewById returns null and a() throws before it reaches any validation.
     */
    public final LinearLayout fieldContainer;  // Container with all form field views
    public final LinearLayout priceLayout;     // Layout holding the final price
    /**
     * a() never reads this field or the three after it; they are only stored alongside the other
     * views.
     */
    public final LinearLayout extraLayout;
    public final IconicsImageView iconView;
    public final TextView titleView;
    public final TextView messageView;
    /**
     * Both resubmit ids go into the request map exactly as given. A HashMap accepts null values,
     * so a null id is sent as null rather than rejected.
     */
    public final String resubmitId;            // Sent as "resubmit"
    public final String resubmitFoId;          // Sent as "resubmit_fo_id"

    public FormSubmitter(
            PostBuilder formContext,
            FullFormVal form,
            CardView formCard,
            AVLoadingIndicatorView loadingIndicator,
            TextView submitButton,
            LinearLayout fieldContainer,
            LinearLayout priceLayout,
            String resubmitId,
            String resubmitFoId,
            LinearLayout extraLayout,
            IconicsImageView iconView,
            TextView titleView,
            TextView messageView
    ) {
        this.formContext = formContext;
        this.form = form;
        this.formCard = formCard;
        this.loadingIndicator = loadingIndicator;
        this.submitButton = submitButton;
        this.fieldContainer = fieldContainer;
        this.priceLayout = priceLayout;
        this.resubmitId = resubmitId;
        this.resubmitFoId = resubmitFoId;
        this.extraLayout = extraLayout;
        this.iconView = iconView;
        this.titleView = titleView;
        this.messageView = messageView;
    }

    /**
     * Runs in five steps: login gate, UI lock, field collection, outcome choice, then either
     * sending or unlocking. Only the sending path leaves the card disabled and the spinner
     * showing. The guest flag counts as allowed for any non-zero value, e.g. 1 or -1, while 0
     * leads to the login dialog instead.
     */
    @Override
    public final void a() {
        
        // ========== STEP 1: CHECK LOGIN STATUS ==========
        
        // Proceed if the user is logged in or the form accepts guest submissions
        if (formContext.offlineDao.isLoggedIn() || form.getGuestsCanSendData() != 0) {
            
            // ========== STEP 2: DISABLE UI AND SHOW LOADING ==========
            
            // Disable form card
            formCard.setEnabled(false);
            
            // Show loading spinner
            loadingIndicator.setVisibility(View.VISIBLE);
            
            // Hide submit button
            submitButton.setVisibility(View.GONE);
            
            // ========== STEP 3: COLLECT FORM DATA ==========
            
            // List to store all form responses
            ArrayList<FormResponse> responseList = new ArrayList<>();
            
            // Flag to track if form has errors
            boolean hasError = false;
            
            // Accumulate error messages for display to user
            String errorMessages = "";
            
            // Loop through each field in the form
            for (int index = 0; index < fieldContainer.getChildCount(); index++) {
                
                // Get the field view at current position
                View fieldView = fieldContainer.getChildAt(index);
                
                // Get root layout of the field (contains all field elements)
                LinearLayout root = fieldView.findViewById(R.id.root);
                
                // Get conditional operator stored in tag
                String conditionalOperator = (String) root.getTag(R.id.tag_form_onditional_operator);
                
                // Get field type (text, email, select, checkbox, etc.)
                String fieldType = ((TextView) fieldView.findViewById(R.id.type)).getText().toString();
                
                // Get field name/title (displayed as label)
                String fieldTitle = ((TextView) fieldView.findViewById(R.id.title)).getText().toString();
                
                // Get required star icon (shows if field is required)
                IconicsImageView requiredStar = fieldView.findViewById(R.id.required_star);
                
                // Fields whose root layout is GONE are skipped
                if (root.getVisibility() == View.GONE) {
                    // A GONE field adds neither an error nor a response. Its required check never
                    // runs and the server never gets its value. Only the root's own visibility is
                    // tested here.
                    continue;  // Skip to next field
                }
                
                // The branch is chosen by exact, case-sensitive text from the type view. A type
                // that matches no branch, e.g. "Text", is skipped with no response and no error,
                // so the field disappears from the submission.
                if (fieldType.equals("text") || fieldType.equals("phone") 
                    || fieldType.equals("email") || fieldType.equals("password")
                    || fieldType.equals("number") || fieldType.equals("number2")) {
                    
                    // EditText field (text, phone, email, password, number)
                    EditText editText = fieldView.findViewById(R.id.edittext);
                    
                    // Get minimum character requirement text
                    String minCharsText = ((TextView) fieldView.findViewById(R.id.min_char)).getText().toString();
                    
                    // Parse minimum characters
                    int minChars = AppUtil.toIntOrDefault(0, minCharsText);
                    
                    // An empty input skips the number, length and email checks and is only tested
                    // for being required. For example, an optional field with min_char 5 left
                    // empty passes and still sends an empty string.
                    if (editText.getText().toString().length() > 0) {
                        
                        // Validate number fields for min/max values
                        if (fieldType.equals("number") || fieldType.equals("number2")) {
                            try {
                                // For example, an input of 150 with tag_maxint 100 adds the
                                // over-maximum line. With tag_minint 200 instead, it adds the
                                // under-minimum line. Each limit is optional: a missing tag is
                                // null and skips its check.
                                int currentValue = AppUtil.toIntOrDefault(0, editText.getText().toString());
                                
                                // Get min/max thresholds from tags
                                Integer maxValue = (Integer) editText.getTag(R.id.tag_maxint);
                                // The tags must hold Integer objects. A tag of any other type
                                // makes this cast throw ClassCastException, which the
                                // NumberFormatException handler does not catch.
                                Integer minValue = (Integer) editText.getTag(R.id.tag_minint);
                                
                                // Check if exceeds maximum
                                if (maxValue != null && currentValue > maxValue) {
                                    // Each error line ends in a newline so that later lines stack
                                    // under it. The whole text is trimmed before it is shown,
                                    // which removes the final newline.
                                    errorMessages += fieldTitle + " \u0646\u0645\u06cc\u200c\u062a\u0648\u0627\u0646\u062f \u0628\u06cc\u0634\u062a\u0631 \u0627\u0632 " + maxValue + " \u0628\u0627\u0634\u062f\n";
                                    hasError = true;
                                }
                                
                                // Check if below minimum
                                if (minValue != null && currentValue < minValue) {
                                    errorMessages += fieldTitle + " \u0646\u0645\u06cc\u200c\u062a\u0648\u0627\u0646\u062f \u06a9\u0645\u062a\u0631 \u0627\u0632 " + minValue + " \u0628\u0627\u0634\u062f\n";
                                    hasError = true;
                                }
                                
                            } catch (NumberFormatException e) {
                                errorMessages = O.a(errorMessages, fieldTitle, " \u0628\u0627\u06cc\u062f \u06cc\u06a9 \u0639\u062f\u062f \u0645\u0639\u062a\u0628\u0631 \u0628\u0627\u0634\u062f\n");
                                hasError = true;
                            }
                        }
                        
                        // Check minimum length requirement
                        if (editText.getText().toString().length() < minChars) {
                            // Length is measured on the untrimmed text, so leading and trailing
                            // spaces count. For example, min_char 3 with "ab" adds the formatted
                            // at-least message with 3. Number fields can get this error in
                            // addition to a range error.
                            errorMessages += fieldTitle + " " 
                                + String.format(formContext.appText.getMustBeAtLeastXCharacters(), minChars) + "\n";
                            hasError = true;
                        } else {
                            // Validate email format if field type is email
                            if (fieldType.equals("email")) {
                                String emailText = editText.getText().toString();
                                if (TextUtils.isEmpty(emailText) || !Patterns.EMAIL_ADDRESS.matcher(emailText).matches()) {
                                    errorMessages = O.a(errorMessages, 
                                        String.format(formContext.appText.getEmailAddressIsNotValid(), fieldTitle), "\n");
                                    hasError = true;
                                }
                            }
                        }
                        
                    } else {
                        // Field is empty - check if required
                        if (requiredStar.isShown()) {
                            // A field counts as required when its star isShown(). That is true
                            // only if the star and every ancestor are visible, so hiding the star
                            // or any parent makes the field optional.
                            errorMessages += fieldTitle + " " + formContext.appText.getIsRequired() + "\n";
                            hasError = true;
                        }
                    }
                    
                    // Add response to list (empty string if nothing entered)
                    ArrayList<String> values = new ArrayList<>();
                    // The raw, untrimmed text is sent even when it failed validation. A failed
                    // check only sets hasError, which stops the send later.
                    values.add(editText.getText().toString());
                    
                    // Create FormResponse object with field info and values
                    FormResponse response = new FormResponse<>();
                    response.setType(fieldType);
                    response.setTitle(fieldTitle);
                    response.setConditionalOperator(conditionalOperator);
                    response.setResponse(values);
                    // Responses keep the child order of fieldContainer, minus skipped fields. The
                    // JSON array built later follows the same order.
                    responseList.add(response);
                    
                } else if (fieldType.equals("date_fa") || fieldType.equals("date_en") 
                           || fieldType.equals("clock")) {
                    
                    // Date or clock field
                    TextView dateText = fieldView.findViewById(R.id.date_val);
                    
                    // Check if required and empty
                    if (dateText.getText().toString().trim().equals("") && requiredStar.isShown()) {
                        // The emptiness test trims the text, so a date or clock holding only
                        // spaces counts as empty. The untrimmed text is still what gets sent.
                        errorMessages += fieldTitle + " " + formContext.appText.getIsRequired() + "\n";
                        hasError = true;
                    }
                    
                    // Add date value to response list
                    ArrayList<String> values = new ArrayList<>();
                    values.add(dateText.getText().toString());
                    
                    FormResponse response = new FormResponse<>();
                    response.setType(fieldType);
                    response.setTitle(fieldTitle);
                    response.setConditionalOperator(conditionalOperator);
                    response.setResponse(values);
                    responseList.add(response);
                    
                } else if (fieldType.equals("select")) {
                    
                    // Single-select dropdown
                    ArrayList<String> values = new ArrayList<>();
                    AlmelixSpinner spinner = fieldView.findViewById(R.id.spinner);
                    
                    // Check if required and nothing selected
                    if (!spinner.isSelected() && requiredStar.isShown()) {
                        errorMessages += fieldTitle + " " + formContext.appText.getIsRequired() + "\n";
                        hasError = true;
                    }
                    
                    // Get selected item's string value
                    String selectedValue = spinner.getSelectedItemStringData();
                    values.add(selectedValue);
                    
                    FormResponse response = new FormResponse<>();
                    response.setType(fieldType);
                    response.setTitle(fieldTitle);
                    response.setConditionalOperator(conditionalOperator);
                    response.setResponse(values);
                    responseList.add(response);
                    
                } else if (fieldType.equals("select2")) {
                    
                    // Dropdown whose selected item is sent with its code and conditional value
                    ArrayList<HashMap> values = new ArrayList<>();
                    AlmelixSpinner spinner = fieldView.findViewById(R.id.spinner);
                    
                    // Check if required and nothing selected
                    if (!spinner.isSelected() && requiredStar.isShown()) {
                        errorMessages += fieldTitle + " " + formContext.appText.getIsRequired() + "\n";
                        hasError = true;
                    }
                    
                    // A response is only added when an item is selected
                    if (spinner.isSelected()) {
                        // Get selected item index
                        int selectedIndex = spinner.getSelectedItemIndex();
                        
                        // Get all items from spinner tag and find selected one
                        List<FormValItem> items = FormValItem.fromJsonArray(
                            (String) spinner.getTag(R.id.tag_spinner_val)
                        );
                        FormValItem selectedItem = items.get(selectedIndex);
                        
                        // Extract item details
                        String itemCode = selectedItem.getItemCode();
                        String itemText = selectedItem.getText();
                        String condVal = AppUtil.safeString(selectedItem.getCondVal());
                        
                        // Create map with item details
                        HashMap itemMap = U1.a("item_code", itemCode, "text", itemText);
                        itemMap.put("cond_val", condVal);
                        values.add(itemMap);
                        
                        FormResponse response = new FormResponse<>();
                        response.setType(fieldType);
                        response.setTitle(fieldTitle);
                        response.setConditionalOperator(conditionalOperator);
                        response.setResponse(values);
                        responseList.add(response);
                    }
                    
                } else if (fieldType.equals("checkbox")) {
                    
                    // Simple checkbox group (multiple selections)
                    ArrayList<String> values = new ArrayList<>();
                    FlexboxLayout flexLayout = fieldView.findViewById(R.id.flex_root);
                    
                    // Stays true while no checkbox is checked
                    boolean anyChecked = true;
                    
                    // Loop through each checkbox in the group
                    for (int i = 0; i < flexLayout.getChildCount(); i++) {
                        View checkboxView = flexLayout.getChildAt(i);
                        AppCompatCheckBox checkbox = checkboxView.findViewById(R.id.checkbox);
                        TextView checkboxTitle = checkboxView.findViewById(R.id.title);
                        
                        if (checkbox.isChecked()) {
                            // Add checked option to values
                            values.add(checkboxTitle.getText().toString().trim());
                            anyChecked = false;  // At least one is checked
                        }
                    }
                    
                    // Check if required and nothing selected
                    if (requiredStar.isShown() && anyChecked) {
                        errorMessages += fieldTitle + " " + formContext.appText.getIsRequired() + "\n";
                        hasError = true;
                    }
                    
                    FormResponse response = new FormResponse<>();
                    response.setType(fieldType);
                    response.setTitle(fieldTitle);
                    response.setConditionalOperator(conditionalOperator);
                    response.setResponse(values);
                    responseList.add(response);
                    
                } else if (fieldType.equals("checkbox2")) {
                    
                    // Advanced checkbox group (with quantities and conditional values)
                    ArrayList<Object> values = new ArrayList<>();
                    FlexboxLayout flexLayout = fieldView.findViewById(R.id.flex_root);
                    boolean anyChecked = true;
                    // Checked items are collected here first and then copied into values in one
                    // go. The response is a list of maps, one per checked box.
                    ArrayList<HashMap> selectedItems = new ArrayList<>();
                    
                    // Loop through each checkbox
                    for (int i = 0; i < flexLayout.getChildCount(); i++) {
                        View checkboxView = flexLayout.getChildAt(i);
                        AppCompatCheckBox checkbox = checkboxView.findViewById(R.id.checkbox);
                        
                        if (checkbox.isChecked()) {
                            // Get item data from tags
                            String itemCode = (String) checkbox.getTag(R.id.tag_checkbox_item_code);
                            String itemText = (String) checkbox.getTag(R.id.tag_checkbox_item_text);
                            String condVal = AppUtil.safeString((String) checkbox.getTag(R.id.tag_checkbox_val));
                            
                            // Get quantity if quantity field exists
                            String quantity = "";
                            EditText quantityField = checkboxView.findViewById(R.id.cond_count_edittext);
                            if (quantityField != null) {
                                quantity = TextSanitizer.getTrimmedText(quantityField);
                            }
                            
                            // Build item map
                            HashMap itemMap = U1.a("item_code", itemCode, "text", itemText);
                            itemMap.put("qty", quantity);
                            itemMap.put("cond_val", condVal);
                            selectedItems.add(itemMap);
                            
                            anyChecked = false;
                        }
                    }
                    
                    // Check if required and nothing selected
                    if (requiredStar.isShown() && anyChecked) {
                        errorMessages += fieldTitle + " " + formContext.appText.getIsRequired() + "\n";
                        hasError = true;
                    }
                    
                    // A required group with nothing checked still adds its empty response. The
                    // error flag alone stops the send.
                    values.addAll(selectedItems);
                    
                    FormResponse response = new FormResponse<>();
                    response.setType(fieldType);
                    response.setTitle(fieldTitle);
                    response.setConditionalOperator(conditionalOperator);
                    response.setResponse(values);
                    responseList.add(response);
                    
                } else if (fieldType.equals("hidden_item") || fieldType.equals("unsupported")) {
                    
                    // Hidden field or unsupported field type
                    ArrayList<String> values = new ArrayList<>();
                    // No validation happens here, and the sent value is the type string itself.
                    // For example, a hidden_item field sends ["hidden_item"] under its title.
                    values.add(fieldType);
                    
                    FormResponse response = new FormResponse<>();
                    response.setType(fieldType);
                    response.setTitle(fieldTitle);
                    response.setConditionalOperator(conditionalOperator);
                    response.setResponse(values);
                    responseList.add(response);
                    
                } else if (fieldType.equals("captcha")) {
                    
                    // Captcha verification field
                    TextView answerText = fieldView.findViewById(R.id.answer);
                    // The captcha adds no FormResponse, so its answer never reaches the server. It
                    // can only block the send, and its error lines carry no field title.
                    EditText userAnswer = fieldView.findViewById(R.id.edittext);
                    
                    // Check if captcha is filled
                    if (userAnswer.getText().toString().trim().equals("")) {
                        errorMessages = new StringBuilder(errorMessages)
                            .append(formContext.appText.getPleaseEnterCaptcha()).append("\n")
                            .toString();
                        hasError = true;
                    } else {
                        // Check if answer is correct
                        if (!answerText.getText().toString().equals(userAnswer.getText().toString().trim())) {
                            errorMessages = new StringBuilder(errorMessages)
                                .append(formContext.appText.getWrongCaptcha()).append("\n")
                                .toString();
                            hasError = true;
                        }
                    }
                    
                } else if (fieldType.equals("file")) {
                    
                    // File upload field
                    ArrayList<String> values = new ArrayList<>();
                    TextView fileText = fieldView.findViewById(R.id.file_val);
                    
                    // Check if required and no file selected
                    if (fileText.getText().toString().trim().equals("") && requiredStar.isShown()) {
                        errorMessages += fieldTitle + " " + formContext.appText.getIsRequired() + "\n";
                        hasError = true;
                    }
                    
                    // What gets sent is the text shown in file_val, as is, not any file content.
                    values.add(fileText.getText().toString());
                    
                    FormResponse response = new FormResponse<>();
                    response.setType(fieldType);
                    response.setTitle(fieldTitle);
                    response.setConditionalOperator(conditionalOperator);
                    response.setResponse(values);
                    responseList.add(response);
                    
                } else if (fieldType.equals("province_city")) {
                    
                    // Province and city selector
                    ArrayList<String> values = new ArrayList<>();
                    AlmelixSpinner provinceSpinner = fieldView.findViewById(R.id.spinner_province);
                    AlmelixSpinner citySpinner = fieldView.findViewById(R.id.spinner_city);
                    
                    // Check if required and either spinner is unselected
                    if ((!provinceSpinner.isSelected() || !citySpinner.isSelected()) && requiredStar.isShown()) {
                        errorMessages += fieldTitle + " " + formContext.appText.getIsRequired() + "\n";
                        hasError = true;
                    }
                    
                    // Combine province and city in one string
                    values.add("\u0627\u0633\u062a\u0627\u0646: " + provinceSpinner.getSelectedItemStringData() 
                        + " | \u0634\u0647\u0631: " + citySpinner.getSelectedItemStringData());
                    
                    FormResponse response = new FormResponse<>();
                    response.setType(fieldType);
                    response.setTitle(fieldTitle);
                    response.setConditionalOperator(conditionalOperator);
                    response.setResponse(values);
                    responseList.add(response);
                    
                } else if (fieldType.equals("map_location")) {
                    
                    // Map location picker
                    ArrayList<String> values = new ArrayList<>();
                    TextView locationText = fieldView.findViewById(R.id.map_selected_data);
                    
                    // Check if required and no location selected
                    if (locationText.getText().toString().trim().equals("") && requiredStar.isShown()) {
                        errorMessages += fieldTitle + " " + formContext.appText.getIsRequired() + "\n";
                        hasError = true;
                    }
                    
                    // What gets sent is the untrimmed text of map_selected_data, just as it is
                    // shown.
                    values.add(locationText.getText().toString());
                    
                    FormResponse response = new FormResponse<>();
                    response.setType(fieldType);
                    response.setTitle(fieldTitle);
                    response.setConditionalOperator(conditionalOperator);
                    response.setResponse(values);
                    responseList.add(response);
                }
            }
            
            // ========== STEP 4: VALIDATE RESPONSES ==========
            
            String formResponseJson = null;
            
            // Case 1: Form is completely empty
            if (responseList.isEmpty()) {
                AppUtil.showMessage(0, formContext.appConfig, formContext.activity, formContext.container,
                    "form response data is empty. define atleat 1 field.");
            }
            // Case 2: Validation errors found
            else if (hasError) {
                // The collected error lines are shown in a single message. Trimming removes the
                // last line's newline.
                AppUtil.showMessage(0, formContext.appConfig, formContext.activity, formContext.container, errorMessages.trim());
            }
            // Case 3: All valid - convert to JSON
            else {
                formResponseJson = FormResponse.toJsonArray(responseList);
            }
            
            // ========== STEP 5: SUBMIT OR RESET UI ==========
            
            if (formResponseJson != null) {
                // Valid data - submit to server
                
                // Read final price tag
                TextView finalPriceText = priceLayout.findViewById(R.id.final_price);
                String priceValue = (String) finalPriceText.getTag(R.id.tag_form_final_price);
                
                OnlineDAO onlineDAO = formContext.onlineDao;
                // The user id is read from offlineDao on the guest path too, whatever it holds for
                // a user who is not logged in.
                String userId = formContext.offlineDao.getUserId();
                String formId = String.valueOf(form.getId());
                String nature = form.getNature();
                // The callback receives this instance. a() leaves the loading state in place on
                // this path and never restores it here.
                FormOrderSubmitCallback callback = new FormOrderSubmitCallback(this);
                
                // Build request parameters
                HashMap params = U1.a("packagename", "com.example.store", "user_id", userId);
                // The map starts from the helper-built pair and gets four more keys. The response
                // key carries the whole validated JSON array as one string.
                params.put("form_id", formId);
                params.put("resubmit", this.resubmitId);
                params.put("resubmit_fo_id", this.resubmitFoId);
                params.put("response", formResponseJson);
                
                // Order forms use a dedicated action
                String action = nature.equals("form_order") ? "submit_form_order" : "write";
                String apiKey = onlineDAO.engineKey;
                MajorRequestJson requestJson = new MajorRequestJson(apiKey, "Form", action, params);
                // enqueue sends the request asynchronously, so a() returns before any reply
                // arrives. Both the reply and any failure go to LibraryResponseHandler with the
                // callback.
                onlineDAO.apiService.sendRequest(requestJson)
                    .enqueue(new LibraryResponseHandler(onlineDAO, callback));
            } else {
                // Invalid data - re-enable UI
                formCard.setEnabled(true);
                submitButton.setVisibility(View.VISIBLE);
                loadingIndicator.setVisibility(View.GONE);
            }
            
        } else {
            // User not logged in and form doesn't allow guests
            
            // Show login required dialog
            new AppDialogs(formContext.container, formContext.activity, formContext.rootConfig, formContext.offlineDao).showCustomDialog(
                false,
                formContext.appText.getLogin(),
                formContext.appText.getFormNeedLoginDesc(),
                formContext.appText.getLogin(),
                formContext.appText.getCancel(),
                "",
                new FormLoginPromptCallback(this)
            );
        }
    }
}
