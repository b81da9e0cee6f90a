/*
 * Drives PostActivity through each gate that can hold a post back, opening posts by id through the
 * routed path of PostScreenTest and reading what the screen shows in place of the rows. Each test
 * waits for the gate's own view, toast or dialog, then checks that postContainer has no children,
 * which is the sign the content was not loaded. Some tests first change the shared backend state
 * before the post is opened, by logging in, storing quiz answers or switching config flags,
 * because the gates read that state while the post loads.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;

import ir.almelix.mpapp.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The checks a post passes before it loads (PostActivity's Step0 ... Step7). */
public class PostGatesTest extends PostScreenTest {
    /**
     * Returns the text of the newest dialog, or the empty string when none has been shown or the
     * newest one is closed, so a contains check inside a wait stays false until a showing dialog
     * carries the text.
     */
    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? "" : texts(dialog.getWindow().getDecorView());
    }

    @Test
    public void aPostUnderConstructionStaysClosed() throws Exception {
        PostActivity post = post(42);
        waitUntil(() -> post.bind.underConstructView.getVisibility() == View.VISIBLE);
        assertEquals("Post is under construction", post.bind.underConstructDescription.getText().toString());
        assertEquals(0, post.bind.postContainer.getChildCount());
    }

    @Test
    public void aWrongPasswordIsRefusedAndTheRightOneOpensThePost() throws Exception {
        PostActivity post = post(4);
        waitUntil(() -> post.bind.passwordView.getVisibility() == View.VISIBLE);
        post.bind.passwordLayoutPasswordEt.setText("guess");
        post.bind.passwordLayoutSubmitCard.performClick();
        // The refusal shows as a toast; the field is then expected to be cleared, and still no
        // rows have been added.
        waitUntil(() -> "Wrong password".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", post.bind.passwordLayoutPasswordEt.getText().toString());
        assertEquals(0, post.bind.postContainer.getChildCount());
        // The same screen accepts a second try without being reopened, and the right password
        // hides the password view and loads the rows.
        post.bind.passwordLayoutPasswordEt.setText("demo1234");
        post.bind.passwordLayoutSubmitCard.performClick();
        waitUntil(() -> texts(post.bind.postContainer).contains("You found the secret notes"));
        assertEquals(View.GONE, post.bind.passwordView.getVisibility());
    }

    @Test
    public void aMembersOnlyPostAsksAGuestToLogIn() throws Exception {
        PostActivity post = post(43);
        waitUntil(() -> dialogText().contains("You need login to access this"));
        assertEquals(0, post.bind.postContainer.getChildCount());
    }

    @Test
    public void aSubscribersPostOffersTheSubscriptionsAndAPreview() throws Exception {
        PostActivity post = post(5);
        waitUntil(() -> post.bind.subscribeView.getVisibility() == View.VISIBLE);
        assertEquals("Buy a subscription to read this post.", post.bind.subscribeLayoutDescription.getText().toString());
        assertEquals("Pro monthly\nPro yearly\n", texts(post.bind.subscribeLayoutSubsRoot));
        assertEquals(0, post.bind.postContainer.getChildCount());
        // Buy starts SubscribesActivity with the ids of the offered plans as a JSON array string,
        // here "1" and "2" for the two plans listed.
        post.bind.subscribeLayoutBuyLayout.performClick();
        Intent subscribes = next(post);
        assertEquals(SubscribesActivity.class.getName(), subscribes.getComponent().getClassName());
        assertEquals("[\"1\",\"2\"]", subscribes.getStringExtra("ids"));
        post.bind.subscribeLayoutPreview.performClick();
        assertTrue(texts(post.bind.postContainer).startsWith("Pro guide preview\n"));
    }

    @Test
    public void aSingleBuyPostShowsItsPreviewAndPrice() throws Exception {
        // Unlike the members-only case, this gate is reached only by a logged-in user, so logIn
        // runs before the post is opened.
        logIn();
        PostActivity post = post(6);
        waitUntil(() -> post.bind.priceLayoutBackground.getVisibility() == View.VISIBLE);
        assertTrue(texts(post.bind.postContainer).startsWith("Handbook preview\n"));
        // The price is shown grouped by thousands with commas.
        assertEquals("35,000", post.bind.price.getText().toString());
        post.bind.buyBtnCard.performClick();
        Intent gateway = next(post);
        assertEquals(GatewayActivity.class.getName(), gateway.getComponent().getClassName());
        // The gateway is told what is being bought through a purchase type and the post id as a
        // string.
        assertEquals("singlepost", gateway.getStringExtra("purchase_type"));
        assertEquals("6", gateway.getStringExtra("type_id"));
    }

    /** Sara's answers to quiz 1, kept on the backend. */
    void answerTheQuiz(String answers) {
        // Builds one quiz_answers row for user 1 and quiz 1, holding the answer key as a JSON
        // string in the same form QuizTest reads back from user_answer_key, and appends it to the
        // live backend state.
        JsonObject answer = new JsonObject();
        answer.addProperty("id", 1);
        answer.addProperty("user_id", 1);
        answer.addProperty("quiz_id", 1);
        answer.addProperty("user_answer_key", answers);
        backend.state().getAsJsonArray("quiz_answers").add(answer);
    }

    @Test
    public void aPostAfterAQuizWaitsForAPassingScore() throws Exception {
        logIn();
        // QuizTest scores 2, 1, 3 as full marks, so this set has one right answer out of three. It
        // is expected to keep the post closed behind a dialog that names the quiz.
        answerTheQuiz("[{\"q\":1,\"a\":2},{\"q\":2,\"a\":3},{\"q\":3,\"a\":1}]");
        PostActivity post = post(44);
        waitUntil(() -> dialogText().contains("Pass depended quiz first before start this post"));
        assertTrue(dialogText().contains("How well do you know MP App?"));
        assertEquals(0, post.bind.postContainer.getChildCount());
        // The failing attempt is removed first, so the only stored answer is the passing one: 2,
        // 1, 1 gets two of three right. A new PostActivity is opened because the first one stays
        // behind its dialog.
        backend.state().getAsJsonArray("quiz_answers").remove(0);
        answerTheQuiz("[{\"q\":1,\"a\":2},{\"q\":2,\"a\":1},{\"q\":3,\"a\":1}]");
        PostActivity passed = post(44);
        waitUntil(() -> texts(passed.bind.postContainer).contains("Welcome in"));
    }

    @Test
    public void aRewardedPostOpensWhenNoAdCanBeServed() throws Exception {
        // Turns on the rewarded-ad flag and a zone key in the cached root config's app_config, so
        // the post asks for an ad before it is shown.
        JsonObject config = backend.state().getAsJsonObject("root_config").getAsJsonObject("app_config");
        config.addProperty("tapsell_rewarded_ads_active", "1");
        config.addProperty("tapsell_rewarded_key", "rewarded-zone");
        PostActivity post = post(45);
        waitUntil(() -> dialogText().contains("Show post is possible after watch rewarded ad"));
        assertEquals(0, post.bind.postContainer.getChildCount());
        // Pressing the dialog's ok is expected to open the post even though the test serves no ad.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn_text).performClick();
        waitUntil(() -> texts(post.bind.postContainer).contains("Welcome in"));
    }
}
