/*
 * Runs an image row's action: a() builds an ActionRouter from the adapter's root, activity, root
 * config and offline DAO, then runs the row's intent type with its intent data.
 */
package ir.almelix.mpapp.adapters;

import ir.almelix.mpapp.libraries.ActionRouter;
import ir.almelix.mpapp.models.homeitems.ImageRow;
import ir.tapsell.plus.BaseAction;

public final class SliderImageClickListener extends BaseAction {
    public final SliderAdapter.SliderViewHolder holder;
    public final ImageRow row;
    public SliderImageClickListener(SliderAdapter.SliderViewHolder holder, ImageRow row) {
        this.holder = holder;
        this.row = row;
    }
    @Override
    public final void a() {
        // There is no null check, and the row is fixed at construction rather than looked up by
        // position.
        new ActionRouter(holder.adapter.getRoot(), holder.adapter.getActivity(),
                holder.adapter.getRootConfig(), holder.adapter.getOfflineDAO())
                .runAction(row.getIntentType(), row.getIntentData());
    }
}
