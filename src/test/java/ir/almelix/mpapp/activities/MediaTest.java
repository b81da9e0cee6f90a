package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.android.exoplayer2.Player;

import ir.almelix.mpapp.BackendTest;
import ir.almelix.mpapp.libraries.ActionRouter;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** The media screens' tests: post 2 holds the served audio, video, gallery and embed rows. */
public abstract class MediaTest extends BackendTest {

    /** Opens post 2 as ActionRouter's 115 does, once its video row has readied its player. */
    PostActivity openPost() throws Exception {
        cacheConfig();
        PostActivity post = open(PostActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PostActivity.class).putExtra("post_id", "2"));
        waitUntil(() -> post.vps.size() == 2 && post.videos.size() == 1);
        runUntil(() -> post.videos.get(0).getPlaybackState() == Player.STATE_READY);
        return post;
    }

    /** The screen that the post's ActionRouter opens for the action, as its Intent. */
    static Intent route(PostActivity post, String action, String data) throws InterruptedException {
        new ActionRouter(post.bind.root, post, post.rootConfig, post.offlineDAO).runAction(action, data);
        return next(post);
    }

    /** Lets the main looper's clock, and with it the players', run on until the condition holds. */
    static void runUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
