package mpbackend;

import static mpbackend.Backend.bad;
import static mpbackend.Backend.conflict;
import static mpbackend.Backend.forbidden;
import static mpbackend.Backend.loginNeeded;
import static mpbackend.Backend.notFound;
import static mpbackend.Backend.num;
import static mpbackend.Backend.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Set;

import mpbackend.Backend.Reply;
import mpbackend.Backend.Request;

/**
 * Polls and forms.
 *
 * <p>A poll in the state is a FullPollVal {poll, poll_items}; each item's "voters" is the JSON
 * array text of the voters' user ids, which the app counts and looks the user up in. A form is a
 * FullFormVal. A plain form's answers go to "form_responses"; a form of nature "form_order" makes
 * a form order in "form_orders" (FormOrder with its form_order_responses and form_order_logs).
 */
final class Engage {
    /** Form-order states in which the user can no longer add a reply. */
    static final Set<String> CLOSED_ORDER = Set.of("finished", "refunded", "canceled", "return_req_byuser", "waiting");

    final Backend be;

    Engage(Backend be) {
        this.be = be;
        be.handlers.put("Poll.get", this::poll);
        be.handlers.put("Poll.vote", this::vote);
        be.handlers.put("Form.get", this::form);
        be.handlers.put("Form.write", this::writeForm);
        be.handlers.put("Form.submit_form_order", this::submitFormOrder);
        be.handlers.put("Form.get_form_order", this::formOrder);
        be.handlers.put("Form.add_form_order_replay", this::replyToFormOrder);
    }

    // ---- polls ----

    JsonObject pollVal(int id) {
        return Backend.find(be.array("polls"), p -> num(pollOf(p), "id") == id);
    }

    /** The poll part of a stored poll: its "poll" object, or the stored object itself. */
    static JsonObject pollOf(JsonObject stored) {
        JsonElement poll = stored.get("poll");
        return poll != null && poll.isJsonObject() ? poll.getAsJsonObject() : stored;
    }

    static JsonArray itemsOf(JsonObject stored) {
        for (String name : new String[]{"poll_items", "items"}) {
            JsonElement items = stored.get(name);
            if (items != null && items.isJsonArray()) {
                return items.getAsJsonArray();
            }
        }
        JsonArray items = new JsonArray();
        stored.add("poll_items", items);
        return items;
    }

    /** The stored poll as the app reads it: {poll, poll_items}. */
    static JsonObject fullPoll(JsonObject stored) {
        JsonObject poll = pollOf(stored).deepCopy();
        poll.remove("poll_items");
        poll.remove("items");
        JsonObject full = new JsonObject();
        full.add("poll", poll);
        full.add("poll_items", itemsOf(stored).deepCopy());
        return full;
    }

    /** Poll.get {id}: the poll with its options and their voters. */
    Reply poll(Request request) {
        JsonObject stored = pollVal(Backend.toInt(request.trimmed("id")));
        if (stored == null) {
            return notFound("This poll was not found.");
        }
        return Reply.ok(fullPoll(stored));
    }

    /**
     * Poll.vote {user_id, id, vote}: adds the user's id to the voters of option "vote". One
     * vote per user: a second vote moves it when user_can_change_vote is 1 and is refused
     * otherwise; with multiple_select 1 the user may pick several options, and picking one again
     * takes it back if votes can change. An ended poll (active 0) takes no votes. The answer is
     * the poll as Poll.get gives it.
     */
    Reply vote(Request request) {
        JsonObject user = be.requestUser(request, "user_id");
        if (user == null) {
            return loginNeeded();
        }
        JsonObject stored = pollVal(Backend.toInt(request.trimmed("id")));
        if (stored == null) {
            return notFound("This poll was not found.");
        }
        JsonObject poll = pollOf(stored);
        if (num(poll, "active") != 1) {
            return forbidden("This poll has ended.");
        }
        int optionId = Backend.toInt(request.trimmed("vote"));
        JsonArray items = itemsOf(stored);
        JsonObject option = Backend.find(items, i -> num(i, "id") == optionId);
        if (option == null) {
            return bad("This option is not in the poll.");
        }
        String voter = str(user, "id");
        boolean canChange = num(poll, "user_can_change_vote") == 1;
        boolean multiple = num(poll, "multiple_select") == 1;
        List<String> chosen = Backend.ids(str(option, "voters"));
        if (chosen.contains(voter)) {
            if (!multiple || !canChange) {
                return conflict("You have already voted for this option.");
            }
            chosen.remove(voter);
            option.addProperty("voters", Backend.idList(chosen));
            return Reply.ok(fullPoll(stored));
        }
        if (!multiple) {
            for (JsonElement element : items) {
                JsonObject other = element.getAsJsonObject();
                List<String> voters = Backend.ids(str(other, "voters"));
                if (voters.contains(voter)) {
                    if (!canChange) {
                        return conflict("You have already voted in this poll.");
                    }
                    voters.remove(voter);
                    other.addProperty("voters", Backend.idList(voters));
                }
            }
        }
        chosen.add(voter);
        option.addProperty("voters", Backend.idList(chosen));
        return Reply.ok(fullPoll(stored));
    }

    // ---- forms ----

    JsonObject form(int id) {
        return be.byId("forms", id);
    }

    /** Form.get {id, form_version}: the form. */
    Reply form(Request request) {
        JsonObject form = form(Backend.toInt(request.trimmed("id")));
        if (form == null) {
            return notFound("This form was not found.");
        }
        return Reply.ok(form);
    }

    /**
     * The checks both submissions share: the form exists and is active, and "response" is a
     * non-empty JSON array (the app's FormResponse list). Null when they pass.
     */
    Reply checkSubmission(JsonObject form, JsonArray response) {
        if (form == null) {
            return notFound("This form was not found.");
        }
        if (form.has("active") && num(form, "active") != 1) {
            return forbidden("This form no longer takes answers.");
        }
        if (response.size() == 0) {
            return bad("The form was sent without answers.");
        }
        return null;
    }

    JsonObject addResponse(JsonObject form, JsonObject user, String response) {
        JsonObject saved = new JsonObject();
        saved.addProperty("id", be.nextId("form_responses"));
        saved.addProperty("form_id", num(form, "id"));
        saved.addProperty("user_id", user == null ? 0 : num(user, "id"));
        saved.addProperty("response", response);
        saved.addProperty("date", Backend.now());
        be.array("form_responses").add(saved);
        return saved;
    }

    /**
     * Form.write {user_id, form_id, response}: keeps the answers of a plain form in
     * "form_responses" ({id, form_id, user_id, response, date}). Guests may send only when
     * guests_can_send_data is 1; with user_can_resend_data 0 a user sends once. The data is the
     * response's id.
     */
    Reply writeForm(Request request) {
        JsonObject form = form(Backend.toInt(request.trimmed("form_id")));
        JsonArray response = Backend.parseArray(request.param("response"));
        Reply refused = checkSubmission(form, response);
        if (refused != null) {
            return refused;
        }
        JsonObject user = be.requestUser(request, "user_id");
        if (user == null && num(form, "guests_can_send_data") != 1) {
            return loginNeeded();
        }
        if (user != null && form.has("user_can_resend_data") && num(form, "user_can_resend_data") == 0) {
            int formId = num(form, "id");
            int userId = num(user, "id");
            if (Backend.find(be.array("form_responses"), r -> num(r, "form_id") == formId && num(r, "user_id") == userId) != null) {
                return conflict("You have already sent this form.");
            }
        }
        JsonObject saved = addResponse(form, user, response.toString());
        return Reply.done("Your form was sent.", str(saved, "id"));
    }

    /** What the form order costs: init_price_off when set, else init_price; -1 means no payment. */
    static long formPrice(JsonObject form) {
        long price = Backend.longNum(form, "init_price");
        long off = Backend.longNum(form, "init_price_off");
        if (price < 0) {
            return -1;
        }
        return off > 0 ? off : price;
    }

    /**
     * Form.submit_form_order {user_id, form_id, resubmit, resubmit_fo_id, response}: for a form of
     * nature "form_order". A new order costs the form's price: with one it waits for payment
     * (status "waiting", payment_status "unpaid"), without one it starts at the form's
     * order_first_status ("submitted" when unset). resubmit "1" adds the answers to the user's
     * order resubmit_fo_id, which must be in status "need_resubmit". The data is the order id.
     */
    Reply submitFormOrder(Request request) {
        JsonObject form = form(Backend.toInt(request.trimmed("form_id")));
        JsonArray response = Backend.parseArray(request.param("response"));
        Reply refused = checkSubmission(form, response);
        if (refused != null) {
            return refused;
        }
        if (!str(form, "nature").equals("form_order")) {
            return bad("This form takes no orders.");
        }
        JsonObject user = be.requestUser(request, "user_id");
        if (user == null) {
            return loginNeeded();
        }
        String firstStatus = str(form, "order_first_status").trim().isEmpty() ? "submitted" : str(form, "order_first_status").trim();
        if (request.trimmed("resubmit").equals("1")) {
            JsonObject order = ownFormOrder(user, Backend.toInt(request.trimmed("resubmit_fo_id")));
            if (order == null || num(order, "form_id") != num(form, "id")) {
                return notFound("This order was not found.");
            }
            if (!str(order, "status").equals("need_resubmit")) {
                return conflict("This order does not ask for the form again.");
            }
            JsonObject saved = addResponse(form, user, response.toString());
            array(order, "form_order_responses").add(orderResponse(order, saved));
            order.addProperty("form_response_id", num(saved, "id"));
            order.addProperty("status", firstStatus);
            order.addProperty("date_updated", Backend.now());
            addLog(order, user, "system", "The form was sent again.", "");
            return Reply.done("Your form was sent again.", str(order, "id"));
        }
        long price = formPrice(form);
        boolean pays = price > 0;
        JsonObject saved = addResponse(form, user, response.toString());
        JsonObject order = new JsonObject();
        order.addProperty("id", be.nextId("form_orders"));
        order.addProperty("app_id", num(form, "app_id"));
        order.addProperty("user_id", num(user, "id"));
        order.addProperty("purchase_id", 0);
        order.addProperty("title", str(form, "title"));
        order.addProperty("status", pays ? "waiting" : firstStatus);
        order.addProperty("final_amount", String.valueOf(Math.max(0, price)));
        order.addProperty("payment_status", pays ? "unpaid" : "no_payment");
        order.addProperty("form_id", num(form, "id"));
        order.addProperty("form_response_id", num(saved, "id"));
        order.addProperty("date", Backend.now());
        order.addProperty("date_updated", Backend.now());
        String canReply = str(form, "what_user_can_reply");
        order.addProperty("what_user_can_reply", canReply.isEmpty() ? "both" : canReply);
        JsonArray responses = new JsonArray();
        responses.add(orderResponse(order, saved));
        order.add("form_order_responses", responses);
        order.add("form_order_logs", new JsonArray());
        be.array("form_orders").add(order);
        addLog(order, user, "system", pays ? "The order waits for payment." : "The order was registered.", "");
        return Reply.done("Your order was registered.", str(order, "id"));
    }

    static JsonObject orderResponse(JsonObject order, JsonObject saved) {
        JsonObject item = new JsonObject();
        item.addProperty("id", num(saved, "id"));
        item.addProperty("form_order_id", num(order, "id"));
        item.addProperty("app_id", num(order, "app_id"));
        item.addProperty("user_id", num(saved, "user_id"));
        item.addProperty("form_id", num(saved, "form_id"));
        item.addProperty("response", str(saved, "response"));
        item.addProperty("date", str(saved, "date"));
        return item;
    }

    JsonObject addLog(JsonObject order, JsonObject user, String role, String text, String file) {
        JsonArray logs = array(order, "form_order_logs");
        JsonObject log = new JsonObject();
        log.addProperty("id", nextLogId());
        log.addProperty("form_order_id", num(order, "id"));
        log.addProperty("app_id", num(order, "app_id"));
        log.addProperty("user_id", num(order, "user_id"));
        log.addProperty("date", Backend.now());
        log.addProperty("role_label", role);
        log.addProperty("response_text", text);
        log.addProperty("response_file", file);
        log.addProperty("response_btn_text", "");
        log.addProperty("response_intent_type", "");
        log.addProperty("response_intent_data", "");
        log.addProperty("visible_for_user", 1);
        log.addProperty("author_id", role.equals("user") && user != null ? num(user, "id") : 0);
        logs.add(log);
        return log;
    }

    /** The object's list of that name, made empty when it has none. */
    static JsonArray array(JsonObject object, String name) {
        JsonElement value = object.get(name);
        if (value == null || !value.isJsonArray()) {
            JsonArray created = new JsonArray();
            object.add(name, created);
            return created;
        }
        return value.getAsJsonArray();
    }

    int nextLogId() {
        int max = 0;
        for (JsonElement element : be.array("form_orders")) {
            JsonElement logs = element.getAsJsonObject().get("form_order_logs");
            if (logs != null && logs.isJsonArray()) {
                max = Math.max(max, Backend.nextId(logs.getAsJsonArray()) - 1);
            }
        }
        return max + 1;
    }

    JsonObject ownFormOrder(JsonObject user, int id) {
        int userId = num(user, "id");
        return Backend.find(be.array("form_orders"), o -> num(o, "id") == id && num(o, "user_id") == userId);
    }

    /** Form.get_form_order {user_id, id}: the user's form order, with the logs meant for the user. */
    Reply formOrder(Request request) {
        JsonObject user = be.requestUser(request, "user_id");
        if (user == null) {
            return loginNeeded();
        }
        JsonObject order = ownFormOrder(user, Backend.toInt(request.trimmed("id")));
        if (order == null) {
            return notFound("This order was not found.");
        }
        JsonObject shown = order.deepCopy();
        JsonArray logs = new JsonArray();
        JsonElement all = order.get("form_order_logs");
        if (all != null && all.isJsonArray()) {
            for (JsonElement log : all.getAsJsonArray()) {
                if (!log.getAsJsonObject().has("visible_for_user") || num(log.getAsJsonObject(), "visible_for_user") == 1) {
                    logs.add(log);
                }
            }
        }
        shown.add("form_order_logs", logs);
        if (!shown.has("form_order_responses")) {
            shown.add("form_order_responses", new JsonArray());
        }
        return Reply.ok(shown);
    }

    /**
     * Form.add_form_order_replay {user_id, form_order_id, response_text, response_file}: adds the
     * user's reply to the order's logs (role_label "user"). what_user_can_reply decides what it
     * needs ("text", "file", "none"; anything else takes either); an order that is finished,
     * refunded, canceled or waiting for payment takes no replies. The data is the log's id.
     */
    Reply replyToFormOrder(Request request) {
        JsonObject user = be.requestUser(request, "user_id");
        if (user == null) {
            return loginNeeded();
        }
        JsonObject order = ownFormOrder(user, Backend.toInt(request.trimmed("form_order_id")));
        if (order == null) {
            return notFound("This order was not found.");
        }
        if (CLOSED_ORDER.contains(str(order, "status"))) {
            return conflict("This order takes no replies now.");
        }
        String canReply = str(order, "what_user_can_reply");
        String text = request.trimmed("response_text");
        String file = request.trimmed("response_file");
        if (canReply.equals("none")) {
            return forbidden("This order takes no replies.");
        }
        if ((canReply.equals("text") && text.isEmpty()) || (canReply.equals("file") && file.isEmpty())
                || (text.isEmpty() && file.isEmpty())) {
            return bad("The reply is empty.");
        }
        JsonObject log = addLog(order, user, "user", text, file);
        order.addProperty("date_updated", Backend.now());
        return Reply.done("Your reply was sent.", str(log, "id"));
    }
}
