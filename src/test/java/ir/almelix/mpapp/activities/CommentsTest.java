/*
 * Opens a post's comments screen the way a user does, through the post's comments row once it is
 * visible, and checks reading and sending comments against the backend's comment list. shown
 * forces a measure and layout of the recycler view so its rows exist before their texts are read.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import ir.almelix.mpapp.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** A post's comments, opened from the post's comments row. */
public class CommentsTest extends PostScreenTest {
    /** The comments screen that the post's comments row opens. */
    CommentsActivity comments(int postId) throws Exception {
        PostActivity post = post(postId);
        waitUntil(() -> post.bind.commentsLayout.getVisibility() == View.VISIBLE);
        post.bind.commentsLayout.performClick();
        return open(CommentsActivity.class, next(post));
    }

    static String shown(CommentsActivity screen) {
        // A RecyclerView creates its rows only during layout; a 1000 by 4000 px frame leaves room
        // for every comment these tests add.
        screen.bind.recyclerview.measure(0, 0);
        screen.bind.recyclerview.layout(0, 0, 1000, 4000);
        return texts(screen.bind.recyclerview);
    }

    @Test
    public void aUserReadsTheCommentsAndSendsOne() throws Exception {
        // One confirmed top-level comment (reply id 0) on post 1 is seeded before the screen
        // loads, so the first fetch includes it.
        JsonObject comment = new JsonObject();
        comment.addProperty("id", 1);
        comment.addProperty("post_id", 1);
        comment.addProperty("user_id", 2);
        comment.addProperty("show_name", "Admin Demo");
        comment.addProperty("comment_text", "Welcome, everyone!");
        comment.addProperty("reply_of_comment_id", 0);
        comment.addProperty("confirmed", 1);
        comment.addProperty("date", "2024-05-02 10:00:00");
        backend.state().getAsJsonArray("comments").add(comment);
        logIn();
        CommentsActivity screen = comments(1);
        waitUntil(() -> shown(screen).contains("Welcome, everyone!"));
        screen.bind.writeNew.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.name_et)).setText("Sara");
        ((EditText) dialog.findViewById(R.id.comment_et)).setText("Thanks for the tour.");
        ((EditText) dialog.findViewById(R.id.captcha_et)).setText(String.valueOf(screen.rand1 * screen.rand2));
        dialog.findViewById(R.id.submit_card).performClick();
        waitUntil(() -> shown(screen).contains("Thanks for the tour."));
        // Index 1 is the comment just sent, after the seeded one at index 0; it carries the
        // logged-in user's id, not the seeded author's.
        JsonObject sent = backend.state().getAsJsonArray("comments").get(1).getAsJsonObject();
        assertEquals("Thanks for the tour.", sent.get("comment_text").getAsString());
        assertEquals(1, sent.get("user_id").getAsInt());
        assertEquals(1, sent.get("post_id").getAsInt());
    }

    @Test
    public void aGuestIsAskedToLogInToComment() throws Exception {
        comments(1);
        waitUntil(() -> PostGatesTest.dialogText().contains("You need login to access this"));
        // The guest only gets the login prompt, and no comment reaches the backend.
        assertEquals(0, backend.state().getAsJsonArray("comments").size());
    }
}
