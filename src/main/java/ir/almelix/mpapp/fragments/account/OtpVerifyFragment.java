/*
 * Checks a one-time code for the account flow and, in "forget" mode, uses that code to set a new
 * password. onCreate loads the configuration and texts through the offline DAO. onCreateView
 * styles the bound views and creates the OnlineDAO with an OtpRequestCallback, which later shows
 * the submit button and starts the countdown. Verification and resend requests hide submit behind
 * the loading indicator and send the value from offlineDAO.n(). Their callbacks undo that, but
 * return early if the activity is destroyed. Static bridges give this package's callback and
 * listener classes access to the private handlers and state.
 */
package ir.almelix.mpapp.fragments.account;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ir.almelix.mpapp.activities.AccountActivity;
import ir.almelix.mpapp.databinding.FragmentAccountOtpVerifyBinding;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppDialogs;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.tapsell.plus.O;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.X1;
import ir.tapsell.plus.Y1;
import ir.tapsell.plus.LoadingStyler;
import ir.tapsell.plus.p7;
import ir.tapsell.plus.FontApplier;
import ir.tapsell.plus.PrefManager;
import ir.tapsell.plus.CardStyler;

import java.util.concurrent.TimeUnit;

public class OtpVerifyFragment extends Fragment {
    /**
     * Mode set through newInstance and kept across recreation by onSaveInstanceState. "forget"
     * selects the new-password layout, and the default is empty.
     */
    private String from = "";
    private AccountActivity activity;
    private AppConfig appConfig;
    private AppText appTexts;
    private boolean isDark;
    private RootConfig rootConfig;
    private LayoutInflater inflater;
    private Context context;
    private OfflineDAO offlineDAO;
    private OnlineDAO onlineDAO;
    private PrefManager sharedPrefDAO;
    private FontHolder fontHolder;


    /**
     * View binding assigned in onCreateView. It is package-visible so the callback classes can
     * toggle its views directly.
     */
    FragmentAccountOtpVerifyBinding brd;


    /**
     * Must run after onCreate has filled appConfig, appTexts, fontHolder and isDark, because every
     * step reads them. It also sets the mode-dependent button text, the note and the visibility of
     * the new-password field.
     */
    private void ColorsAndBackgroundsHandler() {
// set textview note
        X1.a(this.appConfig, this.fontHolder, false, brd.noteTv);
        brd.noteTv.setTextColor(AppUtil.resolveTextColor(this.context, isDark, appConfig.getAppEnvironmentHeaderTextsColor(), 4));

// mobile or email
        brd.addressTv.setText(offlineDAO.n());
        X1.a(this.appConfig, this.fontHolder, true, brd.addressTv);
        brd.addressTv.setTextColor(AppUtil.resolveTextColor(this.context, isDark, appConfig.getAppEnvironmentHeaderTextsColor(), 5));
// set loading
        brd.loading.setIndicator(this.appConfig.getLoadingModel());
        LoadingStyler.applyIndicatorColor(appConfig, brd.loading);
// header image
        if (appConfig.getAccountHeaderImage().length() < 2) {
            brd.headerImage.setVisibility(View.GONE);
        } else {
            brd.headerImage.setVisibility(View.VISIBLE);
            AppUtil.loadImage(context, appConfig.getAccountHeaderImage(), brd.headerImage, this.appConfig, isDark);
        }
// otp box
        GradientDrawable otpboxBg = new GradientDrawable();
        otpboxBg.setCornerRadius(Y1.a(appConfig));
        otpboxBg.setColor(AppUtil.resolveColor(appConfig, this.context, isDark, appConfig.getAppEnvironmentBackgroundOfTextsColor(), 3));
        // The stroke colour is resolved against activity and the fill against context, but
        // onCreate sets both from the same getActivity() result.
        otpboxBg.setStroke(AppUtil.dpToPx(2), AppUtil.resolveColor(appConfig, this.activity, isDark, "#292b2c1c", 1));
        O.c(this.appConfig, this.fontHolder, false, brd.otp);
        p7.b(appConfig, context, isDark, 4, brd.otp);
        brd.otp.setBackground(otpboxBg);
// newpass box
        GradientDrawable newpassBg = new GradientDrawable();
        newpassBg.setCornerRadius(Y1.a(appConfig));
        newpassBg.setColor(AppUtil.resolveColor(appConfig, this.context, isDark, appConfig.getAppEnvironmentBackgroundOfTextsColor(), 3));
        newpassBg.setStroke(AppUtil.dpToPx(2), AppUtil.resolveColor(appConfig, this.activity, isDark, "#292b2c1c", 1));
        brd.newpassword.setHint(appTexts.getNewPassword());
        brd.newpassword.setHintTextColor(AppUtil.resolveTextColor(this.context,
                this.isDark, appConfig.getAppEnvironmentTransparentTextColor(), 2));
        O.c(this.appConfig, this.fontHolder, false, brd.newpassword);
        p7.b(appConfig, context, isDark, 4, brd.newpassword);
        brd.newpassword.setBackground(newpassBg);
// button card
        CardStyler.style(appConfig, brd.submitCard);
        brd.submitCard.setRadius(Y1.a(appConfig));
        brd.submitText.setText(appTexts.getSendOtp());
        FontApplier.applyButtonTextColor(appConfig, brd.submitText);
        X1.a(this.appConfig, this.fontHolder, false, brd.submitText);
        // Only the exact string "forget" shows the password field. Any other mode hides it, and
        // the text chosen here replaces the getSendOtp text set above.
        if (from.equals("forget")) {
            brd.submitText.setText(appTexts.getSubmitNewPassword());
            brd.noteTv.setText(appTexts.getEnterOtpAndYourNewPassword());
            brd.newpassword.setVisibility(View.VISIBLE);
        } else {
            brd.submitText.setText(appTexts.getSubmitOtp());
            brd.noteTv.setText(appTexts.getEnterOtpInBox());
            brd.newpassword.setVisibility(View.GONE);
        }
// resend otp
        X1.a(this.appConfig, this.fontHolder, false, brd.resendOtpAtText);
        X1.a(this.appConfig, this.fontHolder, false, brd.resendOtpText);
        X1.a(this.appConfig, this.fontHolder, false, brd.timerText);
        brd.resendOtpAtText.setTextColor(AppUtil.resolveTextColor(this.context, isDark, appConfig.getAppEnvironmentClickableTextsColor(), 5));
        brd.resendOtpText.setTextColor(AppUtil.resolveTextColor(this.context, isDark, appConfig.getAppEnvironmentClickableTextsColor(), 5));
        brd.timerText.setTextColor(AppUtil.resolveTextColor(this.context, isDark, appConfig.getAppEnvironmentClickableTextsColor(), 5));
        brd.resendOtpAtText.setText(appTexts.getResendOtpIn());
        brd.resendOtpText.setText(appTexts.getResendOtp());
        // The resend link gets fixed colours instead of theme-resolved ones, with a 1 dp stroke.
        GradientDrawable resendOtpBg = new GradientDrawable();
        resendOtpBg.setCornerRadius(Y1.a(appConfig));
        resendOtpBg.setColor(AppUtil.parseColor("#b4babd0f"));
        resendOtpBg.setStroke(AppUtil.dpToPx(1), AppUtil.parseColor("#5988a059"));
        brd.resendOtpText.setBackground(resendOtpBg);
    }

    /**
     * Plain verification: the code must be non-empty and at least 4 characters, so "123" is
     * rejected and "1234" is sent. Submit is hidden and loading shown before checkOtp so the
     * button cannot fire a second request; OtpVerifyCallback restores both.
     */
    private void HandleVerifyOtp() {
        AppUtil.hideKeyboard(activity);

        if (AppUtil.hasText(brd.otp)) {
            String otpCode = brd.otp.getText().toString();
            if (otpCode.length() < 4) {
                AppUtil.showMessage(appConfig, activity, brd.root, appTexts.getOtpCantBeLessThan4Letter());
                return;
            }
            brd.submitCard.setVisibility(View.GONE);
            brd.loading.setVisibility(View.VISIBLE);

            // Passes null where the password-reset flow passes the new password.
            onlineDAO.checkOtp(otpCode, offlineDAO.n(), null, new OtpVerifyCallback(this));

        } else {
            AppUtil.showMessage(appConfig, activity, brd.root, appTexts.getOtpCantBeEmpty());
        }
    }

    /**
     * Callback for an SMS resend. Success restarts the countdown, restores submit and clears the
     * old code. Failure shows an error dialog and shows the resend link again, since
     * HandleReSendOtp made it invisible and no countdown is running to bring it back.
     */
    private OnlineDAO.OtpSendCallback resendOtpMobile(){
        return new OnlineDAO.OtpSendCallback() {
            @Override
            public void onSuccess(Bs5Response result) {
                // Every resend and check callback starts with this check, so no view of a finished
                // activity is updated.
                if (getActivityFrom(OtpVerifyFragment.this).isDestroyed()) return;

                startTimerFrom(OtpVerifyFragment.this);
                brd.submitCard.setVisibility(View.VISIBLE);
                brd.loading.setVisibility(View.GONE);
                AppUtil.showMessage(getAppConfigFrom(OtpVerifyFragment.this), getActivityFrom(OtpVerifyFragment.this), brd.root, result.getFa());
                // Clearing the box makes the user type the newly sent code.
                brd.otp.setText("");
            }

            @Override
            public void onError12(SimpleError statusCode) {
                if (getActivityFrom(OtpVerifyFragment.this).isDestroyed()) return;

                brd.resendOtpText.setVisibility(View.VISIBLE);
                brd.submitCard.setVisibility(View.VISIBLE);
                brd.loading.setVisibility(View.GONE);
                AppDialogs dlg = new AppDialogs(brd.root, getActivityFrom(OtpVerifyFragment.this), getRootConfigFrom(OtpVerifyFragment.this), getOfflineDAOFrom(OtpVerifyFragment.this));
                dlg.showSimpleDialog(getAppTextFrom(OtpVerifyFragment.this).getError(), statusCode.getErrorMessage(), true);

            }
        };
    }

    /**
     * Callback for an email resend. It makes the same state changes as the SMS one, but reports
     * failure with a message instead of a dialog.
     */
    private OnlineDAO.OtpSendCallback resendOtpReg() {
        return new OnlineDAO.OtpSendCallback() {
            @Override
            public void onSuccess(Bs5Response result) {
                if (getActivityFrom(OtpVerifyFragment.this).isDestroyed()) return;

                startTimerFrom(OtpVerifyFragment.this);
                AppUtil.showMessage(getAppConfigFrom(OtpVerifyFragment.this), getActivityFrom(OtpVerifyFragment.this), brd.root, result.getFa());
                brd.otp.setText("");
                brd.submitCard.setVisibility(View.VISIBLE);
                brd.loading.setVisibility(View.GONE);
            }

            @Override
            public void onError12(SimpleError statusCode) {
                if (getActivityFrom(OtpVerifyFragment.this).isDestroyed()) return;

                brd.resendOtpText.setVisibility(View.VISIBLE);
                AppUtil.showMessage(getAppConfigFrom(OtpVerifyFragment.this), getActivityFrom(OtpVerifyFragment.this), brd.root, statusCode.getErrorMessage());
                brd.submitCard.setVisibility(View.VISIBLE);
                brd.loading.setVisibility(View.GONE);
            }
        };
    }

    /**
     * Submit and the resend link are hidden and loading is shown before sending, so neither can be
     * tapped during the request. Only the config value "phone" sends by SMS; any other value,
     * including empty, sends by email, each with its matching callback.
     */
    private void HandleReSendOtp() {
        brd.submitCard.setVisibility(View.GONE);
        brd.loading.setVisibility(View.VISIBLE);
        brd.resendOtpText.setVisibility(View.INVISIBLE);
        AppUtil.hideKeyboard(activity);
        if (appConfig.getSignupPhoneOrEmail().equals("phone")) {
            onlineDAO.sendOtpBySms(offlineDAO.n(), resendOtpMobile());
        } else onlineDAO.sendOtpByEmail(offlineDAO.n(), resendOtpReg());
    }

    /**
     * Password-reset verification. Both fields must be non-empty; otherwise the OTP-empty message
     * is shown. The 4-character OTP rule is checked first, then the password length. The minimum
     * comes from config, and a parsed 0 falls back to 4. With a minimum of 6, "12345" is rejected
     * with the formatted message built from 6.
     */
    private void HandleVerifyOtpWithRefreshPass() {
        AppUtil.hideKeyboard(activity);

        if ((AppUtil.hasText(brd.otp)) && AppUtil.hasText(brd.newpassword)) {
            String otpCode = brd.otp.getText().toString();
            String newpass = brd.newpassword.getText().toString();
            int passlength = AppUtil.toInt(appConfig.getPasswordMinLength());
            if (passlength == 0) {
                passlength = 4;
            }
            if (otpCode.length() < 4) {
                AppUtil.showMessage(appConfig, activity, brd.root, appTexts.getOtpCantBeLessThan4Letter());
                return;
            }

            if (newpass.length() < passlength) {
                String message = String.format(appTexts.getPasswordMustBeAtLeastNChars(), passlength);
                AppUtil.showMessage(appConfig, activity, brd.root, message);
                return;
            }
            brd.submitCard.setVisibility(View.GONE);
            brd.loading.setVisibility(View.VISIBLE);

            // Success returns to LoginFragment and does not log the user in. A special reply only
            // shows its getFa text here and opens no session dialog.
            onlineDAO.checkOtp(otpCode, offlineDAO.n(), newpass, new OnlineDAO.OtpCheckCallback() {
                @Override
                public void onSuccess(String result) {
                    if (getActivityFrom(OtpVerifyFragment.this).isDestroyed()) return;

                    brd.submitCard.setVisibility(View.VISIBLE);
                    brd.loading.setVisibility(View.GONE);
                    AppUtil.showMessage(getAppConfigFrom(OtpVerifyFragment.this), getActivityFrom(OtpVerifyFragment.this), brd.root, getAppTextFrom(OtpVerifyFragment.this).getPasswordSuccessfullyChanged());
                    AccountActivity.replaceFragment(getActivityFrom(OtpVerifyFragment.this), new LoginFragment(), "LoginFragment");

                }

                @Override
                public void onError6(SimpleError error) {
                    if (getActivityFrom(OtpVerifyFragment.this).isDestroyed()) return;

                    AppDialogs dlg = new AppDialogs(brd.root, getActivityFrom(OtpVerifyFragment.this), getRootConfigFrom(OtpVerifyFragment.this), getOfflineDAOFrom(OtpVerifyFragment.this));
                    dlg.showSimpleDialog(getAppTextFrom(OtpVerifyFragment.this).getError(), error.getErrorMessage(), true);
                    brd.submitCard.setVisibility(View.VISIBLE);
                    brd.loading.setVisibility(View.GONE);
                }

                @Override
                public void onSpecialError(Bs5Response result) {
                    if (getActivityFrom(OtpVerifyFragment.this).isDestroyed()) return;

                    brd.submitCard.setVisibility(View.VISIBLE);
                    brd.loading.setVisibility(View.GONE);
                    AppUtil.showMessage(getAppConfigFrom(OtpVerifyFragment.this), getActivityFrom(OtpVerifyFragment.this), brd.root, result.getFa());
                }
            });


        } else {
            AppUtil.showMessage(appConfig, activity, brd.root, appTexts.getOtpCantBeEmpty());
        }
    }

    /**
     * Only stores the mode on this instance. It must be set before onCreateView, because
     * ColorsAndBackgroundsHandler reads it once there.
     */
    public void newInstance(String from) {
        this.from = from;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the mode so that onCreate can restore it after recreation.
        outState.putString("from", from);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The current value is the default, so a bundle without the key leaves the mode
            // unchanged.
            from = savedInstanceState.getString("from", from);
        }
        // Order matters: activity feeds OfflineDAO and the inflater, and rootConfig must be loaded
        // before appConfig and appTexts are read from it. The cast throws if the host is not an
        // AccountActivity.
        activity = (AccountActivity) getActivity();
        context = getActivity();
        offlineDAO = new OfflineDAO(activity);
        sharedPrefDAO = new PrefManager(context);
        fontHolder = new FontHolder(context);
        inflater = activity.getLayoutInflater();
        rootConfig = offlineDAO.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appTexts = rootConfig.getAppText();
        // isDark is assigned from sharedPrefDAO.g() and selects the colour variant in each resolve
        // call of ColorsAndBackgroundsHandler.
        isDark = sharedPrefDAO.g();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        brd = FragmentAccountOtpVerifyBinding.inflate(inflater, container, false);
        ColorsAndBackgroundsHandler();
        // Submit starts hidden and is shown by OtpRequestCallback.onComplete, which also attaches
        // its click listener.
        brd.submitCard.setVisibility(View.GONE);
        // The OnlineDAO is created after the binding exists, because its completion callback
        // touches brd.
        onlineDAO = new OnlineDAO(appTexts, appConfig, context, new OtpRequestCallback(this));

        return brd.getRoot();
    }


    // helper inner functions
    public static void verifyOtp(OtpVerifyFragment fragment) {
        fragment.HandleVerifyOtp();
    }

    public static void verifyOtpWithPassword(OtpVerifyFragment fragment) {
        fragment.HandleVerifyOtpWithRefreshPass();
    }

    public static void resendOtp(OtpVerifyFragment fragment) {
        fragment.HandleReSendOtp();
    }

    /**
     * These accessors return fields assigned in onCreate, so before onCreate runs they are still
     * null.
     */
    public static AccountActivity getActivityFrom(OtpVerifyFragment fragment) {
        return fragment.activity;
    }

    public static RootConfig getRootConfigFrom(OtpVerifyFragment fragment) {
        return fragment.rootConfig;
    }

    public static AppText getAppTextFrom(OtpVerifyFragment fragment) {
        return fragment.appTexts;
    }

    public static String getFrom(OtpVerifyFragment fragment) {
        return fragment.from;
    }

    public static AppConfig getAppConfigFrom(OtpVerifyFragment fragment) {
        return fragment.appConfig;
    }

    // برای گرفتن offlineDAO
    public static OfflineDAO getOfflineDAOFrom(OtpVerifyFragment fragment) {
        return fragment.offlineDAO;
    }

    // برای گرفتن Context
    public static Context getContextFrom(OtpVerifyFragment fragment) {
        return fragment.context;
    }

    // برای شروع تایمر از بیرون
    public static void startTimerFrom(OtpVerifyFragment fragment) {
        fragment.startTimerCounter();
    }
    /**
     * Shows the countdown and hides the resend link until the OTP lifetime from config runs out.
     */
    private void startTimerCounter() {

        brd.timerText.setVisibility(View.VISIBLE);
        brd.resendOtpAtText.setVisibility(View.VISIBLE);
        brd.resendOtpText.setVisibility(View.GONE);

        // The expiry minutes are read from config on each call, so every resend restarts from the
        // full lifetime.
        int expireTimeMins = AppUtil.toInt(this.appConfig.getOtpExpireTimeMins());

        // Converts minutes to milliseconds in int arithmetic: 2 minutes gives 120000 ms, and a
        // parsed 0 gives a zero-length timer.
        int totalTimeInMillis = expireTimeMins * 60 * 1000; // تبدیل دقیقه به میلی‌ثانیه

        new CountDownTimer(totalTimeInMillis, 1000) {
            public void onTick(long millisUntilFinished) {
                // Splits the remaining time: at 65000 ms, minutes is 1 and seconds is 65 - 60 = 5.
                long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
                long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(minutes);
                String timeFormat;
                // Single-digit seconds get a leading zero, so 5 seconds shows as "1:05" instead of
                // "1:5".
                if (seconds < 10) {
                    timeFormat = "%d:0%d";
                } else {
                    timeFormat = "%d:%d";
                }

                brd.timerText.setText(String.format(timeFormat, minutes, seconds));
            }

            // When the countdown ends, the timer and its label disappear and the resend link comes
            // back, which makes resending possible again.
            public void onFinish() {
                brd.timerText.setVisibility(View.GONE);
                brd.resendOtpAtText.setVisibility(View.GONE);
                brd.resendOtpText.setVisibility(View.VISIBLE);
            }
        }.start();
    }

}
