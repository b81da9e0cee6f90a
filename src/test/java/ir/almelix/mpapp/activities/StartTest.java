package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import ir.almelix.mpapp.AppTestRunner;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.models.RootConfig;
import ir.tapsell.plus.OfflineDAO;

import mpbackend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The start: SplashScreen, StarterActivity fetching the root config, then the home. */
@RunWith(AppTestRunner.class)
public class StartTest {
    Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
        System.setProperty("mpapp.backend.url", backend.url());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    static Intent next(Activity activity) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(10);
        }
        return null;
    }

    @Test
    public void firstRunGoesThroughTheStarterToTheHome() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Intent toStarter = next(splash);
        assertEquals(StarterActivity.class.getName(), toStarter.getComponent().getClassName());
        Activity starter = Robolectric.buildActivity(StarterActivity.class, toStarter).setup().get();
        // The served config has intro items: the intro opens on top of the home.
        assertEquals(IntroActivity.class.getName(), next(starter).getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), next(starter).getComponent().getClassName());
        assertEquals(backend.state().getAsJsonObject("root_config").get("homepage_android").getAsString(),
                new OfflineDAO(starter).getRootConfig().getHomepageAndroid());
    }

    @Test
    public void aCachedConfigGoesStraightToTheHome() throws Exception {
        new OfflineDAO(RuntimeEnvironment.getApplication())
                .saveRootConfig(RootConfig.fromJson(backend.state().get("root_config").toString()));
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());
    }

    @Test
    public void withTheBackendDownTheStarterShowsItsError() throws Exception {
        backend.stop();
        Activity starter = Robolectric.buildActivity(StarterActivity.class).setup().get();
        TextView error = starter.findViewById(R.id.error_text);
        for (int i = 0; i < 500 && error.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.VISIBLE, starter.findViewById(R.id.retry).getVisibility());
    }
}
