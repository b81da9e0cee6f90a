/*
 * Follows the login screen's lifecycle. onCreate loads the config, texts and theme flag, and
 * onCreateView styles the form and starts OnlineDAO with the submit button hidden until
 * SignupCallback makes it usable. SubmitRegistration checks the form in a fixed order and stops at
 * the first problem with one message. It then sends the request through RegisterResponseCallback
 * to RegisterResultListener. Both answers clear the host's userDataIsLoading flag and bring the
 * button back; success stores the returned key and then closes AccountActivity or shows the
 * logged-in screen, as the config says.
 */
package ir.almelix.mpapp.fragments.account;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ir.almelix.mpapp.activities.AccountActivity;
import ir.almelix.mpapp.databinding.FragmentAccountRegisterBinding;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppDialogs;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.tapsell.plus.BaseAction;
import ir.tapsell.plus.CardStyler;
import ir.tapsell.plus.FontApplier;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.FontStyler;
import ir.tapsell.plus.LoadingStyler;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.PrefManager;
import ir.tapsell.plus.RegisterResponseCallback;
import ir.tapsell.plus.TextColorStyler;
import ir.tapsell.plus.U1;
import ir.tapsell.plus.X1;
import ir.tapsell.plus.Y1;

import java.util.HashMap;

/**
 * Sign-up screen of AccountActivity: name, mobile number or email (as the config's
 * signup_phone_or_email says), password and the agreement to the rules, sent as User/register.
 * The answer is the new user's key, which logs the user in at once.
 */
public class RegisterFragment extends Fragment {

    /**
     * All of these are set in onCreate and read by every later step.
     */
    private AccountActivity activity;
    private Context context;
    private OfflineDAO offlineDAO;
    private OnlineDAO onlineDAO;
    private PrefManager sharedPrefDAO;
    private FontHolder fontHolder;

    private RootConfig rootConfig;
    private AppConfig appConfig;
    private AppText appTexts;
    private boolean isDark;

    FragmentAccountRegisterBinding bind;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be AccountActivity; its loading flag blocks back while sign-up runs.
        activity = (AccountActivity) getActivity();
        context = getActivity();
        offlineDAO = new OfflineDAO(context);
        sharedPrefDAO = new PrefManager(context);
        fontHolder = new FontHolder(context);

        rootConfig = offlineDAO.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appTexts = rootConfig.getAppText();
        isDark = sharedPrefDAO.g();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bind = FragmentAccountRegisterBinding.inflate(inflater, container, false);

        ColorsAndBackgroundsHandler();
        // Submit stays hidden until OnlineDAO is ready; SignupCallback shows it and attaches
        // SignupSubmitTask.
        bind.submitCard.setVisibility(View.GONE);
        onlineDAO = new OnlineDAO(appTexts, appConfig, context, new SignupCallback(this));

        return bind.getRoot();
    }

    /** True when the config asks for a mobile number rather than an email. */
    private boolean usesPhone() {
        // An exact, case-sensitive match, so "Phone" or " phone" selects email.
        return appConfig.getSignupPhoneOrEmail().equals("phone");
    }

    private void ColorsAndBackgroundsHandler() {
        bind.headerTv.setText(appTexts.getRegister());
        X1.a(appConfig, fontHolder, true, bind.headerTv);
        bind.headerTv.setTextColor(AppUtil.resolveTextColor(context, isDark, appConfig.getAppEnvironmentHeaderTextsColor(), 5));

        // A value under two characters, e.g. "", counts as no header image.
        if (appConfig.getAccountHeaderImage().length() < 2) {
            bind.headerImage.setVisibility(View.GONE);
        } else {
            bind.headerImage.setVisibility(View.VISIBLE);
            AppUtil.loadImage(context, appConfig.getAccountHeaderImage(), bind.headerImage, appConfig, isDark);
        }

        bind.loading.setIndicator(appConfig.getLoadingModel());
        LoadingStyler.applyIndicatorColor(appConfig, bind.loading);

        // All four boxes are styled even though either email or phone will be hidden, so whichever
        // one shows is already styled.
        styleField(bind.name, appTexts.getName());
        styleField(bind.email, appTexts.getEmail());
        styleField(bind.phone, appTexts.getPhone());
        styleField(bind.password, appTexts.getPassword());

        // Only the exact "phone" asks for a mobile number, as on the recovery screen.
        if (usesPhone()) {
            bind.phone.setVisibility(View.VISIBLE);
            bind.email.setVisibility(View.GONE);
        } else {
            bind.phone.setVisibility(View.GONE);
            bind.email.setVisibility(View.VISIBLE);
        }

        bind.rulesText.setText(appTexts.getRulesAndCondition());
        X1.a(appConfig, fontHolder, true, bind.rulesText);
        bind.rulesText.setTextColor(AppUtil.resolveTextColor(context, isDark, appConfig.getAppEnvironmentClickableTextsColor(), 5));
        bind.iAgreeText.setText(appTexts.getIAgreedTo());
        X1.a(appConfig, fontHolder, false, bind.iAgreeText);
        bind.iAgreeText.setTextColor(AppUtil.resolveTextColor(context, isDark, appConfig.getAppEnvironmentHeaderTextsColor(), 4));
        // Tapping the sentence ticks the box as well.
        bind.iAgreeText.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                bind.iAgreeCheckbox.toggle();
            }
        });

        CardStyler.style(appConfig, bind.submitCard);
        bind.submitCard.setRadius(Y1.a(appConfig));
        bind.submitText.setText(appTexts.getSubmitAndEnter());
        X1.a(appConfig, fontHolder, false, bind.submitText);
        FontApplier.applyButtonTextColor(appConfig, bind.submitText);

        bind.alreadyHaveAccountText.setText(appTexts.getAlreadyHaveAccount());
        X1.a(appConfig, fontHolder, false, bind.alreadyHaveAccountText);
        bind.alreadyHaveAccountText.setTextColor(AppUtil.resolveTextColor(context, isDark, appConfig.getAppEnvironmentHeaderTextsColor(), 4));

        bind.loginNowText.setText(appTexts.getLogin());
        X1.a(appConfig, fontHolder, true, bind.loginNowText);
        bind.loginNowText.setTextColor(AppUtil.resolveTextColor(context, isDark, appConfig.getAppEnvironmentClickableTextsColor(), 5));
        GradientDrawable linkBg = new GradientDrawable();
        linkBg.setCornerRadius(Y1.a(appConfig));
        linkBg.setColor(AppUtil.parseColor("#b4babd0f"));
        linkBg.setStroke(AppUtil.dpToPx(1), AppUtil.parseColor("#5988a059"));
        bind.loginNowText.setBackground(linkBg);
        // The login link is wired at once, unlike the submit button, which waits for OnlineDAO.
        bind.loginNowText.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                AccountActivity.replaceFragment(activity, new LoginFragment(), "LoginFragment");
            }
        });
    }

    /** Gives an input box the app's font, text colours and rounded background. */
    private void styleField(EditText field, String hint) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(Y1.a(appConfig));
        background.setColor(AppUtil.resolveColor(appConfig, context, isDark, appConfig.getAppEnvironmentBackgroundOfTextsColor(), 3));
        background.setStroke(AppUtil.dpToPx(2), AppUtil.resolveColor(appConfig, activity, isDark, "#292b2c1c", 1));
        field.setHint(hint);
        field.setHintTextColor(AppUtil.resolveTextColor(context, isDark, appConfig.getAppEnvironmentTransparentTextColor(), 2));
        FontStyler.apply(appConfig, fontHolder, false, field);
        TextColorStyler.apply(appConfig, context, isDark, 4, field);
        field.setBackground(background);
    }

    /**
     * Checks the form and sends User/register {name, phone or email, password, device_name,
     * device_id}. The password must have at least the configured number of characters (4 when
     * unset).
     */
    private void SubmitRegistration() {
        // The keyboard is hidden before any check, so it is gone whether the form passes or fails.
        AppUtil.hideKeyboard(activity);
        // The checks run name, phone or email, password, length, then agreement. The first failure
        // shows its message and returns before anything is sent.
        if (!AppUtil.hasText(bind.name)) {
            AppUtil.showMessage(appConfig, activity, bind.root, appTexts.getNameCantBeEmpty());
            return;
        }
        String identityKey;
        String identity;
        if (usesPhone()) {
            if (!AppUtil.hasText(bind.phone)) {
                AppUtil.showMessage(appConfig, activity, bind.root, appTexts.getPhoneCantBeEmpty());
                return;
            }
            if (!AppUtil.isValidPhone(bind.phone)) {
                AppUtil.showMessage(appConfig, activity, bind.root, appTexts.getPhoneIsWrong());
                return;
            }
            identityKey = "phone";
            // Only the normalized form is sent and kept.
            identity = AppUtil.normalizePhone(bind.phone.getText().toString());
        } else {
            if (!AppUtil.hasText(bind.email)) {
                AppUtil.showMessage(appConfig, activity, bind.root, appTexts.getEmailCantBeEmpty());
                return;
            }
            identity = bind.email.getText().toString().trim();
            if (!identity.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                AppUtil.showMessage(appConfig, activity, bind.root, String.format(appTexts.getEmailAddressIsNotValid(), appTexts.getEmail()));
                return;
            }
            identityKey = "email";
        }
        if (!AppUtil.hasText(bind.password)) {
            AppUtil.showMessage(appConfig, activity, bind.root, appTexts.getPasswordCantBeEmpty());
            return;
        }
        // Taken untrimmed, so spaces count toward the length check below.
        String password = bind.password.getText().toString();
        // A configured "8" rejects a 6-character password with the message formatted with 8. A
        // value that reads as 0 falls back to 4.
        int minLength = AppUtil.toInt(appConfig.getPasswordMinLength());
        if (minLength == 0) {
            minLength = 4;
        }
        if (password.length() < minLength) {
            AppUtil.showMessage(appConfig, activity, bind.root, String.format(appTexts.getPasswordMustBeAtLeastNChars(), minLength));
            return;
        }
        // The agreement is checked last, so the user sees any field errors before this one.
        if (!bind.iAgreeCheckbox.isChecked()) {
            AppUtil.showMessage(appConfig, activity, bind.root, appTexts.getYouCantSignupWithoutAgreeWithRules());
            return;
        }

        // Hiding the button stops a second submit until an answer shows it again.
        bind.submitCard.setVisibility(View.GONE);
        bind.loading.setVisibility(View.VISIBLE);
        activity.userDataIsLoading = true;
        offlineDAO.t(identity);

        // The name is trimmed here, though the password is not.
        HashMap payload = U1.a(
                "packagename", "majoris.demos.boutique",
                "name", bind.name.getText().toString().trim());
        // identityKey is "phone" or "email", so only one of the two is sent.
        payload.put(identityKey, identity);
        payload.put("password", password);
        payload.put("device_name", AppUtil.getDeviceName());
        payload.put("device_id", AppUtil.getDeviceId(context));
        MajorRequestJson requestBody = new MajorRequestJson(onlineDAO.engineKey, "User", "register", payload);
        // RegisterResponseCallback hands either the raw answer text or an error to
        // RegisterResultListener.
        onlineDAO.apiService.sendRequest(requestBody).enqueue(new RegisterResponseCallback(onlineDAO, new RegisterResultListener()));
    }

    /** Handles the sign-up answer; no view is touched once the activity is gone. */
    private final class RegisterResultListener implements RegisterFragment$RegisterCallback {
        @Override
        public void onSuccess(String response) {
            if (activity.isDestroyed()) return;
            activity.userDataIsLoading = false;
            bind.submitCard.setVisibility(View.VISIBLE);
            bind.loading.setVisibility(View.GONE);
            // The answer is the new user's key as plain text; storing it logs the user in.
            offlineDAO.q(response.trim());
            // -1 is Activity.RESULT_OK, so the screen that opened this one learns that the account
            // state changed.
            activity.setResult(-1);
            AppUtil.showMessage(appConfig, activity, bind.root, appTexts.getYouRegisteredSuccessfully());
            // The same closing rule as after login: only a trimmed "1" closes the screen, after
            // 700 ms.
            if (appConfig.getCloseAccountActivityAfterLogin().trim().equals("1")) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.blackOut();
                        activity.finish();
                        activity.overridePendingTransition(0, 0);
                    }
                }, 700L);
            } else {
                AccountActivity.replaceFragment(activity, new LogedInUserFragment(), "LogedInUserFragment");
            }
        }

        @Override
        public void onError(SimpleError error) {
            // A refused sign-up keeps the form as filled and re-enables submit, so the user can
            // correct it and send again.
            if (activity.isDestroyed()) return;
            activity.userDataIsLoading = false;
            bind.submitCard.setVisibility(View.VISIBLE);
            bind.loading.setVisibility(View.GONE);
            AppDialogs dialog = new AppDialogs(bind.root, activity, rootConfig, offlineDAO);
            dialog.showSimpleDialog(appTexts.getError(), error.getErrorMessage(), true);
        }
    }

    /**
     * Static accessors for code outside the class that holds only a RegisterFragment reference.
     */
    public static void submitRegistration(RegisterFragment fragment) {
        fragment.SubmitRegistration();
    }

    public static AppConfig getAppConfig(RegisterFragment fragment) {
        return fragment.appConfig;
    }

    public static AccountActivity getHostActivity(RegisterFragment fragment) {
        return fragment.activity;
    }

    public static Context getContext(RegisterFragment fragment) {
        return fragment.context;
    }
}
