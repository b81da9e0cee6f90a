/*
 * Handles the reply to a plain OTP check started by the verify fragment. Each handler first
 * returns if the hosting activity is destroyed. Each then shows the submit card again and hides
 * the loading indicator that the fragment showed before the request. Success passes the token to
 * the offline DAO, sets the activity result to OK, and then either closes the account activity or
 * moves to the logged-in screen. A plain error shows a dialog, and a device-limit reply opens a
 * session-choice dialog handled by DeviceLimitDialogListener.
 */
package ir.almelix.mpapp.fragments.account;

import android.os.Handler;
import android.view.View;

import ir.almelix.mpapp.activities.AccountActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppDialogs;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

public final class OtpVerifyCallback implements OnlineDAO.OtpCheckCallback {

    public final OtpVerifyFragment fragment;
    public OtpVerifyCallback(OtpVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String token) {
        if (OtpVerifyFragment.getActivityFrom(this.fragment).isDestroyed()) return;

        OtpVerifyFragment.getOfflineDAOFrom(this.fragment).q(token);
        this.fragment.brd.submitCard.setVisibility(View.VISIBLE);
        // -1 is Activity.RESULT_OK, which is reported to the caller if the account activity was
        // started for a result.
        OtpVerifyFragment.getActivityFrom(this.fragment).setResult(-1);
        this.fragment.brd.loading.setVisibility(View.GONE);
        // The message depends on the fragment's mode: exactly "login" gives the logged-in text,
        // and any other value, including the empty default, gives the registered text.
        if (OtpVerifyFragment.getFrom(this.fragment).equals("login")) {
            AppUtil.showMessage(OtpVerifyFragment.getAppConfigFrom(this.fragment), OtpVerifyFragment.getActivityFrom(this.fragment), this.fragment.brd.root, OtpVerifyFragment.getAppTextFrom(this.fragment).getYouLoggedInSuccessfully());
        } else {
            AppUtil.showMessage(OtpVerifyFragment.getAppConfigFrom(this.fragment), OtpVerifyFragment.getActivityFrom(this.fragment), this.fragment.brd.root, OtpVerifyFragment.getAppTextFrom(this.fragment).getYouRegisteredSuccessfully());
        }

        // The config flag is trimmed and compared to "1". For example, " 1 " closes the activity
        // after a 700 ms delay on this thread's handler, while "0" or "" replaces the fragment
        // with LogedInUserFragment.
        if (OtpVerifyFragment.getAppConfigFrom(this.fragment).getCloseAccountActivityAfterLogin().trim().equals("1")) {
            (new Handler()).postDelayed(new CloseActivityRunnable(this), 700L);
        } else {
            AccountActivity.replaceFragment(OtpVerifyFragment.getActivityFrom(this.fragment), new LogedInUserFragment(), "LogedInUserFragment");
        }

    }

    /**
     * onSuccess posts this to close the account activity. blackOut runs before finish, and
     * overridePendingTransition(0, 0) after finish suppresses the exit animation.
     */
    static final class CloseActivityRunnable implements Runnable {
        private final OtpVerifyCallback callback;
        public CloseActivityRunnable(OtpVerifyCallback callback) {
            super();
            this.callback = callback;
        }

        public final void run() {
            AccountActivity.getActivity(OtpVerifyFragment.getActivityFrom(this.callback.fragment)).blackOut();
            AccountActivity.getActivity(OtpVerifyFragment.getActivityFrom(this.callback.fragment)).finish();
            AccountActivity.getActivity(OtpVerifyFragment.getActivityFrom(this.callback.fragment)).overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onError6(SimpleError error) {
        if (OtpVerifyFragment.getActivityFrom(this.fragment).isDestroyed()) return;

        // A new AppDialogs is built for each error from the fragment's root view, activity, root
        // config and offline DAO.
        AppDialogs dlg = new AppDialogs(this.fragment.brd.root, OtpVerifyFragment.getActivityFrom(this.fragment), OtpVerifyFragment.getRootConfigFrom(this.fragment), OtpVerifyFragment.getOfflineDAOFrom(this.fragment));
        dlg.showSimpleDialog(OtpVerifyFragment.getAppTextFrom(this.fragment).getError(), error.getErrorMessage(), true);
        this.fragment.brd.submitCard.setVisibility(View.VISIBLE);
        this.fragment.brd.loading.setVisibility(View.GONE);
    }

    /**
     * Device-limit reply. The response data is stored with offlineDAO first, then a dialog lets
     * the user choose a session to remove. Like the other callbacks, it returns at once if the
     * activity has been destroyed.
     */
    @Override
    public void onSpecialError(Bs5Response response) {
        if (OtpVerifyFragment.getActivityFrom(this.fragment).isDestroyed()) return;

        this.fragment.brd.submitCard.setVisibility(View.VISIBLE);
        this.fragment.brd.loading.setVisibility(View.GONE);
        OtpVerifyFragment.getOfflineDAOFrom(this.fragment).s(response.getData());
        // The reply's getFa text and the localized remove-a-session prompt are joined by a newline
        // into one dialog body.
        String strmessage = response.getFa() + "\n" + OtpVerifyFragment.getAppTextFrom(this.fragment).getPleaseRemoveAtLeastOneLoginSession();
        AppDialogs dlg = new AppDialogs(this.fragment.brd.root, OtpVerifyFragment.getActivityFrom(this.fragment), OtpVerifyFragment.getRootConfigFrom(this.fragment), OtpVerifyFragment.getOfflineDAOFrom(this.fragment));
        dlg.showCustomDialog(false, OtpVerifyFragment.getAppTextFrom(this.fragment).getDeviceLimitExceed(), strmessage, OtpVerifyFragment.getAppTextFrom(this.fragment).getSelectSession(), OtpVerifyFragment.getAppTextFrom(this.fragment).getCancel(), "", new DeviceLimitDialogListener(this));
    }
}
