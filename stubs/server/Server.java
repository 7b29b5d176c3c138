// Stands in for the app's backend: a small HTTP server on 127.0.0.1 that keeps its state in memory.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Routes are registered by each area's class (README, "Stand-ins"). One dispatcher thread answers
 * the requests one after another, so the state needs no locks.
 */
public class Server {

    /** A route: returns the payload (put into data and result), a {@link Reply} or a {@link Raw}. */
    public interface Route { Object handle(Call call) throws Exception; }

    /** An error reply: the envelope carries this code and message (401/409 make the app log in again). */
    public static class Fail extends RuntimeException {
        public final int code;
        public Fail(int code, String message) { super(message); this.code = code; }
    }

    /** An envelope with a message of its own or extra top-level keys (e.g. the order number, dwonPath). */
    public static class Reply {
        final Object payload; String message = "ok"; final Map<String, Object> extra = new LinkedHashMap<>();
        public Reply(Object payload) { this.payload = payload; }
        public Reply message(String message) { this.message = message; return this; }
        public Reply put(String key, Object value) { extra.put(key, value); return this; }
    }

    /** A reply without the envelope (files, pages, outside services). */
    public static class Raw {
        final String type; final byte[] bytes;
        public Raw(String type, byte[] bytes) { this.type = type; this.bytes = bytes; }
        public static Raw json(Object value) { return new Raw("application/json; charset=utf-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8)); }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** Users by id, as the JSON the app reads (UserInfo keys plus what the login area keeps, e.g. password). */
    public final Map<Long, JsonObject> users = new LinkedHashMap<>();
    /** Signed-in tokens (X-Access-Token) to user ids. */
    public final Map<String, Long> tokens = new HashMap<>();
    /** Stored files by path under files/ (see {@link #putFile}). */
    public final Map<String, Raw> files = new HashMap<>();
    /** Any area's own state, by a key the area chooses. */
    public final Map<String, Object> state = new HashMap<>();

    final KeyPair keys;
    final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Boolean> open = new HashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);

    public Server(int port) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        keys = generator.generateKeyPair();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        // Each area registers its routes here, one line each.
        CommonRoutes.register(this);
        LoginRoutes.register(this);
        HomeRoutes.register(this);
        StoreRoutes.register(this);
        AccountRoutes.register(this);
        PlanRoutes.register(this);
        DetailedRoutes.register(this);
        NotebookRoutes.register(this);
        FolderRoutes.register(this);   // after the areas whose notes and notebooks its folders hold
    }

    /** Starts a server on 127.0.0.1 (port 0 = any free port). */
    public static Server start(int port) throws Exception {
        Server server = new Server(port);
        server.http.start();
        return server;
    }

    public void stop() { http.stop(0); }

    private static Server shared;

    /** The server tests share (started once), with the app in this JVM pointed at it. */
    public static synchronized Server shared() throws Exception {
        if (shared == null) shared = start(0);
        return shared.pointApp();
    }

    /** Points the app in this JVM at this server: the setting yominote.server and RsaEncryptor's public key. */
    public Server pointApp() {
        System.setProperty("yominote.server", url());
        app.toolkit.RsaEncryptor.publicKey = publicKey();
        return this;
    }

    /** The address the app is pointed at, ending in '/'. */
    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    /** Base64 X.509 public key for RsaEncryptor.publicKey. */
    public String publicKey() { return Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()); }

    /** A route that needs a valid X-Access-Token (401 otherwise). A path ending in "/*" takes any rest. */
    public void route(String path, Route route) { routes.put(path, route); open.put(path, false); }

    /** A route callable without a token (login, code, version, web pages...). */
    public void open(String path, Route route) { routes.put(path, route); open.put(path, true); }

    public long newId() { return ids.incrementAndGet(); }

    /** Creates a user with the UserInfo keys the app reads; the login area fills in the rest. */
    public JsonObject newUser(String phone) {
        JsonObject user = new JsonObject();
        long id = newId();
        user.addProperty("userId", id);
        user.addProperty("account", phone);
        user.addProperty("phone", phone);
        user.addProperty("userName", phone);
        user.addProperty("useTag", "0");
        user.addProperty("level", 0);
        user.addProperty("typeId", -1);
        users.put(id, user);
        return user;
    }

    /** Signs a user in: a new token for the user id. */
    public String newToken(long userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    /** Stores a file and returns the URL it is served at. */
    public String putFile(String name, String type, byte[] bytes) {
        String path = "files/" + newId() + "/" + name;
        files.put(path, new Raw(type, bytes));
        return url() + path;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Object out;
        try {
            Route route = routes.get(path);
            String key = path;
            for (int i = path.length(); route == null && (i = path.lastIndexOf('/', i - 1)) > 0; ) {
                key = path.substring(0, i) + "/*";
                route = routes.get(key);
            }
            if (route == null) throw new Fail(404, "no such path: " + path);
            Call call = new Call(this, exchange, path, key.endsWith("/*") ? path.substring(key.length() - 1) : "");
            if (!open.get(key)) call.user();
            out = route.handle(call);
        } catch (Fail f) {
            out = Raw.json(envelope(false, f.code, f.getMessage(), null));
        } catch (Exception e) {
            e.printStackTrace();
            out = Raw.json(envelope(false, 500, String.valueOf(e), null));
        }
        Raw raw;
        if (out instanceof Raw) {
            raw = (Raw) out;
        } else if (out instanceof Reply) {
            JsonObject body = envelope(true, 200, ((Reply) out).message, ((Reply) out).payload);
            ((Reply) out).extra.forEach((k, v) -> body.add(k, GSON.toJsonTree(v)));
            raw = Raw.json(body);
        } else {
            raw = Raw.json(envelope(true, 200, "ok", out));
        }
        exchange.getResponseHeaders().set("Content-Type", raw.type);
        exchange.sendResponseHeaders(200, raw.bytes.length == 0 ? -1 : raw.bytes.length);
        try (OutputStream os = exchange.getResponseBody()) { os.write(raw.bytes); }
    }

    static JsonObject envelope(boolean success, int code, String message, Object payload) {
        JsonObject body = new JsonObject();
        JsonElement data = GSON.toJsonTree(payload);
        body.addProperty("success", success);
        body.addProperty("code", code);
        body.addProperty("message", message);
        body.add("data", data);
        body.add("result", data);
        body.addProperty("timestamp", System.currentTimeMillis());
        return body;
    }

    /** Start command: java server.Server [port] (default 8080); prints the address and the public key. */
    public static void main(String[] args) throws Exception {
        Server server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("server " + server.url());
        System.out.println("publicKey " + server.publicKey());
    }
}
