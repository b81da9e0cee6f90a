/*
 * Each time the action runs, it builds a new ActionRouter from the PostBuilder's container,
 * activity, root config and offline DAO. It then hands the router the item's first intent type and
 * intent data.
 */
package ir.tapsell.plus;

import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import ir.almelix.mpapp.libraries.ActionRouter;
import ir.almelix.mpapp.libraries.PostBuilder;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.postitems.ImageDualVal;

/**
 * Runs the first intent of an {@link ImageDualVal} through an {@link ActionRouter}.
 */
public final class ImageDualValAction extends BaseAction {
    public final PostBuilder postBuilder;
    public final ImageDualVal item;

    public ImageDualValAction(PostBuilder postBuilder, ImageDualVal item) {
        this.postBuilder = postBuilder;
        this.item = item;
    }

    @Override
    public final void a() {
        PostBuilder listener = this.postBuilder;
        RootConfig rootConfig = listener.rootConfig;
        OfflineDAO dao = listener.offlineDao;
        AppCompatActivity activity = listener.activity;
        ViewGroup viewGroup = listener.container;
        ActionRouter actionRouter = new ActionRouter(viewGroup, activity, rootConfig, dao);
        ImageDualVal image = this.item;
        // Only the first intent pair of the item is routed here.
        actionRouter.runAction(image.getIntent1Type(), image.getIntent1Data());
    }
}
