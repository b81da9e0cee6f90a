/*
 * Runs a slide's own action: a() builds an ActionRouter from the adapter's root, activity, root
 * config and offline DAO, then runs the slide's intent type with its intent data.
 */
package ir.almelix.mpapp.adapters;

import ir.almelix.mpapp.libraries.ActionRouter;
import ir.almelix.mpapp.models.postitems.subitems.Slide;
import ir.tapsell.plus.BaseAction;

public final class SlideClickListener extends BaseAction {
    public final PostSliderAdapter.SlideViewHolder holder;
    public final Slide slide;
    public SlideClickListener(PostSliderAdapter.SlideViewHolder holder, Slide slide) {
        this.holder = holder;
        this.slide = slide;
    }
    @Override
    public final void a() {
        // There is no null check, and the slide is fixed at construction rather than looked up by
        // position.
        new ActionRouter(holder.adapter.getRoot(), holder.adapter.getActivity(),
                holder.adapter.getRootConfig(), holder.adapter.getOfflineDAO())
                .runAction(slide.getIntentType(), slide.getIntentData());
    }
}
