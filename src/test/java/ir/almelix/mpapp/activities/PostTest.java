/*
 * Opens posts through PostScreenTest and checks what a reader sees and does: the rows drawn from a
 * post, the header counts, likes and favourites sent to the backend, the jump to the next post of
 * a list, find in page and the quick menu's font size. shown is the common entry point; it waits
 * until the rows, and any texts the rows fetch later, are present. Backend state after an action
 * is awaited rather than asserted at once, because the request completes after the click returns.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.Post;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.PrefManager;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.osmdroid.views.MapView;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Reading a post: its rows, likes, favourites, find in page and the quick menu. */
public class PostTest extends PostScreenTest {
    /** The post once its rows are drawn, with the texts the rows load from the backend. */
    PostActivity shown(int id, String... loaded) throws Exception {
        // With no loaded texts the loop passes at once, and the wait ends as soon as the container
        // has a child; each text given keeps the wait going until some row shows it.
        PostActivity post = post(id);
        ViewGroup container = post.bind.postContainer;
        waitUntil(() -> {
            String shown = texts(container);
            for (String text : loaded) {
                if (!shown.contains(text)) {
                    return false;
                }
            }
            return container.getChildCount() > 0;
        });
        return post;
    }

    @Test
    public void aPostShowsEveryRowType() throws Exception {
        // one row of each type, and one the screen can't draw, with the poll, form and lists loaded
        PostActivity post = shown(40, "Which section do you use most?", "Tell us what you think", "Weekly roundup",
                "Steel travel mug", "Announcements");
        ViewGroup container = post.bind.postContainer;
        String shown = texts(container);
        // One child per row gives 53 children, with the unsupported row last at index 52; that row
        // prints only its type key.
        assertEquals(1 + 52, container.getChildCount());
        // The assertion message is the whole shown text, so a failing check reports what was on
        // screen.
        assertFalse(shown, shown.contains("Error"));
        assertEquals("Not Supported Type Key: gif\n", texts(container.getChildAt(52)));
        for (String text : new String[]{"Welcome to MP App", "Rich text can mix colours", "Mon-Fri", "Members get early access",
                "Log in or sign up", "Open a ticket", "Favorites\nSettings", "Intro (2 min)", "Design\nBuild", "Morning",
                "MP App office", "News\nGuides\nShop", "Your name", "Go Pro", "Left column\n", "Right column"}) {
            assertTrue(text, shown.contains(text));
        }
        // A timer written as digits, then two digits, then two digits, separated by " : ". The
        // (?s) flag lets the match span lines.
        assertTrue(shown, shown.matches("(?s).*\\d+ : \\d\\d : \\d\\d.*"));
        // The map and video rows show no text to match, so they are checked by their view class.
        assertEquals(1, find(container, MapView.class).size());
        assertEquals(1, find(container, com.google.android.exoplayer2.ui.StyledPlayerView.class).size());
        // the header: likes and the view just counted
        assertEquals("10", post.bind.likesTv.getText().toString());
        assertEquals("101", post.bind.viewsTv.getText().toString());
        assertShown(post.bind.lastUpdateIc);
        // a line row's card: the price's currency symbol, and the icons of the likes and views counts
        assertShown(beside(container, "35,000", R.id.currency_symbol), beside(container, "9", R.id.likes_icon),
                beside(container, "260", R.id.views_icon));
        // the "On sale" grid's two cards: each picture and text shown, each price, count and the timer on one line
        for (String price : new String[]{"150,000", "2,690,000"}) {
            // beside with R.id.root climbs from the price to the card that holds it.
            View card = beside(container, price, R.id.root);
            for (View view : find(card, View.class)) {
                if (view.isShown() && (view instanceof ImageView || view instanceof TextView)) {
                    assertShown(view);
                }
            }
            // Hidden texts pass this check; only shown ones must fit on a single line.
            for (int id : new int[]{R.id.price, R.id.price_old, R.id.likes_text, R.id.views_text, R.id.amazing_discount_time}) {
                TextView text = card.findViewById(id);
                assertTrue(text.getText().toString(), !text.isShown() || text.getLineCount() == 1);
            }
        }
    }

    /** The view of that id (an icon, or the card's root) in the list card that shows the text. */
    static View beside(View container, String text, int icon) {
        // Starts at the first shown text view with exactly that text and climbs through its
        // parents until one holds a view of the id. That view is returned even when the ancestor
        // that holds it is larger than the text's own card.
        View card = ScreenTest.find(container, text);
        while (card.findViewById(icon) == null) {
            card = (View) card.getParent();
        }
        return card.findViewById(icon);
    }

    @Test
    public void anEmptyPostShowsItsEmptyRow() throws Exception {
        PostActivity post = shown(41);
        // Only the empty row is drawn, with its single text.
        assertEquals("This post has no content yet.\n", texts(post.bind.postContainer));
    }

    @Test
    public void aLikeIsCountedAndTakenBack() throws Exception {
        PostActivity post = shown(1);
        assertEquals("42", post.bind.likesTv.getText().toString());
        // The counter changes on screen at once; the backend's like_counter catches up later, so
        // it is awaited.
        post.bind.likesLayout.performClick();
        assertEquals("43", post.bind.likesTv.getText().toString());
        assertTrue(new OfflineDAO(post).c(1));
        waitUntil(() -> storedPost(1).get("like_counter").getAsInt() == 43);
        // A second click takes the like back, both on screen and in the backend.
        post.bind.likesLayout.performClick();
        assertEquals("42", post.bind.likesTv.getText().toString());
        assertFalse(new OfflineDAO(post).c(1));
        waitUntil(() -> storedPost(1).get("like_counter").getAsInt() == 42);
    }

    @Test
    public void aPostOpenedFromAListStepsToTheNextOne() throws Exception {
        cacheConfig();
        // The list holds the posts for ids 1, 8 and 2. openPost opens the entry at index 1, and
        // its list neighbours become the previous and next titles; the extra checked below shows
        // the next one is post 2.
        JsonObject ids = new JsonObject();
        ids.addProperty("ids", "[\"1\",\"8\",\"2\"]");
        List<Post> list = Post.fromJsonArray(backend.call("Post", "get_list_by_ids", ids).body);
        MainActivity home = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        OfflineDAO dao = new OfflineDAO(home);
        AppUtil.openPost(home, dao.getRootConfig(), dao, null, list.get(1), 1, AppUtil.serializePosts(list));
        PostActivity post = open(PostActivity.class, next(home));
        waitUntil(() -> texts(post.bind.postContainer).contains("This week"));
        assertEquals(View.VISIBLE, post.bind.jumpToNextLayout.getVisibility());
        assertEquals("Welcome to MP App", post.bind.prevPostTitle.getText().toString());
        assertEquals("A tour in pictures and sound", post.bind.nextPostTitle.getText().toString());
        // Stepping on starts the next post with the whole three-post list passed along, and
        // finishes the current screen.
        post.bind.nextl.performClick();
        Intent next = next(post);
        assertEquals("2", next.getStringExtra("post_id"));
        assertEquals(3, Post.fromJsonArray(next.getStringExtra("list_array")).size());
        assertTrue(post.isFinishing());
    }

    /** The quick menu of the post, opened from its action bar icon. */
    static View quickMenu(PostActivity post) {
        // The menu is the newest dialog after the icon click; the assertion fails at once if it
        // did not open.
        post.bind.actionbarIcon.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    @Test
    public void aLoggedInUserAddsThePostToTheFavourites() throws Exception {
        logIn();
        PostActivity post = shown(1);
        View menu = quickMenu(post);
        assertEquals("Add to favorite", ((TextView) menu.findViewById(R.id.m_fav_tv)).getText().toString());
        menu.findViewById(R.id.m_add_to_fav).performClick();
        // The label flips only once the backend answers; the single favourites row then links post
        // 1 to user 1.
        waitUntil(() -> ((TextView) menu.findViewById(R.id.m_fav_tv)).getText().toString().equals("Remove from favorite"));
        JsonElement favorite = backend.state().getAsJsonArray("favorites").get(0);
        assertEquals(1, favorite.getAsJsonObject().get("post_id").getAsInt());
        assertEquals(1, favorite.getAsJsonObject().get("user_id").getAsInt());
        // A second click removes the favourite again, leaving the backend list empty.
        menu.findViewById(R.id.m_add_to_fav).performClick();
        waitUntil(() -> backend.state().getAsJsonArray("favorites").size() == 0);
    }

    @Test
    public void aGuestIsAskedToLogInForTheFavourites() throws Exception {
        PostActivity post = shown(1);
        quickMenu(post).findViewById(R.id.m_add_to_fav).performClick();
        // A guest gets the login dialog directly from the click, with no wait needed.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("You need login to access this"));
        waitUntil(() -> true);
        // No favourite row may reach the backend.
        assertEquals(0, backend.state().getAsJsonArray("favorites").size());
    }

    @Test
    public void findInPageHighlightsAndStepsThroughTheMatches() throws Exception {
        PostActivity post = shown(1);
        quickMenu(post).findViewById(R.id.m_findinpage).performClick();
        assertEquals(View.VISIBLE, post.bind.findInPageLayout.getVisibility());
        // Idles the main looper so the find bar's views are laid out before they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(post.bind.findInPageClearText, post.bind.findInPageUp, post.bind.findInPageDown, post.bind.findInPageClose);
        // "Open" stands in the title "Opening hours" and in a cell of the table below it
        post.bind.findInPageEt.setText("Open");
        // The count changes only after the main looper advances, so the search runs later; 600 ms
        // is enough for it here. Each of the two matches gets one background span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("1/2", post.bind.findInPageResult.getText().toString());
        List<TextView> views = find(post.bind.postContainer, TextView.class);
        TextView title = views.stream().filter(t -> t.getText().toString().equals("Opening hours")).findFirst().get();
        TextView cell = views.stream().filter(t -> t.getText().toString().equals("Open")).findFirst().get();
        assertEquals(1, highlights(title));
        assertEquals(1, highlights(cell));
        // Down moves from 1/2 to 2/2 and then wraps to 1/2; Up from 1/2 wraps back to 2/2.
        post.bind.findInPageDown.performClick();
        assertEquals("2/2", post.bind.findInPageResult.getText().toString());
        post.bind.findInPageDown.performClick();
        assertEquals("1/2", post.bind.findInPageResult.getText().toString());
        post.bind.findInPageUp.performClick();
        assertEquals("2/2", post.bind.findInPageResult.getText().toString());
        // New text drops the old highlights at once, before the looper runs, while the count
        // changes only after it: 0/0, with Down disabled.
        post.bind.findInPageEt.setText("no such words");
        assertEquals(0, highlights(title));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("0/0", post.bind.findInPageResult.getText().toString());
        assertFalse(post.bind.findInPageDown.isEnabled());
        post.bind.findInPageClearText.performClick();
        assertEquals("", post.bind.findInPageEt.getText().toString());
        // Closing hides the bar only after 200 ms of looper time.
        post.bind.findInPageClose.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.GONE, post.bind.findInPageLayout.getVisibility());
    }

    static int highlights(TextView view) {
        // Counts the background spans over the whole text; a plain text that is not Spanned gives
        // 0.
        CharSequence text = view.getText();
        return text instanceof Spanned ? ((Spanned) text).getSpans(0, text.length(), BackgroundColorSpan.class).length : 0;
    }

    @Test
    public void theQuickMenuSavesTheFontSize() throws Exception {
        PostActivity post = shown(1);
        View menu = quickMenu(post);
        View save = menu.findViewById(R.id.save_settings_card);
        // Save stays hidden until a setting changes. The bar's progress is the size minus 12, so
        // progress 8 is expected to store 20 under user_selected_font_size and to show Save.
        assertEquals(View.GONE, save.getVisibility());
        ((SeekBar) menu.findViewById(R.id.m_seek)).setProgress(20 - 12);
        assertEquals("20", new PrefManager(post).a("user_selected_font_size"));
        assertEquals(View.VISIBLE, save.getVisibility());
        save.performClick();
        // Save closes the menu dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
