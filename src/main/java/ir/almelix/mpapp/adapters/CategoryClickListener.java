/*
 * Keeps a category row's view holder and position, and in a() runs action "100" through a new
 * ActionRouter, passing the id of the category at that position.
 */
package ir.almelix.mpapp.adapters;

import ir.almelix.mpapp.libraries.ActionRouter;
import ir.almelix.mpapp.libraries.ClickHolder;
import ir.tapsell.plus.BaseAction;

public final class CategoryClickListener extends BaseAction {
    public final LineCatsAdapter.LineCatsViewHolder holder;
    public final int position;
    public CategoryClickListener(LineCatsAdapter.LineCatsViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }
    @Override
    public final void a() {
        // Without a callback there is nothing to read the categories or router inputs from, so a()
        // does nothing.
        if (holder.adapter.getClickCallBack() != null) {
            // The cast requires the adapter's callback to be a ClickHolder; any other type throws
            // ClassCastException.
            ClickHolder clickHolder = (ClickHolder) holder.adapter.getClickCallBack();
            // The view, activity, root config and offline DAO for the router all come from the
            // ClickHolder and its builder.
            new ActionRouter(clickHolder.layout, clickHolder.builder.activity, clickHolder.builder.rootConfig, clickHolder.builder.offlineDao)
                    .runAction("100",
                            String.valueOf(clickHolder.categories.get(position).getId()));
        }
    }
}
