package mpbackend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Stand-in for the app's API server, which can't be had. It listens on a free loopback port,
 * keeps real state seeded from stubs/backend/seed.json, and answers the requests the app sends:
 * a POST of the JSON envelope {key, model, fun, parameters} to /api. A request whose key is not
 * one of the seed's engine keys is refused. Each "Model.fun" has its handler, which computes the
 * answer from the request and the state: a model's JSON with status 200, or an error
 * {code, fa, en} with a 4xx status, as the app reads them.
 */
public final class Backend {
    static final Gson GSON = new Gson();

    /** One request as the app sent it. */
    public static final class Request {
        public final String key;
        public final String model;
        public final String fun;
        public final JsonObject params;

        Request(String key, String model, String fun, JsonObject params) {
            this.key = key;
            this.model = model;
            this.fun = fun;
            this.params = params;
        }

        public String param(String name) {
            JsonElement value = params.get(name);
            return value == null || value.isJsonNull() ? "" : value.getAsString();
        }
    }

    /** An answer: its HTTP status and its JSON body. */
    public static final class Reply {
        public final int status;
        public final String body;

        Reply(int status, String body) {
            this.status = status;
            this.body = body;
        }

        public static Reply ok(Object model) {
            return new Reply(200, model instanceof String ? (String) model : GSON.toJson(model));
        }

        public static Reply error(int status, int code, String message) {
            JsonObject error = new JsonObject();
            error.addProperty("code", code);
            error.addProperty("fa", message);
            error.addProperty("en", message);
            return new Reply(status, error.toString());
        }
    }

    final JsonObject state;
    final Map<String, Function<Request, Reply>> handlers = new HashMap<>();
    HttpServer server;

    Backend(JsonObject seed) {
        this.state = seed;
        handlers.put("AppConfig.get", this::appConfig);
    }

    /** Starts a stand-in with the seed data on a free loopback port. */
    public static Backend start() throws IOException {
        String seed = Files.readString(Path.of("stubs/backend/seed.json"));
        Backend backend = new Backend(JsonParser.parseString(seed).getAsJsonObject());
        backend.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        backend.server.createContext("/api", backend::serve);
        backend.server.start();
        return backend;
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

    void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try (InputStream in = exchange.getRequestBody()) {
            JsonObject envelope = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject();
            JsonElement params = envelope.get("parameters");
            Request request = new Request(string(envelope, "key"), string(envelope, "model"),
                    string(envelope, "fun"),
                    params != null && params.isJsonObject() ? params.getAsJsonObject() : new JsonObject());
            reply = answer(request);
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

    Reply answer(Request request) {
        if (!state.getAsJsonArray("engine_keys").contains(GSON.toJsonTree(request.key))) {
            return Reply.error(403, 403, "Unknown engine key");
        }
        Function<Request, Reply> handler = handlers.get(request.model + "." + request.fun);
        if (handler == null) {
            return Reply.error(404, 404, "No such function: " + request.model + "." + request.fun);
        }
        synchronized (state) {
            return handler.apply(request);
        }
    }

    static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The root config, with the user's own object when the request names a known user. */
    Reply appConfig(Request request) {
        JsonObject config = state.getAsJsonObject("root_config").deepCopy();
        JsonObject user = user(request.param("user_id"));
        if (user != null) {
            JsonObject shown = user.deepCopy();
            shown.remove("password");
            config.add("user_object", shown);
            config.addProperty("user_show_name", string(user, "name"));
        }
        return Reply.ok(config);
    }

    JsonObject user(String id) {
        for (JsonElement user : state.getAsJsonArray("users")) {
            if (string(user.getAsJsonObject(), "id").equals(id)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }
}
