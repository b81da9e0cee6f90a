/*
 * Checks the app's start path against the test backend: the splash screen hands off to the
 * starter, the starter reads the served root config and opens the intro and the home, and a later
 * start skips whatever is already stored. Each test builds real activities with Robolectric and
 * reads the intents they start through next. On the starter the intents are checked in the order
 * they were started, so the intro intent comes before the home intent.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import ir.almelix.mpapp.BackendTest;
import ir.almelix.mpapp.R;
import ir.tapsell.plus.OfflineDAO;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The start: SplashScreen, StarterActivity fetching the root config, the intro, then the home. */
public class StartTest extends BackendTest {
    @Test
    public void firstRunGoesThroughTheStarterToTheHome() throws Exception {
        // No config has been cached in this test, so the splash cannot go to the home by itself
        // and must pass through the starter.
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Intent toStarter = next(splash);
        assertEquals(StarterActivity.class.getName(), toStarter.getComponent().getClassName());
        // The starter is built with the splash's own intent, so it gets whatever extras the splash
        // put on it.
        Activity starter = Robolectric.buildActivity(StarterActivity.class, toStarter).setup().get();
        // The served config has intro items: the intro opens on top of the home.
        assertEquals(IntroActivity.class.getName(), next(starter).getComponent().getClassName());
        // The second next on the same starter reads the home intent, which was started after the
        // intro, so the intro ends up above the home.
        assertEquals(MainActivity.class.getName(), next(starter).getComponent().getClassName());
        // The home page value that OfflineDAO reads back must equal root_config.homepage_android
        // in the backend state, which shows that the starter stored the fetched config locally.
        assertEquals(backend.state().getAsJsonObject("root_config").get("homepage_android").getAsString(),
                new OfflineDAO(starter).getRootConfig().getHomepageAndroid());
    }

    @Test
    public void theIntroShowsTheServedSlidesAndGoesOnToTheHome() throws Exception {
        // The starter is built with no intent, so it has to work without any extras from the
        // splash.
        Activity starter = Robolectric.buildActivity(StarterActivity.class).setup().get();
        // The intro is built from the first intent the starter started.
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, next(starter)).setup().get();
        assertEquals(MainActivity.class.getName(), next(starter).getComponent().getClassName());
        TextView next = intro.findViewById(R.id.next);
        String[] slides = {"Read\nNews and guides, updated every week.\n",
            "Shop\nOrder from a small, hand-picked shop.\n", "Join\nVote in polls, take quizzes and talk to us.\n"};
        for (int i = 0; i < slides.length; i++) {
            String slide = slides[i];
            // The wait lets the pager fill in its pages before the index is checked. Each click on
            // next then moves it on by one, so slide i must be the current item i.
            waitUntil(() -> texts(intro.bind.pager).contains(slide));
            assertEquals(i, intro.bind.pager.getCurrentItem());
            next.performClick();
        }
        // There are three clicks for three slides. The last click is made on the final slide,
        // whose button reads Start, and that click finishes the intro.
        assertEquals("Start", next.getText().toString());
        assertTrue(intro.isFinishing());
        // The intro is watched: the next start goes to the home alone.
        Activity again = Robolectric.buildActivity(StarterActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), next(again).getComponent().getClassName());
        // Only the home is started; no second intro follows it.
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void aCachedConfigGoesStraightToTheHome() throws Exception {
        // With a config already in the cache, the splash starts the home at once and skips the
        // starter.
        cacheConfig();
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());

        // a config cached while logged in, after a logout, is fetched again through the starter
        logIn();
        new OfflineDAO(splash).q("");
        Activity loggedOut = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertEquals(StarterActivity.class.getName(), next(loggedOut).getComponent().getClassName());
    }

    @Test
    public void withTheBackendDownTheStarterShowsItsError() throws Exception {
        // The backend is stopped before the starter is built, so its config fetch fails from the
        // start.
        backend.stop();
        Activity starter = Robolectric.buildActivity(StarterActivity.class).setup().get();
        // The error shows after the failed request, so the test polls for it, then checks that the
        // retry view is visible as well.
        waitUntil(() -> starter.findViewById(R.id.error_text).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, starter.findViewById(R.id.retry).getVisibility());
    }
}
