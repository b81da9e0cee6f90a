package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewParent;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import ir.almelix.mpapp.R;
import ir.tapsell.plus.km;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The post's video row, VideoStreamActivity (113) and VideoAparatStreamActivity (114). */
public class VideoTest extends MediaTest {

    static boolean inside(View view, View ancestor) {
        for (ViewParent parent = view.getParent(); parent != null; parent = parent.getParent()) {
            if (parent == ancestor) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theVideoRowGoesFullscreenAndBack() throws Exception {
        PostActivity post = openPost();
        StyledPlayerView player = post.bind.root.findViewWithTag("vpv0");
        View row = post.bind.postContainer.findViewWithTag("vrv0");
        View fullscreen = player.findViewById(R.id.my_fullscreen);

        fullscreen.performClick();
        assertEquals(View.VISIBLE, post.bind.fullscreenVideoView.getVisibility());
        assertSame(post.bind.fullscreenVideoView, player.getParent());
        assertEquals(View.GONE, post.bind.actionbar.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, post.getRequestedOrientation());

        fullscreen.performClick();
        assertEquals(View.GONE, post.bind.fullscreenVideoView.getVisibility());
        assertTrue(inside(player, row));
        assertEquals(View.VISIBLE, post.bind.actionbar.getVisibility());

        // Back leaves fullscreen first and keeps the post open.
        fullscreen.performClick();
        post.onBackPressed();
        assertEquals(View.GONE, post.bind.fullscreenVideoView.getVisibility());
        assertTrue(inside(player, row));
        assertFalse(post.isFinishing());
    }

    @Test
    public void theVideoStreamPlaysTheServedFileAndTurnsFullscreen() throws Exception {
        PostActivity post = openPost();
        Intent intent = route(post, "113", row("video").get("video_url").getAsString());
        VideoStreamActivity stream = open(VideoStreamActivity.class, intent);
        runUntil(() -> stream.player.getPlaybackState() == Player.STATE_READY);
        assertEquals(1000, stream.player.getDuration());
        assertEquals(backend.url() + "files/tour.mp4",
                stream.player.getCurrentMediaItem().localConfiguration.uri.toString());

        View fullscreen = stream.bind.playerView.findViewById(R.id.my_fullscreen);
        fullscreen.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, stream.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land");
        fullscreen.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, stream.getRequestedOrientation());
    }

    @Test
    public void withCachingOnTheStreamGoesThroughTheLocalProxyAndTheNextVisitPlaysTheKeptFile() throws Exception {
        backend.state().getAsJsonObject("root_config").getAsJsonObject("app_config")
                .addProperty("save_video_on_cache_folder", "1");
        PostActivity post = openPost();
        String url = row("video").get("video_url").getAsString();
        Intent intent = route(post, "113", url);
        VideoStreamActivity stream = open(VideoStreamActivity.class, intent);
        runUntil(() -> stream.player.getPlaybackState() == Player.STATE_READY);
        String played = stream.player.getCurrentMediaItem().localConfiguration.uri.toString();
        assertTrue(played.startsWith("http://127.0.0.1:") && !played.startsWith(backend.url()));
        File kept = new File(stream.getFilesDir(), km.a(url));
        runUntil(kept::exists);

        VideoStreamActivity again = open(VideoStreamActivity.class, intent);
        assertEquals("file", again.player.getCurrentMediaItem().localConfiguration.uri.getScheme());
    }

    @Test
    public void theAparatStreamShowsTheEmbedAndBackLeavesLandscapeFirst() throws Exception {
        PostActivity post = openPost();
        String script = row("video_aparat").get("video_script").getAsString();
        ActivityController<VideoAparatStreamActivity> controller =
                Robolectric.buildActivity(VideoAparatStreamActivity.class, route(post, "114", script)).setup();
        VideoAparatStreamActivity aparat = controller.get();
        assertEquals(script, shadowOf(aparat.bind.webView).getLastLoadData().data);
        assertTrue(script.contains(backend.url() + "files/tour.mp4"));

        aparat.bind.fullscreenIcon.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, aparat.getRequestedOrientation());
        Configuration landscape = new Configuration(aparat.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        assertTrue(VideoAparatStreamActivity.isActivityFullscreen(aparat));

        aparat.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, aparat.getRequestedOrientation());
        assertFalse(aparat.isFinishing());
    }
}
