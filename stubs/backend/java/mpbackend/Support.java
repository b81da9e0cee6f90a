package mpbackend;

import static mpbackend.Backend.bad;
import static mpbackend.Backend.forbidden;
import static mpbackend.Backend.loginNeeded;
import static mpbackend.Backend.notFound;
import static mpbackend.Backend.num;
import static mpbackend.Backend.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import mpbackend.Backend.Reply;
import mpbackend.Backend.Request;

/**
 * Support tickets, contact-us messages, the list of the user's form orders and file uploads.
 *
 * <p>A ticket is a Ticket {id, user_id, subject, department, priority, status, date} in
 * "tickets" with its TicketReply list under "replies" ({id, ticket_id, user_id, text,
 * attachment, rule_label "user" or "admin", date}). Status: "waiting" until the support answers,
 * "answered" after, "useranswered" when the user writes again, "closed" when closed (a reply
 * reopens it). The app sends reply texts through its native encryption and decrypts the texts and
 * attachments it reads: texts are kept decrypted, and both are served encrypted. An upload is kept in memory and listed in
 * "uploads" ({id, name, user_id, size, content_type, url, date}).
 */
final class Support {
    static final long MAX_UPLOAD = 20L * 1024 * 1024;

    final Backend be;

    Support(Backend be) {
        this.be = be;
        be.handlers.put("Ticket.get_ticket", this::ticket);
        be.handlers.put("Ticket.get_ticket_replys", this::replies);
        be.handlers.put("Ticket.add_ticket_reply", this::addReply);
        be.handlers.put("Ticket.close_ticket", this::close);
        be.handlers.put("ContactUs.write", this::contactUs);
        be.handlers.put("Upload.file_upload", this::upload);
        be.handlers.put("Form.get_form_orders", this::formOrders);
    }

    // ---- tickets ----

    JsonObject ownTicket(JsonObject user, int id) {
        int userId = num(user, "id");
        return Backend.find(be.array("tickets"), t -> num(t, "id") == id && num(t, "user_id") == userId);
    }

    static JsonArray repliesOf(JsonObject ticket) {
        JsonElement replies = ticket.get("replies");
        if (replies == null || !replies.isJsonArray()) {
            replies = new JsonArray();
            ticket.add("replies", replies);
        }
        return replies.getAsJsonArray();
    }

    static JsonObject shownTicket(JsonObject ticket) {
        JsonObject shown = ticket.deepCopy();
        shown.remove("replies");
        return shown;
    }

    /** Tickets the user has that are not closed. */
    int openTickets(JsonObject user) {
        int userId = num(user, "id");
        return Backend.filter(be.array("tickets"), t -> num(t, "user_id") == userId && !str(t, "status").equals("closed")).size();
    }

    /** Ticket.get_ticket {user_id, ticket_id, device_name, device_id}: the user's ticket. */
    Reply ticket(Request request) {
        JsonObject user = be.requestUser(request, "user_id");
        if (user == null) {
            return loginNeeded();
        }
        JsonObject ticket = ownTicket(user, Backend.toInt(request.trimmed("ticket_id")));
        if (ticket == null) {
            return notFound("This ticket was not found.");
        }
        return Reply.ok(shownTicket(ticket));
    }

    /** Ticket.get_ticket_replys {user_id, ticket_id}: the ticket's replies, oldest first. */
    Reply replies(Request request) {
        JsonObject user = be.requestUser(request, "user_id");
        if (user == null) {
            return loginNeeded();
        }
        JsonObject ticket = ownTicket(user, Backend.toInt(request.trimmed("ticket_id")));
        if (ticket == null) {
            return notFound("This ticket was not found.");
        }
        List<JsonObject> replies = Backend.filter(repliesOf(ticket), r -> true);
        replies.sort(Comparator.comparingInt(r -> num(r, "id")));
        JsonArray answer = new JsonArray();
        for (JsonObject reply : replies) {
            JsonObject shown = reply.deepCopy();
            shown.addProperty("text", Backend.encrypt(str(reply, "text")));
            if (!str(reply, "attachment").isEmpty()) {
                shown.addProperty("attachment", Backend.encrypt(str(reply, "attachment")));
            }
            answer.add(shown);
        }
        return Reply.ok(answer);
    }

    JsonObject addReplyTo(JsonObject ticket, JsonObject user, String text, String attachment, String role) {
        JsonObject reply = new JsonObject();
        reply.addProperty("id", nextReplyId());
        reply.addProperty("ticket_id", num(ticket, "id"));
        reply.addProperty("user_id", role.equals("user") ? num(user, "id") : 0);
        reply.addProperty("text", text);
        reply.addProperty("attachment", attachment);
        reply.addProperty("rule_label", role);
        reply.addProperty("date", Backend.now());
        repliesOf(ticket).add(reply);
        return reply;
    }

    int nextReplyId() {
        int max = 0;
        for (JsonElement element : be.array("tickets")) {
            max = Math.max(max, Backend.nextId(repliesOf(element.getAsJsonObject())) - 1);
        }
        return max + 1;
    }

    /**
     * Ticket.add_ticket_reply {user_id, ticket_id, reply, attachment}: adds the user's reply; an
     * attachment is refused when app_config tickets_attachment_enable is "0". The ticket becomes
     * "useranswered" (it stays "waiting" while the support has not answered yet). The data is
     * the reply's id.
     */
    Reply addReply(Request request) {
        JsonObject user = be.requestUser(request, "user_id");
        if (user == null) {
            return loginNeeded();
        }
        JsonObject ticket = ownTicket(user, Backend.toInt(request.trimmed("ticket_id")));
        if (ticket == null) {
            return notFound("This ticket was not found.");
        }
        String text = plain(request.trimmed("reply"));
        String attachment = request.trimmed("attachment");
        if (text.isEmpty()) {
            return bad("Write your reply first.");
        }
        if (!attachment.isEmpty() && be.appSetting("tickets_attachment_enable").equals("0")) {
            return forbidden("Tickets take no attachments.");
        }
        JsonObject reply = addReplyTo(ticket, user, text, attachment, "user");
        ticket.addProperty("status", str(ticket, "status").equals("waiting") ? "waiting" : "useranswered");
        return Reply.done("Your reply was sent.", str(reply, "id"));
    }

    /** Ticket.close_ticket {user_id, ticket_id}: closes the user's ticket. */
    Reply close(Request request) {
        JsonObject user = be.requestUser(request, "user_id");
        if (user == null) {
            return loginNeeded();
        }
        JsonObject ticket = ownTicket(user, Backend.toInt(request.trimmed("ticket_id")));
        if (ticket == null) {
            return notFound("This ticket was not found.");
        }
        ticket.addProperty("status", "closed");
        return Reply.done("The ticket was closed.", str(ticket, "id"));
    }

    /**
     * Ticket.create_ticket: a new ticket. Reads {user_id, subject, department, priority, text (or reply), attachment}; the ticket starts
     * "waiting" with the text as its first reply. The data is the ticket id.
     */
    Reply createTicket(Request request) {
        JsonObject user = be.requestUser(request, "user_id");
        if (user == null) {
            return loginNeeded();
        }
        String subject = request.trimmed("subject");
        String text = plain(Accounts.firstOf(request, "text", "reply"));
        String attachment = request.trimmed("attachment");
        if (subject.isEmpty() || text.isEmpty()) {
            return bad("Enter a subject and your message.");
        }
        if (!attachment.isEmpty() && be.appSetting("tickets_attachment_enable").equals("0")) {
            return forbidden("Tickets take no attachments.");
        }
        JsonObject ticket = new JsonObject();
        ticket.addProperty("id", be.nextId("tickets"));
        ticket.addProperty("user_id", num(user, "id"));
        ticket.addProperty("subject", subject);
        ticket.addProperty("department", request.trimmed("department"));
        ticket.addProperty("priority", Backend.toInt(request.trimmed("priority")));
        ticket.addProperty("status", "waiting");
        ticket.addProperty("date", Backend.now());
        ticket.add("replies", new JsonArray());
        be.array("tickets").add(ticket);
        addReplyTo(ticket, user, text, attachment, "user");
        return Reply.done("Your ticket was sent.", str(ticket, "id"));
    }

    /** The text the app sent through its native encryption, decrypted ("" when it is no such text). */
    static String plain(String sent) {
        String text = sent.isEmpty() ? null : Backend.decrypt(sent);
        return text == null ? "" : text.trim();
    }

    /** Ticket.get_tickets: the user's tickets, newest first. Reads {user_id}. */
    Reply tickets(Request request) {
        JsonObject user = be.requestUser(request, "user_id");
        if (user == null) {
            return loginNeeded();
        }
        int userId = num(user, "id");
        List<JsonObject> tickets = Backend.filter(be.array("tickets"), t -> num(t, "user_id") == userId);
        tickets.sort(Comparator.comparingInt((JsonObject t) -> num(t, "id")).reversed());
        JsonArray answer = new JsonArray();
        tickets.forEach(t -> answer.add(shownTicket(t)));
        return Reply.ok(answer);
    }

    /** A support answer on a ticket (for tests): adds an "admin" reply and marks the ticket "answered". */
    public JsonObject answerTicket(int ticketId, String text, String attachment) {
        synchronized (be.state) {
            JsonObject ticket = be.byId("tickets", ticketId);
            if (ticket == null) {
                return null;
            }
            JsonObject reply = addReplyTo(ticket, null, text, attachment, "admin");
            ticket.addProperty("status", "answered");
            return reply;
        }
    }

    // ---- form orders ----

    /**
     * Form.get_form_orders {user_id}: the user's form orders (FormOrder), newest first, for the
     * list; their responses and logs come with Form.get_form_order.
     */
    Reply formOrders(Request request) {
        JsonObject user = be.requestUser(request, "user_id");
        if (user == null) {
            return loginNeeded();
        }
        int userId = num(user, "id");
        List<JsonObject> orders = Backend.filter(be.array("form_orders"), o -> num(o, "user_id") == userId);
        orders.sort(Comparator.comparingInt((JsonObject o) -> num(o, "id")).reversed());
        JsonArray answer = new JsonArray();
        for (JsonObject order : orders) {
            JsonObject shown = order.deepCopy();
            shown.remove("form_order_responses");
            shown.remove("form_order_logs");
            answer.add(shown);
        }
        return Reply.ok(answer);
    }

    // ---- contact us ----

    /**
     * ContactUs.write {user_id, subject, phone_email, text}: keeps the message in
     * "contact_messages" ({id, user_id, subject, phone_email, text, date}); a guest must leave a
     * phone or email to be answered. The data is the message id.
     */
    Reply contactUs(Request request) {
        JsonObject user = be.requestUser(request, "user_id");
        String subject = request.trimmed("subject");
        String text = request.trimmed("text");
        String phoneEmail = request.trimmed("phone_email");
        if (subject.isEmpty() || text.isEmpty()) {
            return bad("Enter a subject and your message.");
        }
        if (user == null && phoneEmail.isEmpty()) {
            return bad("Leave a phone number or an email so we can answer.");
        }
        JsonObject message = new JsonObject();
        message.addProperty("id", be.nextId("contact_messages"));
        message.addProperty("user_id", user == null ? 0 : num(user, "id"));
        message.addProperty("subject", subject);
        message.addProperty("phone_email", phoneEmail.isEmpty() ? str(user, "phone") : phoneEmail);
        message.addProperty("text", text);
        message.addProperty("date", Backend.now());
        be.array("contact_messages").add(message);
        return Reply.done("Your message was sent. We will answer soon.", str(message, "id"));
    }

    // ---- uploads ----

    /**
     * Upload.file_upload (multipart: key, model, fun, packagename, user_id, file): keeps the file
     * in memory under a new name and answers {"url": "<base url>files/<name>"}, which GET serves
     * back. A logged-in user is needed, and the file must be non-empty and at most 20 MB.
     */
    Reply upload(Request request) {
        JsonObject user = be.requestUser(request, "user_id");
        if (user == null) {
            return loginNeeded();
        }
        if (request.file == null || request.file.length == 0) {
            return bad("No file was sent.");
        }
        if (request.file.length > MAX_UPLOAD) {
            return bad("The file is too big.");
        }
        int id = be.nextId("uploads");
        String original = request.fileName == null ? "" : request.fileName.replaceAll(".*[/\\\\]", "");
        String safe = original.replaceAll("[^A-Za-z0-9._-]", "_");
        String name = id + "-" + (safe.isEmpty() ? "file" : safe);
        String type = request.fileType == null || request.fileType.isEmpty()
                || request.fileType.toLowerCase(Locale.ROOT).startsWith("multipart/") ? guessType(safe) : request.fileType;
        be.files.put(name, new Backend.StoredFile(request.file, type));
        String url = be.server == null ? "files/" + name : be.url() + "files/" + name;
        JsonObject upload = new JsonObject();
        upload.addProperty("id", id);
        upload.addProperty("name", name);
        upload.addProperty("original_name", original);
        upload.addProperty("user_id", num(user, "id"));
        upload.addProperty("size", request.file.length);
        upload.addProperty("content_type", type);
        upload.addProperty("url", url);
        upload.addProperty("date", Backend.now());
        be.array("uploads").add(upload);
        JsonObject answer = new JsonObject();
        answer.addProperty("url", url);
        return Reply.ok(answer);
    }

    static String guessType(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        if (lower.endsWith(".png")) {
            return "image/png";
        }
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (lower.endsWith(".gif")) {
            return "image/gif";
        }
        if (lower.endsWith(".pdf")) {
            return "application/pdf";
        }
        if (lower.endsWith(".txt")) {
            return "text/plain";
        }
        return "application/octet-stream";
    }
}
