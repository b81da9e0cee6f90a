/*
 * Robolectric tests that drive the browsing screens (categories, post lists by type, search and
 * favourites) against the test backend and check what each screen shows and which screen a tap
 * starts. Each test first caches the config or logs in, builds the screen from a route of an
 * action number and an argument, then polls with waitUntil until the expected text appears,
 * because loading finishes after setup returns. A tap's outcome is read from the next started
 * intent, which opened reduces to the target class and one extra, such as
 * ".activities.PostActivity 1" for post_id 1.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import ir.almelix.mpapp.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Browse: categories, post lists by type, search and favourites, opened as the app opens them. */
public class BrowseTest extends ScreenTest {

    @Test
    public void aCategoryShowsItsSubcategoriesAndPostsTheBreadcrumbGoesBackAndAPostOpens() throws Exception {
        cacheConfig();
        // The controller is kept as well as the activity, because the last part of the test
        // recreates the screen through it.
        ActivityController<CategoriesActivity> controller = Robolectric.buildActivity(CategoriesActivity.class, route("100", "2")).setup();
        CategoriesActivity screen = controller.get();
        View root = screen.getWindow().getDecorView();
        waitUntil(() -> find(root, "Have your say") != null);
        // The subcategories must appear next to each other and in this order, since the check
        // looks for the joined text "Announcements\nCommunity\n".
        assertTrue(texts(root).contains("Announcements\nCommunity\n"));
        click(root, "Announcements");
        waitUntil(() -> find(root, "Welcome to MP App") != null);
        assertEquals("Announcements", screen.bind.actionbarTitle.getText().toString());
        // Entering a subcategory adds a crumb, giving two: the top category and Announcements.
        assertEquals(2, screen.bind.breadcrumb.getChildCount());
        click(root, "Welcome to MP App");
        assertEquals(".activities.PostActivity 1", opened(next(screen), "post_id"));
        // Back inside the screen walks up one category level rather than leaving it, so the title
        // returns to News and the breadcrumb drops to one crumb.
        screen.onBackPressed();
        waitUntil(() -> find(root, "Have your say") != null);
        assertEquals("News", screen.bind.actionbarTitle.getText().toString());
        assertEquals(1, screen.bind.breadcrumb.getChildCount());

        // the system recreates the screen on a subcategory: back to it shows that subcategory
        click(root, "Announcements");
        waitUntil(() -> find(root, "Welcome to MP App") != null);
        // The decor view is looked up on the recreated activity, because the old view no longer
        // belongs to the screen that answers back.
        View recreated = controller.recreate().get().getWindow().getDecorView();
        waitUntil(() -> find(recreated, "Have your say") != null);
        // Back on the recreated screen has to bring up the subcategory's post, so the category
        // path opened before recreation must still be known to the new instance.
        controller.get().onBackPressed();
        waitUntil(() -> find(recreated, "Welcome to MP App") != null);
    }

    @Test
    public void theListsByTypeShowTheirPosts() throws Exception {
        cacheConfig();
        // Action 137 with argument "1" lists the posts attached to a subscription, whose name
        // appears in the header.
        Activity bySubscription = open(PostListByTypeActivity.class, route("137", "1"));
        View root = bySubscription.getWindow().getDecorView();
        waitUntil(() -> find(root, "Pro guide: advanced tips") != null);
        assertTrue(texts(root).contains("All posts attached toPro monthly\n"));
        click(root, "Pro guide: advanced tips");
        // Post 5 is the one the search and favourites tests also use, so the fixtures share the
        // same posts.
        assertEquals(".activities.PostActivity 5", opened(next(bySubscription), "post_id"));

        Activity discounts = open(PostListByTypeActivity.class, route("134", "amazing_discount"));
        View shown = discounts.getWindow().getDecorView();
        waitUntil(() -> find(shown, "Wireless headphones") != null);
        assertTrue(texts(shown).contains("All amazing discounts\n"));
        click(shown, "Wireless headphones");
        // A discount item opens PhysicalProductActivity, not PostActivity, so the screen a list
        // starts depends on the kind of post tapped.
        assertEquals(".activities.PhysicalProductActivity 10", opened(next(discounts), "post_id"));
    }

    @Test
    public void aPurchasedListAsksAGuestToLogIn() throws Exception {
        cacheConfig();
        // Action 136 gets an empty argument, and no user is logged in for this test.
        Activity screen = open(PostListByTypeActivity.class, route("136", ""));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The whole dialog text is compared, so the title, the message and both button labels must
        // match exactly and in this order.
        assertEquals("Error\nYou need login to access this\nLogin\nCancel\n", texts(dialog));
        click(dialog, "Cancel");
        // Cancelling the login prompt closes the list screen instead of leaving it empty.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aSearchFindsPostsAndCategoriesAndOpensThem() throws Exception {
        cacheConfig();
        SearchActivity screen = open(SearchActivity.class, route("103", "0"));
        View root = screen.getWindow().getDecorView();
        // The go button is wired once the screen's OnlineDAO has its engine key.
        waitUntil(() -> screen.findViewById(R.id.go).hasOnClickListeners());
        EditText query = screen.findViewById(R.id.search_et);
        query.setText("guide");
        screen.findViewById(R.id.go).performClick();
        waitUntil(() -> find(root, "Pro guide: advanced tips") != null);
        assertTrue(find(root, "Guides") != null);
        // A post that does not match "guide" must be missing, which shows that the results are
        // filtered by the query.
        assertTrue(find(root, "Welcome to MP App") == null);
        // Each post row in the results carries its likes and views icons.
        assertShown(PostTest.beside(root, "Pro guide: advanced tips", R.id.likes_icon),
                PostTest.beside(root, "Pro guide: advanced tips", R.id.views_icon));
        click(root, "Guides");
        // A category result starts the categories screen with cat_id 3.
        assertEquals(".activities.CategoriesActivity 3", opened(next(screen), "cat_id"));
        click(root, "Pro guide: advanced tips");
        assertEquals(".activities.PostActivity 5", opened(next(screen), "post_id"));
    }

    @Test
    public void aShortQueryIsStoppedOnTheDeviceAndAnUnknownOneFindsNothing() throws Exception {
        cacheConfig();
        SearchActivity screen = open(SearchActivity.class, route("103", "0"));
        View root = screen.getWindow().getDecorView();
        // The go button is wired once the screen's OnlineDAO has its engine key.
        waitUntil(() -> screen.findViewById(R.id.go).hasOnClickListeners());
        EditText query = screen.findViewById(R.id.search_et);
        // Two spaces count as too short, so the query is rejected before any request is made.
        query.setText("  ");
        screen.findViewById(R.id.go).performClick();
        waitUntil(() -> find(root, "Enter at least 3 chars") != null);
        // The hidden loading view shows that no search began for the short query.
        assertFalse(screen.findViewById(R.id.loading).isShown());
        // "zebra" passes the length check but matches no post or category in the backend data.
        query.setText("zebra");
        screen.findViewById(R.id.go).performClick();
        waitUntil(() -> find(root, "Nothing found for your search") != null);
    }

    @Test
    public void theFavouritesShowWhatTheUserMarkedAndLoseWhatSheRemoves() throws Exception {
        // The key returned by logIn serves as the user_id of the favourite marks below.
        String key = logIn();
        for (String id : new String[]{"1", "5"}) {
            JsonObject mark = new JsonObject();
            mark.addProperty("user_id", key);
            mark.addProperty("post_id", id);
            // The two favourites are added by calling the backend directly, so only the screen's
            // reading of them is under test.
            backend.call("Post", "add_post_to_fav", mark);
        }
        Activity screen = open(FavoriteActivity.class, route("101", ""));
        View root = screen.getWindow().getDecorView();
        waitUntil(() -> find(root, "Welcome to MP App") != null);
        assertTrue(texts(root).contains("Pro guide: advanced tips\n"));
        click(root, "Welcome to MP App");
        PostActivity post = open(PostActivity.class, next(screen));
        waitUntil(() -> post.bind.actionbarTitle.getText().toString().equals("Welcome to MP App"));
        // The action bar icon opens a menu dialog, and its favourite item removes post 1 because
        // that post is already marked.
        post.bind.actionbarIcon.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.m_add_to_fav).performClick();
        // The backend state is polled until one favourite is left, confirming that the removal
        // reached the server.
        waitUntil(() -> backend.state().getAsJsonArray("favorites").size() == 1);
        // A fresh favourites screen is opened, so the list is loaded again rather than updated in
        // place.
        Activity again = open(FavoriteActivity.class, route("101", ""));
        waitUntil(() -> find(again.getWindow().getDecorView(), "Pro guide: advanced tips") != null);
        assertNull(find(again.getWindow().getDecorView(), "Welcome to MP App"));
    }
}
