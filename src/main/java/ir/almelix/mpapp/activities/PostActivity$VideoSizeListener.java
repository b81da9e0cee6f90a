/*
 * Player listener that, once a usable video size is reported, stretches the held StyledPlayerView
 * to fill its parent and then forces a relayout and redraw.
 */
package ir.almelix.mpapp.activities;

import android.view.ViewGroup;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import com.google.android.exoplayer2.video.VideoSize;

@SuppressWarnings("ALL")
public final class PostActivity$VideoSizeListener implements com.google.android.exoplayer2.Player.Listener {
    public final StyledPlayerView playerView;

    public PostActivity$VideoSizeListener(StyledPlayerView styledPlayerView) {
        this.playerView = styledPlayerView;
    }

    @Override // com.google.android.exoplayer2.u.c
    public final void onVideoSizeChanged(VideoSize no) {
        int i = no.width;
        // A zero or negative dimension, for example a 0x0 size, returns early and leaves the
        // view's layout params unchanged.
        if (i <= 0 || no.height <= 0) {
            return;
        }
        StyledPlayerView view = this.playerView;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // -1 is MATCH_PARENT on both axes; the reported width and height only serve as a validity
        // check and are not copied into the params.
        layoutParams.width = -1;
        layoutParams.height = -1;
        // The same params object is set back so the change is applied, and requestLayout and
        // invalidate then remeasure and redraw the view.
        view.setLayoutParams(layoutParams);
        view.requestLayout();
        view.invalidate();
    }
}
