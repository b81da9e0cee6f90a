/*
 * Base class for Robolectric tests that talk to a local backend. Before each test it starts a
 * fresh Backend, publishes its URL in a system property, gives the device an id and clears
 * process-wide static state left over from earlier tests; after each test it stops the backend.
 * Subclasses open screens with open, wait for asynchronous work with waitUntil and next, seed app
 * state with cacheConfig or logIn, and check the UI with assertShown and texts.
 */
package ir.almelix.mpapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.RootConfig;
import ir.tapsell.plus.OfflineDAO;

import java.util.function.BooleanSupplier;

import mpbackend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A test against the backend stand-in, started on a free loopback port and pointed at. */
@RunWith(AppTestRunner.class)
public abstract class BackendTest {
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
        // A JVM-wide property, so it must be set before the app reads it, and each test replaces
        // the previous test's value.
        System.setProperty("mpapp.backend.url", backend.url());
        // A real device always has an id; the app's sessions are told apart by it.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
        // FileProvider keeps each authority's folders in a static map, but each test's app has new ones.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // AppCompat keeps each activity's delegate in a static set until it is collected, and a change
        // of night mode recreates them all: the earlier tests' activities are not this test's.
        java.lang.reflect.Field delegates = androidx.appcompat.app.AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((java.util.Collection<?>) delegates.get(null)).clear();
        // Material's SnackbarManager is one for the process: an earlier test's message, whose timeout
        // went with that test's looper queue, would hold this test's messages back.
        java.lang.reflect.Field messages = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
        messages.setAccessible(true);
        // Clearing the static field drops the earlier manager together with any message it still
        // holds.
        messages.set(null, null);
    }

    @After
    public void stopBackend() {
        // Runs even when the test fails, so each test's backend is stopped.
        backend.stop();
    }

    /** Runs the main looper until the condition holds, giving the backend's threads time. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 2000 rounds with a 10 ms sleep each, about 20 seconds plus the time spent
        // idling, before giving up.
        for (int i = 0; i < 2000; i++) {
            // idle runs every task already due on the main looper, such as callbacks posted when
            // the backend answered, before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        // Thrown as an AssertionError, so JUnit counts a timeout as a failed test.
        throw new AssertionError("timed out");
    }

    /** The next activity that this one starts. */
    public static Intent next(Activity activity) throws InterruptedException {
        // A one-element array lets the lambda store the intent, since a captured local must be
        // effectively final.
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each started activity is seen
        // only once.
        waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Caches the served root config, as StarterActivity does. */
    protected void cacheConfig() {
        // Takes the root_config member of the backend's state directly, without an HTTP call, and
        // stores it through the app's offline store.
        new OfflineDAO(RuntimeEnvironment.getApplication())
                .saveRootConfig(RootConfig.fromJson(backend.state().get("root_config").toString()));
    }

    /**
     * Logs the seeded user "sara" in on this device as the app ends a login: the key that
     * User/login answers is stored (as LoginCallback's listener does) and the root config served
     * for that key, with the user in it, is cached. Returns the key.
     */
    protected String logIn() {
        JsonObject login = new JsonObject();
        login.addProperty("username", "sara");
        login.addProperty("password", "sara1234");
        // Taken from the app's own helper, so it equals the id the screens send later.
        login.addProperty("device_id", AppUtil.getDeviceId(RuntimeEnvironment.getApplication()));
        login.addProperty("device_name", AppUtil.getDeviceName());
        // The login answer's body is the key itself; trim drops any whitespace or newline around
        // it.
        String key = backend.call("User", "login", login).body.trim();
        JsonObject config = new JsonObject();
        config.addProperty("user_id", key);
        config.addProperty("device_id", login.get("device_id").getAsString());
        OfflineDAO dao = new OfflineDAO(RuntimeEnvironment.getApplication());
        // The config request carries the new key as user_id together with the same device id, so
        // the cached config is the logged-in one.
        dao.saveRootConfig(RootConfig.fromJson(backend.call("AppConfig", "get", config).body));
        dao.q(key);
        return key;
    }

    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup runs create, start, postCreate, resume and makes the screen visible, so it is laid
        // out when returned.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Asserts that each view shows: laid out at more than 1 px each way, an image view with its picture. */
    public static void assertShown(View... views) {
        for (View view : views) {
            // The failure message names the view's id and its size, for example "title 0x0" for a
            // view that has not been laid out.
            assertTrue(view.getResources().getResourceEntryName(view.getId()) + " " + view.getWidth() + "x" + view.getHeight(),
                    view.isShown() && view.getWidth() > 1 && view.getHeight() > 1
                    && (!(view instanceof ImageView) || ((ImageView) view).getDrawable() != null));
        }
    }

    /** Every shown text under the view, in order. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // A view that is not VISIBLE hides its whole subtree, so INVISIBLE and GONE children add
        // nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // Empty texts are skipped and each kept text ends with a newline, so a row holding A and B
        // gives "A\nB\n".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            // Children are read depth-first in child order, which follows the view tree and not
            // the on-screen position.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
