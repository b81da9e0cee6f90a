/*
 * Serves the shop's cart, order, purchase, wallet and subscription requests by keeping all data as
 * JSON objects in the Backend's shared state arrays ("carts", "orders", "purchases", "coupons",
 * "subscribe_orders", "donations", and others), which every handler changes in place. The
 * constructor puts the handlers into be.handlers, so the Backend must be built before a Shop is
 * made. A request usually goes from addToCart to submit, which prices the cart lines from the
 * variants, applies a coupon and shipping, records an order with a pending purchase, and then
 * empties the cart. Every path that marks a purchase paid ends in fulfil, whose "fulfilled" flag
 * makes repeated calls harmless. purchasesOf also calls fulfil on each paid purchase, so a status
 * set to "paid" directly in the state takes effect the next time the purchase list is read.
 */
package mpbackend;

import static mpbackend.Backend.NOT_ADDED;
import static mpbackend.Backend.NOT_PAID;
import static mpbackend.Backend.bad;
import static mpbackend.Backend.conflict;
import static mpbackend.Backend.loginNeeded;
import static mpbackend.Backend.notFound;
import static mpbackend.Backend.num;
import static mpbackend.Backend.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.BiFunction;

import mpbackend.Backend.Reply;
import mpbackend.Backend.Request;

/**
 * The cart, orders, purchases, the wallet and subscriptions.
 *
 * <p>A cart is {id, user_id, items: [{product_id, variable_id, quantity, date}], coupon_code,
 * date} in "carts", one per user. A product's variants are its pp_variables_map (JSON text of
 * {id, price, price_off, quantity, status, variables, default}): a variant costs its price_off
 * when that is set and not "0", else its price; quantity is its stock. An order (Order, plus
 * items_amount, coupon_code, coupon_discount, shipping_cost, total_amount, payment_status) goes to
 * "orders" with a purchase of type "order" in "purchases". A purchase (Purchase, status "pending"
 * until paid; a coupon on it takes off coupon_discount) is paid by the wallet, by a total of 0, or
 * when a test sets its status to "paid" in the state: neither the market stand-in nor the online
 * gateway confirms a payment itself. A paid purchase takes effect once (its "fulfilled" flag):
 * its coupon counts as used, an order is marked paid (status "checking") with the coupon and its
 * stock taken, a subscription order is added to "subscribe_orders" (or extended), a wallet top-up
 * raises the balance, a donation is added to "donations", a form order is marked paid.
 */
final class Shop {
    static final Set<String> FINISHED_ORDER = Set.of("waiting", "finished", "delivered", "canceled", "refunded");

    final Backend be;
    final SecureRandom random = new SecureRandom();

    Shop(Backend be) {
        this.be = be;
        be.handlers.put("Order.add_item_to_cart", this::addToCart);
        be.handlers.put("Order.submit", this::submit);
        be.handlers.put("Purchase.get_all_purchases", this::allPurchases);
        be.handlers.put("Purchase.create_pending_purchase_bazaar_myket", this::createPending);
        be.handlers.put("Purchase.check_purchase_bazaar_myket", this::checkPurchase);
        be.handlers.put("Purchase.get_payment_link", this::paymentLink);
        be.handlers.put("Order.get_list_orders", this::listOrders);
        be.handlers.put("Order.get_order", this::order);
        be.handlers.put("Order.return_request", this::returnRequest);
        be.handlers.put("Order.remove_item_from_cart", this::removeFromCart);
    }

    // ---- products and variants ----

    static JsonArray variants(JsonObject product) {
        return Backend.parseArray(str(product, "pp_variables_map"));
    }

    static long variantPrice(JsonObject variant) {
        String off = str(variant, "price_off").trim();
        return !off.isEmpty() && !off.equals("0") ? Backend.toLong(off) : Backend.toLong(str(variant, "price"));
    }

    /** The variant the id names; id 0 (or none) names a product's only variant. */
    static JsonObject variant(JsonObject product, int variantId) {
        JsonArray variants = variants(product);
        JsonObject found = Backend.find(variants, v -> num(v, "id") == variantId);
        if (found == null && variantId == 0 && variants.size() == 1) {
            found = variants.get(0).getAsJsonObject();
        }
        return found;
    }

    static boolean inStock(JsonObject variant) {
        return !str(variant, "status").equals("out_of_stock") && num(variant, "quantity") > 0;
    }

    static boolean isVirtual(JsonObject product) {
        return str(product, "pp_type").equals("virtual");
    }

    String variantName(JsonObject product, JsonObject variant) {
        JsonArray list = Backend.parseArray(str(product, "pp_variables_list"));
        List<String> names = new ArrayList<>();
        for (String id : Backend.ids(str(variant, "variables"))) {
            JsonObject option = Backend.find(list, o -> str(o, "id").equals(id));
            if (option != null) {
                names.add(str(option, "text"));
            }
        }
        return String.join(" / ", names);
    }

    // ---- cart ----

    JsonObject cartOf(JsonObject user, boolean create) {
        int userId = num(user, "id");
        JsonObject cart = Backend.find(be.array("carts"), c -> num(c, "user_id") == userId);
        if (cart == null && create) {
            cart = new JsonObject();
            cart.addProperty("id", be.nextId("carts"));
            cart.addProperty("user_id", userId);
            cart.add("items", new JsonArray());
            cart.addProperty("coupon_code", "");
            cart.addProperty("date", Backend.now());
            be.array("carts").add(cart);
        }
        if (cart != null && (!cart.has("items") || !cart.get("items").isJsonArray())) {
            cart.add("items", new JsonArray());
        }
        return cart;
    }

    JsonArray cartItemsOf(JsonObject user) {
        JsonObject cart = cartOf(user, false);
        return cart == null ? new JsonArray() : cart.getAsJsonArray("items");
    }

    /** How many pieces the user's cart holds. */
    int cartCount(JsonObject user) {
        int count = 0;
        for (JsonElement item : cartItemsOf(user)) {
            count += num(item.getAsJsonObject(), "quantity");
        }
        return count;
    }

    /** The user's cart as the app's CartItem list. */
    JsonArray cartItems(JsonObject user) {
        JsonArray items = new JsonArray();
        for (JsonElement element : cartItemsOf(user)) {
            JsonObject item = element.getAsJsonObject();
            JsonObject product = be.posts.post(num(item, "product_id"));
            if (product == null) {
                continue;
            }
            JsonObject variant = variant(product, num(item, "variable_id"));
            JsonObject shown = new JsonObject();
            shown.addProperty("max_quantity", variant == null ? 0 : num(variant, "quantity"));
            shown.addProperty("max_quantity_for_user", num(product, "pp_quantity_limit_for_every_user"));
            shown.addProperty("price", variant == null ? str(product, "price") : str(variant, "price"));
            shown.addProperty("price_off", variant == null ? str(product, "price_off") : str(variant, "price_off"));
            shown.addProperty("product_id", str(product, "id"));
            shown.addProperty("product_image", str(product, "image"));
            shown.addProperty("product_name", str(product, "title"));
            shown.addProperty("quantity", num(item, "quantity"));
            shown.addProperty("type", isVirtual(product) ? "virtual" : str(product, "pp_type"));
            shown.add("variable_detail_list", new JsonArray());
            shown.addProperty("variable_id", variant == null ? str(item, "variable_id") : str(variant, "id"));
            shown.addProperty("variable_name", variant == null ? "" : variantName(product, variant));
            shown.addProperty("variables", variant == null ? "" : str(variant, "variables"));
            items.add(shown);
        }
        return items;
    }

    /**
     * Order.add_item_to_cart {user_id, product_id, variable_id}: one more piece of the variant
     * in the user's cart. Not added (a 200 answer with code 26202, as the app reads it) when the
     * product has no such variant, the variant is out of stock or the cart already holds all of
     * its stock, the product's pp_quantity_limit_for_every_user would be passed, a virtual product
     * is already bought (and pp_user_can_buy_again is 0) or already in the cart, or the cart
     * would mix virtual and physical products. The data is the cart's piece count.
     */
    Reply addToCart(Request request) {
        JsonObject user = be.requestUser(request, "user_id");
        if (user == null) {
            return loginNeeded();
        }
        JsonObject product = be.posts.post(Backend.toInt(request.trimmed("product_id")));
        if (product == null || !Posts.published(product)) {
            return notFound("This product was not found.");
        }
        if (variants(product).size() == 0) {
            return Reply.bs5(NOT_ADDED, "This product can't be bought.", String.valueOf(cartCount(user)));
        }
        JsonObject variant = variant(product, Backend.toInt(request.trimmed("variable_id")));
        if (variant == null) {
            return Reply.bs5(NOT_ADDED, "Choose one of the product's options.", String.valueOf(cartCount(user)));
        }
        if (!inStock(variant)) {
            return Reply.bs5(NOT_ADDED, "This option is out of stock.", String.valueOf(cartCount(user)));
        }
        if (isVirtual(product) && num(product, "pp_user_can_buy_again") == 0 && hasBought(user, product)) {
            return Reply.bs5(NOT_ADDED, "You have already bought this product.", String.valueOf(cartCount(user)));
        }
        JsonArray items = cartOf(user, true).getAsJsonArray("items");
        int productId = num(product, "id");
        int variantId = num(variant, "id");
        int ofProduct = 0;
        JsonObject line = null;
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            JsonObject other = be.posts.post(num(item, "product_id"));
            if (other != null && isVirtual(other) != isVirtual(product)) {
                return Reply.bs5(NOT_ADDED, "Virtual and physical products go in separate orders.", String.valueOf(cartCount(user)));
            }
            if (num(item, "product_id") == productId) {
                ofProduct += num(item, "quantity");
                if (num(item, "variable_id") == variantId) {
                    line = item;
                }
            }
        }
        if (isVirtual(product) && ofProduct > 0) {
            return Reply.bs5(NOT_ADDED, "This product is already in your cart.", String.valueOf(cartCount(user)));
        }
        int inCart = line == null ? 0 : num(line, "quantity");
        if (inCart + 1 > num(variant, "quantity")) {
            return Reply.bs5(NOT_ADDED, "Only " + num(variant, "quantity") + " of this option are left.", String.valueOf(cartCount(user)));
        }
        int limit = num(product, "pp_quantity_limit_for_every_user");
        if (limit > 0 && ofProduct + 1 > limit) {
            return Reply.bs5(NOT_ADDED, "You can buy at most " + limit + " of this product.", String.valueOf(cartCount(user)));
        }
        if (line == null) {
            line = new JsonObject();
            line.addProperty("product_id", productId);
            line.addProperty("variable_id", variantId);
            line.addProperty("quantity", 1);
            line.addProperty("date", Backend.now());
            items.add(line);
        } else {
            line.addProperty("quantity", inCart + 1);
        }
        return Reply.done("Added to your cart.", String.valueOf(cartCount(user)));
    }

    /**
     * Order.remove_item_from_cart {user_id, product_id, variable_id, all}: one piece less of the
     * variant in the user's cart, or the whole line when all is "1"; a line left with no piece
     * goes. The data is the cart's piece count. No first-commit file names this request: the
     * cart list's down and remove send it.
     */
    Reply removeFromCart(Request request) {
        JsonObject user = be.requestUser(request, "user_id");
        if (user == null) {
            return loginNeeded();
        }
        int productId = Backend.toInt(request.trimmed("product_id"));
        int variantId = Backend.toInt(request.trimmed("variable_id"));
        JsonArray items = cartItemsOf(user);
        JsonObject line = Backend.find(items, i -> num(i, "product_id") == productId && num(i, "variable_id") == variantId);
        if (line == null) {
            return notFound("This item is not in your cart.");
        }
        int left = request.trimmed("all").equals("1") ? 0 : num(line, "quantity") - 1;
        if (left > 0) {
            line.addProperty("quantity", left);
        } else {
            items.remove(line);
        }
        return Reply.done(left > 0 ? "One piece less in your cart." : "Removed from your cart.", String.valueOf(cartCount(user)));
    }

    // ---- coupons and shipping ----

    /**
     * The discount the coupon gives on that amount, or -1 with the reason in why[0]. A coupon
     * {code, type "percent" or "amount", amount, min_cart_amount, max_discount, usage_limit,
     * used_count, active, expire} works while it is active, not expired, not used up, and the
     * amount reaches its minimum; coupons work only when app_config is_coupon_active is "1".
     */
    long couponDiscount(String code, long amount, String[] why) {
        if (!be.appSetting("is_coupon_active").equals("1")) {
            why[0] = "Coupons are not in use.";
            return -1;
        }
        JsonObject coupon = Backend.find(be.array("coupons"), c -> str(c, "code").equalsIgnoreCase(code.trim()));
        if (coupon == null || (coupon.has("active") && num(coupon, "active") != 1)) {
            why[0] = "This coupon is not valid.";
            return -1;
        }
        LocalDateTime expire = Backend.date(str(coupon, "expire"));
        if (expire != null && expire.isBefore(LocalDateTime.now())) {
            why[0] = "This coupon has expired.";
            return -1;
        }
        int limit = num(coupon, "usage_limit");
        if (limit > 0 && num(coupon, "used_count") >= limit) {
            why[0] = "This coupon has been used up.";
            return -1;
        }
        long minimum = Backend.longNum(coupon, "min_cart_amount");
        if (amount < minimum) {
            why[0] = "This coupon needs a cart of at least " + minimum + ".";
            return -1;
        }
        long value = Backend.longNum(coupon, "amount");
        long discount = str(coupon, "type").toLowerCase(Locale.ROOT).startsWith("percent") ? amount * value / 100 : value;
        long cap = Backend.longNum(coupon, "max_discount");
        if (cap > 0) {
            discount = Math.min(discount, cap);
        }
        return Math.max(0, Math.min(discount, amount));
    }

    JsonArray shippingMethods() {
        JsonElement methods = be.state.getAsJsonObject("root_config").get("shipping_methods");
        return methods != null && methods.isJsonArray() ? methods.getAsJsonArray() : new JsonArray();
    }

    /** The shipping cost as the app's AppUtil.getShippingCostObject computes it: free from the method's minimum up. */
    static long shippingCost(JsonObject method, long amount) {
        long price = Backend.toLong(str(method, "price"));
        long minimum = Backend.toLong(str(method, "free_shipping_minimum"));
        if (price <= 0 || (minimum > 0 && minimum <= amount)) {
            return 0;
        }
        return price;
    }

    // ---- orders ----

    /**
     * Order.submit {user_id, shipping_name, shipping_province, shipping_city, shipping_address,
     * shipping_phone, shipping_postal_code, order_note, shipping_method_code, shipping_method_title,
     * shipping_method_cost, shipping_method_notes, and, not sent by the app's present cart screen,
     * coupon_code and pay_from_wallet}: turns the user's cart into an order. The items cost the
     * sum of quantity times variant price; a coupon (the request's, or the cart's coupon_code)
     * takes off its discount; a physical cart needs an address and one of root_config's shipping
     * methods, whose cost is computed here (the request's cost is not trusted). The order waits
     * for payment with a pending purchase, unless it costs 0 or pay_from_wallet is "1" (then the
     * wallet pays, and a short balance refuses the order with 26402). The cart is emptied. The
     * data is the order id.
     */
    Reply submit(Request request) {
        JsonObject user = be.requestUser(request, "user_id");
        if (user == null) {
            return loginNeeded();
        }
        JsonObject cart = cartOf(user, false);
        JsonArray lines = cart == null ? new JsonArray() : cart.getAsJsonArray("items");
        if (lines.size() == 0) {
            return bad("Your cart is empty.");
        }
        long items = 0;
        long raw = 0;
        boolean physical = false;
        JsonArray productIds = new JsonArray();
        for (JsonElement element : lines) {
            JsonObject line = element.getAsJsonObject();
            JsonObject product = be.posts.post(num(line, "product_id"));
            JsonObject variant = product == null ? null : variant(product, num(line, "variable_id"));
            if (variant == null) {
                return conflict("A product in your cart is no longer sold; remove it first.");
            }
            int quantity = num(line, "quantity");
            if (!inStock(variant) || quantity > num(variant, "quantity")) {
                return conflict("There is not enough of \"" + str(product, "title") + "\" left.");
            }
            items += quantity * variantPrice(variant);
            raw += quantity * Backend.toLong(str(variant, "price"));
            physical |= !isVirtual(product);
            productIds.add(str(product, "id"));
        }
        long discount = 0;
        String coupon = request.trimmed("coupon_code");
        if (coupon.isEmpty() && cart != null) {
            coupon = str(cart, "coupon_code").trim();
        }
        if (!coupon.isEmpty()) {
            String[] why = new String[1];
            discount = couponDiscount(coupon, items, why);
            if (discount < 0) {
                return bad(why[0]);
            }
        }
        long shipping = 0;
        JsonObject method = null;
        if (physical) {
            for (String field : new String[]{"shipping_name", "shipping_phone", "shipping_province", "shipping_city", "shipping_address"}) {
                if (request.trimmed(field).isEmpty()) {
                    return bad("Enter the shipping address first.");
                }
            }
            String code = request.trimmed("shipping_method_code");
            method = Backend.find(shippingMethods(), m -> str(m, "method_code").equals(code));
            if (method == null) {
                return bad("Choose a shipping method.");
            }
            shipping = shippingCost(method, items);
        }
        long total = items - discount + shipping;
        boolean wallet = request.trimmed("pay_from_wallet").equals("1");
        if (wallet && total > 0) {
            if (!be.appSetting("wallet_active").equals("1")) {
                return Backend.forbidden("The wallet is not in use.");
            }
            if (Backend.longNum(user, "wallet_balance") < total) {
                return Reply.error(402, NOT_PAID, "Your wallet balance is not enough for this order.");
            }
        }
        JsonObject order = new JsonObject();
        order.addProperty("id", be.nextId("orders"));
        order.addProperty("app_id", 1);
        order.addProperty("user_id", num(user, "id"));
        order.addProperty("purchase_id", 0);
        order.addProperty("purchased_product_ids", productIds.toString());
        order.addProperty("cart_data", cartItems(user).toString());
        order.addProperty("date", Backend.now());
        order.addProperty("status", "waiting");
        for (String field : new String[]{"shipping_name", "shipping_phone", "shipping_city", "shipping_province",
                "shipping_address", "shipping_postal_code", "order_note", "shipping_method_notes"}) {
            order.addProperty(field, physical || field.equals("order_note") ? request.trimmed(field) : "");
        }
        order.addProperty("shipping_tel", "");
        order.addProperty("post_tracking", "");
        order.addProperty("shipping_method_code", method == null ? "" : str(method, "method_code"));
        order.addProperty("shipping_method_title", method == null ? "" : str(method, "name"));
        order.addProperty("shipping_method_cost", String.valueOf(shipping));
        order.addProperty("items_raw_amount", raw);
        order.addProperty("items_amount", items);
        order.addProperty("coupon_code", discount > 0 || !coupon.isEmpty() ? coupon : "");
        order.addProperty("coupon_discount", discount);
        order.addProperty("shipping_cost", shipping);
        order.addProperty("total_amount", total);
        order.addProperty("payment_status", "unpaid");
        order.add("order_notes", new JsonArray());
        be.array("orders").add(order);
        addOrderNote(order, "created", "The order was registered.");
        if (!coupon.isEmpty()) {
            String code = coupon;
            JsonObject used = Backend.find(be.array("coupons"), c -> str(c, "code").equalsIgnoreCase(code));
            if (used != null) {
                used.addProperty("used_count", num(used, "used_count") + 1);
            }
        }
        JsonObject purchase = newPurchase(user, "order", num(order, "id"), "Order #" + num(order, "id"), total, wallet ? "wallet" : "");
        order.addProperty("purchase_id", num(purchase, "id"));
        if (total == 0 || wallet) {
            if (total > 0) {
                user.addProperty("wallet_balance", Backend.longNum(user, "wallet_balance") - total);
            }
            purchase.addProperty("status", "paid");
            fulfil(purchase);
        }
        cart.add("items", new JsonArray());
        cart.addProperty("coupon_code", "");
        return Reply.done(str(order, "status").equals("paid") ? "Your order was registered and paid." : "Your order was registered.",
                str(order, "id"));
    }

    void addOrderNote(JsonObject order, String type, String text) {
        JsonElement notes = order.get("order_notes");
        if (notes == null || !notes.isJsonArray()) {
            notes = new JsonArray();
            order.add("order_notes", notes);
        }
        int max = 0;
        for (JsonElement element : be.array("orders")) {
            JsonElement list = element.getAsJsonObject().get("order_notes");
            if (list != null && list.isJsonArray()) {
                max = Math.max(max, Backend.nextId(list.getAsJsonArray()) - 1);
            }
        }
        JsonObject note = new JsonObject();
        note.addProperty("id", max + 1);
        note.addProperty("order_id", num(order, "id"));
        note.addProperty("app_id", num(order, "app_id"));
        note.addProperty("date", Backend.now());
        note.addProperty("log_type", type);
        note.addProperty("data", text);
        note.addProperty("visible_for_user", 1);
        notes.getAsJsonArray().add(note);
    }

    /** Order.get_list_orders {user_id}: the data is the user's orders (Order list, JSON text), newest first. */
    Reply listOrders(Request request) {
        JsonObject user = be.requestUser(request, "user_id");
        if (user == null) {
            return loginNeeded();
        }
        int userId = num(user, "id");
        List<JsonObject> orders = Backend.filter(be.array("orders"), o -> num(o, "user_id") == userId);
        orders.sort(Comparator.comparingInt((JsonObject o) -> num(o, "id")).reversed());
        JsonArray array = new JsonArray();
        orders.forEach(array::add);
        return Reply.done("Your orders.", array.toString());
    }

    JsonObject ownOrder(JsonObject user, Request request) {
        int userId = num(user, "id");
        int orderId = Backend.toInt(request.trimmed("order_id"));
        return Backend.find(be.array("orders"), o -> num(o, "id") == orderId && num(o, "user_id") == userId);
    }

    /** Order.get_order {user_id, order_id}: the data is the user's order (Order, JSON text) with its notes. */
    Reply order(Request request) {
        JsonObject user = be.requestUser(request, "user_id");
        if (user == null) {
            return loginNeeded();
        }
        JsonObject order = ownOrder(user, request);
        return order == null ? notFound("This order was not found.") : Reply.done("Your order.", order.toString());
    }

    /**
     * Order.return_request {user_id, order_id, reason}: asks to return a finished order. The
     * reason (3 characters or more, as the app asks) is kept on the order as return_request
     * {reason, date} and in a note the user sees; the order's status becomes "return_req_byuser".
     * An order that is not finished, or already has a request, is refused.
     */
    Reply returnRequest(Request request) {
        JsonObject user = be.requestUser(request, "user_id");
        if (user == null) {
            return loginNeeded();
        }
        JsonObject order = ownOrder(user, request);
        if (order == null) {
            return notFound("This order was not found.");
        }
        if (!str(order, "status").equals("finished") || order.has("return_request")) {
            return conflict("Only a finished order can be asked to be returned, once.");
        }
        String reason = request.trimmed("reason");
        if (reason.length() < 3) {
            return bad("Explain why you want to return the order.");
        }
        JsonObject returned = new JsonObject();
        returned.addProperty("reason", reason);
        returned.addProperty("date", Backend.now());
        order.add("return_request", returned);
        order.addProperty("status", "return_req_byuser");
        addOrderNote(order, "return_request", "Return requested: " + reason);
        return Reply.done("Your return request was registered.", str(order, "id"));
    }

    /** Orders the user has that are paid and not yet finished. */
    int workingOrders(JsonObject user) {
        int userId = num(user, "id");
        return Backend.filter(be.array("orders"), o -> num(o, "user_id") == userId && !FINISHED_ORDER.contains(str(o, "status"))).size();
    }

    /** Whether the user owns the post: a paid single-post purchase of it, or it is in a paid order. */
    boolean hasBought(JsonObject user, JsonObject post) {
        int postId = num(post, "id");
        if (paidPurchase(user, "singlepost", postId) != null) {
            return true;
        }
        int userId = num(user, "id");
        for (JsonObject order : Backend.filter(be.array("orders"), o -> num(o, "user_id") == userId)) {
            if (str(order, "payment_status").equals("paid") && Backend.ids(str(order, "purchased_product_ids")).contains(String.valueOf(postId))) {
                return true;
            }
        }
        return false;
    }

    // ---- purchases ----

    JsonObject paidPurchase(JsonObject user, String type, int typeId) {
        int userId = num(user, "id");
        return Backend.find(be.array("purchases"), p -> num(p, "user_id") == userId
                && str(p, "purchase_type").equals(type) && num(p, "type_id") == typeId && str(p, "status").equals("paid"));
    }

    JsonObject newPurchase(JsonObject user, String type, int typeId, String title, long amount, String gateway) {
        JsonObject purchase = new JsonObject();
        purchase.addProperty("id", be.nextId("purchases"));
        purchase.addProperty("user_id", num(user, "id"));
        purchase.addProperty("purchase_type", type);
        purchase.addProperty("type_id", typeId);
        purchase.addProperty("title", title);
        purchase.addProperty("amount", String.valueOf(amount));
        purchase.addProperty("status", "pending");
        purchase.addProperty("tracking_code", "");
        purchase.addProperty("gateway", gateway);
        purchase.addProperty("authority", "MP" + (100000000L + (long) (random.nextDouble() * 899999999L)));
        purchase.addProperty("date", Backend.now());
        purchase.addProperty("expire", "");
        be.array("purchases").add(purchase);
        return purchase;
    }

    static JsonObject shownPurchase(JsonObject purchase) {
        JsonObject shown = purchase.deepCopy();
        shown.remove("fulfilled");
        shown.remove("market");
        return shown;
    }

    /** The user's purchases as the app's Purchase list, newest first. */
    JsonArray purchasesOf(JsonObject user) {
        int userId = num(user, "id");
        List<JsonObject> purchases = Backend.filter(be.array("purchases"), p -> num(p, "user_id") == userId);
        purchases.sort(Comparator.comparingInt((JsonObject p) -> num(p, "id")).reversed());
        JsonArray array = new JsonArray();
        for (JsonObject purchase : purchases) {
            if (str(purchase, "status").equals("paid")) {
                fulfil(purchase);
            }
            array.add(shownPurchase(purchase));
        }
        return array;
    }

    /** Purchase.get_all_purchases {id, device_name, device_id}: the user's purchases, newest first. */
    Reply allPurchases(Request request) {
        JsonObject user = be.requestUser(request, "id");
        if (user == null) {
            user = be.requestUser(request, "user_id");
        }
        if (user == null) {
            return loginNeeded();
        }
        return Reply.ok(purchasesOf(user));
    }

    /**
     * What a purchase of that type and id is and costs, as {title, amount}; null (with the
     * reason in why[0]) when it names nothing the user can buy.
     */
    JsonObject priced(JsonObject user, String type, String typeIdText, String[] why) {
        int typeId = Backend.toInt(typeIdText);
        JsonObject rootConfig = be.state.getAsJsonObject("root_config");
        JsonObject answer = new JsonObject();
        switch (type) {
            case "singlepost" -> {
                JsonObject post = be.posts.post(typeId);
                if (post == null || num(post, "single_buy") != 1) {
                    why[0] = "This post is not for sale.";
                    return null;
                }
                if (paidPurchase(user, "singlepost", typeId) != null) {
                    why[0] = "You have already bought this post.";
                    return null;
                }
                answer.addProperty("title", str(post, "title"));
                answer.addProperty("amount", Posts.price(post));
            }
            case "subscribe" -> {
                JsonObject plan = Backend.find(listOf(rootConfig, "subscribes"), s -> num(s, "id") == typeId);
                if (plan == null || (plan.has("active") && num(plan, "active") != 1)) {
                    why[0] = "This subscription plan was not found.";
                    return null;
                }
                answer.addProperty("title", str(plan, "name"));
                answer.addProperty("amount", Backend.longNum(plan, "price_off") > 0 ? Backend.longNum(plan, "price_off") : Backend.longNum(plan, "price"));
            }
            case "wallet" -> {
                JsonObject item = Backend.find(listOf(rootConfig, "wallet"), w -> num(w, "id") == typeId);
                long amount = item == null ? typeId : Backend.toLong(str(item, "price"));
                if (amount <= 0) {
                    why[0] = "Choose an amount to add to your wallet.";
                    return null;
                }
                answer.addProperty("title", item == null ? "Wallet top-up" : str(item, "title"));
                answer.addProperty("amount", amount);
            }
            case "donate" -> {
                JsonArray donates = listOf(rootConfig, "donates");
                JsonObject item = Backend.find(donates, d -> num(d, "id") == typeId);
                long amount = item == null ? typeId : Backend.toLong(str(item, "price"));
                if (amount <= 0) {
                    why[0] = "Choose an amount to donate.";
                    return null;
                }
                answer.addProperty("title", item == null ? "Donation" : str(item, "name"));
                answer.addProperty("amount", amount);
            }
            case "form_order" -> {
                JsonObject order = be.engage.ownFormOrder(user, typeId);
                if (order == null || !str(order, "status").equals("waiting")) {
                    why[0] = "This order does not wait for payment.";
                    return null;
                }
                answer.addProperty("title", str(order, "title"));
                answer.addProperty("amount", Backend.toLong(str(order, "final_amount")));
            }
            case "order" -> {
                int userId = num(user, "id");
                JsonObject order = Backend.find(be.array("orders"), o -> num(o, "id") == typeId && num(o, "user_id") == userId);
                if (order == null || !str(order, "status").equals("waiting")) {
                    why[0] = "This order does not wait for payment.";
                    return null;
                }
                answer.addProperty("title", "Order #" + typeId);
                answer.addProperty("amount", Backend.longNum(order, "total_amount"));
            }
            default -> {
                why[0] = "Unknown purchase type: " + type;
                return null;
            }
        }
        return answer;
    }

    static JsonArray listOf(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    /**
     * Purchase.create_pending_purchase_bazaar_myket {user_id, purchase_type, type_id, market,
     * device_name, device_id}: records a pending purchase (priced from the post, subscription
     * plan, wallet item, donation, form order or order it names) before the market's or the
     * gateway's flow runs; an order's pending bill is reused. The data is the purchase id.
     */
    Reply createPending(Request request) {
        JsonObject user = be.requestUser(request, "user_id");
        if (user == null) {
            return loginNeeded();
        }
        String type = request.trimmed("purchase_type");
        String[] why = new String[1];
        JsonObject priced = priced(user, type, request.trimmed("type_id"), why);
        if (priced == null) {
            return bad(why[0]);
        }
        // An order's bill, made when the order was submitted, is the one the gateway pays.
        int typeId = Backend.toInt(request.trimmed("type_id"));
        JsonObject purchase = !type.equals("order") ? null : Backend.find(be.array("purchases"), p -> num(p, "user_id") == num(user, "id")
                && str(p, "purchase_type").equals(type) && num(p, "type_id") == typeId && str(p, "status").equals("pending"));
        if (purchase == null) {
            purchase = newPurchase(user, type, typeId, str(priced, "title"), Backend.longNum(priced, "amount"), request.trimmed("market"));
        }
        if (type.equals("order") || type.equals("form_order")) {
            JsonObject order = type.equals("order") ? be.byId("orders", num(purchase, "type_id"))
                    : be.byId("form_orders", num(purchase, "type_id"));
            order.addProperty("purchase_id", num(purchase, "id"));
        }
        return Reply.done("The purchase waits for the market's payment.", str(purchase, "id"));
    }

    /**
     * Purchase.check_purchase_bazaar_myket {user_id, purchaseid, market, token}: asks whether the
     * user's purchase is paid. The market stand-in confirms nothing itself: a purchase is paid
     * only when its status in the state is "paid" (a test sets it), or when the market's record
     * of sales ("market_sales", which only a test fills through Backend.marketSold) holds the
     * token for this purchase and market; then it takes effect and the data is the purchase.
     * Otherwise the token is kept and the answer is 26402.
     */
    Reply checkPurchase(Request request) {
        JsonObject user = be.requestUser(request, "user_id");
        if (user == null) {
            return loginNeeded();
        }
        int userId = num(user, "id");
        int purchaseId = Backend.toInt(request.trimmed("purchaseid"));
        JsonObject purchase = Backend.find(be.array("purchases"), p -> num(p, "id") == purchaseId && num(p, "user_id") == userId);
        if (purchase == null) {
            return notFound("This purchase was not found.");
        }
        if (!request.trimmed("token").isEmpty()) {
            purchase.addProperty("tracking_code", request.trimmed("token"));
        }
        if (!request.trimmed("market").isEmpty() && str(purchase, "gateway").isEmpty()) {
            purchase.addProperty("gateway", request.trimmed("market"));
        }
        String token = request.trimmed("token");
        JsonObject sale = Backend.find(be.array("market_sales"), s -> !token.isEmpty() && str(s, "token").equals(token));
        if (sale != null && num(sale, "purchase_id") == purchaseId && str(sale, "market").equals(request.trimmed("market"))) {
            purchase.addProperty("status", "paid");
        }
        if (!str(purchase, "status").equals("paid")) {
            return Reply.error(402, NOT_PAID, "The market has not confirmed this payment.");
        }
        fulfil(purchase);
        return Reply.done("The payment is confirmed.", shownPurchase(purchase).toString());
    }

    /** Makes a paid purchase take effect, once. */
    void fulfil(JsonObject purchase) {
        if (num(purchase, "fulfilled") == 1 || !str(purchase, "status").equals("paid")) {
            return;
        }
        purchase.addProperty("fulfilled", 1);
        String couponCode = str(purchase, "coupon_code");
        JsonObject coupon = Backend.find(be.array("coupons"), c -> !couponCode.isEmpty() && str(c, "code").equalsIgnoreCase(couponCode));
        if (coupon != null) {
            coupon.addProperty("used_count", num(coupon, "used_count") + 1);
        }
        JsonObject user = be.byId("users", num(purchase, "user_id"));
        int typeId = num(purchase, "type_id");
        long amount = Backend.toLong(str(purchase, "amount"));
        switch (str(purchase, "purchase_type")) {
            case "order" -> {
                JsonObject order = be.byId("orders", typeId);
                if (order != null && !str(order, "payment_status").equals("paid")) {
                    order.addProperty("payment_status", "paid");
                    // Paid, the order waits for the shop to check it (the app's "checking").
                    order.addProperty("status", "checking");
                    if (!str(purchase, "coupon_code").isEmpty()) {
                        order.addProperty("coupon_code", str(purchase, "coupon_code"));
                        order.addProperty("coupon_discount", Backend.longNum(order, "coupon_discount") + Backend.longNum(purchase, "coupon_discount"));
                        order.addProperty("total_amount", payable(purchase));
                    }
                    order.addProperty("purchase_id", num(purchase, "id"));
                    takeStock(order);
                    addOrderNote(order, "paid", "The order was paid.");
                }
            }
            case "subscribe" -> {
                if (user != null) {
                    subscribe(user, typeId, purchase);
                }
            }
            case "wallet" -> {
                if (user != null) {
                    user.addProperty("wallet_balance", Backend.longNum(user, "wallet_balance") + amount);
                }
            }
            case "donate" -> {
                JsonObject donation = new JsonObject();
                donation.addProperty("id", be.nextId("donations"));
                donation.addProperty("user_id", num(purchase, "user_id"));
                donation.addProperty("amount", String.valueOf(amount));
                donation.addProperty("title", str(purchase, "title"));
                donation.addProperty("purchase_id", num(purchase, "id"));
                donation.addProperty("date", Backend.now());
                be.array("donations").add(donation);
            }
            case "form_order" -> {
                JsonObject order = be.byId("form_orders", typeId);
                if (order != null) {
                    JsonObject form = be.byId("forms", num(order, "form_id"));
                    String first = form == null || str(form, "order_first_status").trim().isEmpty()
                            ? "submitted" : str(form, "order_first_status").trim();
                    order.addProperty("payment_status", "paid");
                    order.addProperty("purchase_id", num(purchase, "id"));
                    if (str(order, "status").equals("waiting")) {
                        order.addProperty("status", first);
                    }
                    order.addProperty("date_updated", Backend.now());
                    be.engage.addLog(order, user, "system", "The order was paid.", "");
                }
            }
            default -> {
            }
        }
    }

    /** Takes the order's pieces from the variants' stock; a variant left with none goes out of stock. */
    void takeStock(JsonObject order) {
        for (JsonElement element : Backend.parseArray(str(order, "cart_data"))) {
            JsonObject item = element.getAsJsonObject();
            JsonObject product = be.posts.post(Backend.toInt(str(item, "product_id")));
            if (product == null) {
                continue;
            }
            JsonArray variants = variants(product);
            int variantId = Backend.toInt(str(item, "variable_id"));
            for (JsonElement v : variants) {
                JsonObject variant = v.getAsJsonObject();
                if (num(variant, "id") == variantId) {
                    int left = Math.max(0, num(variant, "quantity") - num(item, "quantity"));
                    variant.addProperty("quantity", left);
                    if (left == 0) {
                        variant.addProperty("status", "out_of_stock");
                    }
                }
            }
            product.addProperty("pp_variables_map", variants.toString());
        }
    }

    // ---- subscriptions ----

    /** Adds the plan's time to the user's subscription order of it, or starts one. */
    void subscribe(JsonObject user, int planId, JsonObject purchase) {
        JsonObject plan = Backend.find(listOf(be.state.getAsJsonObject("root_config"), "subscribes"), s -> num(s, "id") == planId);
        long days = plan == null ? 30 : Backend.longNum(plan, "duration");
        long hours = plan == null ? 0 : Backend.longNum(plan, "duration_hour");
        int userId = num(user, "id");
        LocalDateTime now = LocalDateTime.now();
        JsonObject order = Backend.find(be.array("subscribe_orders"), o -> num(o, "user_id") == userId
                && num(o, "subscribe_id") == planId && statusOf(o, now).equals("active"));
        if (order != null && (plan == null || num(plan, "extendable") == 1)) {
            LocalDateTime from = Backend.date(str(order, "expire_date"));
            order.addProperty("expire_date", (from == null ? now : from).plusDays(days).plusHours(hours).format(Backend.DATE));
            order.addProperty("date_updated", Backend.now());
            order.addProperty("purchase_id", num(purchase, "id"));
        } else {
            order = new JsonObject();
            order.addProperty("id", be.nextId("subscribe_orders"));
            order.addProperty("app_id", 1);
            order.addProperty("user_id", userId);
            order.addProperty("subscribe_id", planId);
            order.addProperty("purchase_id", num(purchase, "id"));
            order.addProperty("status", "active");
            order.addProperty("date", Backend.now());
            order.addProperty("date_updated", Backend.now());
            order.addProperty("expire_date", now.plusDays(days).plusHours(hours).format(Backend.DATE));
            be.array("subscribe_orders").add(order);
        }
        purchase.addProperty("expire", str(order, "expire_date"));
    }

    static String statusOf(JsonObject order, LocalDateTime now) {
        LocalDateTime expire = Backend.date(str(order, "expire_date"));
        if (expire != null && expire.isBefore(now)) {
            return "expired";
        }
        return str(order, "status").isEmpty() ? "active" : str(order, "status");
    }

    /** The user's subscription orders as the app's SubscribeOrderItem list, expired ones marked so. */
    JsonArray subscribeOrdersOf(JsonObject user) {
        int userId = num(user, "id");
        LocalDateTime now = LocalDateTime.now();
        JsonArray array = new JsonArray();
        for (JsonObject order : Backend.filter(be.array("subscribe_orders"), o -> num(o, "user_id") == userId)) {
            order.addProperty("status", statusOf(order, now));
            array.add(order.deepCopy());
        }
        return array;
    }

    // ---- requests whose names the app's present sources don't show ----

    /** Order.get_cart {user_id}: the data is the user's cart as a CartItem list (JSON text). */
    Reply cart(Request request) {
        JsonObject user = be.requestUser(request, "user_id");
        if (user == null) {
            return loginNeeded();
        }
        return Reply.done("Your cart.", cartItems(user).toString());
    }

    /**
     * Hands the request's user and their purchase (purchase_id) to then while the purchase is
     * pending; a missing user or purchase, or a purchase already paid, is refused.
     */
    Reply pendingPurchase(Request request, BiFunction<JsonObject, JsonObject, Reply> then) {
        JsonObject user = be.requestUser(request, "user_id");
        if (user == null) {
            return loginNeeded();
        }
        JsonObject purchase = ownPurchase(user, request);
        if (purchase == null) {
            return notFound("This purchase was not found.");
        }
        if (str(purchase, "status").equals("paid")) {
            return conflict("This purchase is already paid.");
        }
        return then.apply(user, purchase);
    }

    /** The user's purchase the request's purchase_id names, or null. */
    JsonObject ownPurchase(JsonObject user, Request request) {
        int userId = num(user, "id");
        int purchaseId = Backend.toInt(request.trimmed("purchase_id"));
        return Backend.find(be.array("purchases"), p -> num(p, "id") == purchaseId && num(p, "user_id") == userId);
    }

    /** What is left to pay of the purchase: its amount less the discount of its coupon. */
    static long payable(JsonObject purchase) {
        return Math.max(0, Backend.toLong(str(purchase, "amount")) - Backend.longNum(purchase, "coupon_discount"));
    }

    /**
     * Purchase.apply_coupon {user_id, purchase_id, coupon_code}: puts the coupon on the user's
     * pending purchase (the bill of the gateway screen) when couponDiscount accepts it for the
     * bill's amount; the data is the discount.
     */
    Reply applyCoupon(Request request) {
        return pendingPurchase(request, (user, purchase) -> {
            String code = request.trimmed("coupon_code");
            String[] why = new String[1];
            long discount = couponDiscount(code, Backend.toLong(str(purchase, "amount")), why);
            if (discount < 0) {
                return bad(why[0]);
            }
            purchase.addProperty("coupon_code", code);
            purchase.addProperty("coupon_discount", discount);
            return Reply.done("The coupon was applied.", String.valueOf(discount));
        });
    }

    /**
     * Purchase.get_payment_link {user_id, purchase_id, gateway, coupon_code}: the link of the
     * online gateway's payment page for what is left to pay of the user's pending purchase. The
     * gateway must be an active one of root_config's gateways (not the wallet) that gateways_map
     * offers for the purchase's type. The payment is not confirmed here nor by the page: the
     * purchase stays pending until its status is "paid" in the state (a test sets it), and
     * Purchase.check_purchase_bazaar_myket then confirms it.
     */
    Reply paymentLink(Request request) {
        return pendingPurchase(request, (user, purchase) -> {
            String code = request.trimmed("gateway");
            JsonObject rootConfig = be.state.getAsJsonObject("root_config");
            JsonObject gateway = Backend.find(listOf(rootConfig, "gateways"), g -> str(g, "code").equals(code) && num(g, "active") == 1);
            String type = str(purchase, "purchase_type");
            JsonObject offered = Backend.find(listOf(rootConfig, "gateways_map"), m -> (str(m, "purchase_type").equals(type)
                    || str(m, "purchase_type").isEmpty()) && Backend.ids(str(m, "gateways")).contains(code));
            if (gateway == null || offered == null || code.equals("wallet")) {
                return bad("This gateway can't be used for this payment.");
            }
            purchase.addProperty("gateway", code);
            return Reply.done("Pay on the gateway's page.", be.url() + "pay/" + str(purchase, "authority") + "?amount=" + payable(purchase));
        });
    }

    /**
     * Purchase.pay_from_wallet: pays one of the user's pending purchases from the wallet (its
     * amount less its coupon's discount). Reads {user_id, purchase_id}; refuses with 26402 when
     * the balance is short. The data is the new balance.
     */
    Reply payFromWallet(Request request) {
        return pendingPurchase(request, (user, purchase) -> {
            if (str(purchase, "purchase_type").equals("wallet")) {
                return bad("The wallet can't top itself up.");
            }
            long amount = payable(purchase);
            long balance = Backend.longNum(user, "wallet_balance");
            if (balance < amount) {
                return Reply.error(402, NOT_PAID, "Your wallet balance is not enough.");
            }
            user.addProperty("wallet_balance", balance - amount);
            purchase.addProperty("status", "paid");
            purchase.addProperty("gateway", "wallet");
            fulfil(purchase);
            return Reply.done("Paid from your wallet.", String.valueOf(balance - amount));
        });
    }
}
