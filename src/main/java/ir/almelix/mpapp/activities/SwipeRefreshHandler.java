package ir.almelix.mpapp.activities;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.almelix.mpapp.libraries.AppUtil;

/**
 * Swipe-to-refresh handler: reloads the config from the server,
 * or stops refreshing and shows a message when there is no internet connection.
 */
public final class SwipeRefreshHandler implements SwipeRefreshLayout.OnRefreshListener {

    public final MainActivity owner;

    public SwipeRefreshHandler(MainActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onRefresh() {
        MainActivity activity = owner;
        String user_id = activity.offlineDAO.getUserId();
        // Without a connection no request is made, so the spinner must be stopped here or it would
        // keep turning.
        if (AppUtil.isNetworkAvailable(activity.appContext)) {
            activity.onlineDAO.getAppConfig(user_id, new RefreshResponseCallback(this));
        } else {
            activity.bind.main.swipeLayout.setRefreshing(false);
            AppUtil.showMessage(activity.appConfig, activity.activity, activity.bind.drawerLayout, activity.appTexts.getErrorNoInternet());
        }
    }

}
