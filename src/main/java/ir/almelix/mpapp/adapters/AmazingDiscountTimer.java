/*
 * Counts down from the given duration and formats each remaining value with the adapter's app
 * config, writing the result into the bound row's timer text.
 */
package ir.almelix.mpapp.adapters;

import android.os.CountDownTimer;

import ir.almelix.mpapp.libraries.AppUtil;

/**
 * Ticks once a second on a ListOfPostsByTypeAdapter row's amazing-discount countdown, writing the remaining
 * time into the row's timer text until the deadline passes.
 */
public class AmazingDiscountTimer extends CountDownTimer {
    private final ListOfPostsByTypeAdapter.PostViewHolder holder;

    public AmazingDiscountTimer(ListOfPostsByTypeAdapter.PostViewHolder holder, long millisInFuture) {
        // With a 1000 ms interval, a 90000 ms deadline gives ticks at roughly 90000, 89000 and so
        // on milliseconds left.
        super(millisInFuture, 1000);
        this.holder = holder;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        holder.binding.amazingDiscountTime.setText(
                AppUtil.formatRemainingTime(ListOfPostsByTypeAdapter.getAppConfig(holder.adapter), millisUntilFinished));
    }

    @Override
    public void onFinish() {
        // The final text is written with zero, because the last onTick can report a value above
        // zero.
        holder.binding.amazingDiscountTime.setText(
                AppUtil.formatRemainingTime(ListOfPostsByTypeAdapter.getAppConfig(holder.adapter), 0));
    }
}
