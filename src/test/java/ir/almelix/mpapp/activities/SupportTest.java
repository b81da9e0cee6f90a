/*
 * Drives the support screens end to end against the test backend: tickets and their replies,
 * messages, the contact form and form orders. Each test caches the config first and logs in
 * wherever the screen needs a user. Most screens are opened by ActionRouter action codes through
 * route, then driven by clicking bound views and typing into dialog fields, with each captcha
 * answered from the activity's own rand1 and rand2. Results are checked on screen and also in the
 * backend's JSON state, so the tests rely on the shapes in which the backend stores tickets,
 * replies, contact messages and form orders.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import ir.almelix.mpapp.BackendTest;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.adapters.TicketRepliesAdapter;
import ir.almelix.mpapp.libraries.ActionRouter;
import ir.tapsell.plus.OfflineDAO;

import java.io.File;
import java.nio.file.Files;

import mpbackend.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Support: tickets, a ticket's replies, messages, contact us and form orders. */
public class SupportTest extends BackendTest {

    /** Ticket 1 of the logged-in user (id 1), "Late order", sent as the app sends it. */
    private void createLateOrderTicket() throws Exception {
        // user_id and text go through Backend.encrypt while the subject stays plain. The backend
        // keeps the text as the ticket's first reply, which is why the empty-reply test expects
        // exactly one reply.
        JsonObject sent = new JsonObject();
        sent.addProperty("user_id", Backend.encrypt("1"));
        sent.addProperty("subject", "Late order");
        sent.addProperty("text", Backend.encrypt("My order has not come."));
        backend.call("Ticket", "create_ticket", sent);
    }

    /** The screen that ActionRouter opens for the action code, from a screen of the app. */
    static Intent route(String code, String data) throws InterruptedException {
        // A plain AppCompatActivity gives ActionRouter a content ViewGroup and a context without
        // opening any screen of the app.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        OfflineDAO offlineDAO = new OfflineDAO(host);
        // The root config comes from OfflineDAO, so cacheConfig must run before route; every test
        // that calls route does this first.
        new ActionRouter((ViewGroup) host.findViewById(android.R.id.content), host, offlineDAO.getRootConfig(), offlineDAO)
                .runAction(code, data);
        // Returns the intent that the router started from the host.
        return next(host);
    }

    @Test
    public void aNewTicketIsSentAndListed() throws Exception {
        cacheConfig();
        logIn();
        // Action code 102 opens TicketsActivity; the user has no tickets yet, so the empty view is
        // expected.
        TicketsActivity tickets = open(TicketsActivity.class, route("102", ""));
        waitUntil(() -> tickets.bind.nothingFoundView.getVisibility() == android.view.View.VISIBLE);
        tickets.bind.writeNew.performClick();
        tickets.dialogBind.subjectEt.setText("Cannot pay");
        tickets.dialogBind.replyEt.setText("The gateway page stays blank.");
        // The captcha answer is the product of the two numbers; for example, 3 and 4 give "12".
        tickets.dialogBind.captchaEt.setText(String.valueOf(tickets.rand1 * tickets.rand2));
        tickets.dialogBind.submitCard.performClick();
        // The list is only checked once the adapter is set and at least one row has been laid out.
        waitUntil(() -> tickets.bind.recyclerview.getAdapter() != null && tickets.bind.recyclerview.getChildCount() > 0);
        assertTrue(texts(tickets.bind.recyclerview).contains("Cannot pay"));
        // The backend holds the reply text in plain form, so it can be compared directly with what
        // was typed.
        JsonObject ticket = backend.state().getAsJsonArray("tickets").get(0).getAsJsonObject();
        assertEquals("The gateway page stays blank.",
                ticket.getAsJsonArray("replies").get(0).getAsJsonObject().get("text").getAsString());
    }

    @Test
    public void aTicketShowsItsRepliesTakesOneWithAnAttachmentAndCloses() throws Exception {
        cacheConfig();
        logIn();
        createLateOrderTicket();
        backend.answerTicket(1, "It is on its way.", "");
        TicketsActivity tickets = open(TicketsActivity.class, route("102", ""));
        waitUntil(() -> tickets.bind.recyclerview.getChildCount() > 0);
        // Clicking the card of the first row starts TicketShowActivity, and the test opens it from
        // that intent.
        tickets.bind.recyclerview.getChildAt(0).findViewById(R.id.card).performClick();
        TicketShowActivity show = open(TicketShowActivity.class, next(tickets));
        // The user's own reply is shown once the string parser has decrypted it.
        waitUntil(() -> texts(show.bind.recyclerview).contains("It is on its way.")
                && texts(show.bind.recyclerview).contains("My order has not come.")
                && show.bind.statusValue.getText().length() > 0);
        assertEquals("Answered", show.bind.statusValue.getText().toString());
        assertShown(show.bind.refresh);
        // This second answer is added while the screen is open, so it only appears after the
        // refresh click.
        backend.answerTicket(1, "We sent it again today.", "");
        show.bind.refresh.performClick();
        waitUntil(() -> texts(show.bind.recyclerview).contains("We sent it again today."));

        show.bind.newReplyCard.performClick();
        // Clicking the file wrapper starts an activity for a result. The test writes a real file
        // and returns its URI with RESULT_OK to that same request.
        show.dialogBind.fileWrapper.performClick();
        File picked = new File(show.getFilesDir(), "receipt.txt");
        Files.write(picked.toPath(), "paid 120000".getBytes());
        shadowOf(show).receiveResult(shadowOf(show).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        // fileVal is filled only once the picked file has been handled, so the reply is not sent
        // before that.
        waitUntil(() -> show.dialogBind.fileVal.getText().length() > 0);
        show.dialogBind.replyEt.setText("Here is the receipt.");
        show.dialogBind.captchaEt.setText(String.valueOf(show.rand1 * show.rand2));
        show.dialogBind.submitCard.performClick();
        waitUntil(() -> texts(show.bind.recyclerview).contains("Here is the receipt."));
        // The attachment link can appear later than the reply text, so the test waits for it
        // separately.
        waitUntil(() -> texts(show.bind.recyclerview).contains("Attachment download"));
        JsonObject ticket = backend.state().getAsJsonArray("tickets").get(0).getAsJsonObject();
        // Index 3 holds the new reply: it comes after the ticket's own text and the two answers.
        JsonObject reply = ticket.getAsJsonArray("replies").get(3).getAsJsonObject();
        assertEquals("Here is the receipt.", reply.get("text").getAsString());
        String url = reply.get("attachment").getAsString();
        assertTrue(url.endsWith("receipt.txt"));
        assertEquals("useranswered", ticket.get("status").getAsString());

        // a row scrolled to another reply before the attachment is decrypted shows no attachment
        RecyclerView replies = show.bind.recyclerview;
        // withFile ends as the adapter position of the last visible row whose attachment link
        // shows, or stays -1 if no row shows one.
        int withFile = -1;
        for (int i = 0; i < replies.getChildCount(); i++) {
            if (replies.getChildAt(i).findViewById(R.id.attachment_dl).getVisibility() == View.VISIBLE) {
                withFile = replies.getChildAdapterPosition(replies.getChildAt(i));
            }
        }
        // other is any row besides the attachment row: 1 if the attachment is at 0, otherwise 0.
        int other = withFile == 0 ? 1 : 0;
        String otherText = ((TicketRepliesAdapter.ReplyViewHolder) replies.findViewHolderForAdapterPosition(other)).binding.replyText.getText().toString();
        TicketRepliesAdapter adapter = (TicketRepliesAdapter) replies.getAdapter();
        // One fresh holder is bound first to the attachment row and then to another row, as
        // recycling would do. Once the other row's text is in place, the attachment link must be
        // gone.
        TicketRepliesAdapter.ReplyViewHolder row = adapter.onCreateViewHolder(replies, 0);
        adapter.onBindViewHolder(row, withFile);
        adapter.onBindViewHolder(row, other);
        waitUntil(() -> row.binding.replyText.getText().toString().equals(otherText));
        assertEquals(View.GONE, row.binding.attachmentDl.getVisibility());

        // Closing shows the close explanation on screen, and the ticket's status in the backend
        // becomes closed.
        show.bind.closeTicketCard.performClick();
        waitUntil(() -> show.bind.closeExplainText.getVisibility() == View.VISIBLE);
        assertEquals("closed", ticket.get("status").getAsString());
    }

    @Test
    public void messagesShowNewUntilSeenAndKeepTheSeenOnesInTheSettings() throws Exception {
        cacheConfig();
        // Action code 121 opens the messages, and two of them are served, so the test waits for
        // exactly two rows.
        MessagesActivity first = open(MessagesActivity.class, route("121", ""));
        waitUntil(() -> first.bind.recyclerview.getChildCount() == 2);
        assertTrue(texts(first.bind.recyclerview).contains("Headphones on sale"));
        // On the first viewing, the second row carries the new tag.
        assertEquals(View.VISIBLE, first.bind.recyclerview.getChildAt(1).findViewById(R.id.new_tag).getVisibility());
        assertTrue(new OfflineDAO(first).j().contains("Headphones on sale"));

        MessagesActivity again = open(MessagesActivity.class, route("121", ""));
        waitUntil(() -> again.bind.recyclerview.getChildCount() == 2);
        // On the second opening the same row has no new tag, since the message was seen the first
        // time.
        assertEquals(View.GONE, again.bind.recyclerview.getChildAt(1).findViewById(R.id.new_tag).getVisibility());
        // The call-to-action of the first row opens PostActivity.
        again.bind.recyclerview.getChildAt(0).findViewById(R.id.call_to_action).performClick();
        assertEquals(PostActivity.class.getName(), next(again).getComponent().getClassName());
    }

    @Test
    public void contactUsSendsTheMessage() throws Exception {
        cacheConfig();
        // Action code 108 opens the contact form, which needs no login.
        ContactUsActivity contact = open(ContactUsActivity.class, route("108", ""));
        contact.bind.subjectEt.setText("Shipping");
        contact.bind.phoneEmailEt.setText("guest@example.com");
        contact.bind.textEt.setText("Do you ship to Tabriz?");
        contact.bind.captchaEt.setText(String.valueOf(contact.rand1 * contact.rand2));
        // The submit card gets its click listener only after the screen is ready, so the click
        // waits for it.
        waitUntil(() -> contact.bind.submitCard.hasOnClickListeners());
        contact.bind.submitCard.performClick();
        // The backend stores the message first; only then is the text field cleared and the
        // success message shown.
        waitUntil(() -> backend.state().getAsJsonArray("contact_messages").size() == 1);
        waitUntil(() -> contact.bind.textEt.getText().length() == 0);
        assertTrue(texts(contact.getWindow().getDecorView()).contains("Your message was sent."));
        JsonObject message = backend.state().getAsJsonArray("contact_messages").get(0).getAsJsonObject();
        assertEquals("guest@example.com", message.get("phone_email").getAsString());
        assertEquals("Do you ship to Tabriz?", message.get("text").getAsString());
    }

    @Test
    public void formOrdersListTheUsersOrderWhichShowsItsLogsAndTakesAReply() throws Exception {
        cacheConfig();
        logIn();
        // Action code 141 opens the user's form orders, and exactly one order, "Feedback", is
        // expected.
        FormOrdersListActivity list = open(FormOrdersListActivity.class, route("141", ""));
        waitUntil(() -> list.bind.recyclerview.getChildCount() == 1);
        assertTrue(texts(list.bind.recyclerview).contains("Feedback"));
        list.bind.recyclerview.getChildAt(0).findViewById(R.id.card).performClick();
        FormOrderActivity order = open(FormOrderActivity.class, next(list));
        waitUntil(() -> texts(order.bind.orderNotesRoot).contains("We are working on your request."));
        assertTrue(texts(order.bind.orderNotesRoot).contains("Sara Demo"));

        // This reply dialog is sent without any captcha being filled.
        order.bind.gotoNextCard.performClick();
        order.dialogBind.replyEt.setText("Please add my phone number too.");
        order.dialogBind.submitCard.performClick();
        waitUntil(() -> texts(order.bind.orderNotesRoot).contains("Please add my phone number too."));
        JsonObject stored = backend.state().getAsJsonArray("form_orders").get(0).getAsJsonObject();
        // There are two logs: the note that was already there and the reply just sent.
        assertEquals(2, stored.getAsJsonArray("form_order_logs").size());
    }

    @Test
    public void anEmptyReplyOrContactFieldIsRefusedBeforeSending() throws Exception {
        cacheConfig();
        logIn();
        createLateOrderTicket();
        // The ticket screen is opened directly with ticket_id and ticket_subject extras, without
        // going through the list.
        TicketShowActivity show = open(TicketShowActivity.class, new Intent(RuntimeEnvironment.getApplication(), TicketShowActivity.class)
                .putExtra("ticket_id", "1").putExtra("ticket_subject", "Late order"));
        waitUntil(() -> show.bind.newReplyCard.hasOnClickListeners());
        show.bind.newReplyCard.performClick();
        // Only the captcha is filled, so the reply text stays empty.
        show.dialogBind.captchaEt.setText(String.valueOf(show.rand1 * show.rand2));
        show.dialogBind.submitCard.performClick();
        // The refusal appears in the latest dialog, not in the activity's own layout.
        waitUntil(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Fields can't be empty"));

        FormOrderActivity order = open(FormOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), FormOrderActivity.class)
                .putExtra("form_order_id", "1"));
        waitUntil(() -> order.bind.gotoNextCard.hasOnClickListeners());
        order.bind.gotoNextCard.performClick();
        order.dialogBind.submitCard.performClick();
        waitUntil(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Fields can't be empty"));

        ContactUsActivity contact = open(ContactUsActivity.class, route("108", ""));
        contact.bind.subjectEt.setText("Shipping");
        // The phone or email field is left empty, while every other field is filled.
        contact.bind.textEt.setText("Do you ship to Tabriz?");
        contact.bind.captchaEt.setText(String.valueOf(contact.rand1 * contact.rand2));
        waitUntil(() -> contact.bind.submitCard.hasOnClickListeners());
        contact.bind.submitCard.performClick();
        waitUntil(() -> texts(contact.getWindow().getDecorView()).contains("Fields can't be empty"));

        // Nothing was stored: the ticket keeps its single reply, the form order keeps its single
        // log, and no contact message was added.
        JsonObject ticket = backend.state().getAsJsonArray("tickets").get(0).getAsJsonObject();
        assertEquals(1, ticket.getAsJsonArray("replies").size());
        assertEquals(1, backend.state().getAsJsonArray("form_orders").get(0).getAsJsonObject().getAsJsonArray("form_order_logs").size());
        assertEquals(0, backend.state().getAsJsonArray("contact_messages").size());
    }
}
