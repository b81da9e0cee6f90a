package mpbackend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Stand-in for the app's API server, which can't be had. It listens on a free loopback port,
 * keeps real state seeded from stubs/backend/seed.json, and answers the requests the app sends:
 * a POST of the JSON envelope {key, model, fun, parameters} to /api, or the multipart form of a
 * file upload (parts key, model, fun, packagename, user_id and file) to the same path. A request
 * whose key is not one of the seed's engine keys is refused. Each "Model.fun" has its handler,
 * which computes the answer from the request and the state: a model's JSON with status 200, or an
 * error {code, fa, en} with a 4xx status, as the app reads them. Uploaded files are kept in
 * memory and served back by GET /files/NAME.
 *
 * <p>The handlers live in Accounts (users, one-time codes, sessions), Posts (posts, lists,
 * likes, favourites, comments), Engage (polls and forms), Shop (cart, orders, purchases), Support
 * (tickets, contact messages, uploads) and Quizzes; each registers its "Model.fun" names here.
 *
 * <p>A user is named in requests by the key the login answer gave the app, which the app keeps
 * and sends as "user_id" (or "id"). This stand-in's key is the user's "key" field when the seed
 * gives one and else the user's id, encrypted as the app's native stand-in decrypts it
 * (encrypt), so that the app reads the user's id from the key (poll voters are ids).
 */
public final class Backend {
    static final Gson GSON = new Gson();
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** Codes the app tells apart: 26404 "nothing there", 26202 "not added", 26900 "too many devices". */
    static final int BAD_REQUEST = 26400;
    static final int LOGIN_NEEDED = 26401;
    static final int NOT_PAID = 26402;
    static final int FORBIDDEN = 26403;
    static final int NOT_FOUND = 26404;
    static final int CONFLICT = 26409;
    static final int NOT_ADDED = 26202;
    static final int DEVICE_LIMIT = 26900;

    /** One request as the app sent it. */
    public static final class Request {
        public final String key;
        public final String model;
        public final String fun;
        public final JsonObject params;
        /** The uploaded file of a multipart request, else null. */
        public final byte[] file;
        public final String fileName;
        public final String fileType;

        public Request(String key, String model, String fun, JsonObject params) {
            this(key, model, fun, params, null, "", "");
        }

        Request(String key, String model, String fun, JsonObject params, byte[] file, String fileName,
                String fileType) {
            this.key = key;
            this.model = model;
            this.fun = fun;
            this.params = params;
            this.file = file;
            this.fileName = fileName;
            this.fileType = fileType;
        }

        /** The parameter as text, "" when it is missing or null. */
        public String param(String name) {
            JsonElement value = params.get(name);
            if (value == null || value.isJsonNull()) {
                return "";
            }
            return value.isJsonPrimitive() ? value.getAsString() : value.toString();
        }

        /** The trimmed parameter. */
        public String trimmed(String name) {
            return param(name).trim();
        }

        /** Whether the request carries the parameter with a non-null value. */
        public boolean has(String name) {
            JsonElement value = params.get(name);
            return value != null && !value.isJsonNull();
        }
    }

    /** An answer: its HTTP status and its body. */
    public static final class Reply {
        public final int status;
        public final String body;

        Reply(int status, String body) {
            this.status = status;
            this.body = body;
        }

        /** Status 200 with the model's JSON, or with the text as it is. */
        public static Reply ok(Object model) {
            return new Reply(200, model instanceof String ? (String) model : GSON.toJson(model));
        }

        /** An error {code, fa, en} with a 4xx status. */
        public static Reply error(int status, int code, String message) {
            JsonObject error = new JsonObject();
            error.addProperty("code", code);
            error.addProperty("fa", message);
            error.addProperty("en", message);
            return new Reply(status, error.toString());
        }

        /** Status 200 with a Bs5Response {code, fa, en, data}; data is always text. */
        public static Reply bs5(int code, String message, String data) {
            JsonObject answer = new JsonObject();
            answer.addProperty("code", code);
            answer.addProperty("fa", message);
            answer.addProperty("en", message);
            answer.addProperty("data", data == null ? "" : data);
            return new Reply(200, answer.toString());
        }

        /** A Bs5Response of success (code 200). */
        public static Reply done(String message, String data) {
            return bs5(200, message, data);
        }
    }

    /** An uploaded file, kept in memory. */
    static final class StoredFile {
        final byte[] bytes;
        final String type;

        StoredFile(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    final JsonObject state;
    final Map<String, Function<Request, Reply>> handlers = new HashMap<>();
    final Map<String, StoredFile> files = new ConcurrentHashMap<>();
    /** Handlers of requests whose model/fun the app's present sources don't show, by a name of this stand-in's. */
    HttpServer server;

    final Accounts accounts;
    final Posts posts;
    final Engage engage;
    final Shop shop;
    final Support support;
    final Quizzes quizzes;

    Backend(JsonObject seed) {
        this.state = seed;
        handlers.put("AppConfig.get", this::appConfig);
        accounts = new Accounts(this);
        posts = new Posts(this);
        engage = new Engage(this);
        shop = new Shop(this);
        support = new Support(this);
        quizzes = new Quizzes(this);
        handlers.put("User.login", accounts::login);
        handlers.put("User.register", accounts::register);
        handlers.put("User.sessions_get", accounts::sessions);
        handlers.put("Quiz.get", quizzes::get);
        handlers.put("Quiz.submit", quizzes::submit);
        handlers.put("Ticket.create_ticket", support::createTicket);
        handlers.put("Ticket.get_tickets", support::tickets);
        handlers.put("Order.get_cart", shop::cart);
        handlers.put("Purchase.apply_coupon", shop::applyCoupon);
        handlers.put("Purchase.pay_from_wallet", shop::payFromWallet);
    }

    /** Starts a stand-in with the seed data on a free loopback port. */
    public static Backend start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        String seed = Files.readString(Path.of("stubs/backend/seed.json")).replace(SERVED_HOST,
                "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/");
        Backend backend = new Backend(JsonParser.parseString(seed).getAsJsonObject());
        backend.server = server;
        backend.serveMediaFiles();
        backend.server.createContext("/api", backend::serve);
        backend.server.createContext("/files/", backend::serveFile);
        backend.server.start();
        return backend;
    }

    /**
     * The seed's placeholder for this stand-in's own address: its media (audio, video, PDF and
     * gallery images, the files in stubs/backend/files) are served at /files/NAME under it.
     */
    static final String SERVED_HOST = "http://mpapp.backend/";

    /** Serves the seed's media files from stubs/backend/files at /files/NAME, as the uploads are. */
    void serveMediaFiles() throws IOException {
        try (java.util.stream.Stream<Path> media = Files.list(Path.of("stubs/backend/files"))) {
            for (Path file : (Iterable<Path>) media::iterator) {
                String name = file.getFileName().toString();
                String type = java.net.URLConnection.guessContentTypeFromName(name);
                files.put(name, new StoredFile(Files.readAllBytes(file), type == null ? "" : type));
            }
        }
    }

    /** The base URL that the app's client takes. */
    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The state as it stands, for a look at what the app's requests changed. */
    public JsonObject state() {
        return state;
    }

    /** The support answers a ticket (for tests): an "admin" reply, and the ticket becomes "answered". */
    public JsonObject answerTicket(int ticketId, String text, String attachment) {
        return support.answerTicket(ticketId, text, attachment);
    }

    /**
     * The market (Bazaar or Myket) records a sale (for tests): its server will tell this one that
     * the purchase token paid for the purchase of that id.
     */
    public void marketSold(String market, String token, int purchaseId) {
        synchronized (state) {
            JsonObject sale = new JsonObject();
            sale.addProperty("market", market);
            sale.addProperty("token", token);
            sale.addProperty("purchase_id", purchaseId);
            array("market_sales").add(sale);
        }
    }

    /** The one-time code last issued to the phone or email and not yet used, or null. */
    public String otpFor(String identity) {
        synchronized (state) {
            JsonObject otp = accounts.otp(identity);
            return otp == null ? null : str(otp, "code");
        }
    }

    /** Answers a request directly, as if it had come over HTTP (for tests of the stand-in). */
    public Reply call(String model, String fun, JsonObject params) {
        return answer(new Request(string(array("engine_keys").get(0)), model, fun, params));
    }

    // ---- HTTP ----

    void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try (InputStream in = exchange.getRequestBody()) {
            byte[] body = in.readAllBytes();
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
                reply = answer(Multipart.request(contentType, body));
            } else {
                JsonObject envelope = JsonParser.parseString(new String(body, StandardCharsets.UTF_8))
                        .getAsJsonObject();
                JsonElement params = envelope.get("parameters");
                Request request = new Request(string(envelope, "key"), string(envelope, "model"),
                        string(envelope, "fun"),
                        params != null && params.isJsonObject() ? params.getAsJsonObject() : new JsonObject());
                reply = answer(request);
            }
        } catch (RuntimeException e) {
            reply = Reply.error(400, 400, "Bad request: " + e.getMessage());
        }
        byte[] body = reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    void serveFile(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            in.readAllBytes();
        }
        String path = exchange.getRequestURI().getRawPath();
        String name = URLDecoder.decode(path.substring(path.indexOf("/files/") + "/files/".length()),
                StandardCharsets.UTF_8);
        StoredFile file = files.get(name);
        boolean get = exchange.getRequestMethod().equalsIgnoreCase("GET")
                || exchange.getRequestMethod().equalsIgnoreCase("HEAD");
        if (file == null || !get) {
            byte[] body = Reply.error(404, NOT_FOUND, "No such file").body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(file == null ? 404 : 405, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", file.type.isEmpty() ? "application/octet-stream" : file.type);
        boolean head = exchange.getRequestMethod().equalsIgnoreCase("HEAD");
        exchange.sendResponseHeaders(200, head ? -1 : file.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!head) {
                out.write(file.bytes);
            }
        }
    }

    Reply answer(Request request) {
        if (!array("engine_keys").contains(GSON.toJsonTree(request.key))) {
            return Reply.error(403, 403, "Unknown engine key");
        }
        Function<Request, Reply> handler;
        synchronized (state) {
            handler = handlers.get(request.model + "." + request.fun);
        }
        if (handler == null) {
            return Reply.error(404, 404, "No such function: " + request.model + "." + request.fun);
        }
        synchronized (state) {
            return handler.apply(request);
        }
    }

    // ---- AppConfig.get ----

    /**
     * AppConfig.get {user_id, device_name, device_id}: the root config; for a known user also the
     * user's object and show name, purchases and subscription orders (JSON array text), the
     * bubble counts and the messages meant for the user. A key that names no user, a blocked
     * user, or a user whose sessions no longer hold this device gets force_logout 1.
     */
    Reply appConfig(Request request) {
        JsonObject config = state.getAsJsonObject("root_config").deepCopy();
        String key = request.trimmed("user_id");
        JsonObject user = user(key);
        boolean loggedIn = false;
        if (!key.isEmpty()) {
            if (user == null || num(user, "is_blocked") == 1 || !accounts.sessionHolds(user, request.trimmed("device_id"))) {
                config.addProperty("force_logout", 1);
            } else {
                loggedIn = true;
                config.addProperty("force_logout", 0);
                config.add("user_object", shownUser(user));
                config.addProperty("user_show_name", showName(user));
                // the app decrypts the user's purchases and subscriptions
                config.addProperty("purchases", encrypt(shop.purchasesOf(user).toString()));
                JsonArray subscriptions = shop.subscribeOrdersOf(user);
                config.addProperty("subscribe_orders", subscriptions.size() == 0 ? "" : encrypt(subscriptions.toString()));
                config.add("bubble_object", bubbles(user));
            }
        }
        JsonElement messages = config.get("messages");
        if (messages != null && messages.isJsonArray()) {
            JsonArray shown = new JsonArray();
            for (JsonElement element : messages.getAsJsonArray()) {
                JsonObject message = element.getAsJsonObject();
                int forId = num(message, "user_id");
                String forUser = str(message, "for_user").trim().toLowerCase(Locale.ROOT);
                boolean mine = forId == 0 || (loggedIn && forId == num(user, "id"));
                boolean audience = switch (forUser) {
                    case "loggedin", "users", "user", "members" -> loggedIn;
                    case "guest", "guests" -> !loggedIn;
                    default -> true;
                };
                if (mine && audience) {
                    shown.add(message);
                }
            }
            config.add("messages", shown);
        }
        // The home decrypts its drawer's and bottom bar's intent data before running an item.
        for (String menu : new String[] {"navdrawer_items", "bottombar_items"}) {
            for (JsonElement item : config.getAsJsonArray(menu)) {
                item.getAsJsonObject().addProperty("intent_data", encrypt(str(item.getAsJsonObject(), "intent_data")));
            }
        }
        return Reply.ok(config);
    }

    JsonObject bubbles(JsonObject user) {
        JsonObject bubbles = new JsonObject();
        bubbles.addProperty("active_sessions", accounts.sessionsOf(user).size());
        int activeSubscribes = 0;
        for (JsonElement order : shop.subscribeOrdersOf(user)) {
            if (str(order.getAsJsonObject(), "status").equals("active")) {
                activeSubscribes++;
            }
        }
        bubbles.addProperty("active_subscribes", activeSubscribes);
        bubbles.addProperty("cart_items", shop.cartCount(user));
        bubbles.addProperty("open_tickets", support.openTickets(user));
        bubbles.addProperty("working_orders", shop.workingOrders(user));
        return bubbles;
    }

    // ---- users ----

    /** The user whose key (or id) the text is, or null. */
    JsonObject user(String keyOrId) {
        String wanted = keyOrId == null ? "" : keyOrId.trim();
        if (wanted.isEmpty()) {
            return null;
        }
        for (JsonElement element : array("users")) {
            JsonObject user = element.getAsJsonObject();
            if (str(user, "key").equals(wanted)) {
                return user;
            }
        }
        String id = decrypt(wanted) != null ? decrypt(wanted) : wanted;
        for (JsonElement element : array("users")) {
            JsonObject user = element.getAsJsonObject();
            if (str(user, "id").equals(id)) {
                return user;
            }
        }
        return null;
    }

    /** The key the app keeps for the user and sends as its user id. */
    static String userKey(JsonObject user) {
        String key = str(user, "key");
        return key.isEmpty() ? encrypt(str(user, "id")) : key;
    }

    /**
     * AES as the app's native stand-in does it: ECB, PKCS#5, the engine key's first 16 bytes,
     * Base64, served behind the 6-character prefix that the app's decryptAsync cuts off.
     */
    public static String encrypt(String text) {
        try {
            return "mpenc:" + java.util.Base64.getEncoder().encodeToString(
                    cipher(javax.crypto.Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The text that encrypt gave this from, or null where it isn't such a text. */
    public static String decrypt(String text) {
        try {
            return new String(cipher(javax.crypto.Cipher.DECRYPT_MODE).doFinal(
                    java.util.Base64.getDecoder().decode(text.trim().replaceFirst("^mpenc:", ""))),
                    StandardCharsets.UTF_8);
        } catch (java.security.GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    static javax.crypto.Cipher cipher(int mode) throws java.security.GeneralSecurityException {
        javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new javax.crypto.spec.SecretKeySpec(
                "mpapp-engine-key-1".substring(0, 16).getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher;
    }

    /** The user as the app sees it: without the password. */
    static JsonObject shownUser(JsonObject user) {
        JsonObject shown = user.deepCopy();
        shown.remove("password");
        shown.remove("key");
        return shown;
    }

    static String showName(JsonObject user) {
        for (String field : new String[]{"name", "username", "phone", "email"}) {
            if (!str(user, field).trim().isEmpty()) {
                return str(user, field).trim();
            }
        }
        return "";
    }

    // ---- state helpers ----

    /** The state's list of that name, made empty when the seed has none. */
    JsonArray array(String name) {
        JsonElement value = state.get(name);
        if (value == null || !value.isJsonArray()) {
            JsonArray created = new JsonArray();
            state.add(name, created);
            return created;
        }
        return value.getAsJsonArray();
    }

    /** The object of the list with that id, or null. */
    JsonObject byId(String list, int id) {
        return find(array(list), o -> num(o, "id") == id);
    }

    static JsonObject find(JsonArray array, Predicate<JsonObject> test) {
        for (JsonElement element : array) {
            if (element.isJsonObject() && test.test(element.getAsJsonObject())) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    static List<JsonObject> filter(JsonArray array, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : array) {
            if (element.isJsonObject() && test.test(element.getAsJsonObject())) {
                found.add(element.getAsJsonObject());
            }
        }
        return found;
    }

    /** Removes the objects that pass the test; how many went. */
    static int removeIf(JsonArray array, Predicate<JsonObject> test) {
        int removed = 0;
        for (int i = array.size() - 1; i >= 0; i--) {
            JsonElement element = array.get(i);
            if (element.isJsonObject() && test.test(element.getAsJsonObject())) {
                array.remove(i);
                removed++;
            }
        }
        return removed;
    }

    /** One more than the highest id in the list. */
    int nextId(String list) {
        return nextId(array(list));
    }

    static int nextId(JsonArray array) {
        int max = 0;
        for (JsonElement element : array) {
            if (element.isJsonObject()) {
                max = Math.max(max, num(element.getAsJsonObject(), "id"));
            }
        }
        return max + 1;
    }

    /** An app_config value as text, "" when missing. */
    String appSetting(String name) {
        JsonElement config = state.getAsJsonObject("root_config").get("app_config");
        return config != null && config.isJsonObject() ? str(config.getAsJsonObject(), name).trim() : "";
    }

    /** A stand-in setting from the state's optional "settings" object. */
    int setting(String name, int fallback) {
        JsonElement settings = state.get("settings");
        if (settings != null && settings.isJsonObject() && settings.getAsJsonObject().has(name)) {
            return num(settings.getAsJsonObject(), name);
        }
        return fallback;
    }

    static String now() {
        return LocalDateTime.now().format(DATE);
    }

    /** The date text as a time, or null when it is empty or unreadable. */
    static LocalDateTime date(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            return LocalDateTime.parse(text.trim(), DATE);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    // ---- JSON helpers ----

    static String string(JsonObject object, String name) {
        return str(object, name);
    }

    static String string(JsonElement value) {
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The member as text ("" when missing or null; objects and arrays as their JSON). */
    static String str(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        if (value == null || value.isJsonNull()) {
            return "";
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /** The member as a whole number; numeric text counts, anything else is 0. */
    static int num(JsonObject object, String name) {
        return (int) longNum(object, name);
    }

    static long longNum(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        if (value == null || value.isJsonNull() || !value.isJsonPrimitive()) {
            return 0;
        }
        JsonPrimitive primitive = value.getAsJsonPrimitive();
        if (primitive.isNumber()) {
            return primitive.getAsLong();
        }
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean() ? 1 : 0;
        }
        return toLong(primitive.getAsString());
    }

    static int toInt(String text) {
        return (int) toLong(text);
    }

    static long toLong(String text) {
        if (text == null) {
            return 0;
        }
        String trimmed = text.trim().replace(",", "");
        if (trimmed.isEmpty()) {
            return 0;
        }
        try {
            return Long.parseLong(trimmed);
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(trimmed);
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }

    /** Whether the text is a whole number. */
    static boolean isNumber(String text) {
        return text != null && text.trim().matches("-?\\d+");
    }

    /** The JSON array the text holds; empty for "" or text that is no array. */
    static JsonArray parseArray(String text) {
        if (text == null || text.trim().isEmpty()) {
            return new JsonArray();
        }
        try {
            JsonElement parsed = JsonParser.parseString(text);
            return parsed.isJsonArray() ? parsed.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException e) {
            return new JsonArray();
        }
    }

    /** The ids a list text holds: a JSON array of ids or ids apart by commas, as the app reads them. */
    static List<String> ids(String text) {
        List<String> result = new ArrayList<>();
        if (text == null) {
            return result;
        }
        for (String id : text.split("[\\[\\],\"\\s]+")) {
            if (!id.isEmpty() && !id.equals("null")) {
                result.add(id);
            }
        }
        return result;
    }

    /** The ids as a JSON array of texts, the form the seed's lists use. */
    static String idList(List<String> ids) {
        JsonArray array = new JsonArray();
        for (String id : ids) {
            array.add(id);
        }
        return array.toString();
    }

    static boolean contains(String text, String part) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT));
    }

    // ---- errors ----

    static Reply notFound(String message) {
        return Reply.error(404, NOT_FOUND, message);
    }

    static Reply bad(String message) {
        return Reply.error(400, BAD_REQUEST, message);
    }

    static Reply loginNeeded() {
        return Reply.error(401, LOGIN_NEEDED, "You need to log in first.");
    }

    static Reply forbidden(String message) {
        return Reply.error(403, FORBIDDEN, message);
    }

    static Reply conflict(String message) {
        return Reply.error(409, CONFLICT, message);
    }

    /** The logged-in user the request names in the parameter, or null (blocked users count as none). */
    JsonObject requestUser(Request request, String param) {
        JsonObject user = user(request.trimmed(param));
        return user == null || num(user, "is_blocked") == 1 ? null : user;
    }

    // ---- multipart ----

    /** Reads the multipart form of an upload into a request. */
    static final class Multipart {
        static Request request(String contentType, byte[] body) {
            String boundary = null;
            for (String part : contentType.split(";")) {
                String trimmed = part.trim();
                if (trimmed.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                    boundary = trimmed.substring("boundary=".length()).replace("\"", "");
                }
            }
            if (boundary == null || boundary.isEmpty()) {
                throw new IllegalArgumentException("multipart without a boundary");
            }
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            JsonObject params = new JsonObject();
            byte[] file = null;
            String fileName = "";
            String fileType = "";
            int position = indexOf(body, delimiter, 0);
            while (position >= 0) {
                int start = position + delimiter.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                start = skipLineEnd(body, start);
                int next = indexOf(body, delimiter, start);
                if (next < 0) {
                    break;
                }
                int end = next;
                if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') {
                    end -= 2;
                } else if (end >= 1 && body[end - 1] == '\n') {
                    end -= 1;
                }
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int contentStart = headersEnd + 4;
                if (headersEnd < 0 || headersEnd > end) {
                    headersEnd = indexOf(body, "\n\n".getBytes(StandardCharsets.ISO_8859_1), start);
                    contentStart = headersEnd + 2;
                }
                if (headersEnd >= 0 && headersEnd <= end) {
                    String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
                    String name = headerParam(headers, "name");
                    String partFile = headerParam(headers, "filename");
                    byte[] content = new byte[Math.max(0, end - contentStart)];
                    System.arraycopy(body, contentStart, content, 0, content.length);
                    if (partFile != null) {
                        file = content;
                        fileName = partFile;
                        fileType = headerValue(headers, "content-type");
                    } else if (name != null) {
                        params.addProperty(name, new String(content, StandardCharsets.UTF_8));
                    }
                }
                position = next;
            }
            String key = params.has("key") ? params.get("key").getAsString() : "";
            String model = params.has("model") ? params.get("model").getAsString() : "";
            String fun = params.has("fun") ? params.get("fun").getAsString() : "";
            return new Request(key, model, fun, params, file, fileName, fileType);
        }

        static int skipLineEnd(byte[] body, int at) {
            if (at < body.length && body[at] == '\r') {
                at++;
            }
            if (at < body.length && body[at] == '\n') {
                at++;
            }
            return at;
        }

        static String headerParam(String headers, String name) {
            for (String line : headers.split("\r?\n")) {
                if (!line.toLowerCase(Locale.ROOT).startsWith("content-disposition")) {
                    continue;
                }
                for (String piece : line.split(";")) {
                    String trimmed = piece.trim();
                    if (trimmed.toLowerCase(Locale.ROOT).startsWith(name + "=")) {
                        String value = trimmed.substring(name.length() + 1).trim();
                        if (value.startsWith("\"") && value.endsWith("\"") && value.length() >= 2) {
                            value = value.substring(1, value.length() - 1);
                        }
                        return value;
                    }
                }
            }
            return null;
        }

        static String headerValue(String headers, String name) {
            for (String line : headers.split("\r?\n")) {
                int colon = line.indexOf(':');
                if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(name)) {
                    return line.substring(colon + 1).trim();
                }
            }
            return "";
        }

        static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }

}
