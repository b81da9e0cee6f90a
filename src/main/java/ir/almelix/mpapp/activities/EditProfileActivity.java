/*
 * Builds the profile screen from the cached root config and keeps it in step with the server.
 * onCreate reads the config, texts and theme, styles every view and fills the form from the cached
 * user. It wires the save, address, mobile and email buttons only once the OnlineDAO reports it is
 * ready. The province, city and address fields are the one shared copy of the address: ShowAddress
 * displays them, the address dialog starts from and compares against them, and SaveProfile sends
 * them with the form. Every accepted change is written back into the stored RootConfig and sets
 * RESULT_OK for the calling screen.
 */
package ir.almelix.mpapp.activities;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

import ir.almelix.mpapp.databinding.ActivityEditProfileBinding;
import ir.almelix.mpapp.databinding.DialogAccountEditInfoBinding;
import ir.almelix.mpapp.databinding.DialogChangePhoneEmailOptVerifyBinding;
import ir.almelix.mpapp.databinding.DialogChangePhoneEmailRequestBinding;
import ir.almelix.mpapp.dataproviders.EditProfileItemResponseHandler;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.UserObject;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.tapsell.plus.BaseAction;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.FontStyler;
import ir.tapsell.plus.LoadingStyler;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.PrefManager;
import ir.tapsell.plus.SecureFlagHelper;
import ir.tapsell.plus.ToastHelper;
import ir.tapsell.plus.U1;
import ir.tapsell.plus.X1;
import ir.tapsell.plus.Y1;
import ir.tapsell.plus.LayoutDirectionHelper;

/**
 * The user's profile: mobile number and email are shown, name, national code, postal code and
 * card number are edited in place and saved together (SaveProfileRequest), and province, city and
 * address are changed in a dialog that saves them on its own (EditProfileSaveState). A new mobile
 * number or email is asked for in a dialog, gets a code, and becomes the user's once the code is
 * checked in a second dialog.
 */
public class EditProfileActivity extends AppCompatActivity {
    /**
     * Set in onCreate before any other method touches a view.
     */
    ActivityEditProfileBinding bind;
    Context context;
    AppCompatActivity activity;
    /**
     * Created last in onCreate. Until its completion callback runs, no button that sends a request
     * has a listener, so nothing can use it early.
     */
    OnlineDAO onlineDAO;
    OfflineDAO offlineDAO;
    PrefManager sharedPrefDAO;
    FontHolder fontHolder;
    RootConfig rootConfig;
    AppConfig appConfig;
    AppText appTexts;
    /**
     * Read once in onCreate and passed to every resolveColor call, so the screen and all dialogs
     * resolve their background for the same theme.
     */
    boolean isDark;

    /** Province, city and address as last saved; the dialog starts from them. */
    String province = "";
    /**
     * Never null: FillFromUser passes each value through nonNull, and ShowAddress and the dialog's
     * comparison call trim and equals on them.
     */
    String city = "";
    String address = "";

    /** The request that saves the whole form; its answer reaches EditProfileResponseHandler. */
    public static final class EditProfileTask {
        /**
         * Private constructor: the class only groups its listener interface.
         */
        private EditProfileTask() {
        }

        public interface EditProfileResponseListener {
            void onSuccess(Bs5Response response);

            void onError2(SimpleError error);
        }
    }

    /** The request that saves the address dialog; its answer reaches EditProfileItemResponseHandler. */
    public static final class EditProfileItemTask {
        private EditProfileItemTask() {
        }

        /**
         * Implemented inline by the mobile and email dialogs: onSuccess gets the server's
         * Bs5Response, and onError2 gets a SimpleError whose getErrorMessage the dialog shows.
         */
        public interface EditProfileItemResponseListener {
            void onSuccess(Bs5Response response);

            void onError2(SimpleError error);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        offlineDAO = new OfflineDAO(this);
        sharedPrefDAO = new PrefManager(context);
        fontHolder = new FontHolder(context);
        rootConfig = offlineDAO.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appTexts = rootConfig.getAppText();
        isDark = sharedPrefDAO.g();

        // FLAG_SECURE keeps the window out of screenshots and non-secure displays. It is set or
        // cleared according to the config check, so the window never keeps a flag from before.
        if (SecureFlagHelper.isEnabled(appConfig, "1")) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Only the exact lowercase "rtl" gives 1; "RTL" or any other value gives 0.
        LayoutDirectionHelper.setLayoutDirection(activity, appConfig.getAppLayoutsDirection().equals("rtl") ? 1 : 0);
        AppUtil.applyActivitySettings(sharedPrefDAO, activity);

        bind = ActivityEditProfileBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());
        // Styling comes first and sets fixed looks. FillFromUser then styles the two change
        // buttons with an add or change label that depends on the user.
        ColorsAndBackgroundsHandler();
        FillFromUser();

        // Saving needs the online DAO; until it is ready the save card does nothing.
        bind.saveCard.setEnabled(false);
        // The callback runs once the online DAO is ready. Only then is the save card turned on and
        // do the four action buttons get listeners.
        onlineDAO = new OnlineDAO(appTexts, appConfig, context, new OnlineDAO.CompletionCallback() {
            @Override
            public void onComplete() {
                bind.saveCard.setEnabled(true);
                bind.saveCard.setOnClickListener(new BaseAction() {
                    @Override
                    public void a() {
                        SaveProfile();
                    }
                });
                bind.addressChangesBtn.setOnClickListener(new BaseAction() {
                    @Override
                    public void a() {
                        ShowAddressDialog();
                    }
                });
                bind.editBtnCardPhone.setOnClickListener(new BaseAction() {
                    @Override
                    public void a() {
                        ShowChangeDialog(true);
                    }
                });
                bind.editBtnCardEmail.setOnClickListener(new BaseAction() {
                    @Override
                    public void a() {
                        ShowChangeDialog(false);
                    }
                });
            }

            @Override
            public void onError(String errorMessage) {
                ToastHelper.show("Error: ", errorMessage, context);
            }
        });
    }

    /**
     * Sets the action bar, the screen background and the fixed look of titles, read-only values,
     * inputs and buttons; text that depends on the user is set later by FillFromUser.
     */
    private void ColorsAndBackgroundsHandler() {
        bind.actionbarTitle.setText(appTexts.getEditProfile());
        AppUtil.styleActionBar(context, appConfig, fontHolder, isDark, bind.backIcon, bind.actionbarTitle, bind.actionbar);
        bind.backIcon.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                onBackPressed();
            }
        });
        // resolveColor receives the dark flag, so the same config colour can resolve differently
        // in the dark theme. The dialogs use the same call so they match the screen.
        bind.root.setBackgroundColor(AppUtil.resolveColor(appConfig, context, isDark, appConfig.getAccountBackgroundColor(), 5));

        styleTitle(bind.titlePhone, appTexts.getPhone());
        styleTitle(bind.titleEmail, appTexts.getEmail());
        styleTitle(bind.titleName, appTexts.getName());
        styleTitle(bind.titleMelliCode, appTexts.getMelliCode());
        styleTitle(bind.addressTitle, appTexts.getPostalAddress());
        styleTitle(bind.titlePostalCode, appTexts.getPostalCode());
        styleTitle(bind.titleCreditCard, appTexts.getCreditCardNumber());

        // Mobile number and email are shown on the locked background: they are not edited here.
        styleLocked(bind.dataPhone);
        styleLocked(bind.dataEmail);
        // The address is shown read-only as well; it changes only through the address dialog.
        styleLocked(bind.addressTv);

        styleField(bind.edittextName, appTexts.getName());
        styleField(bind.edittextMelliCode, appTexts.getMelliCode());
        styleField(bind.edittextPostalCode, appTexts.getPostalCode());
        styleField(bind.edittextCreditCard, appTexts.getCreditCardNumber());

        styleButton(bind.addressChangesBtn, bind.addressChangesBtnText, appTexts.getEditInfo());
        styleButton(bind.saveCard, bind.saveText, appTexts.getSave());
        // The loading indicator takes the place of the save text while a save runs; onBackPressed
        // reads its visibility.
        bind.saveLoading.setIndicator(appConfig.getLoadingModel());
        LoadingStyler.applyIndicatorColor(appConfig, bind.saveLoading);
    }

    /**
     * Shared by the screen's titles and the dialogs' titles so they look alike.
     */
    private void styleTitle(TextView title, String text) {
        title.setText(text);
        X1.a(appConfig, fontHolder, true, title);
        title.setTextColor(AppUtil.parseColor(appConfig.getEditProfileHeaderTextColor()));
    }

    /**
     * Each call makes a new drawable, so views never share one background instance.
     */
    private GradientDrawable fieldBackground(String color) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(Y1.a(appConfig));
        background.setColor(AppUtil.parseColor(color));
        return background;
    }

    private void styleLocked(TextView view) {
        X1.a(appConfig, fontHolder, false, view);
        view.setTextColor(AppUtil.parseColor(appConfig.getEditProfileFieldsTextColor()));
        view.setBackground(fieldBackground(appConfig.getEditProfileLockedFieldsBgColor()));
        // 12 dp is converted to pixels on every side, so the padding scales with screen density.
        view.setPadding(AppUtil.dpToPx(12), AppUtil.dpToPx(12), AppUtil.dpToPx(12), AppUtil.dpToPx(12));
    }

    private void styleField(EditText field, String hint) {
        field.setHint(hint);
        FontStyler.apply(appConfig, fontHolder, false, field);
        field.setTextColor(AppUtil.parseColor(appConfig.getEditProfileFieldsTextColor()));
        field.setHintTextColor(AppUtil.parseColor(appConfig.getEditProfileFieldsHintColor()));
        field.setBackground(fieldBackground(appConfig.getEditProfileFieldsBgColor()));
    }

    /**
     * Used for every button on the screen and in the dialogs, cancel buttons included, so all of
     * them take the save button colours from the config.
     */
    private void styleButton(androidx.cardview.widget.CardView card, TextView text, String label) {
        card.setCardBackgroundColor(AppUtil.parseColor(appConfig.getEditProfileSaveBtnColor()));
        card.setRadius(Y1.a(appConfig));
        text.setText(label);
        X1.a(appConfig, fontHolder, false, text);
        text.setTextColor(AppUtil.parseColor(appConfig.getEditProfileSaveBtnTextColor()));
    }

    /** Fills the form from the user cached in the root config; without one the fields stay empty. */
    private void FillFromUser() {
        // The user comes from the RootConfig loaded in onCreate; it is not fetched again.
        UserObject user = rootConfig.getUserObject();
        if (user == null) {
            // Returning early leaves province, city and address as empty strings and skips
            // ShowAddress. The address line then keeps the layout's own text, and the change
            // buttons get no label.
            return;
        }
        bind.dataPhone.setText(user.getPhone());
        bind.dataEmail.setText(user.getEmail());
        // A missing mobile number or email can be added, a present one changed.
        styleButton(bind.editBtnCardPhone, bind.editBtnTextPhone, isBlank(user.getPhone()) ? appTexts.getAddPhone() : appTexts.getChangePhone());
        styleButton(bind.editBtnCardEmail, bind.editBtnTextEmail, isBlank(user.getEmail()) ? appTexts.getAddEmail() : appTexts.getChangeEmail());
        bind.edittextName.setText(user.getName());
        bind.edittextMelliCode.setText(user.getMelliCode());
        bind.edittextPostalCode.setText(user.getPostalCode());
        bind.edittextCreditCard.setText(user.getCreditCardNumber());
        // nonNull turns a missing value into an empty string, so later trim and equals calls never
        // meet null.
        province = nonNull(user.getProvince());
        city = nonNull(user.getCity());
        address = nonNull(user.getAddress());
        ShowAddress();
    }

    /**
     * Blank means null, empty or spaces only. For example, a phone of " " counts as blank, so the
     * button offers add rather than change.
     */
    private static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }

    /**
     * Joins the non-blank parts in province, city, address order with the separator, trimming
     * each. For example, province "A", city " " and address "B 2" give "A، B 2". With all three
     * blank, the please-enter-address text is shown instead.
     */
    private void ShowAddress() {
        StringBuilder shown = new StringBuilder();
        for (String part : new String[]{province, city, address}) {
            if (!part.trim().isEmpty()) {
                if (shown.length() > 0) {
                    shown.append("، ");
                }
                shown.append(part.trim());
            }
        }
        bind.addressTv.setText(shown.length() == 0 ? appTexts.getPleaseEnterAddress() : shown.toString());
    }

    /**
     * Trimmed input; every check and request in this class uses it, so spaces around a value are
     * never sent.
     */
    private static String text(EditText field) {
        return field.getText().toString().trim();
    }

    /** Checks the name and sends the form; the form is locked until the answer comes. */
    private void SaveProfile() {
        AppUtil.hideKeyboard(activity);
        // A guest gets a message and nothing is sent; the same check guards the address and change
        // dialogs.
        if (!offlineDAO.isLoggedIn()) {
            AppUtil.showMessage(appConfig, activity, bind.root, appTexts.getYouAreNotLoggedInYet());
            return;
        }
        // Only the name is checked here. National code, postal code and card number are sent as
        // typed and trimmed, even when empty.
        if (!AppUtil.hasText(bind.edittextName)) {
            AppUtil.showMessage(appConfig, activity, bind.root, appTexts.getNameCantBeEmpty());
            return;
        }
        // The address parts come from the saved fields, not from any input, so the form carries
        // whatever the address dialog last saved.
        ProfileForm form = new ProfileForm(this, text(bind.edittextName), province, city, address,
                text(bind.edittextPostalCode), text(bind.edittextMelliCode), text(bind.edittextCreditCard));
        AppUtil.m0(bind.dataEnterRoot, false);
        // The save card is turned off and its text swapped for the loader, so a second tap cannot
        // send the form twice.
        bind.saveCard.setEnabled(false);
        bind.saveText.setVisibility(View.GONE);
        bind.saveLoading.setVisibility(View.VISIBLE);
        // The user id is read from the offline DAO at send time; SaveProfileRequest takes the
        // request from here.
        new SaveProfileRequest(form).send(onlineDAO, offlineDAO.getUserId());
    }

    /** Opens the province, city and address dialog, filled with the current values. */
    private void ShowAddressDialog() {
        if (!offlineDAO.isLoggedIn()) {
            AppUtil.showMessage(appConfig, activity, bind.root, appTexts.getYouAreNotLoggedInYet());
            return;
        }
        // A new dialog and binding are made each time it opens, so input from a cancelled dialog
        // is not kept.
        Dialog dialog = new Dialog(activity);
        DialogAccountEditInfoBinding dialogBind = DialogAccountEditInfoBinding.inflate(getLayoutInflater());
        dialog.setContentView(dialogBind.getRoot());
        // The window is made transparent and full width, so the rounded background drawn on the
        // root is the visible shape.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        GradientDrawable dialogBackground = new GradientDrawable();
        dialogBackground.setCornerRadius(Y1.a(appConfig));
        dialogBackground.setColor(AppUtil.resolveColor(appConfig, context, isDark, appConfig.getAccountBackgroundColor(), 5));
        dialogBind.rootDialog.setBackground(dialogBackground);

        dialogBind.title.setText(appTexts.getEditInfo());
        X1.a(appConfig, fontHolder, true, dialogBind.title);
        dialogBind.title.setTextColor(AppUtil.parseColor(appConfig.getEditProfileHeaderTextColor()));
        dialogBind.descText.setText(appTexts.getEditExplain());
        X1.a(appConfig, fontHolder, false, dialogBind.descText);
        dialogBind.descText.setTextColor(AppUtil.parseColor(appConfig.getEditProfileFieldsTextColor()));
        styleTitle(dialogBind.titleProvince, appTexts.getProvince());
        styleTitle(dialogBind.titleCity, appTexts.getCity());
        styleTitle(dialogBind.titleAddress, appTexts.getPostalAddress());
        styleField(dialogBind.provinceData, appTexts.getProvince());
        styleField(dialogBind.cityData, appTexts.getCity());
        styleField(dialogBind.addressData, appTexts.getPostalAddress());
        // Starting from the saved values lets the confirm click detect that nothing changed.
        dialogBind.provinceData.setText(province);
        dialogBind.cityData.setText(city);
        dialogBind.addressData.setText(address);
        styleButton(dialogBind.confirmBtnCard, dialogBind.confirmBtnText, appTexts.getSaveAddress());
        styleButton(dialogBind.cancelCard, dialogBind.cancelBtnText, appTexts.getCancel());
        dialogBind.loading.setIndicator(appConfig.getLoadingModel());
        LoadingStyler.applyIndicatorColor(appConfig, dialogBind.loading);

        dialogBind.cancelCard.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                dialog.dismiss();
            }
        });
        dialogBind.confirmBtnCard.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                String newProvince = text(dialogBind.provinceData);
                String newCity = text(dialogBind.cityData);
                String newAddress = text(dialogBind.addressData);
                // Only the address is required; province and city may be left empty.
                if (newAddress.isEmpty()) {
                    // Messages go to the dialog's decor view, so they appear over the dialog
                    // rather than behind it on the screen.
                    AppUtil.showMessage(0, appConfig, activity, (ViewGroup) dialog.getWindow().getDecorView(), appTexts.getPleaseEnterAddress());
                    return;
                }
                // When all three equal the saved values, for example when nothing was edited, no
                // request is sent.
                if (newProvince.equals(province) && newCity.equals(city) && newAddress.equals(address)) {
                    AppUtil.showMessage(0, appConfig, activity, (ViewGroup) dialog.getWindow().getDecorView(), appTexts.getAddressHasNoChanges());
                    return;
                }
                // The input view gives way to the loading view until EditProfileResultCallback
                // hears the answer.
                dialogBind.enterDataRoot.setVisibility(View.GONE);
                dialogBind.loadingRoot.setVisibility(View.VISIBLE);
                // The fields keep the old values while the request runs; FinishProfileUpdate is
                // what writes the new ones.
                new EditProfileSaveState(EditProfileActivity.this, dialog, dialogBind, newProvince, newCity, newAddress)
                        .send(onlineDAO, offlineDAO.getUserId());
            }
        });
        dialog.show();
    }

    /**
     * A saved address: it becomes the screen's and the cached user's, and the calling screen is
     * told the profile changed.
     */
    private void FinishProfileUpdate(String newProvince, String newCity, String newAddress) {
        // The fields are updated first, so ShowAddress displays the new values.
        province = newProvince;
        city = newCity;
        address = newAddress;
        ShowAddress();
        // The root config is read fresh from storage rather than reusing the copy from onCreate.
        // Only the three address fields are set, and then it is saved back. With no cached user
        // nothing is stored, but the screen still updates.
        RootConfig cached = offlineDAO.getRootConfig();
        if (cached.getUserObject() != null) {
            cached.getUserObject().setProvince(newProvince);
            cached.getUserObject().setCity(newCity);
            cached.getUserObject().setAddress(newAddress);
            offlineDAO.saveRootConfig(cached);
        }
        // RESULT_OK tells the calling screen that a change was made; this class never sets any
        // other result.
        setResult(RESULT_OK);
        AppUtil.showMessage(1, appConfig, activity, bind.root, appTexts.getAddressSubmittedSuccessfully());
    }

    /** A dialog on the screen's background, as the address dialog has it. */
    private Dialog PhoneEmailDialog(View content, View root, TextView title, String titleText, TextView desc,
            String descText, EditText field, String hint, com.wang.avi.AVLoadingIndicatorView loading) {
        // Only builds and styles the dialog; the caller sets the button labels and listeners and
        // shows it.
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(content);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        GradientDrawable dialogBackground = new GradientDrawable();
        dialogBackground.setCornerRadius(Y1.a(appConfig));
        dialogBackground.setColor(AppUtil.resolveColor(appConfig, context, isDark, appConfig.getAccountBackgroundColor(), 5));
        root.setBackground(dialogBackground);
        styleTitle(title, titleText);
        desc.setText(descText);
        X1.a(appConfig, fontHolder, false, desc);
        desc.setTextColor(AppUtil.parseColor(appConfig.getEditProfileFieldsTextColor()));
        styleField(field, hint);
        loading.setIndicator(appConfig.getLoadingModel());
        LoadingStyler.applyIndicatorColor(appConfig, loading);
        return dialog;
    }

    /**
     * Sends User/change_phone_email_request {id, phone or email} or, with the code,
     * User/change_phone_email_verify {id, phone or email, otp}.
     */
    private void SendPhoneEmail(String fun, boolean phone, String identity, String otp,
            EditProfileItemTask.EditProfileItemResponseListener listener) {
        // The payload carries the package name and the user id; the identity then goes under
        // "phone" or "email" depending on the flag.
        HashMap payload = U1.a(
                "packagename", "majoris.demos.boutique",
                "id", offlineDAO.getUserId());
        payload.put(phone ? "phone" : "email", identity);
        // A null otp marks the request stage; the verify stage adds the code.
        if (otp != null) {
            payload.put("otp", otp);
        }
        MajorRequestJson requestBody = new MajorRequestJson(onlineDAO.engineKey, "User", fun, payload);
        // The request runs asynchronously. Its answer goes to EditProfileItemResponseHandler
        // together with the DAO and the listener the dialog supplied.
        onlineDAO.apiService.sendRequest(requestBody).enqueue(new EditProfileItemResponseHandler(onlineDAO, listener));
    }

    /** Asks for the new mobile number or email and has a code sent to it. */
    private void ShowChangeDialog(boolean phone) {
        if (!offlineDAO.isLoggedIn()) {
            AppUtil.showMessage(appConfig, activity, bind.root, appTexts.getYouAreNotLoggedInYet());
            return;
        }
        // A fresh binding per opening, so earlier input is not kept.
        DialogChangePhoneEmailRequestBinding dialogBind = DialogChangePhoneEmailRequestBinding.inflate(getLayoutInflater());
        Dialog dialog = PhoneEmailDialog(dialogBind.getRoot(), dialogBind.rootDialog, dialogBind.title,
                phone ? appTexts.getNewPhone() : appTexts.getNewEmail(), dialogBind.descText,
                phone ? appTexts.getNewPhoneDesc() : appTexts.getNewEmailDesc(), dialogBind.editText,
                phone ? appTexts.getPhone() : appTexts.getEmail(), dialogBind.loading);
        styleButton(dialogBind.confirmBtnCard, dialogBind.confirmBtnText, appTexts.getSendOtp());
        styleButton(dialogBind.cancelCard, dialogBind.cancelBtnText, appTexts.getCancel());
        dialogBind.cancelCard.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                dialog.dismiss();
            }
        });
        dialogBind.confirmBtnCard.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                // Empty input and badly formed input get different messages; a request goes out
                // only when both checks pass.
                String value = text(dialogBind.editText);
                String refusal = null;
                if (value.isEmpty()) {
                    refusal = phone ? appTexts.getPhoneCantBeEmpty() : appTexts.getEmailCantBeEmpty();
                } else if (phone ? !AppUtil.isValidPhone(dialogBind.editText) : !value.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    // The email message is a format string filled with the email label.
                    refusal = phone ? appTexts.getPhoneIsWrong() : String.format(appTexts.getEmailAddressIsNotValid(), appTexts.getEmail());
                }
                if (refusal != null) {
                    AppUtil.showMessage(0, appConfig, activity, (ViewGroup) dialog.getWindow().getDecorView(), refusal);
                    return;
                }
                // The mobile number is normalised before it is sent. That same normalised form is
                // what the code dialog shows and what is stored after verification.
                String identity = phone ? AppUtil.normalizePhone(value) : value;
                dialogBind.enterDataRoot.setVisibility(View.GONE);
                dialogBind.loadingRoot.setVisibility(View.VISIBLE);
                SendPhoneEmail("change_phone_email_request", phone, identity, null, new EditProfileItemTask.EditProfileItemResponseListener() {
                    @Override
                    public void onSuccess(Bs5Response response) {
                        // The answer can arrive after the screen has closed; the views and dialogs
                        // of a destroyed activity are then left alone.
                        if (activity.isDestroyed()) return;
                        // On success the request dialog closes, the server's message is shown, and
                        // the code dialog opens for the same identity.
                        dialog.dismiss();
                        AppUtil.showMessage(appConfig, activity, bind.root, response.getFa());
                        ShowVerifyDialog(phone, identity);
                    }

                    @Override
                    public void onError2(SimpleError error) {
                        if (activity.isDestroyed()) return;
                        // On failure the input view comes back with its text still there, so the
                        // user can correct it and retry.
                        dialogBind.enterDataRoot.setVisibility(View.VISIBLE);
                        dialogBind.loadingRoot.setVisibility(View.GONE);
                        AppUtil.showMessage(0, appConfig, activity, (ViewGroup) dialog.getWindow().getDecorView(), error.getErrorMessage());
                    }
                });
            }
        });
        dialog.show();
    }

    /**
     * Takes the code sent to the new mobile number or email; once the server accepts it, the new
     * one is the user's, on the screen and in the cached user.
     */
    private void ShowVerifyDialog(boolean phone, String identity) {
        DialogChangePhoneEmailOptVerifyBinding dialogBind = DialogChangePhoneEmailOptVerifyBinding.inflate(getLayoutInflater());
        // The description shows the identity under the prompt, so the user sees where the code was
        // sent; the code field gets no hint.
        Dialog dialog = PhoneEmailDialog(dialogBind.getRoot(), dialogBind.rootDialog, dialogBind.title,
                phone ? appTexts.getVerifyPhone() : appTexts.getVerifyEmail(), dialogBind.descText,
                appTexts.getEnterOtpInBox() + "\n" + identity, dialogBind.otp, "", dialogBind.loading);
        styleButton(dialogBind.confirmBtnCard, dialogBind.confirmBtnText, appTexts.getSubmitOtp());
        styleButton(dialogBind.cancelCard, dialogBind.cancelBtnText, appTexts.getCancel());
        dialogBind.cancelCard.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                dialog.dismiss();
            }
        });
        dialogBind.confirmBtnCard.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                String otp = text(dialogBind.otp);
                // Only an empty code is refused locally.
                if (otp.isEmpty()) {
                    AppUtil.showMessage(0, appConfig, activity, (ViewGroup) dialog.getWindow().getDecorView(), appTexts.getOtpCantBeEmpty());
                    return;
                }
                // The input view gives way to the loader until the answer comes.
                dialogBind.enterDataRoot.setVisibility(View.GONE);
                dialogBind.loadingRoot.setVisibility(View.VISIBLE);
                SendPhoneEmail("change_phone_email_verify", phone, identity, otp, new EditProfileItemTask.EditProfileItemResponseListener() {
                    @Override
                    public void onSuccess(Bs5Response response) {
                        if (activity.isDestroyed()) return;
                        dialog.dismiss();
                        FinishPhoneEmailChange(phone, identity);
                    }

                    @Override
                    public void onError2(SimpleError error) {
                        if (activity.isDestroyed()) return;
                        dialogBind.enterDataRoot.setVisibility(View.VISIBLE);
                        dialogBind.loadingRoot.setVisibility(View.GONE);
                        AppUtil.showMessage(0, appConfig, activity, (ViewGroup) dialog.getWindow().getDecorView(), error.getErrorMessage());
                    }
                });
            }
        });
        dialog.show();
    }

    private void FinishPhoneEmailChange(boolean phone, String identity) {
        // Whether the value was empty is read before setText overwrites it. It picks added or
        // changed for the message; for example, an empty email field gives the email-added text.
        boolean added = (phone ? bind.dataPhone : bind.dataEmail).getText().toString().trim().isEmpty();
        (phone ? bind.dataPhone : bind.dataEmail).setText(identity);
        (phone ? bind.editBtnTextPhone : bind.editBtnTextEmail).setText(phone ? appTexts.getChangePhone() : appTexts.getChangeEmail());
        // The button now always offers change, since a value exists. The stored user gets the new
        // value with its verify flag set to 1. With no cached user, only the screen changes.
        RootConfig cached = offlineDAO.getRootConfig();
        if (cached.getUserObject() != null) {
            if (phone) {
                cached.getUserObject().setPhone(identity);
                cached.getUserObject().setPhoneVerify(1);
            } else {
                cached.getUserObject().setEmail(identity);
                cached.getUserObject().setEmailVerify(1);
            }
            offlineDAO.saveRootConfig(cached);
        }
        setResult(RESULT_OK);
        String message = phone ? (added ? appTexts.getPhoneAddedSuccessfully() : appTexts.getPhoneChangedSuccessfully())
                : (added ? appTexts.getEmailAddedSuccessfully() : appTexts.getEmailChangedSuccessfully());
        AppUtil.showMessage(1, appConfig, activity, bind.root, message);
    }

    /**
     * Static entry so that code outside the class can deliver a saved address to the private
     * FinishProfileUpdate.
     */
    public static void finishProfileUpdate(EditProfileActivity host, String province, String city, String address) {
        host.FinishProfileUpdate(province, city, address);
    }

    @Override
    public void onBackPressed() {
        // While a save runs the form is disabled; leaving then would lose its answer.
        if (bind != null && bind.saveLoading.getVisibility() == View.VISIBLE) {
            // If bind is still null, the screen simply finishes.
            AppUtil.showMessage(appConfig, activity, bind.root, appTexts.getPleaseWait());
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The offline DAO opened in onCreate is closed with the screen; the null check covers
        // destruction before it was created.
        if (offlineDAO != null) {
            offlineDAO.close();
        }
    }
}
