/*
 * Turns a tap on a row of the orders list into the order screen. It indexes the owner's orders by
 * the row position and passes that order's id as a string extra.
 */
package ir.almelix.mpapp.activities;

import android.content.Intent;

import ir.almelix.mpapp.adapters.OrdersAdapter;

/**
 * Opens the tapped order of the orders list in OrderActivity.
 */
public class OrderClickCallback implements OrdersAdapter.OnItemClickListener {
    public final OrdersListActivity owner;

    public OrderClickCallback(OrdersListActivity owner) {
        this.owner = owner;
    }

    public void onItemClick(int position) {
        // A position outside the current list opens nothing, for example one from a row tapped
        // while a reload emptied the list.
        if (position < 0 || position >= owner.orders.size()) {
            return;
        }
        Intent intent = new Intent(owner, OrderActivity.class);
        intent.putExtra("order_id", String.valueOf(owner.orders.get(position).getId()));
        // The list reloads when the order screen comes back, since a payment or return request
        // changes the order's status.
        owner.startActivityForResult(intent, 2611);
    }
}
