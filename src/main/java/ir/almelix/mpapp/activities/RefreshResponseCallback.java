/*
 * Receives the result of the config reload that SwipeRefreshHandler starts and applies it to the
 * MainActivity that handler holds. Both outcomes stop the refresh spinner; only success replaces
 * and saves the config and rebuilds the screen.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;

/**
 * Handles the result of the config reload started by a swipe refresh:
 * stores the new config and rebuilds the main UI, or shows the error.
 */
public final class RefreshResponseCallback implements OnlineDAO.ConfigCallback {

    public final SwipeRefreshHandler handler;

    public RefreshResponseCallback(SwipeRefreshHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(RootConfig response) {
        MainActivity owner = handler.owner;
        // A reply can arrive after the activity is destroyed; returning early keeps it from saving
        // anything or touching views.
        if (owner.activity.isDestroyed()) return;

        owner.rootConfig = response;
        owner.offlineDAO.saveRootConfig(response);

        if (response.getForceLogout() == 1) {
            AppUtil.showMessage(owner.appConfig, owner.activity,
                    owner.bind.drawerLayout, owner.appTexts.getForceLogoutHappened());
            owner.offlineDAO.q("");
        }

        // The spinner stops only after the new config has been stored on the activity and saved,
        // and just before the background, menu, drawer and bubbles are rebuilt.
        owner.bind.main.swipeLayout.setRefreshing(false);
        MainActivity.applyBackground(owner);
        MainActivity.createMainMenu(owner);
        MainActivity.createNavDrawer(owner);
        MainActivity.refreshBubbles(owner);
    }

    @Override
    public void onError3(SimpleError SimpleError) {
        MainActivity owner = handler.owner;
        if (owner.activity.isDestroyed()) return;
        owner.bind.main.swipeLayout.setRefreshing(false);
        AppUtil.showMessage(owner.appConfig, owner.activity, owner.bind.drawerLayout,
                owner.appTexts.getError() + " " + SimpleError.getErrorMessage());
    }
}
