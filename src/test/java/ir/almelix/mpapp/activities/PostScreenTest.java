/*
 * Helpers for tests that open a screen the way the home does. route opens MainActivity, runs an
 * action through ActionRouter and opens the first started screen of the wanted class. post wraps
 * route for PostActivity, storedPost finds a post in the backend state so a test can change or
 * check it, and find collects the views of a class in a tree.
 */
package ir.almelix.mpapp.activities;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;

import ir.almelix.mpapp.BackendTest;
import ir.almelix.mpapp.libraries.ActionRouter;
import ir.tapsell.plus.OfflineDAO;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/** Screens that ActionRouter opens from the home, for a guest or for a logged-in user. */
public abstract class PostScreenTest extends BackendTest {
    /** Opens the home and from it the screen that ActionRouter starts for the action. */
    protected <T extends android.app.Activity> T route(Class<T> screen, String action, String data) throws Exception {
        // The home needs a cached root config; it is cached only when absent, so a config a test
        // has already stored is kept.
        if (new OfflineDAO(RuntimeEnvironment.getApplication()).getRootConfig() == null) {
            cacheConfig();
        }
        MainActivity home = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        OfflineDAO dao = new OfflineDAO(home);
        new ActionRouter((ViewGroup) home.findViewById(android.R.id.content), home, dao.getRootConfig(), dao).runAction(action, data);
        Intent intent;
        // Drains the home's started intents until the one for the wanted class comes, skipping any
        // without a component and any for another screen.
        do {
            intent = next(home);
        } while (intent.getComponent() == null || !intent.getComponent().getClassName().equals(screen.getName()));
        return open(screen, intent);
    }

    protected PostActivity post(int id) throws Exception {
        // Action "115", with the post id as data, is the code route uses to reach a post.
        return route(PostActivity.class, "115", String.valueOf(id));
    }

    /** The backend's post of that id, to set it up for a test. */
    protected JsonObject storedPost(int id) {
        // Scans the posts by id; when no post matches, the test fails with an AssertionError that
        // names the id, instead of getting null back.
        for (com.google.gson.JsonElement post : backend.state().getAsJsonArray("posts")) {
            if (post.getAsJsonObject().get("id").getAsInt() == id) {
                return post.getAsJsonObject();
            }
        }
        throw new AssertionError("no post " + id);
    }

    /** The views under the root that are of that class. */
    protected static <V extends View> List<V> find(View root, Class<V> type) {
        // Pre-order walk: the root first, then each child's subtree in child order, so the results
        // come in layout order.
        List<V> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }
}
