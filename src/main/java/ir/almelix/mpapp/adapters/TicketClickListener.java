/*
 * Keeps a view holder and its position, and in a() passes that position to the adapter's item
 * callback through onTicketClick.
 */
package ir.almelix.mpapp.adapters;

import ir.tapsell.plus.BaseAction;

public final class TicketClickListener extends BaseAction {
    public final TicketsAdapter.TicketViewHolder holder;
    public final int position;
    public TicketClickListener(TicketsAdapter.TicketViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }
    @Override
    public final void a() {
        // The callback is fetched through the adapter's static accessor; a null result skips the
        // call.
        if (TicketsAdapter.getItemClickCallBack(holder.adapter) != null) {
            TicketsAdapter.getItemClickCallBack(holder.adapter).onTicketClick(position);
        }
    }
}
