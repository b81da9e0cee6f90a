/*
 * Exercises polls and forms drawn inside PostActivity against the stub backend's polls and
 * form_responses state. Helpers read that state directly and find views by id or by shown text, so
 * a test can change a poll's rules in the state before opening it or between votes. Poll tests
 * compare each option's count and share as one line of text. Form tests fill each kind of field,
 * submit, and decode the stored response by field title. Guest cases check that the login dialog
 * appears and nothing is stored.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.libraries.AlmelixSpinner;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.MapEventsOverlay;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Polls and forms, in a post and opened by ActionRouter (139 and 138). */
public class PollFormTest extends PostScreenTest {
    static final String QUESTION = "Which section do you use most?";

    /** The poll's state on the backend: its "poll" object. */
    JsonObject storedPoll() {
        // The first poll in the backend state; the tests edit it to change the poll's rules.
        return backend.state().getAsJsonArray("polls").get(0).getAsJsonObject().getAsJsonObject("poll");
    }

    /** The voters of the poll's option, as the backend keeps them. */
    String voters(int option) {
        // Options count from one: 1 is News, 2 Guides, 3 Shop, as the tests use them. The voters
        // value is a string of quoted user ids separated by commas, so its comma split gives the
        // count.
        return backend.state().getAsJsonArray("polls").get(0).getAsJsonObject().getAsJsonArray("poll_items")
                .get(option - 1).getAsJsonObject().get("voters").getAsString();
    }

    PostActivity poll() throws Exception {
        // Action 139 with data "1" opens the poll in its own post screen.
        PostActivity screen = route(PostActivity.class, "139", "1");
        waitUntil(() -> texts(screen.bind.postContainer).contains(QUESTION));
        return screen;
    }

    /** Taps the poll's option of that text. */
    static void vote(PostActivity screen, String option) {
        View text = find(screen.bind.postContainer, TextView.class).stream()
                .filter(t -> t.getId() == R.id.vote_text && t.getText().toString().equals(option)).findFirst().get();
        // The tap listener sits on the enclosing card, so the walk climbs from the label through
        // its parents until it reaches that card.
        while (text.getId() != R.id.card) {
            text = (View) text.getParent();
        }
        text.performClick();
    }

    /** The option's row as shown: its text, count and share. */
    static String option(PostActivity screen, String option) {
        for (TextView text : find(screen.bind.postContainer, TextView.class)) {
            if (text.getId() == R.id.vote_text && text.getText().toString().equals(option)) {
                // Joins the texts of the option's row with newlines turned into spaces: before a
                // vote only "Guides", after it "Guides 9 votes 35%". It returns an empty string
                // when no such option is drawn, so waiting predicates stay false instead of
                // throwing.
                return texts((ViewGroup) text.getParent()).replace('\n', ' ').trim();
            }
        }
        return "";
    }

    @Test
    public void aVoteChangesTheCountsThatTheResultsShow() throws Exception {
        logIn();
        PostActivity screen = poll();
        assertEquals("Poll", screen.bind.actionbarTitle.getText().toString());
        assertEquals("Guides", option(screen, "Guides"));
        vote(screen, "Guides");
        waitUntil(() -> option(screen, "Guides").startsWith("Guides 9 votes"));
        // The count appears first; the looper is advanced 400 ms before the full rows, shares
        // included, are compared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(voters(2).contains("\"1\""));
        // After the vote the total is 9 + 12 + 5 = 26. So 9/26 is 34.6%, shown as 35%; 12/26 is
        // 46.2%, shown as 46%; 5/26 is 19.2%, shown as 19%.
        assertEquals("Guides 9 votes 35%", option(screen, "Guides"));
        assertEquals("News 12 votes 46%", option(screen, "News"));
        assertEquals("Shop 5 votes 19%", option(screen, "Shop"));
    }

    @Test
    public void aSecondVoteFollowsThePollsChoiceRules() throws Exception {
        // With vote changes turned off, the first vote, taking Shop from 5 to 6, stands.
        storedPoll().addProperty("user_can_change_vote", 0);
        logIn();
        PostActivity screen = poll();
        vote(screen, "Shop");
        waitUntil(() -> option(screen, "Shop").startsWith("Shop 6 votes"));
        // a single-choice poll whose votes can't change refuses a second one
        vote(screen, "News");
        waitUntil(() -> "You have already voted in this poll.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(voters(3).contains("\"1\""));
        assertTrue(!voters(1).contains("\"1\""));
        // a multiple-choice poll takes it too
        storedPoll().addProperty("multiple_select", 1);
        vote(screen, "News");
        waitUntil(() -> option(screen, "News").startsWith("News 13 votes"));
        assertTrue(voters(1).contains("\"1\"") && voters(3).contains("\"1\""));
    }

    @Test
    public void aGuestIsAskedToLogInToVoteInAPost() throws Exception {
        // The same poll question shown inside post 3, opened without logging in.
        PostActivity screen = post(3);
        waitUntil(() -> texts(screen.bind.postContainer).contains(QUESTION));
        vote(screen, "News");
        assertTrue(PostGatesTest.dialogText().contains("You need login to vote"));
        // News keeps its 12 voters.
        assertEquals(12, voters(1).split(",").length);
    }

    @Test
    public void aClosedPollShowsItsResultsAndTakesNoVote() throws Exception {
        storedPoll().addProperty("active", 0);
        logIn();
        PostActivity screen = poll();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // A closed poll shows results without a vote: 12 of 8 + 12 + 5 = 25 is 48%.
        assertEquals("News 12 votes 48%", option(screen, "News"));
        vote(screen, "News");
        assertEquals("Poll has ended", ShadowToast.getTextOfLatestToast());
        assertEquals(12, voters(1).split(",").length);
    }

    /** The form that ActionRouter opens by its id, once drawn. */
    PostActivity form(String id) throws Exception {
        // Action 138 opens the form with that id. Its fields are added in the background, so the
        // container is awaited until it has children.
        PostActivity screen = route(PostActivity.class, "138", id);
        waitUntil(() -> screen.findViewById(R.id.form_fields_root) != null
                && ((ViewGroup) screen.findViewById(R.id.form_fields_root)).getChildCount() > 0);
        return screen;
    }

    /** The field of the form with that id code. */
    static View field(PostActivity screen, String idCode) {
        ViewGroup fields = screen.findViewById(R.id.form_fields_root);
        for (int i = 0; i < fields.getChildCount(); i++) {
            View root = fields.getChildAt(i).findViewById(R.id.root);
            // Each field's root view carries its id code as a tag. An unknown code fails the test
            // with an AssertionError that names it.
            if (idCode.equals(root.getTag(R.id.tag_form_id_code))) {
                return root;
            }
        }
        throw new AssertionError("no field " + idCode);
    }

    /** Opens the spinner's list and taps the item. */
    static void pick(AlmelixSpinner spinner, String item) {
        spinner.performClick();
        View list = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview);
        // A manual measure and a 1000 by 4000 frame make the list create its rows so that the item
        // text can be found in them.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        find(list, TextView.class).stream().filter(t -> t.getText().toString().equals(item)).findFirst().get().performClick();
    }

    static void check(View field, String item) {
        for (CheckBox box : find(field, CheckBox.class)) {
            // Each checkbox is matched by the title beside it in the same parent, and every match
            // is tapped, so two items with the same title would both toggle.
            if (((TextView) ((View) box.getParent()).findViewById(R.id.title)).getText().toString().equals(item)) {
                box.performClick();
            }
        }
    }

    @Test
    public void aFilledFormReachesTheBackendWithEveryField() throws Exception {
        logIn();
        PostActivity screen = form("2");
        ((EditText) field(screen, "f_name").findViewById(R.id.edittext)).setText("Sara Demo");
        // One tap on plus must give the stored answer "2".
        field(screen, "f_copies").findViewById(R.id.btn_plus).performClick();
        pick(field(screen, "f_paper").findViewById(R.id.spinner), "Glossy");
        pick(field(screen, "f_size").findViewById(R.id.spinner), "A3");
        check(field(screen, "f_extras"), "Frame");
        check(field(screen, "f_finish"), "Laminate");
        field(screen, "f_date").findViewById(R.id.date_show).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from zero, so month 5 is June and the answer is stored as
        // 2030/06/20.
        date.updateDate(2030, 5, 20);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the file: picked from the system's picker, then uploaded
        field(screen, "f_file").findViewById(R.id.file_wrapper).performClick();
        // The file field asks the system picker for content. The test answers with the URI of a
        // small file it wrote to app storage; the screen uploads it and puts the uploaded file's
        // URL in file_val.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        File picture = new File(screen.getFilesDir(), "picture.txt");
        Files.writeString(picture.toPath(), "a picture");
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        TextView uploaded = field(screen, "f_file").findViewById(R.id.file_val);
        waitUntil(() -> uploaded.getText().length() > 0);
        pick(field(screen, "f_place").findViewById(R.id.spinner_province), "Isfahan");
        pick(field(screen, "f_place").findViewById(R.id.spinner_city), "Kashan");
        MapView map = field(screen, "f_spot").findViewById(R.id.map_view);
        // The map gets an exact 400 by 400 size and a layout so that its projection works. A
        // single tap at its centre, 200 by 200, then selects a point shown as two signed decimals
        // separated by a comma.
        map.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        map.layout(0, 0, 400, 400);
        MapEventsOverlay tap = (MapEventsOverlay) map.getOverlays().stream().filter(o -> o instanceof MapEventsOverlay).findFirst().get();
        tap.onSingleTapConfirmed(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 200, 200, 0), map);
        String place = ((TextView) field(screen, "f_spot").findViewById(R.id.map_selected_data)).getText().toString();
        assertTrue(place, place.matches("-?[\\d.]+,-?[\\d.]+"));
        View captcha = field(screen, "f_captcha");
        ((EditText) captcha.findViewById(R.id.edittext)).setText(((TextView) captcha.findViewById(R.id.answer)).getText());
        screen.findViewById(R.id.submit_card).performClick();
        waitUntil(() -> backend.state().has("form_responses") && backend.state().getAsJsonArray("form_responses").size() == 1);
        waitUntil(() -> ((TextView) screen.findViewById(R.id.message_title)).getText().toString().equals("Your form was sent."));
        JsonObject sent = backend.state().getAsJsonArray("form_responses").get(0).getAsJsonObject();
        assertEquals(2, sent.get("form_id").getAsInt());
        assertEquals(1, sent.get("user_id").getAsInt());
        Map<String, String> answers = new HashMap<>();
        // The stored response is a JSON string of entries, each with a title and a response. Each
        // response is kept as raw JSON text, so single answers compare as one-element arrays and
        // structured ones by substring.
        for (JsonElement answer : JsonParser.parseString(sent.get("response").getAsString()).getAsJsonArray()) {
            answers.put(answer.getAsJsonObject().get("title").getAsString(), answer.getAsJsonObject().get("response").toString());
        }
        assertEquals("[\"Sara Demo\"]", answers.get("Full name"));
        assertEquals("[\"2\"]", answers.get("Copies"));
        assertEquals("[\"Glossy\"]", answers.get("Paper"));
        assertTrue(answers.get("Size").contains("\"item_code\":\"a3\""));
        assertEquals("[\"Frame\"]", answers.get("Extras"));
        assertTrue(answers.get("Finish").contains("\"item_code\":\"laminate\""));
        assertEquals("[\"2030/06/20\"]", answers.get("Pick-up day"));
        assertEquals("[\"" + uploaded.getText() + "\"]", answers.get("Your picture"));
        assertTrue(answers.get("Deliver to").contains("Isfahan") && answers.get("Deliver to").contains("Kashan"));
        assertEquals("[\"" + place + "\"]", answers.get("Door on the map"));
        // The hidden field and the unsupported field type send fixed values.
        assertEquals("[\"hidden_item\"]", answers.get("Reference"));
        assertEquals("[\"unsupported\"]", answers.get("Signature"));
        // the uploaded file is kept on the backend
        String name = uploaded.getText().toString().replaceAll(".*/files/", "");
        assertEquals("a picture", new String(httpGet(backend.url() + "files/" + name)));
        // the resend link brings the emptied form back with its submit button
        screen.findViewById(R.id.message_btn).performClick();
        waitUntil(() -> ((EditText) field(screen, "f_name").findViewById(R.id.edittext)).getText().length() == 0);
        assertShown(screen.findViewById(R.id.submit_text));
    }

    static byte[] httpGet(String url) throws Exception {
        // Reads the whole body of a plain GET; try-with-resources closes the stream.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void aGuestIsAskedToLogInForAMembersForm() throws Exception {
        // Form 2 needs a login, so a guest's submit opens the login dialog and the backend stores
        // no response.
        PostActivity screen = form("2");
        ((EditText) field(screen, "f_name").findViewById(R.id.edittext)).setText("A guest");
        screen.findViewById(R.id.submit_card).performClick();
        assertTrue(PostGatesTest.dialogText().contains("Form need login desc"));
        waitUntil(() -> true);
        assertTrue(!backend.state().has("form_responses") || backend.state().getAsJsonArray("form_responses").size() == 0);
    }

    @Test
    public void aRequiredFieldLeftEmptyIsRefusedBeforeSending() throws Exception {
        // Form 1 is opened as a guest with the message and topic filled but the required name left
        // empty. Validation shows the field's message, the submit button stays and nothing is
        // stored.
        PostActivity screen = form("1");
        ((EditText) field(screen, "f_message").findViewById(R.id.edittext)).setText("The search could be faster.");
        pick(field(screen, "f_topic").findViewById(R.id.spinner), "Content");
        screen.findViewById(R.id.submit_card).performClick();
        waitUntil(() -> texts(screen.getWindow().getDecorView()).contains("Your name is required."));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.submit_text).getVisibility());
        waitUntil(() -> true);
        assertTrue(!backend.state().has("form_responses") || backend.state().getAsJsonArray("form_responses").size() == 0);
    }
}
