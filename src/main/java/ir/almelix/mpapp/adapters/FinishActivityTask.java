/*
 * Ends the screen for an intro slide: a() finds the AppIntroSliderAdapter that owns the captured
 * holder and calls finish on the activity that adapter holds.
 */
package ir.almelix.mpapp.adapters;

import ir.tapsell.plus.BaseAction;

public final class FinishActivityTask extends BaseAction {
    public final AppIntroSliderAdapter.SlideViewHolder holder;

    public FinishActivityTask(AppIntroSliderAdapter.SlideViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void a() {
        // The adapter that owns this holder
        AppIntroSliderAdapter adapter = (AppIntroSliderAdapter) holder.getBindingAdapter();
        AppIntroSliderAdapter.getActivity(adapter).finish();
    }
}
