/*
 * Turns a tap on a home grid slide into an app action. It finds the adapter that owns the holder,
 * treats that adapter's click callback as a SlideList, and reads the intent type and data of the
 * slide at the captured position. It then builds a new ActionRouter from the SlideList's
 * PostBuilder (container, activity, config and offline store) and runs the action. Nothing happens
 * when the adapter has no callback.
 */
package ir.almelix.mpapp.adapters;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import ir.almelix.mpapp.libraries.ActionRouter;
import ir.almelix.mpapp.libraries.PostBuilder;
import ir.almelix.mpapp.libraries.SlideList;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.postitems.subitems.Slide;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.BaseAction;

import java.util.List;

public final class HomeSlideClickTask extends BaseAction {
    public final HomeGridAdapterRecycler.GridViewHolder holder;
    public final int position;

    public HomeSlideClickTask(HomeGridAdapterRecycler.GridViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void a() {
        HomeGridAdapterRecycler.GridViewHolder holder = this.holder;
        // The adapter that owns this holder
        HomeGridAdapterRecycler adapter = (HomeGridAdapterRecycler) holder.getBindingAdapter();
        if (HomeGridAdapterRecycler.getClickCallBack(adapter) != null) {
            HomeGridAdapterRecycler.ClickCallBack callBack = HomeGridAdapterRecycler.getClickCallBack(adapter);
            LinearLayout innerRoot = holder.binding.innerRoot;
            // The cast means this task works only when the adapter's ClickCallBack is a SlideList;
            // any other implementation throws ClassCastException here.
            SlideList slideList = (SlideList) callBack;
            List list = slideList.slides;
            // The position comes from construction time, not from the holder's current position,
            // so it must still be a valid index into the slides list.
            int position = this.position;
            String intentType = ((Slide) list.get(position)).getIntentType();
            String intentData = ((Slide) list.get(position)).getIntentData();
            PostBuilder postBuilder = slideList.postBuilder;
            RootConfig rootConfig = postBuilder.rootConfig;
            OfflineDAO offlineDAO = postBuilder.offlineDao;
            AppCompatActivity activity = postBuilder.activity;
            ViewGroup root = postBuilder.container;
            new ActionRouter(root, activity, rootConfig, offlineDAO).runAction(intentType, intentData);
        }
    }
}
