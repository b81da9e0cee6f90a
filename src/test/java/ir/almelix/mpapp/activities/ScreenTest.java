/*
 * Shared helpers for screens reached from the home. route runs an action through the home's
 * ActionRouter and returns the intent it starts, and cacheUserConfig stores the config the backend
 * gives a logged-in user. click, find and opened press and read views by their text and describe
 * the screens that get started.
 */
package ir.almelix.mpapp.activities;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;

import ir.almelix.mpapp.BackendTest;
import ir.almelix.mpapp.libraries.ActionRouter;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.RootConfig;
import ir.tapsell.plus.OfflineDAO;

import org.robolectric.RuntimeEnvironment;

/** Screens opened from the home as the app opens them, read and clicked by their texts. */
public abstract class ScreenTest extends BackendTest {

    /** The screen the home's ActionRouter starts for the action code. */
    Intent route(String code, String data) throws InterruptedException {
        // The router gets the window's decor view as its root, and only the first started intent
        // is returned, whatever its class.
        AppCompatActivity home = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        OfflineDAO dao = new OfflineDAO(home);
        new ActionRouter((ViewGroup) home.getWindow().getDecorView(), home, dao.getRootConfig(), dao).runAction(code, data);
        return next(home);
    }

    /** Caches the config served to the logged-in user, as the start does. */
    void cacheUserConfig() {
        OfflineDAO dao = new OfflineDAO(RuntimeEnvironment.getApplication());
        // Calls the backend's AppConfig get with the stored user id and this device's id, and
        // saves the parsed result as the root config.
        JsonObject config = new JsonObject();
        config.addProperty("user_id", dao.getUserId());
        config.addProperty("device_id", AppUtil.getDeviceId(RuntimeEnvironment.getApplication()));
        dao.saveRootConfig(RootConfig.fromJson(backend.call("AppConfig", "get", config).body));
    }

    /** Clicks the nearest clickable holder of the shown text. */
    static void click(View root, String text) {
        // Climbs from the text view to the first ancestor that has a click listener; a text that
        // is not shown is never found.
        View view = find(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The first shown text view with that text, or null. */
    static View find(View view, String text) {
        // Only exact matches that are shown count. Children are searched in order, so the first
        // hit in depth-first order wins.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The started screen's short name and one of its extras. */
    static String opened(Intent intent, String extra) {
        // Joins the short class name and the extra with a space; a missing extra reads as "null".
        return intent.getComponent().getShortClassName() + " " + intent.getStringExtra(extra);
    }
}
