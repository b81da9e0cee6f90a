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
        if (holder.adapter.getClickCallBack() != null) {
            kh ySpinnerDialogHolder = (kh) holder.adapter.getClickCallBack();
            // When s is null, nothing is selected, but the dialog is still dismissed below.
            if (ySpinnerDialogHolder.b.s != null) {
                AlmelixSpinner spinner = ySpinnerDialogHolder.b.s.spinner;
                // The index is set before the listener runs, so a listener reading the spinner
                // sees the new choice.
                spinner.setSelectedIndex(position);

                if (spinner.itemSelectListener != null) {
                    spinner.itemSelectListener.onItemSelected(
                            position, spinner.items.get(position));
                }
            }
            // This runs whether or not a selection was made.
            ySpinnerDialogHolder.a.dismiss();
        }
    }
}
