/*
 * Runs an image's configured intent. a() reads the activity, container, root config and offline
 * DAO from the host PostBuilder, builds a new ActionRouter from them, and hands it the intent type
 * and data stored in the ImageVal.
 */
package ir.tapsell.plus;

import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import ir.almelix.mpapp.libraries.ActionRouter;
import ir.almelix.mpapp.libraries.PostBuilder;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.postitems.ImageVal;

public final class ImageIntentAction extends BaseAction {
    public final PostBuilder host;
    public final ImageVal imageVal;

    public ImageIntentAction(PostBuilder postBuilder, ImageVal imageVal) {
        this.host = postBuilder;
        this.imageVal = imageVal;
    }

    @Override // ir.tapsell.plus.BaseAction
    public final void a() {
        // Host fields are read on each run rather than in the constructor, so later changes to the
        // PostBuilder are picked up.
        PostBuilder postBuilder = this.host;
        RootConfig rootConfig = postBuilder.rootConfig;
        OfflineDAO offlineDAO = postBuilder.offlineDao;
        AppCompatActivity appCompatActivity = postBuilder.activity;
        ViewGroup viewGroup = postBuilder.container;
        ActionRouter actionRouter = new ActionRouter(viewGroup, appCompatActivity, rootConfig, offlineDAO);
        ImageVal imageVal = this.imageVal;
        actionRouter.runAction(imageVal.getIntentType(), imageVal.getIntentData());
    }
}
