/*
 * Runs one of four deferred actions, chosen by taskId, against a single target whose type must
 * match that id: a DashMediaSource call, a dropdown popup-state refresh, an ad request, or an ad
 * show for any other id.
 */
package ir.tapsell.plus;

import com.google.android.exoplayer2.source.dash.DashMediaSource;

import ir.tapsell.plus.model.request.AdRequestParameters;
import ir.tapsell.plus.model.show.ShowParameter;

public final class MultiTaskRunnable implements Runnable {
    public final int taskId;
    public final Object target;

    public MultiTaskRunnable(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                ((DashMediaSource) this.target).w(false);
                return;
            case 1: {
                DropdownIconHelper helper = (DropdownIconHelper) this.target;
                boolean popupShowing = helper.autoCompleteTextView.isPopupShowing();
                helper.onPopupStateChanged(popupShowing);
                // The field is stored after the callback, so onPopupStateChanged still sees the
                // previous wasPopupShowing value.
                helper.wasPopupShowing = popupShowing;
                return;
            }
            case 2:
                TapsellPlusManager.requestAd((AdRequestParameters) this.target);
                return;
            // Negative ids and ids above 2 also land here.
            default:
                ShowLauncher.show((ShowParameter) this.target);
                return;
        }
    }
}
