/*
 * Forwards a tap on an order row to the adapter's OrderClickListener, passing the position
 * captured when the task was built; when no listener is set, the task does nothing.
 */
package ir.almelix.mpapp.adapters;

import ir.tapsell.plus.BaseAction;

public final class FormOrderClickTask extends BaseAction {
    public final FormOrdersAdapter.OrderViewHolder holder;
    public final int position;

    public FormOrderClickTask(FormOrdersAdapter.OrderViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void a() {
        // The adapter that owns this holder
        FormOrdersAdapter adapter = (FormOrdersAdapter) holder.getBindingAdapter();
        // The null check lets rows be bound before a listener is registered without failing.
        if (FormOrdersAdapter.getItemClickCallBack(adapter) != null) {
            FormOrdersAdapter.OrderClickListener callBack = FormOrdersAdapter.getItemClickCallBack(adapter);
            callBack.onItemClick(position);
        }
    }
}
