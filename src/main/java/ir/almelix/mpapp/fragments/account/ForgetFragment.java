/*
 * Shows the forgot-password screen inside AccountActivity. It reads the stored root config, styles
 * the header, inputs and buttons, and shows either a phone or an email field depending on
 * appConfig.getSignupPhoneOrEmail(). The submit card stays hidden until the OnlineDAO built in
 * onCreateView reports onComplete, and only then gets its click handler. A click validates the
 * visible field, swaps the card for a loading indicator, sets activity.userDataIsLoading and
 * requests an OTP by SMS or email. On success the value goes to offlineDAO and the fragment is
 * replaced by an OtpVerifyFragment given "forget".
 */
package ir.almelix.mpapp.fragments.account;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ir.almelix.mpapp.activities.AccountActivity;
import ir.almelix.mpapp.databinding.FragmentAccountForgetpassBinding;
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
import ir.tapsell.plus.ToastHelper;
import ir.tapsell.plus.LoadingStyler;
import ir.tapsell.plus.BaseAction;
import ir.tapsell.plus.p7;
import ir.tapsell.plus.FontApplier;
import ir.tapsell.plus.PrefManager;
import ir.tapsell.plus.CardStyler;

public class ForgetFragment extends Fragment {


    private AccountActivity activity;
    private Context context;
    private OfflineDAO offlineDAO;
    /**
     * Assigned in onCreateView; every method that touches a view goes through it, so none of them
     * may run before inflation.
     */
    FragmentAccountForgetpassBinding bind;

    private AppConfig appConfig;
    private AppText appTexts;
    private RootConfig rootConfig;

    private LayoutInflater inflater;
    private OnlineDAO onlineDAO;

    private FontHolder fontHolder;
    private PrefManager sharedPrefDAO;
    /**
     * Read once in onCreate and passed to every color and image helper; this class never updates
     * it afterwards.
     */
    private boolean isDark;


	public void newInstance() {
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be AccountActivity; any other host throws
        // ClassCastException here.
        activity = (AccountActivity) getActivity();
        context = getActivity();
        offlineDAO = new OfflineDAO(context);
        sharedPrefDAO = new PrefManager(context);
        fontHolder = new FontHolder(context);

        inflater = activity.getLayoutInflater();


        // appConfig and appTexts both come from this one stored RootConfig, so all later styling
        // and texts rely on onCreate having run before onCreateView.
        rootConfig = offlineDAO.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appTexts = rootConfig.getAppText();

        isDark = sharedPrefDAO.g();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment


        bind = FragmentAccountForgetpassBinding.inflate(inflater, container, false);

        // Styling reads and writes bind, so it runs only after inflation.
        ColorsAndBackgroundsHandler();
        // Hidden so nothing can be submitted until onlineDAO signals onComplete below.
        bind.submitCard.setVisibility(View.GONE);

        // The DAO's callback decides when the screen becomes usable. onComplete reveals the card
        // and attaches its click handler, while onError only shows a toast and leaves the card
        // hidden.
        onlineDAO = new OnlineDAO(appTexts, appConfig, context, new OnlineDAO.CompletionCallback() {
            @Override
            public void onComplete() {
                bind.submitCard.setVisibility(View.VISIBLE);
                SubmitButtonFunctionality();
            }

            @Override
            public void onError(String errorMessage) {
                ToastHelper.show("Error: ", errorMessage, context);
            }
        });

        return bind.getRoot();
    }

    private void ColorsAndBackgroundsHandler() {
        //region HeaderTV
        bind.headerTv.setText(appTexts.getForgetPassword());

        X1.a(appConfig, fontHolder, true, bind.headerTv);

        bind.headerTv.setTextColor(AppUtil.resolveTextColor(context, isDark, appConfig.getAppEnvironmentHeaderTextsColor(), 5));
        //endregion

        if (appConfig.getAccountHeaderImage().length() < 2) {
            // A header image value shorter than two characters, such as a single character, is
            // treated as absent and the view is hidden.
            bind.headerImage.setVisibility(View.GONE);
        } else {
            bind.headerImage.setVisibility(View.VISIBLE);
            AppUtil.loadImage(context, appConfig.getAccountHeaderImage(), bind.headerImage, appConfig, isDark);
        }

        // One drawable is built and set as the background of both the email and phone fields,
        // giving them the same radius, fill and 2dp stroke.
        GradientDrawable editTextGradient = new GradientDrawable();
        editTextGradient.setCornerRadius(Y1.a(appConfig));
        editTextGradient.setColor(AppUtil.resolveColor(appConfig, context, isDark, appConfig.getAppEnvironmentBackgroundOfTextsColor(), 3));
        editTextGradient.setStroke(AppUtil.dpToPx(2), AppUtil.resolveColor(appConfig, activity, isDark, "#292b2c1c", 1));

        bind.loading.setIndicator(appConfig.getLoadingModel());
        LoadingStyler.applyIndicatorColor(appConfig, bind.loading);

        bind.email.setHint(appTexts.getEmail());
        bind.email.setHintTextColor(AppUtil.resolveTextColor(context, isDark, appConfig.getAppEnvironmentTransparentTextColor(), 2));
        O.c(appConfig, fontHolder, false, bind.email);
        p7.b(appConfig, context, isDark, 4, bind.email);
        bind.email.setBackground(editTextGradient);

        bind.phone.setHint(appTexts.getPhone());
        bind.phone.setHintTextColor(AppUtil.resolveTextColor(context, isDark, appConfig.getAppEnvironmentTransparentTextColor(), 2));
        O.c(appConfig, fontHolder, false, bind.phone);
        p7.b(appConfig, context, isDark, 4, bind.phone);
        bind.phone.setBackground(editTextGradient);

        // Any value other than "phone" selects the email field, and SendOtpFunctionality branches
        // on the same test, so the field that is validated is the one on screen.
        if (appConfig.getSignupPhoneOrEmail().equals("phone")) {
            bind.phone.setVisibility(View.VISIBLE);
            bind.email.setVisibility(View.GONE);
        } else {
            bind.phone.setVisibility(View.GONE);
            bind.email.setVisibility(View.VISIBLE);
        }

        CardStyler.style(appConfig, bind.submitCard);
        bind.submitCard.setRadius(Y1.a(appConfig));
        bind.submitText.setText(appTexts.getSendOtp());
        X1.a(appConfig, fontHolder, false, bind.submitText);
        FontApplier.applyButtonTextColor(appConfig, bind.submitText);


        X1.a(appConfig, fontHolder, false, bind.loginNowText);
        bind.loginNowText.setTextColor(AppUtil.resolveTextColor(context, isDark, appConfig.getAppEnvironmentClickableTextsColor(), 5));
        bind.loginNowText.setText(appTexts.getLogin());

        GradientDrawable grad2 = new GradientDrawable();
        grad2.setCornerRadius(Y1.a(appConfig));
        grad2.setColor(AppUtil.parseColor("#b4babd0f"));
        grad2.setStroke(AppUtil.dpToPx(1), AppUtil.parseColor("#5988a059"));
        bind.loginNowText.setBackground(grad2);

        // The login link swaps in a new LoginFragment through AccountActivity.replaceFragment,
        // with no request made.
        bind.loginNowText.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                AccountActivity.replaceFragment(activity, new LoginFragment(), "LoginFragment");
            }
        });

    }

    /**
     * Called only from onComplete, so the click handler cannot exist before onlineDAO is ready.
     */
    private void SubmitButtonFunctionality() {
        bind.submitCard.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                SendOtpFunctionality();
            }
        });
    }

    private void SendOtpFunctionality() {
        //region InputControl
        AppUtil.hideKeyboard(activity);
        // The phone path checks for empty input first, then format; each failure shows its own
        // message and sends nothing.
        if (appConfig.getSignupPhoneOrEmail().equals("phone")) {
            //region PhoneNumber
            if (!AppUtil.hasText(bind.phone)) {
                AppUtil.showMessage(appConfig, activity, bind.root, appTexts.getPhoneCantBeEmpty());
            } else if (!AppUtil.isValidPhone(bind.phone)) {
                AppUtil.showMessage(appConfig, activity, bind.root, appTexts.getPhoneIsWrong());
            } else {

                //region SendOTP
                bind.submitCard.setVisibility(View.GONE);
                bind.loading.setVisibility(View.VISIBLE);

                // Set before the request and cleared in both callbacks; if the activity is
                // destroyed first, the callbacks skip everything, including this reset.
                activity.userDataIsLoading=true;
                // The number is normalized before sending, and the same normalization is applied
                // again to the field text when it is stored on success.
                onlineDAO.sendOtpBySms(AppUtil.normalizePhone(bind.phone.getText().toString()),
                        new OnlineDAO.OtpSendCallback() {
                            @Override
                            public void onSuccess(Bs5Response response) {
                                // Callbacks can arrive after the activity is gone; the isDestroyed
                                // check keeps them from touching views or navigating then.
                                if (!activity.isDestroyed()) {
                                    activity.userDataIsLoading=false;
                                    offlineDAO.t(AppUtil.normalizePhone(bind.phone.getText().toString()));
                                    bind.submitCard.setVisibility(View.VISIBLE);
                                    bind.loading.setVisibility(View.GONE);
                                    AppUtil.showMessage(appConfig, activity, bind.root, response.getFa());
                                    OtpVerifyFragment verifyFragment = new OtpVerifyFragment();
                                    // The email branch passes the same "forget" value, so both
                                    // routes open the verify screen the same way.
                                    verifyFragment.newInstance("forget");
                                    AccountActivity.replaceFragment(activity, verifyFragment, "OtpVerifyFragment");

                                }
                            }

                            @Override
                            public void onError12(SimpleError err) {
                                if (!activity.isDestroyed()) {
                                    activity.userDataIsLoading=false;
                                    bind.submitCard.setVisibility(View.VISIBLE);
                                    bind.loading.setVisibility(View.GONE);
                                    // Phone errors show a dialog with the error text, whereas the
                                    // email branch below shows only a message.
                                    AppDialogs appDialog = new AppDialogs(bind.root, activity, rootConfig, offlineDAO);
                                    appDialog.showSimpleDialog(appTexts.getError(), err.getErrorMessage(), true);
                                }
                            }

                        });

                //endregion
            }
            //endregion
        }
        //region EmailAddress
        else {
            // The email path checks only that the field is non-empty; unlike the phone path, it
            // applies no format check before sending.
            if (!AppUtil.hasText(bind.email)) {
                AppUtil.showMessage(appConfig, activity, bind.root, appTexts.getEmailCantBeEmpty());
            } else {

                bind.submitCard.setVisibility(View.GONE);
                bind.loading.setVisibility(View.VISIBLE);
                activity.userDataIsLoading=true;
                onlineDAO.sendOtpByEmail(bind.email.getText().toString(),
                        new OnlineDAO.OtpSendCallback() {
                            @Override
                            public void onSuccess(Bs5Response response) {
                                if (!activity.isDestroyed()) {
                                    activity.userDataIsLoading=false;
                                    AppUtil.showMessage(appConfig, activity, bind.root, response.getFa());
                                    // The raw field text is stored without normalization before
                                    // navigating away.
                                    offlineDAO.t(bind.email.getText().toString());
                                    OtpVerifyFragment verifyFragment = new OtpVerifyFragment();
                                    verifyFragment.newInstance("forget");
                                    // Here the views are restored after replaceFragment is called,
                                    // the reverse of the phone branch's order.
                                    AccountActivity.replaceFragment(activity, verifyFragment, "OtpVerifyFragment");
                                    bind.submitCard.setVisibility(View.VISIBLE);
                                    bind.loading.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onError12(SimpleError err) {
                                if (!activity.isDestroyed()) {
                                    activity.userDataIsLoading=false;
                                    // Shown as a message rather than the dialog the phone branch
                                    // uses.
                                    AppUtil.showMessage(appConfig, activity, bind.root, err.getErrorMessage());
                                    bind.submitCard.setVisibility(View.VISIBLE);
                                    bind.loading.setVisibility(View.GONE);
                                }
                            }

                        });
            }
        }
        //endregion
        //endregion
    }

}
