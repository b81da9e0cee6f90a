/*
 * Builds and runs the login screen in three stages. onCreate reads the stored config, texts and
 * theme flag. onCreateView styles every view and starts OnlineDAO with the submit button hidden;
 * OnlineDaoReady, reached through the static onOnlineDaoReady, then wires the links and the
 * prefill. SubmitLogin either sends a password login, answered through LoginCallback into
 * LoginResultListener, or falls back to SendLoginCode when the password box is empty. Each path
 * sets the host activity's userDataIsLoading flag and hides the button before sending, and every
 * answer undoes both.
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
import ir.almelix.mpapp.databinding.FragmentAccountLoginBinding;
import ir.almelix.mpapp.dataproviders.LoginCallback;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.ActionRouter;
import ir.almelix.mpapp.libraries.AppDialogs;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Bs5Response;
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
import ir.tapsell.plus.TextColorStyler;
import ir.tapsell.plus.U1;
import ir.tapsell.plus.X1;
import ir.tapsell.plus.Y1;

import java.util.HashMap;

/**
 * Login screen of AccountActivity: the user enters a username (mobile number or email) and a
 * password and is logged in with the request User/login. From here the user can also go to
 * password recovery (ForgetFragment) or to sign-up (RegisterFragment).
 */
public class LoginFragment extends Fragment {

    /**
     * All of these are set in onCreate and read by later callbacks, so none may be used before the
     * fragment is created.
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

    /**
     * Package-visible, unlike the fields above; assigned in onCreateView, so it is null before the
     * view exists.
     */
    FragmentAccountLoginBinding bind;

    /**
     * Hears the answer to the login request through LoginCallback: the user's key as plain text,
     * the device-limit reply (server code 26900), or any other error.
     */
    public interface LoginListener {
        void onSuccess(String userKey);

        void onSpecialError(Bs5Response response);

        void onError6(SimpleError error);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be AccountActivity; its loading flag blocks back while a login runs.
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
        bind = FragmentAccountLoginBinding.inflate(inflater, container, false);

        // Styling runs before the button is hidden, so the hidden card already has its colours and
        // text when it is shown.
        ColorsAndBackgroundsHandler();
        // Submit stays hidden until OnlineDAO is ready; LoginOnlineCallback shows it and attaches
        // the click handler.
        bind.submitCard.setVisibility(View.GONE);
        onlineDAO = new OnlineDAO(appTexts, appConfig, context, new LoginOnlineCallback(this));

        return bind.getRoot();
    }

    private void ColorsAndBackgroundsHandler() {
        bind.headerTv.setText(appTexts.getLoginOrSignup());
        X1.a(appConfig, fontHolder, true, bind.headerTv);
        bind.headerTv.setTextColor(AppUtil.resolveTextColor(context, isDark, appConfig.getAppEnvironmentHeaderTextsColor(), 5));

        // A header image value shorter than two characters, such as "" or "0", counts as none and
        // hides the view.
        if (appConfig.getAccountHeaderImage().length() < 2) {
            bind.headerImage.setVisibility(View.GONE);
        } else {
            bind.headerImage.setVisibility(View.VISIBLE);
            AppUtil.loadImage(context, appConfig.getAccountHeaderImage(), bind.headerImage, appConfig, isDark);
        }

        bind.loading.setIndicator(appConfig.getLoadingModel());
        LoadingStyler.applyIndicatorColor(appConfig, bind.loading);

        // Both boxes get the same look; only the hint differs.
        styleField(bind.username, appTexts.getEmailOrPhone());
        styleField(bind.password, appTexts.getPassword());

        CardStyler.style(appConfig, bind.submitCard);
        bind.submitCard.setRadius(Y1.a(appConfig));
        bind.submitText.setText(appTexts.getLogin());
        X1.a(appConfig, fontHolder, false, bind.submitText);
        FontApplier.applyButtonTextColor(appConfig, bind.submitText);

        bind.forgetPasswordText.setText(appTexts.getForgetPassword());
        X1.a(appConfig, fontHolder, false, bind.forgetPasswordText);
        bind.forgetPasswordText.setTextColor(AppUtil.resolveTextColor(context, isDark, appConfig.getAppEnvironmentClickableTextsColor(), 5));

        bind.dontHaveAccountText.setText(appTexts.getDontHaveAccount());
        X1.a(appConfig, fontHolder, false, bind.dontHaveAccountText);
        bind.dontHaveAccountText.setTextColor(AppUtil.resolveTextColor(context, isDark, appConfig.getAppEnvironmentHeaderTextsColor(), 4));

        bind.registerNowText.setText(appTexts.getRegister());
        X1.a(appConfig, fontHolder, true, bind.registerNowText);
        bind.registerNowText.setTextColor(AppUtil.resolveTextColor(context, isDark, appConfig.getAppEnvironmentClickableTextsColor(), 5));
        // The sign-up link gets a rounded, tinted background with a 1 dp border and the same
        // corner radius as the input boxes.
        GradientDrawable linkBg = new GradientDrawable();
        linkBg.setCornerRadius(Y1.a(appConfig));
        linkBg.setColor(AppUtil.parseColor("#b4babd0f"));
        linkBg.setStroke(AppUtil.dpToPx(1), AppUtil.parseColor("#5988a059"));
        bind.registerNowText.setBackground(linkBg);

        // Sign-up closed by the config hides the way to the sign-up screen.
        if (appConfig.getDisableAppSignup().trim().equals("1")) {
            bind.dontHaveAccountText.setVisibility(View.GONE);
            bind.registerNowText.setVisibility(View.GONE);
        }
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
     * Runs once OnlineDAO is ready: the links to password recovery and sign-up are attached, and
     * the username box is filled with the mobile number or email last used, if it is empty.
     */
    private void OnlineDaoReady() {
        // Only an empty box is prefilled, so text typed while OnlineDAO was starting is not
        // overwritten.
        if (!AppUtil.hasText(bind.username) && !offlineDAO.n().isEmpty()) {
            bind.username.setText(offlineDAO.n());
        }
        // The links are attached only here, so they do nothing until OnlineDAO is ready.
        bind.forgetPasswordText.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                AccountActivity.replaceFragment(activity, new ForgetFragment(), "ForgetFragment");
            }
        });
        bind.registerNowText.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                AccountActivity.replaceFragment(activity, new RegisterFragment(), "RegisterFragment");
            }
        });
    }

    /**
     * Checks the two boxes and sends User/login {username, password, device_name, device_id}.
     * A username made of digits is taken as a mobile number and normalized. Without a password
     * the mobile number or email gets a one-time code instead (SendLoginCode).
     */
    private void SubmitLogin() {
        // The username is checked first, so an empty username never reaches the code login below.
        if (!AppUtil.hasText(bind.username)) {
            AppUtil.showMessage(appConfig, activity, bind.root, appTexts.getUsernameCantBeEmpty());
            return;
        }
        String username = bind.username.getText().toString().trim();
        // Whitespace, plus signs and hyphens are ignored for this test only. "+98 912-345" tests
        // as digits and is normalized, while anything with a letter or @ is sent as typed, after
        // trimming.
        if (username.replaceAll("[\\s+\\-]", "").matches("\\d+")) {
            username = AppUtil.normalizePhone(username);
        }
        // An empty password is not an error; it switches to the code login.
        if (!AppUtil.hasText(bind.password)) {
            SendLoginCode(username);
            return;
        }
        // The password is taken untrimmed, so leading or trailing spaces are part of what is sent.
        String password = bind.password.getText().toString();

        // Hiding the button while the request runs prevents a second login from being sent; every
        // answer path shows it again.
        bind.submitCard.setVisibility(View.GONE);
        bind.loading.setVisibility(View.VISIBLE);
        // Cleared again in every callback path, so back works once the answer is in.
        activity.userDataIsLoading = true;
        offlineDAO.t(username);

        // The body carries a fixed package name, the possibly normalized username, the password,
        // and the device's name and id.
        HashMap payload = U1.a(
                "packagename", "majoris.demos.boutique",
                "username", username);
        payload.put("password", password);
        payload.put("device_name", AppUtil.getDeviceName());
        payload.put("device_id", AppUtil.getDeviceId(context));
        MajorRequestJson requestBody = new MajorRequestJson(onlineDAO.engineKey, "User", "login", payload);
        // LoginCallback sorts the answer into the three LoginListener methods of
        // LoginResultListener.
        onlineDAO.apiService.sendRequest(requestBody).enqueue(new LoginCallback(onlineDAO, new LoginResultListener()));
    }

    /**
     * Log in by code: a code is sent to the mobile number or email (User/otp_send_via_sms or
     * otp_send_via_email), then OtpVerifyFragment in "login" mode checks it; the server signs up
     * a mobile number or email it doesn't know yet.
     */
    private void SendLoginCode(String identity) {
        // Same loading state as SubmitLogin; both OtpSendCallback methods undo it.
        bind.submitCard.setVisibility(View.GONE);
        bind.loading.setVisibility(View.VISIBLE);
        activity.userDataIsLoading = true;
        OnlineDAO.OtpSendCallback callback = new OnlineDAO.OtpSendCallback() {
            @Override
            public void onSuccess(Bs5Response response) {
                // Once the activity is gone the answer is dropped without touching any view.
                if (activity.isDestroyed()) return;
                activity.userDataIsLoading = false;
                bind.submitCard.setVisibility(View.VISIBLE);
                bind.loading.setVisibility(View.GONE);
                // The verify screen sends the code for the identity stored here.
                offlineDAO.t(identity);
                // The server's fa text is shown before the screen switches to code entry.
                AppUtil.showMessage(appConfig, activity, bind.root, response.getFa());
                OtpVerifyFragment verifyFragment = new OtpVerifyFragment();
                verifyFragment.newInstance("login");
                AccountActivity.replaceFragment(activity, verifyFragment, "OtpVerifyFragment");
            }

            @Override
            public void onError12(SimpleError error) {
                if (activity.isDestroyed()) return;
                activity.userDataIsLoading = false;
                bind.submitCard.setVisibility(View.VISIBLE);
                bind.loading.setVisibility(View.GONE);
                new AppDialogs(bind.root, activity, rootConfig, offlineDAO).showSimpleDialog(appTexts.getError(), error.getErrorMessage(), true);
            }
        };
        // Any identity containing @ goes by email and everything else by SMS, so a username such
        // as "user1" with no @ also takes the SMS route.
        if (identity.contains("@")) {
            onlineDAO.sendOtpByEmail(identity, callback);
        } else {
            onlineDAO.sendOtpBySms(identity, callback);
        }
    }

    /** Handles the login answer; no view is touched once the activity is gone. */
    private final class LoginResultListener implements LoginListener {
        @Override
        public void onSuccess(String userKey) {
            if (activity.isDestroyed()) return;
            activity.userDataIsLoading = false;
            bind.submitCard.setVisibility(View.VISIBLE);
            bind.loading.setVisibility(View.GONE);
            // The answer is the user's key as plain text; it becomes the stored login.
            offlineDAO.q(userKey.trim());
            // RESULT_OK tells the screen that opened the account screen that the login changed.
            activity.setResult(-1);
            AppUtil.showMessage(appConfig, activity, bind.root, appTexts.getYouLoggedInSuccessfully());
            // Only the exact flag "1", after trimming, closes the account screen. Any other value,
            // including "true", shows the logged-in screen instead.
            if (appConfig.getCloseAccountActivityAfterLogin().trim().equals("1")) {
                // The 700 ms delay leaves the success message on screen before the activity
                // closes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.blackOut();
                        activity.finish();
                        // Zero for both animations makes the close immediate.
                        activity.overridePendingTransition(0, 0);
                    }
                }, 700L);
            } else {
                AccountActivity.replaceFragment(activity, new LogedInUserFragment(), "LogedInUserFragment");
            }
        }

        /**
         * Device limit: the user's sessions are stored, then a dialog offers to open the sessions
         * screen so one of them can be removed.
         */
        @Override
        public void onSpecialError(Bs5Response response) {
            if (activity.isDestroyed()) return;
            activity.userDataIsLoading = false;
            bind.submitCard.setVisibility(View.VISIBLE);
            bind.loading.setVisibility(View.GONE);
            offlineDAO.s(response.getData());
            // The server's message and the app's instruction are joined on two lines.
            String message = response.getFa() + "\n" + appTexts.getPleaseRemoveAtLeastOneLoginSession();
            AppDialogs dialog = new AppDialogs(bind.root, activity, rootConfig, offlineDAO);
            dialog.showCustomDialog(false, appTexts.getDeviceLimitExceed(), message, appTexts.getSelectSession(),
                    appTexts.getCancel(), "", new AppDialogs.DialogCallback() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onNeutral() {
                        }

                        @Override
                        public void onOk() {
                            // Router action "118" opens the active sessions screen.
                            new ActionRouter(bind.root, activity, rootConfig, offlineDAO).runAction("118", "");
                        }
                    });
        }

        @Override
        public void onError6(SimpleError error) {
            if (activity.isDestroyed()) return;
            activity.userDataIsLoading = false;
            bind.submitCard.setVisibility(View.VISIBLE);
            bind.loading.setVisibility(View.GONE);
            AppDialogs dialog = new AppDialogs(bind.root, activity, rootConfig, offlineDAO);
            dialog.showSimpleDialog(appTexts.getError(), error.getErrorMessage(), true);
        }
    }

    /**
     * These static accessors expose private members to code that holds only a LoginFragment
     * reference.
     */
    public static void onOnlineDaoReady(LoginFragment fragment) {
        fragment.OnlineDaoReady();
    }

    public static void submitLogin(LoginFragment fragment) {
        fragment.SubmitLogin();
    }

    public static Context getFragmentContext(LoginFragment fragment) {
        return fragment.context;
    }

    public static AccountActivity getHostActivity(LoginFragment fragment) {
        return fragment.activity;
    }
}
