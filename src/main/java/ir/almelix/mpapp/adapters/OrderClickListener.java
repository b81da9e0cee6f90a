/*
 * Keeps an order view holder and its position, and in a() passes that position to the adapter's
 * item callback through onItemClick.
 */
package ir.almelix.mpapp.adapters;

import ir.almelix.mpapp.activities.OrderClickCallback;
import ir.tapsell.plus.BaseAction;

public final class OrderClickListener extends BaseAction {
    public final OrdersAdapter.OrderViewHolder holder;
    public final int position;
    public OrderClickListener(OrdersAdapter.OrderViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }
    @Override
    public final void a() {
        // A null callback skips the call; a callback that is not an OrderClickCallback makes the
        // cast throw ClassCastException.
        if (holder.adapter.getItemClickCallBack() != null) {
            ((OrderClickCallback) holder.adapter.getItemClickCallBack()).onItemClick(position);
        }
    }
}
