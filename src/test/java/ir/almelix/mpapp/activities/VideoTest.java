/*
 * Checks the inline video player of a post opened through MediaTest. Its play/pause control
 * toggles playWhenReady on the first player, and its fullscreen control moves the player view into
 * the post's fullscreen container and back. inside() tells whether the player currently sits under
 * its row by walking up its parents.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewParent;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import ir.almelix.mpapp.R;

import org.junit.Test;

/** The post's video row: play and pause from its controls, fullscreen in and out. */
public class VideoTest extends MediaTest {

    /**
     * Starts at the view's parent, so a view never counts as inside itself, and returns false once
     * the top of the tree yields a null parent.
     */
    static boolean inside(View view, View ancestor) {
        for (ViewParent parent = view.getParent(); parent != null; parent = parent.getParent()) {
            if (parent == ancestor) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theVideoRowPlaysPausesAndGoesFullscreenAndBack() throws Exception {
        PostActivity post = openPost();
        StyledPlayerView player = post.bind.root.findViewWithTag("vpv0");
        View row = post.bind.postContainer.findViewWithTag("vrv0");
        View fullscreen = player.findViewById(R.id.my_fullscreen);

        // The control toggles, so two clicks play and then pause; the state is read from
        // post.videos at index 0.
        View playPause = player.findViewById(com.google.android.exoplayer2.ui.R.id.exo_play_pause);
        playPause.performClick();
        assertTrue(post.videos.get(0).getPlayWhenReady());
        playPause.performClick();
        assertFalse(post.videos.get(0).getPlayWhenReady());

        assertShown(fullscreen);
        // Entering fullscreen reparents the player into fullscreenVideoView, hides the action bar
        // and asks for landscape.
        fullscreen.performClick();
        assertEquals(View.VISIBLE, post.bind.fullscreenVideoView.getVisibility());
        assertSame(post.bind.fullscreenVideoView, player.getParent());
        assertEquals(View.GONE, post.bind.actionbar.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, post.getRequestedOrientation());

        fullscreen.performClick();
        assertEquals(View.GONE, post.bind.fullscreenVideoView.getVisibility());
        // Leaving fullscreen puts the player back somewhere under its row, not necessarily as a
        // direct child.
        assertTrue(inside(player, row));
        assertEquals(View.VISIBLE, post.bind.actionbar.getVisibility());

        // Back leaves fullscreen first and keeps the post open.
        fullscreen.performClick();
        // Back in fullscreen must only leave fullscreen; the post must not finish.
        post.onBackPressed();
        assertEquals(View.GONE, post.bind.fullscreenVideoView.getVisibility());
        assertTrue(inside(player, row));
        assertFalse(post.isFinishing());
    }
}
