/*
 * Checks the home that MainActivity builds from the backend's served root config, as a user would
 * see and tap it. Every test starts with start, which runs StarterActivity, opens the home from
 * the intent it started, waits for a product title that only loaded rows show, and idles past the
 * splash. Tests that need other content edit the backend's state before start, either by appending
 * raw rows to the served home layout or by changing the app config. The checks then walk the view
 * tree for visible texts and tap them through their nearest clickable ancestor, so a row's own
 * click handling is what gets tested.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import ir.almelix.mpapp.BackendTest;
import ir.almelix.mpapp.R;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The home built from the served root config: its rows, drawer, bottom bar, update dialog and theme. */
public class HomeTest extends BackendTest {
    /** The app's start to the home: StarterActivity caches the served config, then the home opens. */
    ActivityController<MainActivity> start() throws Exception {
        StarterActivity starter = Robolectric.buildActivity(StarterActivity.class).setup().get();
        Intent toHome = next(starter);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, toHome).setup();
        // The mug's title appears only once the product rows have loaded, so it marks the home as
        // ready.
        waitUntil(() -> texts(home.get().getWindow().getDecorView()).contains("Steel travel mug"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the splash's wait
        // Any intro a first run starts is cleared, so next(home) in the tests returns the intent
        // their own tap started.
        shadowOf(home.get()).clearNextStartedActivities(); // the intro, on a first run
        return home;
    }

    static View withText(View view, String text) {
        // The search is depth first and the first exact match wins; it returns null when no
        // TextView has the text.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The shown views under the view that pass the test. */
    static List<View> shown(View view, Predicate<View> test, List<View> found) {
        // isShown is checked on each view, so a match under a hidden parent is skipped while the
        // walk still descends into every child.
        if (test.test(view) && view.isShown()) {
            found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shown(((ViewGroup) view).getChildAt(i), test, found);
        }
        return found;
    }

    /** Taps the shown text the way a finger does: its nearest view that takes clicks. */
    static void tap(View root, String text) {
        View view = withText(root, text);
        // The text must sit inside some view with a click listener, since the loop climbs parents
        // until it finds one.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    void serveHomeRows(String... rows) {
        JsonObject config = backend.state().getAsJsonObject("root_config");
        // homepage_android holds the rows as a JSON string, not an array, so it is parsed,
        // extended and written back as a string.
        JsonArray home = JsonParser.parseString(config.get("homepage_android").getAsString()).getAsJsonArray();
        for (String row : rows) {
            home.add(JsonParser.parseString(row));
        }
        config.addProperty("homepage_android", home.toString());
    }

    @Test
    public void theHomeShowsEveryRowWithItsServedTexts() throws Exception {
        // These are two rows the home cannot render, an unknown key and an image row with no data;
        // each must show its error text without breaking the rest of the page.
        serveHomeRows("{\"marquee\": {\"text\": \"x\"}}", "{\"image\": \"not a row\"}");
        View home = start().get().getWindow().getDecorView();
        String shown = texts(home);
        // The date row shows today's date as day, full month name and year in US English, so the
        // expected text is built the same way.
        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("d MMMM yyyy", Locale.US));
        for (String text : new String[] {
            "Welcome to MP App", "Hello and welcome", "Free shipping on carts of 500,000 Toman or more.", today,
            "Log in or sign up", "News", "Guides", "Quiz", "Browse by topic",
            "Announcements and community news.", "Weekly roundup", "A tour in pictures and sound", "Steel travel mug",
            "Browse the shop", "This week's sale", "Follow us for news and offers.", "Visit our site",
            "Not Supported Type Key: marquee", "image Error: Empty Json, please enter data in json"}) {
            // The appended newline makes each text match a whole shown line rather than the start
            // of a longer one.
            assertTrue(text, shown.contains(text + "\n"));
        }
        // The grid's and the line cards' pictures take the size their ratio gives; the cards' titles are drawn.
        for (View picture : shown(home, view -> view.getId() == R.id.img, new ArrayList<>())) {
            // More than one pixel each way shows that the picture took a size from its ratio
            // instead of collapsing to nothing.
            assertTrue(picture.getWidth() + "x" + picture.getHeight(), picture.getWidth() > 1 && picture.getHeight() > 1);
        }
        for (View title : shown(home, view -> view.getId() == R.id.title, new ArrayList<>())) {
            assertTrue(((TextView) title).getText().toString(), title.getWidth() > 0);
        }
    }

    @Test
    public void aDrawerItemABottomBarItemAndAHomeRowOpenTheirScreens() throws Exception {
        MainActivity home = start().get();
        tap(home.bind.drawer.navItemsHolder, "Search");
        Intent search = next(home);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // Search opened from the drawer carries category "0".
        assertEquals("0", search.getStringExtra("cat_id"));
        tap(home.bind.main.bottombar, "Cart");
        assertEquals(CartActivity.class.getName(), next(home).getComponent().getClassName());
        tap(home.bind.main.mainMenuRoot, "Quiz");
        Intent quiz = next(home);
        assertEquals(QuizActivity.class.getName(), quiz.getComponent().getClassName());
        assertEquals("1", quiz.getStringExtra("quiz_id"));

        // A product on the discounts row and on the post slider opens its product page, a plain post the post screen.
        List<View> mugs = shown(home.bind.main.mainMenuRoot, view -> view instanceof TextView && ((TextView) view).getText().toString().equals("Steel travel mug"), new ArrayList<>());
        // The mug appears twice, on the discounts row and on the post slider, and both must open
        // the same product page.
        assertEquals(2, mugs.size());
        for (View mug : mugs) {
            // Passing the found view as the root makes withText return it at once, so tap climbs
            // from this copy of the text.
            tap(mug, "Steel travel mug");
            Intent product = next(home);
            assertEquals(PhysicalProductActivity.class.getName(), product.getComponent().getClassName());
            assertEquals("11", product.getStringExtra("post_id"));
            PhysicalProductActivity page = Robolectric.buildActivity(PhysicalProductActivity.class, product).setup().get();
            // The price shows only once the product page has loaded its post, so the wait comes
            // before the cart check.
            waitUntil(() -> texts(page.bind.priceLayoutBackground).contains("150,000"));
            assertTrue(texts(page.getWindow().getDecorView()).contains("Add to cart"));
        }
        tap(home.bind.main.mainMenuRoot, "A tour in pictures and sound");
        Intent post = next(home);
        assertEquals(PostActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("2", post.getStringExtra("post_id"));
    }

    @Test
    public void anExternalActionSendsItsIntent() throws Exception {
        MainActivity home = start().get();
        tap(home.bind.main.mainMenuRoot, "Visit our site");
        Intent intent = next(home);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The external action sends ACTION_VIEW with the site's address as its data.
        assertEquals("https://example.com/mpapp", intent.getDataString());
    }

    @Test
    public void theUpdateDialogShowsForANewerServedVersionOnly() throws Exception {
        start();
        // With the served version unchanged, the first start shows no dialog.
        assertNull(ShadowDialog.getLatestDialog());
        JsonObject config = backend.state().getAsJsonObject("root_config").getAsJsonObject("app_config");
        // Served version code 2 is taken as newer, so the second start shows the dialog with the
        // served name and changelog.
        config.addProperty("current_version_code_bazaar", "2");
        config.addProperty("current_version_name_bazaar", "1.1.0");
        start();
        String shown = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown.contains("1.1.0"));
        assertTrue(shown.contains(config.get("changelog_bazaar").getAsString()));
    }

    @Test
    public void switchingToTheDarkThemeInTheSettingsChangesTheHomesColours() throws Exception {
        ActivityController<MainActivity> home = start();
        MainActivity light = home.get();
        int lightColour = ((ColorDrawable) light.bind.main.root.getBackground()).getColor();
        tap(light.bind.drawer.navItemsHolder, "Settings");
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class, next(light)).setup();
        SettingsActivity shown = settings.get();
        assertShown(shown.bind.fontIc, shown.bind.fontsizeIc, shown.bind.lineSpacingIc, shown.bind.nightByOsIc,
                shown.bind.nightIc, shown.bind.keepLightIc);
        shown.findViewById(R.id.night_layout).performClick();
        // Idling runs the recreation that the night setting triggers, so home.get() is read again
        // afterwards for the new colour.
        shadowOf(Looper.getMainLooper()).idle(); // the settings' night mode recreates the home beneath

        int darkColour = ((ColorDrawable) home.get().bind.main.root.getBackground()).getColor();
        assertNotEquals(lightColour, darkColour);
        // The default night mode is static and shared across tests, so it is set back to light
        // here.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO); // it outlives the test
    }
}
