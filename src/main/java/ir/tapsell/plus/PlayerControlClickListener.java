/*
 * Forwards clicks on whatever view it is attached to into the static StyledPlayerControlView.a
 * method, passing the control view captured at construction.
 */
package ir.tapsell.plus;

import android.view.View;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;

public final class PlayerControlClickListener implements View.OnClickListener {

    // region ---------------------- Fields ---------------------
    public final StyledPlayerControlView controlView;
    // endregion ---------------------- Fields ---------------------

    // region ---------------------- Constructor ---------------------
    public PlayerControlClickListener(StyledPlayerControlView controlView) {
        this.controlView = controlView;
    }
    // endregion ---------------------- Constructor ---------------------

    // region ---------------------- Implementations ---------------------
    @Override
    public final void onClick(View v) {
        // The clicked view v is ignored; only the stored controlView is passed on.
        StyledPlayerControlView.a(controlView);
    }
    // endregion ---------------------- Implementations ---------------------

}
