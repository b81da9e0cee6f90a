package ir.almelix.mpapp.adapters;

import ir.almelix.mpapp.libraries.AlmelixSpinner;
import ir.tapsell.plus.kh;
import ir.tapsell.plus.BaseAction;

public final class SpinnerItemClickListener extends BaseAction {
    public final SpinnerItemsAdapter.SpinnerViewHolder holder;
    public final int position;
    public SpinnerItemClickListener(SpinnerItemsAdapter.SpinnerViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }
    @Override
    public final void a() {
        // The callback is assumed to be a kh; with none set, the dialog stays open.
        if (SpinnerItemsAdapter.getClickCallBack(holder.adapter) != null) {
            kh ySpinnerDialogHolder = (kh) SpinnerItemsAdapter.getClickCallBack(holder.adapter);
            // When selectListener is null, nothing is selected, but the dialog is still dismissed below.
            if (ySpinnerDialogHolder.b.selectListener != null) {
                // The spinner's listener shows the row's text as its title and notifies its own listener.
                ySpinnerDialogHolder.b.selectListener.onItemSelected(position, holder.binding.title.getText().toString());
            }
            // This runs whether or not a selection was made.
            ySpinnerDialogHolder.a.dismiss();
        }
    }
}
