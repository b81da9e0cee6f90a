/*
 * Drives one LinePostsAdapter row's discount clock: each tick formats the remaining milliseconds
 * with that adapter's app config and shows the result in the row.
 */
package ir.almelix.mpapp.adapters;

import android.os.CountDownTimer;

import ir.almelix.mpapp.libraries.AppUtil;

/**
 * Ticks once a second on a LinePostsAdapter row's amazing-discount countdown, writing the remaining
 * time into the row's timer text until the deadline passes.
 */
public class DiscountCountDownTimer extends CountDownTimer {
    private final LinePostsAdapter.PostViewHolder holder;

    public DiscountCountDownTimer(LinePostsAdapter.PostViewHolder holder, long millisInFuture) {
        // The interval is fixed at one second whatever duration the row passes in.
        super(millisInFuture, 1000);
        this.holder = holder;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        holder.binding.amazingDiscountTime.setText(
                AppUtil.formatRemainingTime(LinePostsAdapter.getAppConfig(holder.adapter), millisUntilFinished));
    }

    @Override
    public void onFinish() {
        // Ends on the zero-time text, because CountDownTimer can skip a final tick shorter than
        // the interval.
        holder.binding.amazingDiscountTime.setText(
                AppUtil.formatRemainingTime(LinePostsAdapter.getAppConfig(holder.adapter), 0));
    }
}
