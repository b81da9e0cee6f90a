/*
 * Handles the reply to an online root-config request for the logged-in account screen, working on
 * the holder's fragment through static accessors on LogedInUserFragment. Both outcomes first check
 * that the account activity is still alive, then clear the fragment's loading flag and stop the
 * swipe-refresh spinner. An error is shown as a message, while a success stores the new config and
 * fills the account name, wallet balance and item list.
 */
package ir.almelix.mpapp.fragments.account;

import android.view.View;

import androidx.annotation.NonNull;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;

public final class LoggedInUserCallback implements OnlineDAO.ConfigCallback {
    public final LoggedInUserHolder parent;

    public LoggedInUserCallback(@NonNull LoggedInUserHolder loggedInUserHolder) {
        this.parent = loggedInUserHolder;
    }

    @Override
    public void onError3(SimpleError simpleError) {
        LoggedInUserHolder loggedInUserHolder = this.parent;
        // If the activity is already destroyed the reply is dropped, so no view or storage call
        // runs after teardown.
        if (!LogedInUserFragment.getAccountActivity(loggedInUserHolder.fragment).isDestroyed()) {
            LogedInUserFragment.setRootConfigLoading(loggedInUserHolder.fragment, false);
            loggedInUserHolder.fragment.bind.swipeLayout.setRefreshing(false);
            // The error text carried by the SimpleError is shown over the fragment root.
            AppUtil.showMessage(0, LogedInUserFragment.getAppConfig2(loggedInUserHolder.fragment), LogedInUserFragment.getAccountActivity(loggedInUserHolder.fragment), loggedInUserHolder.fragment.bind.root, simpleError.getErrorMessage());
        }
    }

    @Override
    public void onSuccess(RootConfig rootConfig) {
        LoggedInUserHolder loggedInUserHolder = this.parent;
        if (!LogedInUserFragment.getAccountActivity(loggedInUserHolder.fragment).isDestroyed()) {
            LogedInUserFragment.setRootConfigLoading(loggedInUserHolder.fragment, false);
            loggedInUserHolder.fragment.bind.swipeLayout.setRefreshing(false);
            // The new config is kept on the fragment and saved offline before any view is filled,
            // so the later calls in this block work with the fresh config.
            LogedInUserFragment.setRootConfig(loggedInUserHolder.fragment, rootConfig);
            LogedInUserFragment.getOfflineDAO(loggedInUserHolder.fragment).saveRootConfig(rootConfig);
            loggedInUserHolder.fragment.bind.accountLoading.setVisibility(View.GONE);
            loggedInUserHolder.fragment.bind.accountNameText.setText(rootConfig.getUserShowName());
            // The display name is saved offline on its own, apart from the whole config saved
            // above.
            LogedInUserFragment.getOfflineDAO(loggedInUserHolder.fragment).saveUserShowName(rootConfig.getUserShowName());
            loggedInUserHolder.fragment.bind.accountNameText.setVisibility(View.VISIBLE);
            loggedInUserHolder.fragment.bind.accountText.setVisibility(View.VISIBLE);
            // The wallet balance from the config's user object is formatted with the app config's
            // price rules before display.
            loggedInUserHolder.fragment.bind.walletBalance.setText(AppUtil.formatPrice(LogedInUserFragment.getAppConfig2(loggedInUserHolder.fragment), rootConfig.getUserObject().getWalletBalance()));
            // Runs last, after the new config has been stored on the fragment.
            LogedInUserFragment.refreshAccountItems(loggedInUserHolder.fragment);
        }
    }

}
