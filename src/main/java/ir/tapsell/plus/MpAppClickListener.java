/*
 * Click handler that builds a fresh ActionRouter on each click and runs action "105" with an empty
 * argument. The router gets the owning PostBuilder's container, activity, config and offline DAO.
 */
package ir.tapsell.plus;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import ir.almelix.mpapp.libraries.ActionRouter;
import ir.almelix.mpapp.libraries.PostBuilder;
import ir.almelix.mpapp.models.RootConfig;

public final class MpAppClickListener implements View.OnClickListener {
    public final PostBuilder owner;

    public MpAppClickListener(PostBuilder postBuilder) {
        this.owner = postBuilder;
    }

    @Override
    public final void onClick(View view) {
        // The owner's fields are read at click time rather than at construction, so the router
        // sees their current values.
        PostBuilder postBuilder = this.owner;
        RootConfig rootConfig = postBuilder.rootConfig;
        OfflineDAO offlineDAO = postBuilder.offlineDao;
        AppCompatActivity appCompatActivity = postBuilder.activity;
        ViewGroup container = postBuilder.container;
        new ActionRouter(container, appCompatActivity, rootConfig, offlineDAO).runAction("105", "");
    }
}
